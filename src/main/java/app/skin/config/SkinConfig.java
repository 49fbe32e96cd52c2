/*
 * Holds the full set of skin properties for one skin, one SkinProp per page plus the tab bar. It
 * also carries the skin's package name, name and path. Every prop field starts as an empty
 * instance, so SkinModuleResolver.getSkinProp returns a usable object for any non-null config. All
 * fields are public and mutable, and the setters only assign.
 */
package app.skin.config;

import app.skin.page.DefaultPageSkinProp;
import app.skin.page.DetailPageSkinProp;
import app.skin.page.HomePageSkinProp;
import app.skin.page.MinePageSkinProp;
import app.skin.page.PointsPageSkinProp;
import app.skin.page.RankPageSkinProp;
import app.skin.page.RoomPageSkinProp;
import app.skin.tabbar.TabBarSkinProp;

//最顶层对象
public class SkinConfig {
    //默认页皮肤属性
    public DefaultPageSkinProp defaultPageSkinProp = new DefaultPageSkinProp();
    //主页皮肤属性
    public HomePageSkinProp homePageSkinProp = new HomePageSkinProp();
    //个人中心皮肤属性
    public MinePageSkinProp minePageSkinProp = new MinePageSkinProp();
    //排行榜皮肤属性
    public RankPageSkinProp rankPageSkinProp = new RankPageSkinProp();
    //语音房皮肤属性
    public RoomPageSkinProp roomPageSkinProp = new RoomPageSkinProp();
    //积分页皮肤属性
    public PointsPageSkinProp pointsPageSkinProp = new PointsPageSkinProp();
    //明细页皮肤属性
    public DetailPageSkinProp detailPageSkinProp = new DetailPageSkinProp();
    //底部导航栏皮肤属性
    public TabBarSkinProp tabBarSkinProp = new TabBarSkinProp();
    //皮肤包名
    public String packageName;
    public String skinName;
    public String skinPath;

    public void setSkinName(String name) {
        this.skinName = name;
    }

    public void setSkinPath(String path) {
        this.skinPath = path;
    }

    /**
     * The text omits the points and detail page props, skinName and skinPath. Each listed prop
     * prints through its own toString.
     */
    @Override
    public String toString() {
        return "MaxSkin{" +
                "pkg='" + packageName + '\'' +
                ", defaultPageSkinProp=" + defaultPageSkinProp +
                ", homePageSkinProp=" + homePageSkinProp +
                ", minePageSkinProp=" + minePageSkinProp +
                ", rankPageSkinProp=" + rankPageSkinProp +
                ", roomPageSkinProp=" + roomPageSkinProp +
                ", tabBarSkinProp=" + tabBarSkinProp +
                '}';
    }
}
