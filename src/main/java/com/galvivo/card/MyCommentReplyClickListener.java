/*
 * Routes clicks on a reply view to the card's static onReplyClick, passing both the card and the
 * view that was clicked.
 */
package com.galvivo.card;

import android.view.View;

public final class MyCommentReplyClickListener implements View.OnClickListener {
    public final MyCommentReplyCardImpl cardImpl;

    public MyCommentReplyClickListener(MyCommentReplyCardImpl cardImpl) {
        this.cardImpl = cardImpl;
    }

    @Override
    public final void onClick(View v) {
        MyCommentReplyCardImpl.onReplyClick(this.cardImpl, v);
    }
}
