/*
 * Shows the user's invite page: the invite link, one card per user level from config, the nickname
 * and invite code, and a QR code image of the invite link. initView builds the view holder and the
 * handler before anything that uses them, then fills each section. prepareQrCode reuses a JPEG
 * named by the MD5 of the link if it already exists, and otherwise generates and saves it on a
 * background task. Both paths post a message with what -1, which MemberHandler delivers on the
 * thread that created it to handleMessage, which loads the image from imagePath. Clicks open the
 * invite detail screen or copy the link to the clipboard.
 */
package com.galvivo.module;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.galvivo.MainTabActivity;
import com.galvivo.adapter.core.CardItemData;
import com.galvivo.base.BaseFragment;
import com.galvivo.card.TaskItemCardImpl;
import com.galvivo.module.invite.ActivityInviteDetail;
import com.galvivo.request.net.data.UserLevelsModel;
import com.galvivo.request.utils.InviteLinkProvider;
import com.galvivo.request.utils.RequestHelper;
import com.galvivo.user.UserProvider;
import com.galvivo.user.net.UserModel;
import com.galvivo.views.widgets.ToastUtils;
import com.tjjiangh.android.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import plugin.PluginFragmentFactory;

import config.ConfigCenter;

import qrcode.QrCodeGenerator;

import support.InviteInfoProvider;
import image.ImageLoader;

import crypto.CipherUtils;

import chat.net.AppContext;

import common.ImageStorage;

import device.StatusBarUtil;

import chat.task.TaskExecutor;

/**
 * The fields are filled in initView; imagePath stays null until prepareQrCode runs, which happens
 * only when user info with a detail is present.
 */
public class FragmentMember extends BaseFragment implements View.OnClickListener{
    private MemberViews views;
    private UserModel userModel;
    private String imagePath = null;
    private MemberHandler handler;


    /**
     * Holds the fragment only through a WeakReference, so a message that arrives after the
     * fragment has been collected is dropped instead of dispatched.
     */
    public static class MemberHandler extends Handler{
        public WeakReference<FragmentMember> memberRef;

        public MemberHandler(FragmentMember fragmentMember){
            memberRef = new WeakReference<FragmentMember>(fragmentMember);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if(memberRef != null && memberRef.get() != null){
                memberRef.get().handleMessage(msg);
            }
        }
    }

    /**
     * Runs on a TaskExecutor thread, so the result goes back through the handler. It relies on
     * prepareQrCode having set imagePath to the same MD5-based file name.
     */
    private void saveQrCodeImage(){
        String inviteLink = InviteLinkProvider.getInviteLink(-1);
        // The bitmap is density * 100 pixels on each side, so its pixel size scales with screen
        // density.
        Bitmap bitmap = QrCodeGenerator.encode(inviteLink,0,0xFFFCAA01,density * 100,density * 100);
        ImageStorage.saveBitmap(bitmap,CipherUtils.md5(inviteLink)+".jpg");
        // The what value -1 is the only one handleMessage acts on.
        Message message = new Message();
        message.what = -1;
        handler.sendMessage(message);
    }

    private void prepareQrCode(){
        // The file name is derived from the link, so a different link gets a new file and the
        // image for an unchanged link is generated only once.
        imagePath = ImageStorage.getStorageDir()+"/"+ CipherUtils.md5(InviteLinkProvider.getInviteLink(-1))+".jpg";
        if(new File(imagePath).exists()){
            Message message = new Message();
            message.what = -1;
            handler.sendMessage(message);
        }else {
            TaskExecutor.getInstance().submit(() ->{
                saveQrCodeImage();
            });
        }
    }

    /**
     * Other what values are ignored.
     */
    private void handleMessage(@NonNull Message msg) {
        if(msg.what == -1){
            ImageLoader.loadImage(views.qrCodeImage,imagePath);
        }
    }

    @Override
    protected void initView() {

        // views and handler must exist before prepareQrCode, which can post a message straight
        // away when the file is cached.
        views = new MemberViews(getView());
        handler = new MemberHandler(this);

        views.submitButton.setOnClickListener(this);
        views.detailButton.setOnClickListener(this);
        views.linkItem.setOnClickListener(this);

        //link
        views.link.setText(InviteLinkProvider.getInviteLink(-1));
        //content
        List<UserLevelsModel> levels = ConfigCenter.getInstance().getConfigList("config.user.levels", UserLevelsModel.class, RequestHelper.getGson());
        // Clearing first keeps cards from piling up if initView runs again for the same view.
        // Levels with a negative role type get no card, so role types [-1, 0, 2] yield two cards.
        views.content.removeAllViews();
        for(int i = 0;i < levels.size();i++){
            if (levels.get(i).getRoleType()<0){
                continue;
            }
            TaskItemCardImpl card = new TaskItemCardImpl(getContext());
            // The card is added to the container before it is bound to its level.
            views.content.addView(card);
            card.bind(new CardItemData(levels.get(i)));
        }

        //invite code
        userModel = UserProvider.getInstance().getUserInfo();
        // Without user info or its detail, the nickname, invite code and QR code are all left as
        // the layout has them.
        if(userModel != null && userModel.getUserDetail() != null){
            views.inviteCode.setText(userModel.getUserDetail().getNickName());
            String inviteCode = InviteInfoProvider.getInviteCode();
            // An empty invite code leaves the level view's current text in place.
            if(!TextUtils.isEmpty(inviteCode)){
                views.level.setText(inviteCode);
            }
            prepareQrCode();
        }

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_detail) {
            ActivityInviteDetail.start(getActivity());
        }
        // The invite button and the link card both copy the invite link, to be sent to a friend.
        if (view.getId() == R.id.btn_submit || view.getId() == R.id.layout_link_item) {
            ((ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, InviteLinkProvider.getInviteLink(-1)));
            // The toast follows every copy, whether it came from the button or the link card.
            ToastUtils.show("已复制到剪贴板");
        }
    }

    /**
     * Uses views, so the holder must already exist when this runs after super.onViewCreated.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(getActivity() instanceof MainTabActivity){
            views.title.setVisibility(View.VISIBLE);
        }
        // Pads the root by the status bar height at the top and the navigation bar height at the
        // bottom.
        view.setPadding(0, StatusBarUtil.getStatusBarHeight(AppContext.getContext()),0,PluginFragmentFactory.getNavigationBarHeight(getActivity()));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_member;
    }

    /**
     * Looks up every view once from the fragment root, so later code reads fields instead of
     * calling findViewById again.
     */
    static class MemberViews{
        ImageView qrCodeImage;
        TextView inviteTitle;
        TextView inviteCode;
        TextView level;
        Button detailButton;
        CardView inviteItem;

        TextView linkTitle;
        TextView linkMsg;
        TextView link;
        CardView linkItem;

        LinearLayout content;
        Button submitButton;
        TextView title;

        MemberViews(View view){
            qrCodeImage = view.findViewById(R.id.iv_qrcode);
            inviteTitle = view.findViewById(R.id.tv_invite_title);
            inviteCode = view.findViewById(R.id.tv_invite_code);
            level = view.findViewById(R.id.tv_level);
            detailButton = view.findViewById(R.id.btn_detail);
            inviteItem = view.findViewById(R.id.layout_invite_item);

            linkTitle = view.findViewById(R.id.tv_link_title);
            linkMsg = view.findViewById(R.id.tv_link_msg);
            link = view.findViewById(R.id.tv_link);
            linkItem = view.findViewById(R.id.layout_link_item);

            content = view.findViewById(R.id.layout_content);
            submitButton = view.findViewById(R.id.btn_submit);
            title = view.findViewById(R.id.tv_title);
        }

    }

}
