/*
 * Input bar of a chat room: an edit text, a send button and a menu toggle that opens an emoji
 * panel under the bar. initViews binds the views, creates the message builder and wires clicks and
 * focus. setRoomId must be called before sending, because validation rejects -1. Sending trims the
 * text, builds a text message for the room, passes it to ChatManager and clears the field;
 * validation errors are shown as toasts. Opening the menu hides the keyboard and grows the bar,
 * and tapping or focusing the edit text closes the menu again.
 */
package com.galvivo.chat.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvivo.base.BaseLayout;
import com.galvivo.chat.R$dimen;
import com.galvivo.chat.R$id;
import com.galvivo.chat.R$layout;
import com.galvivo.chat.view.emoji.EmojiHostLayout;
import com.galvivo.chat.view.emoji.EmojiconEditText;
import com.galvivo.exception.BaseException;
import com.galvivo.views.widgets.ToastUtils;

import chat.registry.ChatManager;
import chat.registry.MessageBuilder;

import utils.SystemUtils;

public class ChatInputLayout extends BaseLayout implements View.OnClickListener {
    private ChatInputViews views;
    private MenuListener menuListener;
    private MessageBuilder messageBuilder;
    /**
     * -1 means no room yet; validateInput refuses to send until setRoomId gives another value.
     */
    private int roomId = -1;
    /**
     * Carries the trimmed text from validateInput to the send step in onClick.
     */
    private String message;

    public ChatInputLayout(Context context) {
        super(context);
    }

    public ChatInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The trimmed text is stored before it is checked, so input like "   " becomes empty and is
     * rejected. The empty check runs before the room check, so a blank message in an unset room
     * reports only the empty-input error.
     */
    private void validateInput() throws BaseException {
       message = views.editText.getText().toString().trim();
       if (TextUtils.isEmpty(message)) {
           throw new BaseException("输入不能为空");
       }
       if (roomId == -1) {
          throw new BaseException("房间Id出错！");
       }
    }

    @Override
    protected void initViews(View root) {
        views = new ChatInputViews(root);
        messageBuilder = new MessageBuilder();
        views.sendButton.setOnClickListener(this);
        views.menuButton.setOnClickListener(this);
        // The button's selected state is the open flag that setMenuVisibility and the delayed
        // expand read, so it must start out false.
        views.menuButton.setSelected(false);
        views.emojiHost.setEditText(views.editText);
        views.editText.setOnClickListener(this);
        // Gaining focus closes the emoji menu, the same as tapping the edit text in onClick.
        views.editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    setMenuVisibility(false);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R$layout.chatInputLayout;
    }

    @Override
    public void onClick(View view) {
        // The ids differ, so at most one of these independent checks matches per click. The toggle
        // flips the button's current selected state.
        if (view.getId() == R$id.menuToggleButton) {
            setMenuVisibility(!views.menuButton.isSelected());
        }
        if (view.getId() == R$id.chatEditText) {
            setMenuVisibility(false);
        }
        if (view.getId() == R$id.sendButton) {
            try {
                validateInput();
                // message was filled by validateInput just above. The field is cleared only after
                // sendMessage returns without throwing.
                ChatManager.getInstance().sendMessage(messageBuilder.createTextMessage(roomId, message));
                views.editText.setText("");
            } catch (BaseException e) {
                ToastUtils.show(e.getMessage());
            }
        }

    }

    /**
     * Opening hides the keyboard and expands after 100 ms, unless the menu was closed by then.
     * Closing shrinks at once. The listener is told on every call, before the delayed expand runs,
     * even if the state did not change.
     */
    public void setMenuVisibility(boolean visible) {
        views.menuButton.setSelected(visible);
        if (visible) {
            SystemUtils.hideKeyboard(views.editText);
            final Runnable endAction = new Runnable() {
                @Override
                public void run() {
                    if (!views.menuButton.isSelected()) {
                        return;
                    }
                    ViewGroup.LayoutParams params = getLayoutParams();
                    // The dimension resource is in pixels as a float; the cast truncates it to
                    // whole pixels.
                    params.height = (int) getResources().getDimension(R$dimen.menuExpandedHeight);
                    setLayoutParams(params);
                    views.emojiHost.setVisibility(VISIBLE);
                }
            };
            // 延迟执行操作
            views.emojiHost.postDelayed(endAction, 100);

        } else {
            // Closing sets the bar back to the single-row input height and hides the emoji panel
            // right away, with no delay.
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = (int) getResources().getDimension(R$dimen.inputBarHeight);
            setLayoutParams(params);
            views.emojiHost.setVisibility(GONE);
        }
        if (menuListener != null) {
            menuListener.onMenuVisibilityChanged(visible);
        }
    }

    public void setOnMenuListener(MenuListener listener) {
        this.menuListener = listener;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    /**
     * The layout's views with these ids must be of these types.
     */
    static class ChatInputViews {
        ImageView menuButton;
        TextView sendButton;
        EmojiconEditText editText;
        EmojiHostLayout emojiHost;

        /**
         * findViewById is generic here, so a view of another type under one of these ids fails
         * with ClassCastException on assignment.
         */
        ChatInputViews(View rootView) {
            editText = rootView.findViewById(R$id.chatEditText);
            menuButton = rootView.findViewById(R$id.menuToggleButton);
            sendButton = rootView.findViewById(R$id.sendButton);
            emojiHost = rootView.findViewById(R$id.emojiHost);
        }
    }

    /**
     * Set through setOnMenuListener; while it is null, setMenuVisibility skips the callback.
     */
    public interface MenuListener {
        void onMenuVisibilityChanged(boolean visibility);
    }
}
