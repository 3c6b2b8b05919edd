package com.ss.android.socialbase.downloader.j;

import java.util.List;

/**
 * Binder stub that passes URL-list calls and results straight to the local object.
 */
final class e$14 extends com.ss.android.socialbase.downloader.c.r.a {


    final com.ss.android.socialbase.downloader.c.x a;

    e$14(com.ss.android.socialbase.downloader.c.x urlList) {
        this.a = urlList;
    }

    @Override
    public void a(List<String> urls) {
        a.a(urls);
    }

    @Override
    public boolean a() {
        return a.a();
    }
}
