/*
 * Turns chat messages into adapter items for the message list. Each message gets a view type from
 * its type code and send state. Unsupported messages are skipped, and the rest are wrapped as
 * AdapterItem objects and passed to setItems in one batch. addMessage wraps a single message in a
 * list and takes the same path. The constructor installs the default item types before any items
 * are set.
 */
package com.galvivo.chat.view;

import android.content.Context;

import com.galvivo.adapter.RecyclerListAdapter;
import com.galvivo.adapter.core.AdapterItem;

import java.util.ArrayList;
import java.util.List;

import support.ItemTypes;

import app.chat.ChatMessage;

import common.CollectionUtils;

public class ChatAdapter extends RecyclerListAdapter {
    public ChatAdapter(Context context) {
        super(context);
        setItemTypes(ItemTypes.createDefault());
    }

    // Maps a message's type and send state to an adapter view type; -1 when unsupported.
    private int getViewType(ChatMessage chatMessage) {
        // Type 1 maps by send state: state 0 gives view type 3 and state 1 gives 4, and any other
        // state falls through to -1. Otherwise type 0 gives 5 and type 4 gives 6.
        if (chatMessage.getType() == 1) {
            if (chatMessage.getSendState() == 0) {
                return 3;
            } else if (chatMessage.getSendState() == 1) {
                return 4;
            }

        } else {
            if (chatMessage.getType() == 0) {
                return 5;
            } else if (chatMessage.getType() == 4) {
                return 6;
            }
        }
        return -1;
    }

    public void addMessage(ChatMessage chatMessage) {
        List<ChatMessage> messages = new ArrayList<>();
        messages.add(chatMessage);
        addMessages(messages);
    }

    public void addMessages(List<ChatMessage> messages) {
        // A null or empty list returns before setItems is called.
        if (CollectionUtils.isEmpty(messages)) return;
        List<AdapterItem> items = new ArrayList<>();
        for (int i = 0; i < messages.size(); i++) {
            int type = getViewType(messages.get(i));
            if (type == -1) {
                continue;
            }
            AdapterItem adapterItem = new AdapterItem();
            adapterItem.setViewType(type);
            adapterItem.setData(messages.get(i));
            items.add(adapterItem);

        }
        // Only this batch is passed. If every message was skipped, setItems still gets an empty
        // list.
        setItems(items);
    }
}
