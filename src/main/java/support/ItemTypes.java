/*
 * Maps chat list view types to layouts and fills views from a ChatMessage. createView inflates the
 * layout registered for a type. bind sets the message text, and sets the sender name only where
 * the layout has a name view and the message has user data.
 */
package support;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tjjiangh.android.R;

import app.chat.ChatMessage;

/**
 * The item views of a list by view type: chat lines of others (3) and own (4), room events (5)
 * and notices (6), each showing its message's text and, for others' lines, the sender's name.
 */
public class ItemTypes {
    private final SparseIntArray layouts = new SparseIntArray();

    public static ItemTypes createDefault() {
        ItemTypes types = new ItemTypes();
        types.layouts.put(3, R.layout.item_chat_other);
        types.layouts.put(4, R.layout.item_chat_own);
        types.layouts.put(5, R.layout.item_chat_event);
        // Types 5 and 6 share the event layout and differ only in their type number.
        types.layouts.put(6, R.layout.item_chat_event);
        return types;
    }

    public View createView(Context context, ViewGroup parent, int viewType) {
        // SparseIntArray.get returns 0 for an unregistered type, and inflating resource 0 throws.
        // Only types 3 to 6 work, and passing the parent without attaching gives the view the
        // right layout params.
        return LayoutInflater.from(context).inflate(layouts.get(viewType), parent, false);
    }

    public void bind(View view, Object data) {
        // Any data that is not a ChatMessage throws ClassCastException here.
        ChatMessage message = (ChatMessage) data;
        TextView name = view.findViewById(R.id.chatItemName);
        // Layouts without chatItemName give null here, and the name step is skipped for them.
        if (name != null && message.getUserData() != null) {
            name.setText(message.getUserData().getUserName());
        }
        ((TextView) view.findViewById(R.id.chatItemText)).setText(message.getMessage());
    }
}
