/*
 * Offers a dialog for entering a download or play link, and opens it by itself when the clipboard
 * holds one. checkClipboardAsync, if clipboard detection is enabled, posts checkClipboard to the
 * UI thread; that reads the first clip item and, when isDownloadUrl accepts it, shows the dialog
 * prefilled and empties the clipboard. Clicking cancel or submit validates the trimmed text with
 * UrlChecker, dismisses, and passes the link to startPlayOrDownload, which opens it through
 * InterstitialController at once on Wi-Fi or after a confirmation dialog otherwise.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galvivo.request.utils.UrlChecker;
import com.galvivo.request.utils.RequestConfig;
import com.galvivo.views.BaseTipsDialog;
import com.galvivo.views.widgets.ToastUtils;
import com.tjjiangh.android.R;

import chat.net.InterstitialController;

import util.FileNameUtils;

import network.NetworkUtils;

public class ThunderAddDialog extends Dialog implements View.OnClickListener {

    private View contentView;
    public AddDialogViews viewHolder;

    public ThunderAddDialog(@NonNull Context context)
    {
        this(context, R.style.base_dialog);
    }

    public static class AddDialogViews {
        public TextView titleView;
        public EditText contentEdit;
        public TextView cancelButton;
        public View linesView;
        public TextView submitButton;
        public LinearLayout boxLayout;
        public ImageView closeButton;

        AddDialogViews(View parent) {
            titleView = parent.findViewById(R.id.tv_title);
            contentEdit = parent.findViewById(R.id.edit_content);
            cancelButton = parent.findViewById(R.id.tv_btn_cancel);
            linesView = parent.findViewById(R.id.view_lines);
            submitButton = parent.findViewById(R.id.tv_btn_submit);
            boxLayout = parent.findViewById(R.id.layout_box);
            closeButton = parent.findViewById(R.id.iv_close);
        }
    }

    /**
     * Returns without effect for a null activity or when RequestConfig.clipboardDetectEnabled is
     * off.
     */
    public static void checkClipboardAsync(Activity activity) {
        if (activity == null)
            return;

        if (!RequestConfig.clipboardDetectEnabled)
            return;

        activity.runOnUiThread(()->checkClipboard(activity));
    }

    private static boolean isDownloadUrl(String url) {
        if (TextUtils.isEmpty(url))
            return false;

        return url.startsWith("http://")
                || url.startsWith("https://")
                || url.contains(".torrent")
                || url.startsWith("ed2k://")
                || url.startsWith("magnet:?")
                || url.startsWith("ftp://")
                || url.startsWith("cvod://");
    }
    private static void checkClipboard(Activity activity)
    {
        try {
            // Focuses the content view first so the app window holds focus while reading, since
            // recent Android versions deny clipboard reads to apps without focus.
            activity.findViewById(android.R.id.content).requestFocus();
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // 没有剪贴数据直接返回
            if (!clipboard.hasPrimaryClip()) {
                return;
            }

            ClipData clipData = clipboard.getPrimaryClip();
            // 剪贴板没有数据了，直接返回
            if (clipData == null || clipData.getItemCount() == 0) {
                return;
            }

            // 获取剪贴板内容
            ClipData.Item item = clipData.getItemAt(0);
            if (item == null) {
                return;
            }

            String copyStr = item.getText().toString();
            // After prompting, the clipboard is replaced with an empty plain-text clip so the same
            // link does not prompt again on the next check.
            if (copyStr != null && isDownloadUrl(copyStr)) {
                // 显示弹窗，提示是否下载
                showWithText(activity, copyStr);

                // 清空剪贴板
                clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
            }
        } catch (Throwable e) {
            // Any throwable from the clipboard work is printed and dropped, so a check never
            // propagates an error to the activity.
            e.printStackTrace();
        }
    }

    /**
     * Opens the link only when the user confirmed, and dismisses the tips dialog in either case.
     */
    private void onConfirmed(boolean force, String url, BaseTipsDialog dialog, boolean confirmed) {

        if (confirmed) {
            InterstitialController.openUrl(getContext(), force, url, FileNameUtils.getFileName(url));
        }
        dialog.dismiss();
    }

    private void startPlayOrDownload(boolean force, String url) {
        // force is passed through unchanged: the cancel button supplies false and submit supplies
        // true.
        if (NetworkUtils.isWifiConnected(getContext())) {
            InterstitialController.openUrl(getContext(), force, url, FileNameUtils.getFileName(url));
        } else {
            BaseTipsDialog dialog = new BaseTipsDialog(getContext());
            dialog.setTitleText("下载播放提示");
            dialog.setMessageText("您现在处于非wifi环境，确定下载或播放？");
            dialog.setCallback(confirmed -> ThunderAddDialog.this.onConfirmed(force, url, dialog, confirmed));
            dialog.show();
        }
    }

    public static ThunderAddDialog show(Activity activity) {
        ThunderAddDialog dialog = new ThunderAddDialog(activity);
        dialog.show();
        return dialog;
    }

    public static ThunderAddDialog showWithText(Activity activity, String text) {
        ThunderAddDialog dialog = new ThunderAddDialog(activity);
        dialog.setInputText(text);
        dialog.show();
        return dialog;
    }

    public void setButtonsVisible(boolean visible) {
        // Passing true keeps the divider's current visibility rather than forcing it visible, so
        // once hidden by either setter it stays hidden.
        viewHolder.linesView.setVisibility(visible ? viewHolder.linesView.getVisibility() : View.GONE);
        viewHolder.submitButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Called from the two-argument constructor, so the view holder and click listeners are ready
     * as soon as the dialog is constructed.
     */
    protected void initViews() {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.thunder_add_dialog, null);
        setContentView(contentView);

        viewHolder = new AddDialogViews(contentView);

        viewHolder.cancelButton.setOnClickListener(this);
        viewHolder.submitButton.setOnClickListener(this);
        viewHolder.closeButton.setOnClickListener(this);
    }

    public void setInputText(String text) {
        viewHolder.contentEdit.setText(text);
    }

    public void setCancelVisible(boolean visible) {
        viewHolder.linesView.setVisibility(visible ? viewHolder.linesView.getVisibility() : View.GONE);
        viewHolder.cancelButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            dismiss();
        } else {
            // Cancel and submit share validation: UrlChecker.check returns null for acceptable
            // text, otherwise a message that is toasted while the dialog stays open.
            String content = viewHolder.contentEdit.getText().toString().trim();
            String errorMsg = UrlChecker.check(content);
            if (errorMsg == null) {
                // Dismissed before opening the link, so any Wi-Fi confirmation dialog appears on
                // its own.
                dismiss();
                if (v.getId() == R.id.tv_btn_cancel) {
                    startPlayOrDownload(false, content);
                }
                if (v.getId() == R.id.tv_btn_submit) {
                    startPlayOrDownload(true, content);
                }
            } else {
                ToastUtils.showToast(errorMsg);
            }
        }
    }

    public ThunderAddDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initViews();
    }

}
