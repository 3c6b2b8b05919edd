/*
 * Computes each frame of the ring's spinner animation. While the owner is finishing, the frame is
 * handed to the owner's applyRingTransformation. Otherwise the ring's trims and rotation grow from
 * the values stored at the start of the cycle, and the whole drawable is rotated by a cycle-based
 * group angle. The drawable stops itself once its view has no parent.
 */
package com.alterel.pluginscommonlib.widget;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class RingAnimation extends Animation {

    final RingDrawable owner;
    final RingDrawable.Ring ring;

    RingAnimation(RingDrawable drawable, RingDrawable.Ring animated) {
        owner = drawable;
        ring = animated;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        if (owner.finishing) {
            owner.applyRingTransformation(interpolatedTime, ring);
        } else {
            // Stroke width over circumference, passed through toRadians; the end trim's growth is
            // reduced by this amount below 0.8.
            float minProgress =
                    (float) Math.toRadians(ring.getStrokeWidth() / (2 * Math.PI * ring.getRadius()));
            // Each frame grows from the values stored at the start of the cycle.
            float startTrim = ring.getStartingStartTrim();
            float endTrim = ring.getStartingEndTrim();
            float rotation = ring.getStartingRotation();

            // Adjust the position of the fixed absolute start and the floating end positions
            float newEndTrim = startTrim
                    + (0.8f - minProgress) * RingDrawable.sEndInterpolator.getInterpolation(interpolatedTime);
            float newStartTrim = endTrim + 0.8f * RingDrawable.sStartInterpolator.getInterpolation(interpolatedTime);

            // If the two trims end up a full turn or more apart, the end is pulled back to half a
            // turn past the start.
            if (Math.abs(newEndTrim - newStartTrim) >= 1f) {
                newEndTrim = 0.5f + newStartTrim;
            }

            // The names are crossed here: newEndTrim becomes the start trim and newStartTrim the
            // end trim.
            ring.setStartTrim(newEndTrim);
            ring.setEndTrim(newStartTrim);

            ring.setRotation(0.25f * interpolatedTime + rotation);

            // rotationCount runs 0 to 4, so each cycle adds 144 degrees and five cycles make 720;
            // e.g. count 2 at time 0.5 gives 288 + 72 = 360.
            float groupRotation = 720.0f * (owner.rotationCount / 5.0f) + (720.0f / 5.0f) * interpolatedTime;

            owner.setRotation(groupRotation);

            // Stop animating once the view has been detached
            if (owner.view.getParent() == null) {
                owner.stop();
            }
        }
    }
}
