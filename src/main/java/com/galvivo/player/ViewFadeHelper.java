/*
 * Shows or hides a view through ViewAnimator's show and hide animations. It sets the visibility
 * flag at the animation's start and end so the view stays drawn while it animates.
 */
package com.galvivo.player;

import android.view.View;

import anim.ViewAnimator;

public class ViewFadeHelper {
    /**
     * 带动画的显示隐藏 View
     */
    public static void setViewVisibleAnimated(View view, boolean visible) {
        if (view == null) {
            return;
        }

        // Cancels any view animation still attached before starting a new one.
        view.clearAnimation();
        if (!visible) {
            ViewAnimator.hide(view, new ViewAnimator.AnimationListener() {
                @Override
                public void onAnimationStart(View animView) {
                    super.onAnimationStart(animView);
                    // 为了显示过渡动画还是先把动画效果显示完，然后在设置属性为隐藏
                    view.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(View animView) {
                    super.onAnimationEnd(animView);
                    // GONE is set only at the end, so the view stays on screen until the hide
                    // animation has finished.
                    view.setVisibility(View.GONE);
                }
            });
        } else {
            ViewAnimator.show(view, new ViewAnimator.AnimationListener() {
                @Override
                public void onAnimationStart(View animView) {
                    super.onAnimationStart(animView);
                    // Made visible at the start so the show animation can be seen, because a view
                    // that is GONE is not drawn.
                    view.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(View animView) {
                    super.onAnimationEnd(animView);
                    view.setVisibility(View.VISIBLE);
                }
            });
        }
    }
}
