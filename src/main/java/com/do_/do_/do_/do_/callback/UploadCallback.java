/*
 * Result of one upload; on failure the payload that was not sent is handed back.
 */
package com.do_.do_.do_.do_.callback;

public interface  UploadCallback {

    void onSuccess();
    void onFailure(byte[] data);
}
