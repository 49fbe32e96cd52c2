package com.galvivo.module.home;

/**
 * What a home page tab shows; data is its category.
 */
public class HomePageData {
    public Object data;
}
