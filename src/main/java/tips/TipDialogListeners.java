/*
 * Groups the callback interface that tip dialogs use to report their confirm button and their
 * dismissal to the caller.
 */
package tips;

/**
 * The listeners of the tip dialogs TipDialogBuilder makes.
 */
public class TipDialogListeners {

    public interface OnTipListener {
        /** The dialog is gone, however it was closed. */
        void onDismiss();

        /** The confirm button; true when the listener has handled it, false dismisses the dialog. */
        boolean onConfirm(TipDialog dialog);
    }
}
