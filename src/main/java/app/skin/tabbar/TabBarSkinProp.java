/*
 * Tab bar skin properties: text colors, normal and selected button image URLs for five tabs, and a
 * page background color. These typed fields sit alongside the inherited SkinProp map and are
 * separate from it. getValue only reads the map, so SkinColorHandler never sees these fields.
 */
package app.skin.tabbar;

import app.skin.prop.SkinProp;

public class TabBarSkinProp extends SkinProp {
    //正常颜色
    public String normalTextColor;
    //选中颜色
    public String selectTextColor;
    //正常按钮图片URL
    public String homeNormalBtnImgUrl;
    //选中按钮图片URL
    public String homeSelectBtnImgUrl;
    //正常按钮图片URL
    public String discoverNormalBtnImgUrl;
    //选中按钮图片URL
    public String discoverSelectBtnImgUrl;
    //正常按钮图片URL
    public String rankNormalBtnImgUrl;
    //选中按钮图片URL
    public String rankSelectBtnImgUrl;
    //正常按钮图片URL
    public String roomNormalBtnImgUrl;
    //选中按钮图片URL
    public String roomSelectBtnImgUrl;
    //正常按钮图片URL
    public String mineNormalBtnImgUrl;
    //选中按钮图片URL
    public String mineSelectBtnImgUrl;
    //页面背景色
    public String pageBgColor;

    /**
     * Prints only the typed fields with snake_case labels, and none of the inherited map entries.
     */
    @Override
    public String toString() {
        return "TabBarSkinProp{" +
                "normal_text_color='" + normalTextColor + '\'' +
                ", select_text_color='" + selectTextColor + '\'' +
                ", home_normal_btn_imgurl='" + homeNormalBtnImgUrl + '\'' +
                ", home_select_btn_imgurl='" + homeSelectBtnImgUrl + '\'' +
                ", discover_normal_btn_imgurl='" + discoverNormalBtnImgUrl + '\'' +
                ", discover_select_btn_imgurl='" + discoverSelectBtnImgUrl + '\'' +
                ", rank_normal_btn_imgurl='" + rankNormalBtnImgUrl + '\'' +
                ", rank_select_btn_imgurl='" + rankSelectBtnImgUrl + '\'' +
                ", room_normal_btn_imgurl='" + roomNormalBtnImgUrl + '\'' +
                ", room_select_btn_imgurl='" + roomSelectBtnImgUrl + '\'' +
                ", mine_normal_btn_imgurl='" + mineNormalBtnImgUrl + '\'' +
                ", mine_select_btn_imgurl='" + mineSelectBtnImgUrl + '\'' +
                ", page_bg_color='" + pageBgColor + '\'' +
                '}';
    }
}
