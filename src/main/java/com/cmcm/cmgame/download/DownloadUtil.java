/*
 * Downloads a URL into a file through one shared OkHttp client. download enqueues a GET request,
 * and DownloadResponseCallback writes the body and reports to the caller's DownloadCallback.
 * createDirectory prepares the target folder before writing starts.
 */
package com.cmcm.cmgame.download;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 使用OkHttp将url下载为file
 * 进度回调在线程中回调
 */
public class DownloadUtil {

  private static DownloadUtil instance;
  private final OkHttpClient client;

  public static DownloadUtil getInstance() {
    // The instance is created on first use, and later calls reuse it together with its client.
    if (instance == null) {
      instance = new DownloadUtil();
    }
    return instance;
  }

  private DownloadUtil() {
    client = new OkHttpClient.Builder().a(10, TimeUnit.SECONDS)
        .b(20, TimeUnit.SECONDS).build();
    client.t();
  }

  public void download(String url, final String dir, final String filename,
      final DownloadCallback callback) {
    //构造請求
    final Request request = new Request.Builder().url(url).build();
    final Call call = client.newCall(request);
    call.enqueue(new DownloadResponseCallback(this, callback, dir, filename));
  }

  final String createDirectory(String dir) throws IOException {
    File fileDir = new File(dir);
    // The absolute path is returned in every case, whether the folder already existed or was just
    // made.
    if (!fileDir.exists()) {
      boolean mkdir = fileDir.mkdirs();
      if (!mkdir) {
        fileDir.createNewFile();
      }
    }
    return fileDir.getAbsolutePath();
  }

  /**
   * Progress values are whole percents from 0 to 100, and they arrive only when the server sends a
   * content length.
   */
  public interface DownloadCallback {
    void onSuccess(File file);

    void onFailure(Exception exception);

    void onProgress(int progress);
  }
}
