/*
 * Shows a tip text taken from VipMessage. A tap opens the member screen for a logged-in user and
 * the login flow otherwise.
 */
package com.galvivo.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import core.LoginNavigator;
import core.VipMessage;
import com.galvivo.base.BaseLayout;
import com.galvivo.module.personal.ActivityMember;
import com.galvivo.user.UserProvider;
import com.tjjiangh.android.R;

public class VipTipLayout extends BaseLayout implements View.OnClickListener {

    private VipTipViews views;

    public VipTipLayout(Context context) {
        super(context);
    }

    public VipTipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VipTipLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.vips_tip_layout;
    }

    @Override
    protected void initViews(View view) {
        // Views are looked up from this layout rather than from the view passed in. The tip text
        // is set once here, so it is not refreshed later.
        views = new VipTipViews(this);
        views.messageText.setText(VipMessage.getVipTip());
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Login state is checked at click time, so a user who logs in while the layout is shown
        // goes to the member screen on the next tap.
        if (UserProvider.getInstance().isLogin()) {
            ActivityMember.start(getContext());
        } else {
            LoginNavigator.openLogin(getContext());
        }
    }

    static class VipTipViews {
        TextView messageText;
        LinearLayout vipsLayout;

        VipTipViews(View view) {
            messageText = view.findViewById(R.id.tv_msg);
            vipsLayout = view.findViewById(R.id.layout_vips);
        }
    }
}
