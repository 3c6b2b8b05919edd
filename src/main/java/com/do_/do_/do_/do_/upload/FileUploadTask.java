/*
 * Drains a directory of cached report files while holding the uploader's lock, so two drains on
 * the same uploader never overlap. If the path contains "encrypt", each file that has not expired
 * is sent on its own through ReportUploader.upload with a CacheFileCallback, with sleeps between
 * sends. Otherwise files are packed into one buffer of at most 64 KB, gzipped and posted to the
 * bulk endpoint. On success the packed files are deleted; on failure they go to
 * FileUtils.onUploadFailed. The directory is listed again while files remain unhandled, and the
 * done callback runs when the task stops.
 */
package com.do_.do_.do_.do_.upload;

import com.report.agent.sdk.core.AppConfig;
import com.do_.do_.do_.do_.callback.DoneCallback;
import com.report.agent.sdk.core.util.FileUtils;
import com.report.agent.sdk.core.util.Logger2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.zip.GZIPOutputStream;

final class FileUploadTask implements Runnable {
    final ReportUploader uploader;
    final File file;
    final DoneCallback doneCallback;

    FileUploadTask(ReportUploader uploader, File file, DoneCallback doneCallback) {
        this.uploader = uploader;
        this.file = file;
        this.doneCallback = doneCallback;
    }

    @Override
    public final void run() {
        // The lock is held through sleeps and network posts, so a second drain queued on the
        // executor occupies a pool thread, waiting, until this one returns.
        synchronized (uploader.lock) {
            while (true) {
                Logger2.debug("batch report");
                File[] files = file.listFiles();
                // listFiles gives null when the path is not a readable directory; that case ends
                // the run just like an empty directory.
                if (files == null) {
                    Logger2.debug("data empty");
                    if (doneCallback != null)
                        doneCallback.onComplete();
                    return;
                }
                int fileCount = files.length;
                if (fileCount == 0) {
                    Logger2.debug("data empty");
                    if (doneCallback != null)
                        doneCallback.onComplete();
                    return;
                }
                // 一次性读取文件列表，加密模式直接上传，否则采用批量上传
                boolean isUploadEncryptData = false;
                // The mode depends only on a substring of the absolute path, so any folder along
                // the path whose name contains "encrypt" turns it on.
                if(file.getAbsolutePath().contains("encrypt"))
                    isUploadEncryptData = true;
                // 过期配置
                int logExpired = AppConfig.getLogExpireTime();
                int logMax = AppConfig.getLogMaxCount();

                ArrayList<File> arrayList = new ArrayList<>();
                //每次批量上传最多64K数据
                int remaining = 1024 * 64;
                // The buffer is the same size as remaining, and put is only reached when the data
                // fits in remaining, so put never overflows.
                ByteBuffer byteBuffer = ByteBuffer.allocate(remaining);
                int totalDataLength = 0;
                //已处理的文件数，包括过期删除的文件
                int actionCount = 0;
                // The file that triggers a break is not counted, so the directory is read again
                // and that file goes in the next batch.
                for (File cacheFile : files) {
                    // remaining reaches 0 only when earlier files filled exactly 64 KB; the stop
                    // comes before the next file is counted.
                    if (remaining <= 0) {
                        Logger2.debug("数据已经达到32K，不再追加");
                        break;
                    }
                    // The count is taken before the type and expiry checks, so directories and
                    // deleted expired files also count as handled.
                    ++actionCount;
                    if (!cacheFile.isFile()) {
                        Logger2.debug("!cacheFile.isFile()");
                        continue;
                    }
                    //过期的数据
                    if (FileUtils.isExpired(cacheFile, logExpired, logMax, fileCount)) {
                        boolean deleted = cacheFile.delete();
                        Logger2.debug(" 文件已过期: " + cacheFile.getName() + "   ,delete :" + deleted);
                        continue;
                    }
                    byte[] dataJson = null;
                    try {
                        // A read error is logged and treated like an empty file: the file is
                        // counted but neither sent nor deleted.
                        dataJson = FileUtils.readBytes(cacheFile);
                    } catch (IOException e) {
                        Logger2.logException(e);
                    }
                    if (dataJson == null || dataJson.length == 0) {
                        Logger2.debug(cacheFile.getName() + "文件数据为空");
                    } else {
                        //加密数据直接上传
                        if(isUploadEncryptData){
                            // The upload runs on the executor and this loop does not wait for its
                            // result; the callback later deletes the file or marks it as failed.
                            uploader.upload(dataJson, new CacheFileCallback(uploader, cacheFile));
                            ReportUploader.sleep(1000);
                            continue;
                        }

                        // A file that would overflow the buffer ends this batch; with 60 KB left a
                        // 10 KB file fits, a 61 KB one does not. A single file over 64 KB is never
                        // sent in batch mode: it is passed over, so the files behind it still go.
                        if (dataJson.length > remaining) {
                            Logger2.debug("数据已经达到32K，不再追加");
                            if (arrayList.isEmpty()) {
                                continue;
                            }
                            --actionCount;
                            break;
                        }
                        // remaining and totalDataLength move together, so totalDataLength always
                        // equals the number of bytes written into the buffer.
                        remaining -= dataJson.length;
                        byteBuffer.put(dataJson);
                        //记录有效的数据length
                        totalDataLength += dataJson.length;
                        arrayList.add(cacheFile);
                    }
                }

                // The position goes back to 0 so the get below reads from the start. Because
                // postData is exactly totalDataLength long, only the written bytes are copied, not
                // the unused tail of the 64 KB buffer.
                byteBuffer.rewind();
                //加密数据直接上传
                if(isUploadEncryptData){
                    // In encrypt mode remaining never changes, so the loop visits every listed
                    // file. The run then ends after a pause, without listing the directory again.
                    ReportUploader.sleep(2000);
                    if (doneCallback != null)
                        doneCallback.onComplete();
                    return;
                }

                // Nothing was packed, because every file was a directory, expired, empty or over
                // 64 KB. The run ends without posting.
                if (totalDataLength == 0) {
                    Logger2.debug("批量上报数据为空，无需上报");
                    if (doneCallback != null)
                        doneCallback.onComplete();
                    return;
                }
                byte[] postData = new byte[totalDataLength];
                //去除多余的空白
                byteBuffer.get(postData);
                boolean baseFlag = false;
                ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
                try {
                    // The file contents are joined end to end, with no separator, before
                    // compression.
                    GZIPOutputStream gzipOutputStream = new GZIPOutputStream(arrayOutputStream);
                    gzipOutputStream.write(postData);
                    gzipOutputStream.close();
                    byte[] compress = arrayOutputStream.toByteArray();
                    if (compress == null) {
                        Logger2.debug("获取数据为null");
                    } else {
                        Logger2.debug("批量上报数据条数：" + arrayList.size() + "  原始数据大小：" + postData.length + "  压缩后数据大小：" + compress.length);
                        //批量的请求
                        baseFlag = ReportUploader.postPayload(uploader.baseUrl + "/bulk/v2/", compress, null);
                    }
                    if (baseFlag) {
                        Logger2.debug("批量上报成功");
                        for (File next : arrayList) {
                            if (!next.delete()) {
                                Logger2.debug("删除数据失败" + next.getName());
                            }
                        }
                    } else {
                        Logger2.debug("批量上报失败");
                        for (File next : arrayList) {
                            FileUtils.onUploadFailed(next);
                        }
                    }
                    arrayOutputStream.close();
                } catch (IOException e) {
                    Logger2.logException(e);
                }

                ReportUploader.sleep(1000);
                // Example: 10 files are listed, and the 7th would overflow the buffer, so it is
                // uncounted, leaving actionCount at 6. Since 10 - 6 = 4 > 0, another pass starts
                // with that file.
                if (fileCount - actionCount > 0) {
                    Logger2.debug("Recursive");
                    continue;
                }
                if (doneCallback != null)
                    doneCallback.onComplete();
                return;
            }
        }
    }

}
