/*
 * Forwards invalidation and scheduling requests from a child drawable to the RingDrawable that
 * owns it. As a result, the child's redraws and timed runnables go through the owner's own
 * callback rather than the child's.
 */
package com.alterel.pluginscommonlib.widget;

import android.graphics.drawable.Drawable;

class DelegatingCallback implements Drawable.Callback {

    final RingDrawable owner;

    DelegatingCallback(final RingDrawable ringDrawable) {
        owner = ringDrawable;
    }

    @Override
    public void invalidateDrawable(final Drawable who) {
        owner.invalidateSelf();
    }

    @Override
    public void scheduleDrawable(final Drawable who, final Runnable what,
            final long when) {
        owner.scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(final Drawable who, final Runnable what) {
        owner.unscheduleSelf(what);
    }
}
