/*
 * Serializable holder; serializing it also needs obj to be Serializable.
 */
package com.galvivo.views.fragment;

import java.io.Serializable;

/**
 * The title and payload of one pager page.
 */
public class PagerTag implements Serializable {
    public String name;
    public Object obj;

    public PagerTag(String name, Object obj) {
        this.name = name;
        this.obj = obj;
    }
}
