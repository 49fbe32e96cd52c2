/*
 * Bundles the settings for an Android dialog, such as context, theme resource, texts, icon, custom
 * view, cancelable flag and button callbacks, into one object. Callers create a DialogBuilder with
 * a Context, chain setters that each return the builder, then call build(). build() hands the
 * builder to the private constructor, which copies every builder field into the new DialogParams.
 * The nested ButtonListener interface declares callbacks for positive, negative and neutral
 * buttons, each taking a DialogInterface.
 */
package app.download;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;

public class DialogParams {
    public Context context;
    public int themeResId;
    public String title;
    public String message;
    public String positiveText;
    public String negativeText;
    public boolean cancelable = true;
    public Drawable icon;
    public ButtonListener listener;
    public View view;

    /**
     * Private, so instances come only from DialogBuilder.build(); cancelable takes the builder's
     * value, which stays false unless setCancelable is called.
     */
    private DialogParams(DialogBuilder dialogBuilder) {
        this.context = dialogBuilder.context;
        this.title = dialogBuilder.title;
        this.message = dialogBuilder.message;
        this.positiveText = dialogBuilder.positiveText;
        this.negativeText = dialogBuilder.negativeText;
        this.cancelable = dialogBuilder.cancelable;
        this.icon = dialogBuilder.icon;
        this.listener = dialogBuilder.listener;
        this.view = dialogBuilder.view;
        this.themeResId = dialogBuilder.themeResId;
    }

    public static final class DialogBuilder {
        /**
         * view and themeResId are public; view has no setter, so assigning the field directly is
         * the only way to supply a custom view before build().
         */
        public View view;
        public int themeResId;
        private Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private boolean cancelable;
        private Drawable icon;
        private ButtonListener listener;

        /**
         * The context is the only value required up front; every other builder field may be left
         * at its default of null, 0 or false.
         */
        public DialogBuilder(Context context) {
            this.context = context;
        }

        public DialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public DialogBuilder setPositiveText(String text) {
            this.positiveText = text;
            return this;
        }

        public DialogBuilder setNegativeText(String text) {
            this.negativeText = text;
            return this;
        }


        public DialogBuilder setThemeResId(int themeResId) {
            this.themeResId = themeResId;
            return this;
        }

        public DialogBuilder setIcon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public DialogBuilder setListener(ButtonListener listener) {
            this.listener = listener;
            return this;
        }

        public DialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public DialogParams build() {
            return new DialogParams(this);
        }


        public DialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }
    }

    /**
     * Implementers must supply all three callbacks even when only positive and negative texts are
     * set, since the interface declares no default methods.
     */
    public interface ButtonListener {
        void onPositive(DialogInterface dialog);

        void onNegative(DialogInterface dialog);

        void onNeutral(DialogInterface dialog);
    }
}
