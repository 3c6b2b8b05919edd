/*
 * Loads event field definitions into fieldMap, keyed by the text before each line's first colon.
 * It reads a stream passed by the caller if there is one, and otherwise the kfmt.dat asset. Any
 * IOException while opening or reading leaves fieldMap null, which ReportPacker treats as having
 * no definitions.
 */
package com.talmetec.sdk.core.report.client;

import android.content.Context;
import android.text.TextUtils;

import com.stats.sdk.android.core.util.KeyedMap;
import com.stats.sdk.android.core.util.Logger2;
import com.stats.sdk.android.core.model.FieldDef;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class FieldFileLoader {

    KeyedMap<String, FieldDef> fieldMap;

    public FieldFileLoader(Context context, InputStream fieldsStream) {
        InputStream inputStream = null;
        BufferedReader reader = null;
        try {
            // A caller-supplied stream is used on its own: if reading it fails there is no
            // fallback to the asset, and it is closed in finally just like the asset stream.
            if(fieldsStream!=null){
                Logger2.info("加载传入的dat文件流");
                inputStream = fieldsStream;
                reader = new BufferedReader(new InputStreamReader(inputStream));
                parseFieldFile(reader);
                return;
            }
            inputStream = context.getAssets().open("kfmt.dat");
            Logger2.info("加载getAssets文件流");
            reader = new BufferedReader(new InputStreamReader(inputStream));
            parseFieldFile(reader);
        } catch (IOException e) {
            fieldMap = null;
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                Logger2.logException(e);
            }
        }
    }

    private void parseFieldFile(BufferedReader bufferedReader) throws IOException {
        fieldMap = new KeyedMap<>();
        String line;
        while ((line = bufferedReader.readLine()) != null) {
            if (!TextUtils.isEmpty(line) && line.contains(":")) {
                // For a line "abc:x" the key is "abc" and the whole line is kept as the definition
                // text; lines that are empty or have no colon are skipped with a warning.
                final String name = line.substring(0, line.indexOf(":"));
                final FieldDef fieldDefAdapter = new FieldDef();
                {
                    fieldDefAdapter.name = name;
                    fieldDefAdapter.line = line;
                }
                fieldMap.put(name, fieldDefAdapter);
            } else {
                Logger2.warn("kfmt.dat 文件可能被篡改，请检查");
            }
        }
    }
}
