// Stand-in for the logger library (com.b.a): writes JSON answers to the Android log, one readable line at a time.
package com.b.a;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;

public class e {
    private static final String TAG = "Logger";
    private static final e SETTINGS = new e();
    private d level = d.FULL;

    /** The logger's settings. */
    public static e a() {
        return SETTINGS;
    }

    public e a(d level) {
        this.level = level;
        return this;
    }

    /** Logs a JSON text indented, or any other text as it is. */
    public static void b(String json) {
        if (SETTINGS.level == d.NONE) {
            return;
        }
        String text = json;
        try {
            Object parsed = JSON.parse(json, Feature.OrderedField);
            if (parsed instanceof com.alibaba.fastjson.JSON) {
                text = JSON.toJSONString(parsed, SerializerFeature.PrettyFormat, SerializerFeature.WriteMapNullValue);
            }
        } catch (RuntimeException notJson) {
            // Logged as it came.
        }
        for (String line : String.valueOf(text).split("\n")) {
            Log.d(TAG, line);
        }
    }
}
