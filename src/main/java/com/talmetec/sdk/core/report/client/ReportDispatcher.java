/*
 * Listener that the report manager's event queue calls on its drainer thread for each ReportEvent.
 * On the first event it loads the field definitions and shares them with ReportPacker. Each event
 * then gets the session id, is serialized by ReportPacker according to its type, and goes to
 * ReportManager.sendUrgent or sendBatch. Type 5 events take their own path instead: they are
 * encrypted with AES-GCM and framed, then uploaded or cached here.
 */
package com.talmetec.sdk.core.report.client;

import android.content.ContentValues;
import android.text.TextUtils;

import com.talmetec.sdk.core.report.AppConfig;
import com.talmetec.sdk.core.report.util.FileUtils;
import com.talmetec.sdk.core.report.util.Logger2;
import com.talmetec.sdk.core.report.util.NetworkUtils;
import com.talmetec.sdk.core.report.model.ReportEvent;
import com.talmetec.sdk.core.report.model.ReportState;
import com.do_.do_.do_.do_.keys.KeysHolder;
import com.do_.do_.do_.do_.keys.SessionKeys;
import com.do_.do_.do_.do_.keys.WrappedKey;
import com.do_.do_.do_.do_.upload.ReportUploader;

import java.io.IOException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

final class ReportDispatcher implements EventQueue.Listener {
    final ReportManager reporter;

    ReportDispatcher(ReportManager reporter) {
        this.reporter = reporter;
    }

    @Override
    public final void accept(Object ir) {
        int i;
        // Anything that is not a ReportEvent throws ClassCastException here, which QueueDrainer
        // logs before moving on.
        ReportEvent msg = (ReportEvent)ir;
        if (msg == null) {
            return;
        }

        // One-time setup that is retried on each event until it succeeds; it needs the context,
        // which may be set after events are queued.
        if (!reporter.datLoaded) {
            if (reporter.context == null) {
                // Polls for the context: i counts from 20 down to 0, so there are at most 21
                // sleeps of 200 ms (about 4.2 s) before it gives up; an interrupt sets i to -1 so
                // the next test ends the loop.
                for (i = 20; reporter.context == null && i-- >= 0;) {
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        Logger2.logException(e);
                        i = -1;
                    }
                }
            }
            if (reporter.context != null) {
                // Builds the field map from the context and the .dat stream; the same map is given
                // to ReportPacker below.
                reporter.cacheMap = new FieldFileLoader(reporter.context, reporter.datStream).fieldMap;
                Logger2.info("加载.dat文件");
                // The stream is closed and dropped once loading is done; an IOException on close
                // is only printed.
                if (reporter.datStream != null) {
                    try {
                        reporter.datStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    reporter.datStream = null;
                }

                ReportPacker packer = ReportPacker.getInstance();
                packer.fieldMap = reporter.cacheMap;
                packer.loadCommonFields();
                // Set only on this path; if the context never arrived, the error is logged, this
                // event is still processed without loaded fields, and the next event tries again.
                reporter.datLoaded = true;
            } else
                Logger2.error("KInfocClient loadDat error, context is null");
        }

        Logger2.info("消费了：" + msg.tableName);
        String table = msg.tableName;
        ContentValues values = msg.values;
        if (values == null) {
            values = new ContentValues();
        }

        // Every event gets the current session id, written into the event's own ContentValues when
        // it has one.
        values.put("sessionid", reporter.sessionId);

        if (reporter.uptime2Enabled) {
            // Seconds, not milliseconds: 12345678 ms becomes 12345.
            values.put("uptime2", System.currentTimeMillis() / 1000);
        }
        ReportPacker packer = ReportPacker.getInstance();
        // 按事件类型序列化并选择上报方式
        switch (msg.type) {
            // Type 4: serialized by the event's table and sent urgently.
            case 4:
                reporter.sendUrgent(table, packer.serializeEventById(table, values));
                break;
            // Type 3 requires AppConfig.isAnalyticsEnabled and always carries uptime2, whatever
            // uptime2Enabled is set to. It goes to activeTable when one is set and fields are
            // loaded, then again as id 83 under table "83". reportCache queues events of this type
            // with no table or values.
            case 3:
                if (!reporter.uptime2Enabled) {
                    values.put("uptime2", System.currentTimeMillis() / 1000);
                }
                if (AppConfig.isAnalyticsEnabled()) {
                    if (!TextUtils.isEmpty(reporter.activeTable) && reporter.cacheMap != null) {
                        reporter.sendUrgent(reporter.activeTable,
                                packer.serializeEventById(reporter.activeTable, values));
                    }
                    // Added after the activeTable send, so only the id 83 record carries extra.
                    values.put("extra", "0");
                    reporter.sendUrgent("83",
                            packer.serializeEvent(83, values));
                } else {
                    Logger2.info("分析功能被关闭，不自动上报服务活跃");
                }
                break;
            // Type 2: like type 3 but without the analytics check, using sessionTable and id 84.
            case 2:
                if (!reporter.uptime2Enabled) {
                    values.put("uptime2", System.currentTimeMillis() / 1000);
                }
                if (!TextUtils.isEmpty(reporter.sessionTable) && reporter.cacheMap != null) {
                    reporter.sendUrgent(reporter.sessionTable,
                            packer.serializeEventById(reporter.sessionTable, values));
                }
                values.put("extra", "0");
                reporter.sendUrgent("84",
                        packer.serializeEvent(84, values));
                break;
            // Type 1: cached, and possibly flushed, through sendBatch.
            case 1:
                reporter.sendBatch(table, packer.serializeEventById(table, values));
                break;
            // Type 5: encrypted here instead of going through ReportManager; the CLOSED state
            // skips it, any failure drops the event after logging, and nothing is cached unless
            // encryption succeeded.
            case 5:
                byte[] data = packer.serializeEventById(table, values);
                byte[] finalData = null;
                if (reporter.reportState == ReportState.CLOSED)
                    Logger2.info("上报被关闭");
                else {
                    try {
                        KeysHolder holder = KeysHolder.Instance.get();
                        // A key setup error stored in the holder is rethrown into the catch below.
                        if (holder.error != null)
                            throw holder.error;
                        WrappedKey secureKey = holder.sessionKeys.getKey();
                        SecretKey secretKey = secureKey.secretKey;
                        byte[] wrappedKeyBytes = secureKey.encryptedKey;
                        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                        byte[] encrypted, iv;
                        // Above API 20 (KITKAT_WATCH) a random 12-byte IV and a 128-bit tag are
                        // set explicitly; on older releases the cipher picks the IV, which is read
                        // back with getIV after encryption.
                        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.KITKAT_WATCH) {
                            iv = new byte[12];
                            holder.random.nextBytes(iv);
                            GCMParameterSpec parameterSpec = new GCMParameterSpec(128, iv);
                            cipher.init(Cipher.ENCRYPT_MODE, secretKey, parameterSpec);
                            // With a 128-bit tag, doFinal returns the plaintext length plus 16 tag
                            // bytes.
                            encrypted = cipher.doFinal(data);
                        } else {
                            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
                            encrypted = cipher.doFinal(data);
                            iv = cipher.getIV();
                        }
                        int encryptedLength = encrypted.length;
                        int ivLength = iv.length;
                        int wrappedKeyLength = secureKey.encryptedKey.length;
                        // Frame: 8 header bytes, then wrapped key, IV and ciphertext. Example: a
                        // 256-byte wrapped key, 12-byte IV and 100-byte event (116 encrypted
                        // bytes) give payloadLen 384 and an array of 392.
                        int payloadLen = wrappedKeyLength + ivLength + encryptedLength;

                        finalData = new byte[payloadLen + 8];

                        int offset = 0;
                        // Header layout: a constant byte, another constant byte, the wrapped key
                        // length as two little-endian bytes, the IV length as one byte, a constant
                        // byte, then the payload length as two little-endian bytes.
                        finalData[offset++] = 0x01;
                        SessionKeys.version();

                        finalData[offset++] = 0x01;

                        // Low byte first: a length of 256 is stored as 0x00 then 0x01.
                        finalData[offset++] = (byte) (wrappedKeyLength & 0xFF);
                        finalData[offset++] = (byte) ((wrappedKeyLength >> 8) & 0xFF);

                        finalData[offset++] = (byte) ivLength;

                        finalData[offset++] = 0x10;

                        // payloadLen 384 is stored as 0x80 then 0x01; only its low 16 bits are
                        // kept.
                        finalData[offset++] = (byte) (payloadLen & 0xff);
                        finalData[offset++] = (byte) (payloadLen >> 8 & 0xFF);

                        // After the header the offset is 8, so in the example the wrapped key
                        // fills bytes 8 to 263, the IV bytes 264 to 275 and the ciphertext bytes
                        // 276 to 391.
                        System.arraycopy(wrappedKeyBytes, 0, finalData, offset, wrappedKeyLength);
                        offset += wrappedKeyLength;
                        System.arraycopy(iv, 0, finalData, offset, ivLength);
                        offset += ivLength;
                        System.arraycopy(encrypted, 0, finalData, offset, encryptedLength);

                    } catch (Exception e) {
                        Logger2.error("reportEncryptData:加密数据失败，tableName：" + table +
                                "errorMsg:" + e.getMessage());
                        Logger2.logException(e);
                        // On any failure the frame is discarded, so a partly filled array is never
                        // sent or cached.
                        finalData = null;
                    }
                }
                if (finalData != null) {
                    // Same routing rule as sendUrgent: when offline or in SAVE_ONLY the frame goes
                    // to the "encrypt" cache, which CacheFlushCallback uploads later.
                    if (!NetworkUtils.isNetworkAvailable(reporter.context) ||
                            reporter.reportState == ReportState.SAVE_ONLY) {
                        FileUtils.writeCache(reporter.context, "encrypt", table, finalData);
                    } else {
                        // Sent directly; EncryptUploadCallback puts the bytes back into the
                        // "encrypt" cache if the upload fails.
                        ReportUploader.getInstance().upload(finalData,
                                new EncryptUploadCallback(reporter, table));
                    }
                }
                break;
            // Types 6, 7 and 8 serialize with fixed ids 85, 86 and 87 but keep the event's table
            // name for caching and callbacks.
            case 6:
                reporter.sendBatch(table, packer.serializeEvent(85, values));
                break;
            case 7:
                reporter.sendBatch(table, packer.serializeEvent(86, values));
                break;
            case 8:
                reporter.sendUrgent(table, packer.serializeEvent(87, values));
                break;
            // Type 0 is rejected with a warning; any type not listed here skips the switch and is
            // dropped silently.
            case 0:
                Logger2.warn("数据类型错误");
                break;
        }
    }
}
