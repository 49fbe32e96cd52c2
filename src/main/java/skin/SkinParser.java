/*
 * Turns a skin JSON object into a SkinInfo. It reads the package string, takes the theme object
 * and hands each named page section to a parser that fills the matching prop object already held
 * by SkinInfo. Every value goes through parseAndRecord, so each prop gets both a typed field and
 * an entry under the raw JSON key. The page parsers, apart from the tab bar, first run the shared
 * base parse and then read their own keys; the room section uses the base parse alone. All methods
 * are static and keep no state between calls.
 */
package skin;

import log.Logger;

import json.JsonParser;

import skinmodel.SkinInfo;

import skinprop.SkinProp;

import tabbar.TabBarSkinProp;

import util.JsonUtils;

import page.DefaultPageSkinProp;
import page.DetailPageSkinProp;
import page.HomePageSkinProp;
import page.MinePageSkinProp;
import page.PointsPageSkinProp;
import page.RankPageSkinProp;

import org.json.JSONObject;

/**
 * Holds only static methods, and parse is the only public one.
 */
public class SkinParser {

    /**
     * Builds a new SkinInfo on each call, filled from the top-level pkg key and eight sections of
     * theme.
     */
    public static SkinInfo parse(JSONObject element) {
        SkinInfo skinInfo = new SkinInfo();

        skinInfo.pkg = JsonUtils.optString(element, "pkg");
        //主题
        JSONObject theme = JsonUtils.optJSONObject(element, "theme");
        // Sections are looked up inside theme with no null check here, so how a missing theme or
        // section is handled rests on JsonUtils and the page parsers.
        JSONObject defaultPage = JsonUtils.optJSONObject(theme, "default");
        JSONObject rankPage = JsonUtils.optJSONObject(theme, "rank");
        JSONObject roomPage = JsonUtils.optJSONObject(theme, "room");
        JSONObject homePage = JsonUtils.optJSONObject(theme, "home");
        JSONObject minePage = JsonUtils.optJSONObject(theme, "mine");
        JSONObject tabbarPage = JsonUtils.optJSONObject(theme, "tabbar");
        JSONObject detailPage = JsonUtils.optJSONObject(theme, "detail");
        JSONObject pointsPage = JsonUtils.optJSONObject(theme, "points");


        parseDefaultPage(defaultPage, skinInfo.defaultSkinProp);
        parseRankPage(rankPage, skinInfo.rankSkinProp);
        // Room reuses parseDefaultPage, so roomSkinProp receives the 24 base keys and nothing
        // else.
        parseDefaultPage(roomPage, skinInfo.roomSkinProp);
        parseHomePage(homePage, skinInfo.homeSkinProp);
        parseMinePage(minePage, skinInfo.mineSkinProp);
        parsePointsPage(pointsPage, skinInfo.pointsSkinProp);
        parsePlayDetailPage(detailPage, skinInfo.detailSkinProp);
        // The tab bar is parsed without the base pass, so only its own 13 keys are read,
        // page_bg_color among them.
        parseTabBar(tabbarPage, skinInfo.tabBarSkinProp);
        return skinInfo;
    }


    /**
     * Every value flows through this method. It reads the key from page via JsonUtils.optString,
     * records the pair in skinProp through put, and returns the same value so the caller can also
     * assign a typed field. For example, page {"main_text_color":"#333333"} with key
     * main_text_color stores that string under main_text_color and returns it for mainTextColor.
     * Whatever optString yields for an absent key is stored and returned unchanged.
     */
    private static String parseAndRecord(SkinProp skinProp, JSONObject page, String key) {
        String value = JsonUtils.optString(page, key);
        skinProp.put(key, value);
        return value;
    }

    /**
     * Reads the 24 keys shared by every page except the tab bar. It is called directly for the
     * default and room sections and as the first step of the home, mine, points, detail and rank
     * parsers, whose props are accepted here as DefaultPageSkinProp.
     */
    private static void parseDefaultPage(JSONObject defaultPageJO, DefaultPageSkinProp defaultPageSkinProp) {
        // Logs the raw section JSON under tag SkinPropParser. When reached from another page
        // parser, this is a second log of the same object.
        Logger.log("SkinPropParser", "parseDefaultPageSkinProp=" + JsonParser.getInstance().toJson(defaultPageJO));
        defaultPageSkinProp.statusbarTextHueMode = parseAndRecord(defaultPageSkinProp,defaultPageJO,"statusbar_text_hue_mode");
        defaultPageSkinProp.pageBgAlignMode = parseAndRecord(defaultPageSkinProp,defaultPageJO,"page_bg_align_mode");
        defaultPageSkinProp.pageBgFillMode = parseAndRecord(defaultPageSkinProp,defaultPageJO,"page_bg_fill_mode");
        defaultPageSkinProp.pageBgGradientSwitch = parseAndRecord(defaultPageSkinProp,defaultPageJO,"page_bg_gradient_switch");
        defaultPageSkinProp.pageBgGradientStart = parseAndRecord(defaultPageSkinProp,defaultPageJO,"page_bg_gradient_start");
        defaultPageSkinProp.pageBgGradientEnd = parseAndRecord(defaultPageSkinProp,defaultPageJO,"page_bg_gradient_end");
        defaultPageSkinProp.pageBgGradientDirection = parseAndRecord(defaultPageSkinProp,defaultPageJO,"page_bg_gradient_direction");
        defaultPageSkinProp.pageBgImg = parseAndRecord(defaultPageSkinProp,defaultPageJO,"page_bg_img");
        defaultPageSkinProp.pageBgColor = parseAndRecord(defaultPageSkinProp,defaultPageJO,"page_bg_color");
        defaultPageSkinProp.maintitleTextColor = parseAndRecord(defaultPageSkinProp,defaultPageJO,"maintitle_text_color");
        defaultPageSkinProp.subtitleTextColor = parseAndRecord(defaultPageSkinProp,defaultPageJO,"subtitle_text_color");
        defaultPageSkinProp.mainTextColor = parseAndRecord(defaultPageSkinProp,defaultPageJO,"main_text_color");
        defaultPageSkinProp.subTextColor = parseAndRecord(defaultPageSkinProp,defaultPageJO,"sub_text_color");
        // The key is matched exactly as spelled here, so changing the string changes which JSON
        // entry fills focusTextColor.
        defaultPageSkinProp.focusTextColor = parseAndRecord(defaultPageSkinProp,defaultPageJO,"focous_text_color");
        defaultPageSkinProp.cardBgColor = parseAndRecord(defaultPageSkinProp,defaultPageJO,"card_bg_color");
        defaultPageSkinProp.cardBgTextColor = parseAndRecord(defaultPageSkinProp,defaultPageJO,"card_bg_text_color");
        defaultPageSkinProp.mainBtnColor = parseAndRecord(defaultPageSkinProp,defaultPageJO,"main_btn_color");
        defaultPageSkinProp.noDataTextColor = parseAndRecord(defaultPageSkinProp,defaultPageJO,"no_data_text_color");
        defaultPageSkinProp.noDataIconImg = parseAndRecord(defaultPageSkinProp,defaultPageJO,"no_data_icon_img");
        defaultPageSkinProp.bottomFloatBgColor = parseAndRecord(defaultPageSkinProp,defaultPageJO,"bottom_float_bg_color");
        defaultPageSkinProp.subBtnColor = parseAndRecord(defaultPageSkinProp,defaultPageJO,"sub_btn_color");
        defaultPageSkinProp.headTabNormalTextColor = parseAndRecord(defaultPageSkinProp,defaultPageJO,"head_tab_normal_text_color");
        defaultPageSkinProp.headTabSelectTextColor = parseAndRecord(defaultPageSkinProp,defaultPageJO,"head_tab_select_text_color");
        defaultPageSkinProp.pageTitleDividerBgColor = parseAndRecord(defaultPageSkinProp,defaultPageJO,"page_title_divider_bg_color");
    }

    /**
     * Home reads the 24 base keys plus 7 of its own, 31 parseAndRecord calls in total.
     */
    private static void parseHomePage(JSONObject homePageJO, HomePageSkinProp homePageSkinProp) {
        Logger.log("SkinPropParser", "parseHomePageSkinProp=" + JsonParser.getInstance().toJson(homePageJO));
        // Runs the base parse on the same JSON object into the same prop, so both key sets end up
        // recorded in one prop.
        parseDefaultPage(homePageJO, homePageSkinProp);

        homePageSkinProp.searchBtnImg = parseAndRecord(homePageSkinProp,homePageJO,"search_btn_img");
        homePageSkinProp.historyBtnImg = parseAndRecord(homePageSkinProp,homePageJO,"history_btn_img");
        homePageSkinProp.downloadBtnImg = parseAndRecord(homePageSkinProp,homePageJO,"download_btn_img");
        homePageSkinProp.searchTextColor = parseAndRecord(homePageSkinProp,homePageJO,"search_text_color");
        homePageSkinProp.categoryFloatTextColor = parseAndRecord(homePageSkinProp,homePageJO,"category_float_text_color");
        // immersive_gradient_switch is kept as a string like every other value; nothing here
        // converts it to a boolean.
        homePageSkinProp.immersiveGradientSwitch = parseAndRecord(homePageSkinProp,homePageJO,"immersive_gradient_switch");
        homePageSkinProp.topSearchBgColor = parseAndRecord(homePageSkinProp,homePageJO,"top_search_bg_color");
    }

    /**
     * Mine reads the 24 base keys plus 17 of its own, 41 in all.
     */
    private static void parseMinePage(JSONObject minePageJO, MinePageSkinProp minePageSkinProp) {
        Logger.log("SkinPropParser", "parseMinePageSkinProp=" + JsonParser.getInstance().toJson(minePageJO));
        parseDefaultPage(minePageJO, minePageSkinProp);

        minePageSkinProp.vipIconImg = parseAndRecord(minePageSkinProp,minePageJO,"vip_icon_img");
        minePageSkinProp.downloadBtnImg = parseAndRecord(minePageSkinProp,minePageJO,"download_btn_img");
        minePageSkinProp.scanBtnImg = parseAndRecord(minePageSkinProp,minePageJO,"scan_btn_img");
        minePageSkinProp.messageBtnImg = parseAndRecord(minePageSkinProp,minePageJO,"message_btn_img");
        minePageSkinProp.settingBtnImg = parseAndRecord(minePageSkinProp,minePageJO,"setting_btn_img");
        minePageSkinProp.collectBtnImg = parseAndRecord(minePageSkinProp,minePageJO,"collect_btn_img");
        minePageSkinProp.shareBtnImg = parseAndRecord(minePageSkinProp,minePageJO,"share_btn_img");
        minePageSkinProp.feedbackBtnImg = parseAndRecord(minePageSkinProp,minePageJO,"feedback_btn_img");
        minePageSkinProp.pointsCardBgImg = parseAndRecord(minePageSkinProp,minePageJO,"points_card_bg_img");
        minePageSkinProp.nextBtnImg = parseAndRecord(minePageSkinProp,minePageJO,"next_btn_img");
        minePageSkinProp.mineHistoryBtnImg = parseAndRecord(minePageSkinProp,minePageJO,"mine_history_btn_img");
        minePageSkinProp.pointsCardTitleTextColor = parseAndRecord(minePageSkinProp,minePageJO,"points_card_title_text_color");
        minePageSkinProp.pointsCardPointsTextColor = parseAndRecord(minePageSkinProp,minePageJO,"points_card_points_text_color");
        minePageSkinProp.pointsCardBtnBgColor = parseAndRecord(minePageSkinProp,minePageJO,"points_card_btn_bg_color");
        minePageSkinProp.pointsCardBtnTextColor = parseAndRecord(minePageSkinProp,minePageJO,"points_card_btn_text_color");
        // The VIP gradient is read as two separate strings, start then end, and this parser does
        // not combine them.
        minePageSkinProp.vipBgGradientStart = parseAndRecord(minePageSkinProp,minePageJO,"vip_bg_gradient_start");
        minePageSkinProp.vipBgGradientEnd = parseAndRecord(minePageSkinProp,minePageJO,"vip_bg_gradient_end");
    }

    /**
     * Points reads the 24 base keys plus 8 of its own, and bottom_float_bg_color appears in both
     * sets.
     */
    private static void parsePointsPage(JSONObject pointsPageJO, PointsPageSkinProp pointsPageSkinProp) {
        Logger.log("SkinPropParser", "parsePointsPageSkinProp=" + JsonParser.getInstance().toJson(pointsPageJO));
        parseDefaultPage(pointsPageJO, pointsPageSkinProp);

        pointsPageSkinProp.rewardCardIconImg = parseAndRecord(pointsPageSkinProp,pointsPageJO,"reward_card_icon_img");
        pointsPageSkinProp.numTextColor = parseAndRecord(pointsPageSkinProp,pointsPageJO,"num_text_color");
        pointsPageSkinProp.rewardCardBtnBgColor = parseAndRecord(pointsPageSkinProp,pointsPageJO,"reward_card_btn_bg_color");
        pointsPageSkinProp.rewardCardBtnTextColor = parseAndRecord(pointsPageSkinProp,pointsPageJO,"reward_card_btn_text_color");
        pointsPageSkinProp.rewardCardSubTextColor = parseAndRecord(pointsPageSkinProp,pointsPageJO,"reward_card_sub_text_color");
        pointsPageSkinProp.rewardCardTitleTextColor = parseAndRecord(pointsPageSkinProp,pointsPageJO,"reward_card_title_text_color");
        // The base pass already read bottom_float_bg_color into this same prop object. This line
        // reads the key again, calls put with it a second time and assigns through the
        // PointsPageSkinProp reference.
        pointsPageSkinProp.bottomFloatBgColor = parseAndRecord(pointsPageSkinProp,pointsPageJO,"bottom_float_bg_color");
        pointsPageSkinProp.rewardIconImg = parseAndRecord(pointsPageSkinProp,pointsPageJO,"reward_icon_img");
    }

    /**
     * Detail reads the 24 base keys plus 16 of its own, 40 in all. The danmu and collect buttons
     * each take a pair of images, one per state.
     */
    private static void parsePlayDetailPage(JSONObject detailPage, DetailPageSkinProp detailPageSkinProp) {
        Logger.log("SkinPropParser", "parsePlayDetailPageSkinProp=" + JsonParser.getInstance().toJson(detailPage));
        parseDefaultPage(detailPage, detailPageSkinProp);

        detailPageSkinProp.danmuOpenBtnImg = parseAndRecord(detailPageSkinProp,detailPage,"danmu_open_btn_img");
        detailPageSkinProp.danmuCloseBtnImg = parseAndRecord(detailPageSkinProp,detailPage,"danmu_close_btn_img");
        detailPageSkinProp.collectNormalBtnImg = parseAndRecord(detailPageSkinProp,detailPage,"collect_normal_btn_img");
        detailPageSkinProp.collectSelectBtnImg = parseAndRecord(detailPageSkinProp,detailPage,"collect_select_btn_img");
        detailPageSkinProp.shareBtnImg = parseAndRecord(detailPageSkinProp,detailPage,"share_btn_img");
        detailPageSkinProp.downloadBtnImg = parseAndRecord(detailPageSkinProp,detailPage,"download_btn_img");
        detailPageSkinProp.castingBtnImg = parseAndRecord(detailPageSkinProp,detailPage,"casting_btn_img");
        detailPageSkinProp.roomBtnImg = parseAndRecord(detailPageSkinProp,detailPage,"room_btn_img");
        detailPageSkinProp.danmuInputBgColor = parseAndRecord(detailPageSkinProp,detailPage,"danmu_input_bg_color");
        detailPageSkinProp.commentTabNormalBgColor = parseAndRecord(detailPageSkinProp,detailPage,"comment_tab_normal_bg_color");
        detailPageSkinProp.commentTabSelectBgColor = parseAndRecord(detailPageSkinProp,detailPage,"comment_tab_select_bg_color");
        detailPageSkinProp.commentReplyBgColor = parseAndRecord(detailPageSkinProp,detailPage,"comment_reply_bg_color");
        detailPageSkinProp.commentInputBgColor = parseAndRecord(detailPageSkinProp,detailPage,"comment_input_bg_color");
        detailPageSkinProp.commentInputIconImg = parseAndRecord(detailPageSkinProp,detailPage,"comment_input_icon_img");
        // The key string and the field name differ, so search by the key when tracing where this
        // value comes from.
        detailPageSkinProp.commentReplyNicknameTextColor = parseAndRecord(detailPageSkinProp,detailPage,"comment_reply_nikename_text_color");
        detailPageSkinProp.dividerBgColor = parseAndRecord(detailPageSkinProp,detailPage,"divider_bg_color");
    }

    /**
     * Rank adds only tag_btn_color and tag_text_color to the base set, 26 keys in all.
     */
    private static void parseRankPage(JSONObject rankPage, RankPageSkinProp rankPageSkinProp) {
        Logger.log("SkinPropParser", "parseRankPageSkinProp=" + JsonParser.getInstance().toJson(rankPage));
        parseDefaultPage(rankPage, rankPageSkinProp);

        rankPageSkinProp.tagBtnColor = parseAndRecord(rankPageSkinProp,rankPage,"tag_btn_color");
        rankPageSkinProp.tagTextColor = parseAndRecord(rankPageSkinProp,rankPage,"tag_text_color");
    }

    /**
     * Unlike the page parsers, the tab bar skips parseDefaultPage. Its prop gets 13 keys:
     * background, normal and selected text colours, and a normal/selected image pair for each of
     * five tabs.
     */
    private static void parseTabBar(JSONObject tabbarPage, TabBarSkinProp tabbarPageSkinProp) {
        Logger.log("SkinPropParser", "parseTabBarSkinProp=" + JsonParser.getInstance().toJson(tabbarPage));
        // This page_bg_color comes from the tabbar section only; the base pages read their own
        // page_bg_color from their own sections.
        tabbarPageSkinProp.pageBgColor = parseAndRecord(tabbarPageSkinProp,tabbarPage,"page_bg_color");
        tabbarPageSkinProp.normalTextColor = parseAndRecord(tabbarPageSkinProp,tabbarPage,"normal_text_color");
        tabbarPageSkinProp.selectTextColor = parseAndRecord(tabbarPageSkinProp,tabbarPage,"select_text_color");
        tabbarPageSkinProp.homeNormalBtnImg = parseAndRecord(tabbarPageSkinProp,tabbarPage,"home_normal_btn_img");
        tabbarPageSkinProp.homeSelectBtnImg = parseAndRecord(tabbarPageSkinProp,tabbarPage,"home_select_btn_img");
        tabbarPageSkinProp.discoverNormalBtnImg = parseAndRecord(tabbarPageSkinProp,tabbarPage,"discover_normal_btn_img");
        tabbarPageSkinProp.discoverSelectBtnImg = parseAndRecord(tabbarPageSkinProp,tabbarPage,"discover_select_btn_img");
        tabbarPageSkinProp.rankNormalBtnImg = parseAndRecord(tabbarPageSkinProp,tabbarPage,"rank_normal_btn_img");
        tabbarPageSkinProp.rankSelectBtnImg = parseAndRecord(tabbarPageSkinProp,tabbarPage,"rank_select_btn_img");
        tabbarPageSkinProp.roomNormalBtnImg = parseAndRecord(tabbarPageSkinProp,tabbarPage,"room_normal_btn_img");
        tabbarPageSkinProp.roomSelectBtnImg = parseAndRecord(tabbarPageSkinProp,tabbarPage,"room_select_btn_img");
        tabbarPageSkinProp.mineNormalBtnImg = parseAndRecord(tabbarPageSkinProp,tabbarPage,"mine_normal_btn_img");
        // Last of the five tab image pairs; each tab is read as exactly two keys here.
        tabbarPageSkinProp.mineSelectBtnImg = parseAndRecord(tabbarPageSkinProp,tabbarPage,"mine_select_btn_img");
    }
}
