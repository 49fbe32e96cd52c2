/*
 * Robolectric tests of the chat input bar built by the chat plugin. One test opens the emoji menu,
 * types an emoji and closes the menu by tapping the text field. The other checks the toasts that
 * the send button raises. Each test gets a fresh plain Activity whose content view is the plugin's
 * chat view, and tearDown runs that activity's lifecycle down.
 */
package com.galvivo.chat.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvivo.Host;
import com.galvivo.chat.R$dimen;
import com.galvivo.chat.R$id;
import com.galvivo.plugin.provider.IChatProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.plugin.PluginManager;

@RunWith(RobolectricTestRunner.class)
public class ChatInputLayoutTest {
    private ActivityController<Activity> controller;
    private Activity activity;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
        IChatProvider chat = PluginManager.getInstance().findPlugin(IChatProvider.class);
        // The view under test is built by whatever IChatProvider the PluginManager holds rather
        // than inflated here, so these tests follow the layout that provider returns.
        activity.setContentView(chat.createChatView(activity).getChatView());
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void emojiMenuOpensTypesAnEmojiAndCloses() {
        View bar = activity.findViewById(R$id.chatInputBar);
        ViewGroup menu = activity.findViewById(R$id.emojiHost);
        TextView input = activity.findViewById(R$id.chatEditText);
        // The Host.idle pauses let pending layout and animation work run, before the click and
        // again before the checks read visibility and height.
        Host.idle(100);
        activity.findViewById(R$id.menuToggleButton).performClick();
        Host.idle(300);
        assertEquals(View.VISIBLE, menu.getVisibility());
        // Opening the menu grows the input bar to the menuExpandedHeight dimension; getDimension
        // returns a float, cast to int to compare with the layout height in pixels.
        assertEquals((int) activity.getResources().getDimension(R$dimen.menuExpandedHeight), bar.getLayoutParams().height);

        // The menu's first child must put exactly one emoji into the still empty field.
        menu.getChildAt(0).performClick();
        assertEquals("😀", input.getText().toString());

        // Tapping the text field hides the menu with GONE and puts the bar back to inputBarHeight.
        input.performClick();
        assertEquals(View.GONE, menu.getVisibility());
        assertEquals((int) activity.getResources().getDimension(R$dimen.inputBarHeight), bar.getLayoutParams().height);
    }

    @Test
    public void sendRefusesEmptyTextAndAPanelOutOfRoom() {
        TextView input = activity.findViewById(R$id.chatEditText);
        // Text of only spaces counts as empty, so the send check trims before testing.
        input.setText("   ");
        activity.findViewById(R$id.sendButton).performClick();
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());

        // Non-empty text gets past the empty check but is refused with the room-id toast here, and
        // the field keeps the text because nothing was sent.
        input.setText("你好");
        activity.findViewById(R$id.sendButton).performClick();
        assertEquals("房间Id出错！", ShadowToast.getTextOfLatestToast());
        assertEquals("你好", input.getText().toString());
    }
}
