/*
 * Robolectric tests of FragmentMember, the invite and member page, run with a logged-in user
 * against the ApiServer. The first test opens it as a tab of MainTabActivity, checks the title,
 * the link and the levels, decodes the QR image back to the invite link and follows its buttons.
 * The second reaches the page through VipTipLayout, which leads to login without user info and to
 * ActivityMember with it. Native graphics mode gives the QR bitmap real pixels that ZXing can
 * read. shown() waits for the page and its QR code, and levels() and text() read its views.
 */
package com.galvivo.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galvivo.Host;
import com.galvivo.MainTabActivity;
import com.galvivo.module.invite.ActivityInviteDetail;
import com.galvivo.module.personal.ActivityMember;
import com.galvivo.user.UserProvider;
import com.galvivo.user.net.UserModel;
import com.galvivo.views.TabButtonLayout;
import com.galvivo.views.VipTipLayout;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tjjiangh.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import common.ImageStorage;
import core.LoginActivity;
import crypto.CipherUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FragmentMemberTest {

    @Before
    public void setUp() throws Exception {
        Host.server();
        // Logging in before every test gives UserProvider a user with an invite link and an invite
        // code.
        Host.login();
    }

    /** The member fragment of the activity, once its QR code is shown. */
    private static FragmentMember shown(FragmentActivity activity) {
        // Waits until the fragment is added, has a view and its QR ImageView has a drawable, which
        // arrives after the view itself.
        assertTrue(Host.runUntil(() -> member(activity) != null && member(activity).getView() != null
                && ((ImageView) member(activity).getView().findViewById(R.id.iv_qrcode)).getDrawable() != null));
        return member(activity);
    }

    /**
     * Returns the first FragmentMember among the activity's fragments, or null while none has been
     * added.
     */
    private static FragmentMember member(FragmentActivity activity) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentMember) {
                return (FragmentMember) f;
            }
        }
        return null;
    }

    private static List<String> levels(View page) {
        List<String> names = new ArrayList<>();
        LinearLayout content = page.findViewById(R.id.layout_content);
        for (int i = 0; i < content.getChildCount(); i++) {
            // Each child of layout_content is one level row, named by its tv_name.
            names.add(((TextView) content.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void memberTabShowsInviteLinkLevelsAndQrCode() throws Exception {
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        LinearLayout bar = activity.findViewById(R.id.main_tab_bar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            TabButtonLayout tab = (TabButtonLayout) bar.getChildAt(i);
            // Tabs are matched by the class name of the page they host, not by position, and only
            // the matching tab is clicked.
            if (FragmentMember.class.getName().equals(tab.getPluginViewClassName())) {
                tab.performClick();
            }
        }
        View page = shown(activity).getView();
        UserModel.UserDetail user = UserProvider.getInstance().getUserInfo().getUserDetail();
        String link = user.getInviteLink();
        // The invite link is the server's URL with invite?code= and the code appended.
        assertTrue(link.startsWith(Host.server().url() + "invite?code="));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_title).getVisibility());
        assertEquals(link, text(page, R.id.tv_link));
        assertEquals(user.getNickName(), text(page, R.id.tv_invite_code));
        assertEquals(user.getInviteCode(), text(page, R.id.tv_level));
        assertEquals(Arrays.asList("普通会员", "白银会员", "黄金会员"), levels(page));

        // The QR code shown is the invite link's, read back from its file.
        assertTrue(new File(ImageStorage.getStorageDir(), CipherUtils.md5(link) + ".jpg").exists());
        // The pixels are taken from the shown drawable and decoded with ZXing, so the check covers
        // what is on screen and not just the file.
        Bitmap qr = ((BitmapDrawable) ((ImageView) page.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();
        // getPixels fills one ARGB int per pixel, row by row, which is the layout
        // RGBLuminanceSource reads.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals(link, new QRCodeReader().decode(image).getText());

        page.findViewById(R.id.btn_detail).performClick();
        // The details button starts ActivityInviteDetail; Host.nextStarted returns the next intent
        // the activity asked to start.
        assertEquals(ActivityInviteDetail.class.getName(), Host.nextStarted(activity).getComponent().getClassName());

        // The invite button and the link card copy the invite link.
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        for (int id : new int[]{R.id.btn_submit, R.id.layout_link_item}) {
            // An empty clip before each tap means each copy is proven by its own click.
            clipboard.setPrimaryClip(ClipData.newPlainText(null, ""));
            page.findViewById(id).performClick();
            assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        }
    }

    @Test
    public void vipTipOpensLoginOrMemberPageWithoutHiddenLevels() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VipTipLayout tip = new VipTipLayout(activity);
        assertEquals(activity.getString(R.string.vip_tip), text(tip, R.id.tv_msg));
        // The user JSON is saved so the logged-in state can be restored after the logged-out step.
        String user = UserProvider.getInstance().getUserInfoJson();

        UserProvider.getInstance().setUserInfoJson("");
        // With the user info cleared, the tip leads to LoginActivity.
        tip.performClick();
        assertEquals(LoginActivity.class.getName(), Host.nextStarted(activity).getComponent().getClassName());

        UserProvider.getInstance().setUserInfoJson(user);
        // With the saved JSON back, the same tip opens ActivityMember, and that intent is then
        // launched to check the page it hosts.
        tip.performClick();
        Intent next = Host.nextStarted(activity);
        assertEquals(ActivityMember.class.getName(), next.getComponent().getClassName());
        View page = shown(Host.launch(next)).getView();
        // Shown outside the main screen: no title; the level of role type -1 is left out.
        assertEquals(View.GONE, page.findViewById(R.id.tv_title).getVisibility());
        assertEquals(Arrays.asList("普通会员", "白银会员", "黄金会员"), levels(page));
    }
}
