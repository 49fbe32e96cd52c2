/*
 * Supplies DialogBuilderApi instances that collect title, message, button text, listeners and a
 * cancelable flag into a DialogParams.DialogBuilder. Button text and title arrive as resource ids
 * and are resolved right away through the Context given to createBuilder. When create() runs, the
 * three stored listeners are bridged into one DialogParams.ButtonListener. The built params are
 * then passed to DownloadSdkConfig.getMessageHandler().hc, and the Dialog it returns is wrapped in
 * a DialogHandle. The listener fields are read only when a button callback fires, so the latest
 * value set before that moment is the one that runs.
 */
package app.download.notify;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import app.download.DialogParams;

import app.config2.DownloadSdkConfig;

import app.download.dialog.DialogHandle;
import app.download.dialog.DialogBuilderApi;
import app.download.dialog.DialogFactory;

import app.download.support.EventLogger;

public class DialogBuilder extends DialogFactory
{
    /**
     * Passed as the tag argument to EventLogger each time create() runs.
     */
    private static String TAG = "Oooo000";

    @Override
    public DialogBuilderApi createBuilder(final Context context)
    {
        // Each createBuilder call returns a fresh anonymous builder with its own params and
        // listener fields, so two builders never share settings.
        return new DialogBuilderApi() {

            private DialogParams.DialogBuilder builder;
            private DialogInterface.OnCancelListener cancelListener;
            private DialogInterface.OnClickListener negativeListener;
            private DialogInterface.OnClickListener positiveListener;

            {
                // Runs in the instance initializer, so builder exists before any setter can
                // dereference it.
                this.builder = new DialogParams.DialogBuilder(context);

            }

            @Override
            public DialogBuilderApi setOnCancelListener(DialogInterface.OnCancelListener cancelListener)
            {
                this.cancelListener = cancelListener;
                return this;
            }

            @Override
            public DialogBuilderApi setNegativeButton(int negativeButtonTextRes, DialogInterface.OnClickListener listener)
            {
                // The text is resolved now, not at show time; an unknown resource id makes
                // getString throw Resources.NotFoundException here.
                builder.setNegativeText(context.getResources().getString(negativeButtonTextRes));

                // The listener is only stored here; it is invoked later from onNegative inside
                // create().
                this.negativeListener = listener;
                return this;
            }

            @Override
            public DialogBuilderApi setPositiveButton(int positiveButtonTextRes, DialogInterface.OnClickListener listener)
            {
                builder.setPositiveText(context.getResources().getString(positiveButtonTextRes));

                this.positiveListener = listener;
                return this;
            }

            @Override
            public DialogBuilderApi setTitle(int titleRes)
            {
                builder.setTitle(context.getResources().getString(titleRes));

                return this;
            }

            @Override
            public DialogBuilderApi setMessage(String message)
            {
                // Unlike the title and button text, the message is a ready String, with no
                // resource lookup.
                builder.setMessage(message);

                return this;
            }

            @Override
            public DialogBuilderApi setCancelable(boolean cancelable)
            {
                builder.setCancelable(cancelable);

                return this;
            }

            @Override
            public DialogHandle create()
            {
                // Positive and negative events are forwarded as OnClickListener calls with
                // BUTTON_POSITIVE and BUTTON_NEGATIVE as the which argument. The neutral event is
                // routed to the cancel listener, and any listener still null makes its callback a
                // no-op.
                builder.setListener(new DialogParams.ButtonListener() {
                                                                     @Override
                        public void onPositive(DialogInterface dialog)
                                                                     {
                                                                         if (positiveListener != null)
                                                                             positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                                                                     }

                                                                     @Override
                                                                     public void onNegative(DialogInterface dialog)
                                                                     {
                                                                         if (negativeListener != null)
                                                                             negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                                                                     }

                                                                     @Override
                                                                     public void onNeutral(DialogInterface dialog)
                                                                     {
                        // Both checks are needed because onCancel is given the dialog itself; a
                        // null dialog or no cancel listener skips the call.
                        if ((cancelListener != null) && (dialog != null))
                        {
                    cancelListener.onCancel(dialog);
                        }
                    }
                                                                 }
                );
                // Logged on every create() call, with null as the extra argument.
                EventLogger.logEventWithExtra(TAG, "getThemedAlertDlgBuilder", null);
                builder.setThemeResId(3);
                // The Dialog returned here may be null; WrappedDialog accepts that and turns every
                // later call into a no-op.
                Dialog dialog = DownloadSdkConfig.getMessageHandler().hc(builder.build());

                // Constructing the wrapper already shows the dialog, so create() both builds and
                // displays it and callers need not call show().
                return new DialogBuilder.WrappedDialog(dialog);
            }
        };
    }

    /**
     * A DialogHandle over a Dialog that may be null: show does nothing and isShowing reports false
     * when no dialog was given.
     */
    private static class WrappedDialog implements DialogHandle
    {
        private Dialog dialog;

        public WrappedDialog(Dialog dialog)
        {
            // The field is set and show() called only for a non-null dialog, so the field stays
            // null otherwise.
            if (dialog != null)
            {
                this.dialog = dialog;
                show();
            }
        }

        @Override
        public void show()
        {
            if (dialog != null)
            {
                dialog.show();
            }
        }

        @Override
        public boolean isShowing()
        {
            if (dialog != null)
            {
                return dialog.isShowing();
            }
            return false;
        }
    }
}
