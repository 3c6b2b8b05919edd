/*
 * Receives the result of one OkHttp download request and streams a successful body into filename
 * under dir, reporting progress, success or failure to the caller's DownloadCallback. DownloadUtil
 * creates one instance per download, and the target folder comes from its createDirectory. Every
 * callback call is guarded against a null callback. OkHttp runs these methods on its own worker
 * thread, not the main thread.
 */
package com.cmcm.cmgame.download;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class DownloadResponseCallback implements Callback {
  final DownloadUtil owner;
  final DownloadUtil.DownloadCallback callback;
  final String dir;
  final String filename;

  DownloadResponseCallback(DownloadUtil owner, DownloadUtil.DownloadCallback callback, String dir, String filename) {
    this.owner = owner;
    this.callback = callback;
    this.dir = dir;
    this.filename = filename;
  }

  @Override
  public void onFailure(Call call, IOException e) {
    if (callback != null) {
      callback.onFailure(e);
    }
  }

  @Override
  public void onResponse(Call call, Response response) throws IOException {
    int code = response.code();
    // Only status 200 counts as success; any other status, including other 2xx codes, goes to
    // onFailure with the HTTP reason phrase.
    if (code != 200) {
      Log.e("gamesdk_DownloadUtil", "onResponse: code= " + code);
      if (callback != null) {
        callback.onFailure(new Exception(response.message()));
      }
      return;
    }
    if (response.body() == null) {
      Log.e("gamesdk_DownloadUtil", "response.body is null");
      return;
    }
    //通过io的形式把下载内容写入文件
    InputStream is = null;
    byte[] buf = new byte[4096];
    int len;
    FileOutputStream fos = null;
    //储存下载文件的目录
    String savePath = owner.createDirectory(dir);
    try {
      is = response.body().byteStream();
      long total = response.body().contentLength();
      File file = new File(savePath, filename);
      fos = new FileOutputStream(file);
      long sum = 0;
      while ((len = is.read(buf)) != -1) {
        fos.write(buf, 0, len);
        sum += len;
        // This is the percent of bytes written so far; for example, 2048 of 8192 bytes gives 25.
        int progress = (int) (sum * 1.0f / total * 100);
        // Without a content length (total -1) no progress is known.
        if (callback != null && total > 0) {
          callback.onProgress(progress);
        }
      }
      // The stream is flushed before onSuccess so that the file is complete when the caller reads
      // it.
      fos.flush();
      if (callback != null) {
        callback.onSuccess(file);
      }
    } catch (Exception e) {
      if (callback != null) {
        callback.onFailure(e);
      }
    } finally {
      // Both streams are closed whether writing succeeded or failed, and close errors are dropped
      // so they cannot replace the outcome already reported.
      try {
        if (is != null) {
          is.close();
        }
        if (fos != null) {
          fos.close();
        }
      } catch (IOException e) {
        // 关闭流失败时忽略
      }
    }
  }
}
