package com.ss.android.socialbase.downloader.j;

import android.os.RemoteException;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class e$4 extends com.ss.android.socialbase.downloader.c.j.a {

    final com.ss.android.socialbase.downloader.c.ae a;

    e$4(com.ss.android.socialbase.downloader.c.ae json) {
        this.a = json;
    }

    @Override
    public void a(String jsonString) throws RemoteException {
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                a.a(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String a() throws RemoteException {
        return a.b();
    }

    /**
     * Only a local c.o can supply the array; any other implementation yields null.
     */
    @Override
    public int[] b() throws RemoteException {
        if (a instanceof com.ss.android.socialbase.downloader.c.o) {
            return ((com.ss.android.socialbase.downloader.c.o) a).a();
        }
        return null;
    }
}
