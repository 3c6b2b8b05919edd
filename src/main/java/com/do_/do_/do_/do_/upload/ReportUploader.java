/*
 * Lazily created singleton that reads the server URL from AppConfig, takes a host from it and owns
 * the thread pool on which upload tasks run. upload queues one payload for a raw socket send,
 * uploadFileAsync queues a directory drain, and the static postPayload makes a blocking HTTP POST
 * whose reply is checked by ServerResponse. FileUploadTask shares the lock field to keep drains
 * from overlapping.
 */
package com.do_.do_.do_.do_.upload;

import android.text.TextUtils;

import com.report.agent.sdk.core.AppConfig;
import com.do_.do_.do_.do_.callback.DoneCallback;
import com.do_.do_.do_.do_.callback.UploadCallback;
import com.report.agent.sdk.core.util.Logger2;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ReportUploader {
    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a partly built instance.
     */
    private static volatile ReportUploader instance = null;
    final Object lock = new Object();
    /**
     * This is set only when a server URL is configured; otherwise it stays null.
     */
    public ThreadPoolExecutor executor = null;
    String baseUrl = "";
    String host;

    public static ReportUploader getInstance() {
        if (instance == null) {
            synchronized (ReportUploader.class) {
                if (instance == null) {
                    instance = new ReportUploader();
                }
            }

        }
        return instance;
    }

    private ReportUploader() {
        baseUrl = AppConfig.getServerUrl();
        if (TextUtils.isEmpty(baseUrl)) {
            Logger2.error("请设置服务器地址");
        } else {
            // This keeps the part after the first "://", and SocketSendTask uses it as the socket
            // host.
            host = AppConfig.getServerUrl().split("://")[1];
            // Tasks beyond the two core threads wait in the unbounded queue.
            executor = new ThreadPoolExecutor(2, 6, 60,
                    TimeUnit.SECONDS, new LinkedBlockingQueue());
        }
    }

    /**
     * 单条数据更新
     */
    public final void upload(byte[] data, UploadCallback uploadCallback) {
        executor.execute(new SocketSendTask(this, data, uploadCallback));
    }

    //post接口
    static boolean postPayload(String url, byte[] data, UploadCallback uploadCallback) {
        // Null data returns false without calling the callback.
        if (data == null) return false;
        HttpURLConnection connection = null;
        boolean returnResult = false;
        try {
            URL httpUrl = new URL(url);
            connection = (HttpURLConnection) httpUrl.openConnection();
            connection.setConnectTimeout(60 * 1000);
            connection.setReadTimeout(60 * 1000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.connect();
            OutputStream out = connection.getOutputStream();
            out.write(data);
            out.flush();
            out.close();
            String result = "";
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    connection.getInputStream()));
            // Up to five lines are read, each followed by CRLF again, so that ServerResponse.parse
            // can split them.
            int linecount = 0;
            String line;
            // 最多读取5行响应
            while ((line = reader.readLine()) != null) {
                result += line;
                result += "\r\n";
                if (++linecount > 4) break;
            }
            reader.close();
            connection.disconnect();

            ServerResponse serverResponse = ServerResponse.parse(result);
            // Success requires a parsed reply whose result equals 1.
            if (serverResponse == null || serverResponse.result != 1) {
                Logger2.warn("result： " + result);
                returnResult = false;
            } else {
                Logger2.debug("result： " + result);
                returnResult = true;
            }
        } catch (Exception e) {
            // Any exception leaves returnResult false, so the callback still receives onFailure
            // with the original data.
            Logger2.logException(e);
        }

        if (uploadCallback != null) {
            if (returnResult) {
                uploadCallback.onSuccess();
            } else {
                uploadCallback.onFailure(data);
            }

        }
        return returnResult;
    }

    /**
     * 批量更新
     */
    public final void uploadFileAsync(File file, DoneCallback doneCallback) {
        executor.execute(new FileUploadTask(this, file, doneCallback));
    }

    /**
     * An interrupt is logged and swallowed, so the caller carries on with no sign that the sleep
     * ended early.
     */
    static void sleep(long time) {
        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {
            Logger2.logException(e);
        }
    }
}
