/*
 * Reads the vip_tip string resource through the application context, keeping any styling that
 * getText returns.
 */
package core;

import com.tjjiangh.android.R;

import chat.net.AppContext;

/**
 * The VIP tip text.
 */
public class VipMessage {
    public static CharSequence getVipTip() {
        return AppContext.getContext().getText(R.string.vip_tip);
    }
}
