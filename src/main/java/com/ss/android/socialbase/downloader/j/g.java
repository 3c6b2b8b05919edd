/*
 * Adapts a Binder-side JSON callback to the local c.o type: JSON objects are sent as strings, and
 * remote failures become fallback values.
 */
package com.ss.android.socialbase.downloader.j;

import android.os.RemoteException;

import org.json.JSONObject;

final class g extends com.ss.android.socialbase.downloader.c.o {

    final com.ss.android.socialbase.downloader.c.j a;

    g(com.ss.android.socialbase.downloader.c.j json) {
        this.a = json;
    }

    @Override
    public void a(JSONObject json) {
        // A null object is not sent at all.
        if (json != null) {
            try {
                this.a.a(json.toString());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String b() {
        try {
            return a.a();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // On RemoteException the caller gets an empty string, not null, whereas a() below falls
        // back to null.
        return "";
    }

    @Override
    public int[] a() {
        try {
            return a.b();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }
}
