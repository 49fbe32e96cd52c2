// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): the surface a video is drawn on. This
// stand-in decodes no media, so it shows a plain dark area.
package com.shuyu.gsyvideoplayer.render;

import android.content.Context;
import android.view.View;

public class GSYRenderView extends View {

    public GSYRenderView(Context context) {
        super(context);
        setBackgroundColor(0xFF303040);
    }
}
