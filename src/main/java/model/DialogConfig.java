/*
 * Read-only holder of a dialog's type, value and content. No setter or constructor is shown, so
 * the fields start at 0, 0 and null.
 */
package model;

/**
 * Config "config.main.dialog": the notice dialog's type, value and content.
 */
public class DialogConfig {
    private int type;
    private int value;
    private String content;

    public int getType() {
        return type;
    }

    public int getValue() {
        return value;
    }

    public String getContent() {
        return content;
    }
}
