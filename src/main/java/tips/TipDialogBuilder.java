/*
 * Mutable builder whose package-private fields TipDialog reads directly. Every setter returns this
 * for chaining, and create uses the values current at that moment. Several dialogs made from one
 * builder share its listener field.
 */
package tips;

import android.app.Activity;

/**
 * Builds a TipDialog: title, content and how it shows.
 */
public class TipDialogBuilder {
    /**
     * Title and content default to null, which shows as empty text.
     */
    String title;
    String content;
    /**
     * Set as the tag of the dialog's root view.
     */
    String tag;
    /** A string resource for a check line under the content; 0 shows none. */
    int checkText;
    /** The most lines the content shows; 0 or less, all. */
    int contentLine;
    /** More than 0 hides the close button. */
    int hideClose;
    /**
     * The padding fields default to 0, and TipDialog always applies them, so unset padding removes
     * the layout's own padding.
     */
    int paddingLeft;
    int paddingTop;
    int paddingRight;
    int paddingBottom;
    /**
     * Read when a button is clicked or the dialog is dismissed, not when the dialog is built.
     */
    TipDialogListeners.OnTipListener listener;

    public TipDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public TipDialogBuilder setContent(String content) {
        this.content = content;
        return this;
    }

    public TipDialogBuilder setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public TipDialogBuilder setCheckText(int checkText) {
        this.checkText = checkText;
        return this;
    }

    public TipDialogBuilder setContentLine(int contentLine) {
        this.contentLine = contentLine;
        return this;
    }

    public TipDialogBuilder setHideClose(int hideClose) {
        this.hideClose = hideClose;
        return this;
    }

    /** Padding of the dialog's content, in px. */
    public TipDialogBuilder setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
        return this;
    }

    public TipDialogBuilder setOnTipListener(TipDialogListeners.OnTipListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Each call builds a new dialog, which is not shown until the caller calls show().
     */
    public TipDialog create(Activity activity) {
        return new TipDialog(activity, this);
    }
}
