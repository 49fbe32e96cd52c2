/*
 * Plain holder for one home tab: its type id, its page type and its category data.
 */
package com.galvivo.module.home;

/**
 * What a home page tab shows; data is its category.
 */
public class HomePageData {
    public int typeId;
    /** 1: a category page, whose requests name its typeId. */
    public int pageType;
    public Object data;
}
