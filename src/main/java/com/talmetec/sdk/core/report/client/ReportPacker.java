/*
 * Builds binary report frames from a single shared instance that holds the field definitions, the
 * name of the common-field definition, the shared common values and the app id. Events are
 * serialized either by a numeric id with hard-coded layouts or by a string id looked up in
 * fieldMap. Both paths pass their payload to packFrame, which prepends the serialized common
 * fields and a header carrying the length, app id and CRC32. Every public method returns early, or
 * throws in debug builds, until initialized is set. loadCommonFields must run first for the
 * definition-driven common fields to replace the preset ones.
 */
package com.talmetec.sdk.core.report.client;

import android.content.ContentValues;

import com.stats.sdk.android.core.AppConfig;
import com.stats.sdk.android.core.util.ByteEncoder;
import com.stats.sdk.android.core.util.FieldWriter;
import com.stats.sdk.android.core.util.KeyedMap;
import com.stats.sdk.android.core.util.Logger2;
import com.stats.sdk.android.core.model.FieldDef;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;

public class ReportPacker {

    private static ReportPacker instance;
    private FieldDef commonFields;
    public String publicName;
    KeyedMap<String, FieldDef> fieldMap;
    public ContentValues commonValues;
    public int appId;
    public boolean initialized;

    private ReportPacker() {
    }

    /**
     * Creates the instance on first use; the inner null check stops two threads that both passed
     * the outer check from creating two instances.
     */
    public static ReportPacker getInstance() {
        if (instance == null) {
            synchronized (ReportPacker.class) {
                if (instance == null) {
                    instance = new ReportPacker();
                }
            }
        }
        return instance;
    }

    /**
     * Picks the common-field definition named publicName and merges the config map into
     * commonValues. When fieldMap is null, commonFields is left unchanged and the config is not
     * loaded here, but the merge can still happen.
     */
    public final void loadCommonFields() {
        if (!initialized) {
            if (Logger2.debug) {
                throw new RuntimeException("init fail ,please check !");
            }
            Logger2.error("DataParseHandler ,initJsonData fail");
            return;
        }
        FieldDef fieldDef = null;
        if (fieldMap != null) {
            fieldDef = fieldMap.get(publicName);
            if (fieldDef == null) {
                Logger2.warn("公共字段获取为空，请检查时是否放入.dat文件，或者init时传入的publicName是否正确，如果只使用分析功能，不上报数据，可以忽略该条日志");
            }
            commonFields = fieldDef;
            AppConfig.getConfig().load();
        }
        if (AppConfig.isReportEnabled()) {
            commonValues.putAll(AppConfig.getConfig().toMap());
        }
    }

    public final byte[] serializeEvent(int eventId, ContentValues values) {
        if (!initialized) {
            if (Logger2.debug) {
                throw new RuntimeException("init fail ,请确保初始化后调用上报接口 !");
            }
            Logger2.error("DataParseHandler ,initJsonData fail");
            return null;
        }
        byte[] pack = null;
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            //---------------------eventId-----------------------------------
            outputStream.write(ByteEncoder.encodeShort((short) eventId));
            // Each case writes its keys in a fixed order after the id, and an id with no case
            // gives a payload that holds only the id. A missing err_code, resume_time or
            // pause_time makes the unboxing throw, which the catch below logs before returning
            // null.
            switch (eventId) {
                case 83: {
                    FieldWriter.writeString(outputStream, values.getAsString("extra"));
                }
                break;
                case 84: {
                    FieldWriter.writeString(outputStream, values.getAsString("extra"));
                }
                break;
                case 85: {
                    outputStream.write(ByteEncoder.encodeInt(values.getAsInteger("err_code")));
                    FieldWriter.writeString(outputStream, values.getAsString("msg"));
                }
                break;
                case 86: {
                    FieldWriter.writeString(outputStream, values.getAsString("activity_name"));
                    outputStream.write(ByteEncoder.encodeLong(values.getAsLong("resume_time")));
                    outputStream.write(ByteEncoder.encodeLong(values.getAsLong("pause_time")));
                }
                break;
                case 87: {
                    FieldWriter.writeString(outputStream, values.getAsString("expid"));
                    FieldWriter.writeString(outputStream, values.getAsString("event"));
                    FieldWriter.writeString(outputStream, values.getAsString("msg"));
                }
                break;
            }
            outputStream.flush();
            outputStream.close();
            byte[] bytes = outputStream.toByteArray();
            if (bytes == null) {
                Logger2.warn(eventId + "序列化失败");
            } else {
                pack = packFrame(bytes);
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
        return pack;
    }
    // 组包
    public final byte[] serializeEventById(String eventId, ContentValues values) {
        if (!initialized) {
            if (Logger2.debug) {
                throw new RuntimeException("init fail ,请确保初始化后调用上报接口 !");
            }
            Logger2.error("DataParseHandler ,initJsonData fail");
            return null;
        }
        byte[] pack = null;
        try {
            if (fieldMap == null) {
                Logger2.warn(("未检查到kfmt.dat文件，不可上报数据，" + eventId));
                return null;
            }
            // Unlike serializeEvent, the layout here comes from the definition line loaded for
            // this id, so it is driven by the loaded file rather than by code.
            final FieldDef fieldDefAdapter = fieldMap.get(eventId);
            if (fieldDefAdapter == null) {
                Logger2.warn(("埋点表中未找到" + eventId));
                return null;
            }
            final byte[] bytes = FieldWriter.serializeFields(fieldDefAdapter, values);
            if (bytes == null) {
                Logger2.warn(fieldDefAdapter.name + "序列化失败");
            } else {
                pack = packFrame(bytes);
            }

        } catch (IOException e) {
            Logger2.logException(e);
        }
        return pack;
    }

    // 组包
    private byte[] packFrame(byte[] payload) throws IOException {
        byte[] data = null;
        ByteArrayOutputStream collector = new ByteArrayOutputStream();

        byte[] common = null;
        // commonFields stays null until loadCommonFields finds publicName, so frames built before
        // that carry FieldWriter's preset fields.
        if (commonFields == null) {
            Logger2.info("未解析成功.dat文件公共字段，将加载预置字段");
            common = FieldWriter.defaultFields();
        } else {
            if (AppConfig.isReportEnabled()) {
                // Uptime is whole seconds since the epoch cast to int, refreshed for every frame
                // along with the current session id; these entries stay in the shared commonValues
                // for later frames.
                commonValues.put("_uptime", (int) (System.currentTimeMillis() / 1000));
                commonValues.put("_sessionid", ReportManager.getInstance().sessionId);
            }
            if (AppConfig.isUptime2Enabled()) {
                commonValues.put("uptime", (int) (System.currentTimeMillis() / 1000));
            }
            common = FieldWriter.serializeFields(commonFields, commonValues);
        }
        if (common == null) {
            Logger2.warn("公共字段为空，不能上报");
            return null;
        }
        collector.write(common);
        collector.write(payload);
        collector.flush();
        // payloadSize is the size of the common fields plus the payload, not the payload alone.
        int payloadSize = collector.size();
        byte[] bytes = collector.toByteArray();

        collector.close();
        CRC32 crc32 = new CRC32();
        try {
            // The checksum covers only the common fields and payload, not the header written
            // below; if it fails, 0 is written in its place.
            crc32.update(bytes);
        } catch (Exception e) {
            Logger2.logException(e);
            crc32 = null;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The length field is the combined size plus 13, so 40 bytes of common fields and payload
        // give 53. Because of the cast to short, a combined size above 32754 no longer fits and
        // wraps.
        stream.write(ByteEncoder.encodeShort((short) (13 + payloadSize)));
        stream.write(ByteEncoder.encodeByte((byte) 1));
        stream.write(ByteEncoder.encodeInt(appId));
        stream.write(ByteEncoder.encodeShort((short) 2));
        if (crc32 != null) {
            stream.write(ByteEncoder.encodeInt((int) crc32.getValue()));
        } else {
            stream.write(ByteEncoder.encodeInt(0));
        }
        stream.write(bytes);
        stream.flush();
        data = stream.toByteArray();
        stream.close();

        return data;
    }

}
