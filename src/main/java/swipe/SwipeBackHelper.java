/*
 * Listens to a SwipeBackPage's swipe and slides the previous page's content view along with it. As
 * the swipe percent grows, that view moves from maxOffset pixels off to the left back toward 0,
 * and onReset puts it back at 0.
 */
package swipe;

import android.os.Build;

import com.galvivo.utils.swip.SwipeBackPageManager;
import com.galvivo.utils.swip.SwipeBackPage;

public class SwipeBackHelper implements SwipeListener {

    public SwipeBackPage target;

    public SwipeBackHelper(SwipeBackPage target) {
        this.target = target;
    }

    /**
     * Registers or unregisters this helper as a listener on target. Enabling it twice calls
     * addListener twice.
     */
    public void setEnabled(boolean enabled) {
        if (enabled) {
            target.addListener(this);
        } else {
            target.removeListener(this);
        }
    }

    private int maxOffset = 500;
    public void setMaxOffset(int maxOffset) {
        this.maxOffset = maxOffset;
    }
    
    @Override
    public void onSlide(float percent, int orientation) {
        // View.setX exists from Honeycomb on. The strict greater-than check also skips Honeycomb
        // itself.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            SwipeBackPage parent = SwipeBackPageManager.getPrePage(target);
            if (parent == null) return;
            // With maxOffset 500 and percent 0.5: -500*0.5+40 = -210. With percent 1: 0+40 = 40,
            // which min clamps to 0. With percent 0 the result would be -460.
            parent.getContentView().setX(Math.min(-maxOffset * Math.max(1- percent, 0) + 40, 0));
            // At 0 percent the page is put back at 0 instead of being left at the -460 computed
            // above.
            if(percent == 0) {
                parent.getContentView().setX(0);
                return;
            }
        }
    }

    @Override
    public void onReset() {
        // There is nothing to restore when target has no previous page.
        SwipeBackPage parent = SwipeBackPageManager.getPrePage(target);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            if(parent == null) return;
            parent.getContentView().setX(0);
        }
    }

    /**
     * Finishing needs no action here. The previous page keeps its last x position.
     */
    @Override
    public void onFinish() {
    }

}
