package com.ss.android.socialbase.downloader.j;

import com.ss.android.socialbase.downloader.c.af;

/**
 * Forwards total and current to the local progress object unchanged.
 */
final class e$15 extends af.a {

    final com.ss.android.socialbase.downloader.c.k a;

    e$15(com.ss.android.socialbase.downloader.c.k progress) {
        this.a = progress;
    }

    @Override
    public void a(int total, int current) {
        a.a(total, current);
    }

}
