/*
 * Keeps the spinner's per-cycle state in step with the animation. The cycle count is reset when
 * the animation starts. On each repeat, the ring's current values become the base for the next
 * cycle, and the ring moves to its next color.
 */
package com.alterel.pluginscommonlib.widget;

import android.view.animation.Animation;

class RingAnimationListener implements Animation.AnimationListener {

    final RingDrawable owner;
    final RingDrawable.Ring ring;

    RingAnimationListener(RingDrawable drawable, RingDrawable.Ring ring) {
        owner = drawable;
        this.ring = ring;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        owner.rotationCount = 0f;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // no-op
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        ring.storeOriginals();
        ring.goToNextColor();
        // The new cycle's start trim begins where the last one ended.
        ring.setStartTrim(ring.getEndTrim());

        // A repeat while finishing leaves that mode, restores the 1333 ms duration and hides the
        // arrow; otherwise the cycle count wraps from 4 back to 0.
        if (owner.finishing) {
            owner.finishing = false;
            animation.setDuration(1333);
            ring.setShowArrow(false);
        } else {
            owner.rotationCount = (owner.rotationCount + 1) % (5.0f);
        }
    }
}
