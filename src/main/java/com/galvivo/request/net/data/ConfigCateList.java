/*
 * The home category tags as a list of CateBean, each holding its layout settings, display
 * switches, banners and card sections.
 */
package com.galvivo.request.net.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The category tags of the home page.
 */
public class ConfigCateList extends ArrayList<ConfigCateList.CateBean> {

    /**
     * Plain public fields; columnCount starts at 3 and state at 1, so a bean whose fields are
     * never set shows three columns.
     */
    public static class CateBean {
        public int id;
        public String name;
        public int displayOrder;
        public int typeId;
        public int columnCount = 3;
        public int coverAlignment;
        public int showRemarks;
        public int showYear;
        public int showRating;
        public int showCategory;
        public int showLanguage;
        public int showDecade;
        public int defaultDecadeDisplay;
        public int showRegion;
        public int showVersion;
        public int showState;
        public int showStar;
        public int showDirector;
        /** 1 shows the tag, anything else hides it. */
        public int state = 1;
        public int mode;
        public String footerListText;
        /**
         * Banners reuse the carousel's item type; sections hold SectionsCardInfo groups.
         */
        public List<ConfigIndexCarousel.ListBean> bannerList;
        public List<SectionsCardInfo> sections;

        public boolean enable() {
            return state == 1;
        }

        public int getTypeId() {
            return typeId;
        }

        public int getColumnCount() {
            return columnCount;
        }
    }
}
