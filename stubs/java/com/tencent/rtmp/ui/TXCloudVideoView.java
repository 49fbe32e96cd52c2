// Stand-in for the Tencent player SDK (com.tencent.rtmp): the view a VOD player draws into; a
// plain dark area, as the stand-in decodes nothing.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context) {
        super(context);
        setBackgroundColor(0xFF303040);
    }
}
