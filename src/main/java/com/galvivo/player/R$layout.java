/*
 * Declares int constants, each named layout_ followed by its own value, in a final class that
 * cannot be instantiated.
 */
package com.galvivo.player;

/**
 * Each field is static final with a literal initializer, so the Java compiler copies its value
 * into code that reads it; a changed value needs that code to be recompiled.
 */
public final class R$layout {
    public static final int layout_2131558995 = 2131558995;
    public static final int layout_2131558519 = 2131558519;
    public static final int layout_2131558636 = 2131558636;
    public static final int layout_2131558652 = 2131558652;
    public static final int layout_2131558721 = 2131558721;
    public static final int layout_2131558795 = 2131558795;
    public static final int layout_2131558722 = 2131558722;
    public static final int layout_2131558796 = 2131558796;
    public static final int layout_2131558989 = 2131558989;
    public static final int layout_2131558996 = 2131558996;
    public static final int layout_2131558998 = 2131558998;
    public static final int layout_2131559000 = 2131559000;
    public static final int layout_2131559140 = 2131559140;
    public static final int layout_2131559004 = 2131559004;
    public static final int layout_2131559149 = 2131559149;
    public static final int layout_2131559150 = 2131559150;
    public static final int layout_2131559152 = 2131559152;
    public static final int layout_2131559151 = 2131559151;

    /**
     * The private constructor means the class only ever holds static constants.
     */
    private R$layout() {
    }
}
