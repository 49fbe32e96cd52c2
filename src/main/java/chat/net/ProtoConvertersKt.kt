/*
 * Converts protobuf messages into the app's bean classes, and also builds home banner backgrounds,
 * reads and replaces the category on a pager tag, and picks which episode to play. The ByteString
 * parsers call parseFrom and hand each message to a per-message converter; converters nest from
 * category to carousels and sections, then to drama lists, then to cover images. Each converter
 * starts from a default bean and copies fields only when the message is non-null, and each list
 * helper turns a null list into an empty one. For playback, bindVideoData resolves a drama from
 * the cache or a stored play record, then findMatchingVideo chooses the episode.
 */
@file:JvmName("ProtoConvertersKt")

package chat.net

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.text.TextUtils
import com.base.model.proto.CarouselProto
import com.base.model.proto.DramaCoverImageProto
import com.base.model.proto.DramaDetailProto
import com.base.model.proto.DramaProto
import com.base.model.proto.DramaVideoProto
import com.base.model.proto.FavoriteProto
import com.base.model.proto.NormalTagsProto
import com.base.model.proto.ParsePlayUrlProto
import com.base.model.proto.SectionProto
import com.base.model.proto.UserLikeProto
import com.google.protobuf.ByteString
import com.galvivo.engineer.AppLogger
import com.galvivo.module.home.HomePageData
import com.galvivo.module.player.RoomDetailFragment
import com.galvivo.request.net.data.ConfigCateList
import com.galvivo.request.net.data.ConfigIndexCarousel
import com.galvivo.request.net.data.DramaBean
import com.galvivo.request.net.data.DramaCoverImageBean
import com.galvivo.request.net.data.DramaUserFavoriteBean
import com.galvivo.request.net.data.DramaUserLikesBean
import com.galvivo.request.net.data.DramaVideosBean
import com.galvivo.request.net.data.SectionsCardInfo
import com.galvivo.views.fragment.PagerTag
import com.tjjiangh.android.R
import record.PlayRecordStore
import playitem.PlayItem
import dramacache.DramaCache
import video.parse.ParseVideoBean
import json.JsonParser

/**
 * Decodes a play-URL message into a ParseVideoBean; timeout, direct flag and play core go through
 * setters rather than plain assignment.
 */
internal fun ByteString?.parsePlayUrl(): ParseVideoBean {
    val proto = ParsePlayUrlProto.ParsePlayUrlBean.parseFrom(this)

    // If parseFrom yields null, the caller gets a default ParseVideoBean rather than an exception.
    proto ?: return ParseVideoBean()
    return ParseVideoBean().apply {
        playUrl = proto.playUrl
        fitMode = proto.fitMode
        mirrorMode = proto.mirrorMode
        setTimeout(proto.timeout)
        setDirect(proto.direct)
        // Headers are put into a new HashMap, so later changes to videoHeaders do not write into
        // the message's map.
        videoHeaders = HashMap(proto.headersMap)
        setPlayCore(proto.androidPlayCore)
        msg = proto.msg
    }
}

/**
 * convertCate runs with withDram left false, so the categories parsed here never get their
 * bannerList or sections filled.
 */
internal fun ByteString?.parseCateList(): ConfigCateList {
    val cateBeanPage = NormalTagsProto.NormalTagsBeanPage.parseFrom(this)
    return ConfigCateList().apply {
        cateBeanPage?.normalTagsBeanList?.forEach { item ->
            add(item.convertCate())
        }
    }
}

/**
 * Unlike getDramaBean, which copies only the basic fields, this fills the complete DramaBean,
 * including videos, likes, favorites and flags.
 */
internal fun ByteString?.parseDramaDetail(): DramaBean {
    val proto = DramaDetailProto.DramaDetailBean.parseFrom(this)
    return DramaBean().apply {
        if (proto != null) {
            area = proto.area
            coverImage = proto.coverImage.getCoverImageBean()
            id = proto.id
            brief = proto.brief
            name = proto.name
            stars = proto.stars
            director = proto.director
            type = proto.type
            cateType2 = proto.cateType2
            updateTime = proto.updateTime
            vodPubdate = proto.vodPubdate
            actor = proto.actor
            remark = proto.remark
            year = proto.year
            createTime = proto.createTime
            favoriteId = proto.favoriteId
            intro = proto.intro
            like = proto.like
            starsCount = proto.starsCount
            tag = proto.tag
            cateType1 = proto.cateType1
            keyword = proto.keyword
            config = proto.config
            isEnd = proto.isEnd
            vodPubdate
            videos = convertVideos(proto.videosList)
            userLikes = proto.userLikesList.moveUserLikeBean()
            userFavorite = convertFavorites(proto.favoriteList)
            // downloads is always set to a new empty list here, whatever the message holds.
            downloads = ArrayList()
            season = proto.season
            isHot = proto.hot
            serial = proto.serial
            vip = proto.vip
        }
    }
}

/**
 * The message's vodId becomes dramaId, and the numeric createTime becomes its string form.
 */
internal fun convertFavorite(proto: FavoriteProto.FavoriteBean?): DramaUserFavoriteBean {
    return DramaUserFavoriteBean().apply {
        if (proto != null) {
            createTime = proto.createTime.toString()
            dramaId = proto.vodId
            id = proto.id
            userId = proto.userId
        }
    }
}

/**
 * A null list gives an empty list; each element becomes a DramaVideosBean in the same order.
 */
internal fun convertVideos(videos: List<DramaVideoProto.DramaVideoBean>?): List<DramaVideosBean> {
    val res = ArrayList<DramaVideosBean>()
    videos?.forEach { v ->
        res.add(v.getDramaVideoBean())
    }
    return res
}

/**
 * A null list gives an empty list; each favorite goes through convertFavorite in order.
 */
internal fun convertFavorites(userFavorite: List<FavoriteProto.FavoriteBean>?): List<DramaUserFavoriteBean> {
    val res = ArrayList<DramaUserFavoriteBean>()
    userFavorite?.forEach { v ->
        res.add(convertFavorite(v))
    }
    return res
}

/**
 * Mirrors convertFavorite; a null message gives a DramaUserLikesBean with default fields.
 */
internal fun convertUserLike(like: UserLikeProto.UserLikeBean?): DramaUserLikesBean {
    return DramaUserLikesBean().apply {
        if (like != null) {
            createTime = like.createTime.toString()
            dramaId = like.dramaId
            id = like.id
            userId = like.userId
        }
    }
}

/**
 * A null receiver gives an empty list; otherwise each like is converted in order.
 */
fun List<UserLikeProto.UserLikeBean>?.moveUserLikeBean(): List<DramaUserLikesBean> {
    val res = ArrayList<DramaUserLikesBean>()
    this?.forEach { v ->
        res.add(convertUserLike(v))
    }
    return res
}

/**
 * Every drama in the page goes through getDramaBean, so these entries carry only the basic fields
 * up to year.
 */
internal fun ByteString?.parseDramaList(): ArrayList<DramaBean> {
    val proto = DramaProto.DramaBeanPage.parseFrom(this)
    return proto.dramaBeanList.moveDramaBean()
}

/**
 * Copies only the summary fields, through year; videos, likes, favorites and similar fields keep
 * DramaBean defaults.
 */
internal fun DramaProto.DramaBean?.getDramaBean(): DramaBean {
    return DramaBean().apply {
        if (null != this@getDramaBean) {
            area = this@getDramaBean.area
            coverImage = this@getDramaBean.coverImage.getCoverImageBean()
            id = this@getDramaBean.id
            brief = this@getDramaBean.brief
            name = this@getDramaBean.name
            stars = this@getDramaBean.stars
            director = this@getDramaBean.director
            type = this@getDramaBean.type
            cateType2 = this@getDramaBean.cateType2
            updateTime = this@getDramaBean.updateTime
            vodPubdate = this@getDramaBean.vodPubdate
            actor = this@getDramaBean.actor
            remark = this@getDramaBean.remark
            year = this@getDramaBean.year
        }
    }
}

/**
 * Shared by parseDramaList and by section vod lists; a null list gives an empty ArrayList.
 */
internal fun List<DramaProto.DramaBean>?.moveDramaBean(): ArrayList<DramaBean> {
    val res = ArrayList<DramaBean>()
    this?.forEach { v ->
        res.add(v.getDramaBean())
    }
    return res
}

/**
 * With withDram true, carousels and sections are converted as well; with the default false they
 * keep their CateBean defaults.
 */
internal fun NormalTagsProto.NormalTagsBean?.convertCate(
        withDram: Boolean = false, ): ConfigCateList.CateBean {
    return ConfigCateList.CateBean().apply {
        if (this@convertCate != null) {
            id = this@convertCate.id.toInt()
            name = this@convertCate.name
            displayOrder = this@convertCate.displayOrder
            typeId = this@convertCate.typeId
            columnCount = this@convertCate.columnCount
            coverAlignment = this@convertCate.coverAlignment
            showRemarks = this@convertCate.showRemarks
            showYear = this@convertCate.showYear
            showRating = this@convertCate.showRating
            showCategory = this@convertCate.showCategory
            showLanguage = this@convertCate.showLanguage
            showDecade = this@convertCate.showDecade
            defaultDecadeDisplay = this@convertCate.defaultDecadeDisplay
            showRegion = this@convertCate.showRegion
            showVersion = this@convertCate.showVersion
            showState = this@convertCate.showState
            showStar = this@convertCate.showStar
            showDirector = this@convertCate.showDirector
            state = this@convertCate.state
            mode = this@convertCate.mode
            footerListText = this@convertCate.footerListText
            // Only the home-page path that asks for dramas pays for converting banners and nested
            // section drama lists.
            if (withDram) {
                bannerList = this@convertCate.carouselsList.moveCarouselsList()
                sections = this@convertCate.sectionsList.moveSectionsCardInfo()
            }
        }
    }
}

/**
 * Each carousel's numeric id is stored as a string, and its description goes into des.
 */
internal fun List<CarouselProto.CarouselBean>?.moveCarouselsList(): ArrayList<ConfigIndexCarousel.ListBean> {
    val res = ArrayList<ConfigIndexCarousel.ListBean>()
    this?.forEach { v ->
        res.add(ConfigIndexCarousel.ListBean().apply {
            id = v.id.toString()
            title = v.title
            des = v.description
            cover = v.cover
            link = v.link
            themeColor = v.themeColor
        })
    }
    return res
}

/**
 * Each section's vod list goes through moveDramaBean, so its dramas carry summary fields only.
 */
internal fun List<SectionProto.SectionBean>?.moveSectionsCardInfo(): ArrayList<SectionsCardInfo> {
    val res = ArrayList<SectionsCardInfo>()
    this?.forEach { v ->
        res.add(SectionsCardInfo().apply {
            sectionName = v.sectionName
            maxRow = v.maxRow
            cardStyle = v.cardStyle
            vodList = v.vodListList.moveDramaBean()
        })
    }
    return res
}

/**
 * A null message gives a DramaVideosBean with default fields.
 */
internal fun DramaVideoProto.DramaVideoBean?.getDramaVideoBean(): DramaVideosBean {
    return DramaVideosBean().apply {
        if (this@getDramaVideoBean != null) {
            path = this@getDramaVideoBean.path
            type = this@getDramaVideoBean.type
            title = this@getDramaVideoBean.title
            titleOld = this@getDramaVideoBean.titleOld
            size = this@getDramaVideoBean.size
            time = this@getDramaVideoBean.time
            format = this@getDramaVideoBean.format
            source = this@getDramaVideoBean.source
            sourceCn = this@getDramaVideoBean.sourceCn
            season = this@getDramaVideoBean.season
            episode = this@getDramaVideoBean.episode
            isVip = this@getDramaVideoBean.isVip
            dramaId = this@getDramaVideoBean.dramaId
        }
    }
}

/**
 * A null cover message gives an empty DramaCoverImageBean, so coverImage is never left null by
 * these converters.
 */
internal fun DramaCoverImageProto.DramaCoverImageBean?.getCoverImageBean(): DramaCoverImageBean {
    return DramaCoverImageBean().apply {
        if (this@getCoverImageBean != null) {
            path = this@getCoverImageBean.path
            thumbnailPath = this@getCoverImageBean.thumbnailPath
        }
    }
}

/**
 * Null, non-numeric or out-of-range text gives -1L, for example "42" becomes 42 and "4x" becomes
 * -1; a real "-1" cannot be told apart from a failure.
 */
internal fun String?.orMinusOneLong(): Long {
    return runCatching {
        this?.toLong() ?: -1L
    }.getOrDefault(-1L)
}

/**
 * Same as orMinusOneLong for Int: "3000000000" overflows Int, throws inside runCatching, and comes
 * back as -1.
 */
internal fun String?.orMinusOne(): Int {
    return runCatching {
        this?.toInt() ?: -1
    }.getOrDefault(-1)
}

/**
 * Null gives an empty string; otherwise the result is rendered HTML.
 */
fun String?.rawText(): CharSequence {
    return this?.run {
        // Paragraph tags are removed before rendering so they add no extra paragraph spacing; for
        // example "<p> a &amp; b </p>" renders as "a & b".
        val temp = replace("<p>", "").replace("</p>", "").trim()
        return@run Html.fromHtml(temp, Html.FROM_HTML_MODE_LEGACY)
    } ?: ""
}

/**
 * Returns null when the category has no banners, a gradient when position indexes a banner, and
 * the header drawable otherwise, including a null category.
 */
internal fun ConfigCateList.CateBean?.createBannerBg(
        position: Int,
): Drawable? {

    if (this != null) {
        // An empty banner list gives null, not the default drawable, so callers have to handle
        // both.
        if (bannerList.isNullOrEmpty()) return null
        val size = bannerList.size

        // For example, with 3 banners, position 5 falls through to bg_home_header; a negative
        // position passes this check, but the lookup throws inside runCatching and the fallback
        // color is used.
        if (position < size) {
            // The gradient runs from the banner's themeColor down to white; a missing or
            // unparsable color falls back to color_9F5214.
            val gradientColors =
                kotlin.runCatching {
                    intArrayOf(
                        Color.parseColor(bannerList[position].themeColor),
                        Color.WHITE
                    )
                }.getOrNull() ?: intArrayOf(
                    AppContext.getColor(R.color.color_9F5214),
                    Color.WHITE
                )

            val gradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, gradientColors
            )
            gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
            return gradientDrawable
        }
    }
    return AppContext.getDrawable(R.drawable.bg_home_header)
}

/**
 * Returns the category only when the tag's obj is HomePageData whose data is a CateBean; any other
 * shape gives null.
 */
internal fun PagerTag?.getCate(): ConfigCateList.CateBean? {
    return this?.run {
        val t = obj
        if (t is HomePageData) {
            val data = t.data
            if (data is ConfigCateList.CateBean) {
                return@run data
            } else return@run null
        }
        return@run null
    }
}

/**
 * apply is inline, so each return null here exits updateCate; the tag itself is returned only
 * after its CateBean data has been replaced.
 */
internal fun PagerTag?.updateCate(newValue: ConfigCateList.CateBean): PagerTag? {
    return this?.apply {
        val oo = obj
        if (oo is HomePageData) {
            val data = oo.data
            if (data is ConfigCateList.CateBean) {
                oo.data = newValue
            } else return null
        } else return null
    }
}

/**
 * The receiver is the drama id, used both as the cache key and as the play-record key; result gets
 * the drama, the chosen episode and whether a play record was found.
 */
internal inline fun Int.bindVideoData(result: (DramaBean?, DramaVideosBean?, Boolean) -> Unit) {

    var dramaBean: DramaBean? = DramaCache.getInstance().getDramaBean(this)
    AppLogger.log(RoomDetailFragment.TAG, "bind processVideoData--getDramaBean--")

    // A play record's JSON copy of the drama replaces the cached one; if parsing throws or yields
    // null, the cached bean is kept.
    val playItem: PlayItem? = PlayRecordStore.getPlayItem(this)
    if (playItem != null) {
        // A stored play record carries its own copy of the drama, which takes precedence
        try {
            val bean = JsonParser.getInstance().fromJson(playItem.json, DramaBean::class.java)
            if (bean != null) {
                dramaBean = bean
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    // Video sources are parsed before episode matching, since findMatchingVideo reads
    // videoSourceData.
    dramaBean?.parseVideoSource()
    AppLogger.log(RoomDetailFragment.TAG, "bind processVideoData--parseVideoSource--")

    // With no play record, findMatchingVideo returns the first video, or null when the drama has
    // none.
    result.invoke(
        dramaBean,
        dramaBean.findMatchingVideo(playItem),
        null != playItem,
    )
}

/**
 * Picks the video matching the play item's source and episode, falling back to the first entry of
 * videos when nothing matches.
 */
fun DramaBean?.findMatchingVideo(bean: PlayItem?): DramaVideosBean? {
    this ?: return null
    var result: DramaVideosBean? = null

    if (bean != null) {
        val sourceData = videoSourceData

        // When both collections are null, this returns null straight away, skipping the
        // first-video fallback.
        if (null == sourceData && null == videos) return null

        val source = bean.source
        val episode = bean.episode

        // With source data and a non-empty source, only entries whose sourceName equals the source
        // are searched; for example, source "A" episode 3 against an "A" entry holding episodes 1
        // and 2 finds nothing and falls back to videos[0].
        if (null != sourceData && !TextUtils.isEmpty(source)) {
            outer@ for (data in sourceData) {

                if (data == null || data.sourceName != source) continue@outer
                val videoList = data.videoList ?: continue@outer
                for (video in videoList) {
                    if (video.episode == episode) {
                        result = video
                        break@outer
                    }
                }
            }
        } else {

            // Without source data, a video matches when its episode is equal and either its
            // sourceCn equals the source or its path equals the play item's url.
            videos?.run {
                val path = bean.url
                for (videoBean in this) {
                    if (videoBean.episode == episode && (videoBean.sourceCn == source || videoBean.path.equals(
                            path
                        ))
                    ) {
                        result = videoBean
                        break
                    }
                }
            }
        }
    }

    // Without a match, fall back to the first video
    val videosList = videos
    // The fallback also covers a null play item, so a drama with videos always yields a non-null
    // result.
    if (videosList != null) {
        if (null == result) {
            if (videosList.isNotEmpty()) result = videos[0]
        }
    }
    return result

}

/**
 * Unlike findMatchingVideo, this matches on data.source rather than sourceName and has no
 * first-video fallback.
 */
fun DramaBean?.findVideoBySource(source: String?, episode: Int): DramaVideosBean? {

    this ?: return null
    val sourceData = videoSourceData
    // A null receiver, missing or empty source data, or an empty source string gives null.
    if (sourceData == null || sourceData.isEmpty() || TextUtils.isEmpty(source)) {
        return null
    }

    var result: DramaVideosBean? = null

    outer@ for (data in sourceData) {
        // Entries with a different source are skipped; among matching entries, the first that
        // holds the episode wins.
        if (data.source != source) continue@outer
        val videoList = data.videoList
        // The first matching-source entry with no videos ends the whole search with null, even if
        // a later entry holds the episode.
        if (videoList == null || videoList.isEmpty()) return null
        for (v in videoList) {
            if (v.episode == episode) {
                result = v
                break@outer
            }
        }
    }
    return result
}
