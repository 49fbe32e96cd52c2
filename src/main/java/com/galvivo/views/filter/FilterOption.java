/*
 * Plain holder whose public fields callers set directly; nothing checks them.
 */
package com.galvivo.views.filter;

/**
 * One choice of a filter row: its name as shown and the value sent for it; an empty value is the
 * row's "all".
 */
public class FilterOption {
    public String name;
    public String value;
}
