/*
 * Mutable bag of danmu text style fields. createDefault sets every int field except mode and layer
 * to -1, sets scale to 1, and leaves fontName null.
 */
package app.danmu.style;

public class DanmuStyle {

    public int textColor;

    public int borderWidth;

    public int shadowColor;

    public int strokeColor;

    public String fontName;

    public int alignment;

    public float scale;

    public int mode;

    public int layer;

    public static DanmuStyle createDefault() {
        DanmuStyle style = new DanmuStyle();
        style.textColor = -1;//0xFFFFFFFF
        style.borderWidth = 0xFFFFFFFF;
        style.shadowColor = 0xFFFFFFFF;
        style.strokeColor = 0xFFFFFFFF;
        style.alignment = 0xFFFFFFFF;
        style.scale = 1.0f;
        style.mode = 0;
        style.layer = 0;
        return style;
    }
}
