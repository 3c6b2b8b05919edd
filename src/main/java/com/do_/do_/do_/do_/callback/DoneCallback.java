/*
 * Callback that FileUploadTask calls, if one was given, when its run ends.
 */
package com.do_.do_.do_.do_.callback;

public interface DoneCallback {
    void onComplete();
}
