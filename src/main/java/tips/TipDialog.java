/*
 * Builds the whole view in the constructor from a TipDialogBuilder. Most builder fields are read
 * once. The listener is read from the builder at click and dismiss time, so replacing it on the
 * builder later still takes effect.
 */
package tips;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tjjiangh.android.R;

/**
 * The tip dialog TipDialogBuilder makes: a title, the content, an optional check line, a close and
 * a confirm button.
 */
public class TipDialog extends Dialog {

    TipDialog(Activity activity, TipDialogBuilder builder) {
        super(activity, R.style.DialogStyle);
        View root = LayoutInflater.from(activity).inflate(R.layout.dialog_tip, null);
        // The tag is stored on the root view, where callers can read it back with getTag.
        root.setTag(builder.tag);
        // Always applied, so zero padding replaces any padding the layout defines.
        root.setPadding(builder.paddingLeft, builder.paddingTop, builder.paddingRight, builder.paddingBottom);
        ((TextView) root.findViewById(R.id.tv_title)).setText(builder.title);
        TextView content = root.findViewById(R.id.tv_message);
        content.setText(builder.content);
        // 0 or less leaves the TextView's own line limit in place.
        if (builder.contentLine > 0) {
            content.setMaxLines(builder.contentLine);
        }
        CheckBox check = root.findViewById(R.id.cb_check);
        // checkText is a string resource id, which setText(int) loads. At 0 the box is left as the
        // layout has it.
        if (builder.checkText != 0) {
            check.setText(builder.checkText);
            check.setVisibility(View.VISIBLE);
        }
        View close = root.findViewById(R.id.btn_negative);
        // Any positive value hides the button; 0 or a negative value shows it.
        close.setVisibility(builder.hideClose > 0 ? View.GONE : View.VISIBLE);
        close.setOnClickListener(v -> dismiss());
        root.findViewById(R.id.btn_positive).setOnClickListener(v -> {
            // onConfirm returning true keeps the dialog open. With no listener, or a false result,
            // it closes.
            if (builder.listener == null || !builder.listener.onConfirm(this)) {
                dismiss();
            }
        });
        // Fires on every dismissal, whether by close, confirm or cancel, so onDismiss runs once
        // each time the dialog closes.
        setOnDismissListener(d -> {
            if (builder.listener != null) {
                builder.listener.onDismiss();
            }
        });
        setContentView(root);
    }
}
