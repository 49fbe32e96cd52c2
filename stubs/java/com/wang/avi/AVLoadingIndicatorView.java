// Stand-in for AVLoadingIndicatorView (com.wang.avi): a loading spinner, here a plain view that
// shows its background.
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
