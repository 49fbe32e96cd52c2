/*
 * A wrapper for ListBean, a carousel item made of string fields, which category banners also use.
 */
package com.galvivo.request.net.data;

public class ConfigIndexCarousel {
    public static class ListBean {
        public String id;
        public String title;
        public String des;
        public String cover;
        public String link;
        public String themeColor;
    }
}
