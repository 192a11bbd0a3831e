/*
 * Reads and writes simple values in one private SharedPreferences file. The file is opened lazily
 * by whichever method runs first, using the Context passed to it, and is cached in a static field;
 * later calls ignore their Context for opening. Every write except putStringSet uses apply, which
 * queues the write and returns nothing. putStringSet uses commit and returns whether the write
 * succeeded.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * sharedpreferences工具
 */

public class PrefsUtils {
    /**
     * Name of the single preferences file shared by all keys in this class.
     */
    private static String PREFS_NAME = "tool_wifi";
    /**
     * Null until the first call of any method; after that, the same instance serves every call.
     */
    private static SharedPreferences prefs = null;

    public static boolean getBoolean(Context context, String key,
                                     boolean defaultValue) {
        // Each method repeats this lazy open, so any of them may be the first call.
        if (prefs == null) {
            prefs = context.getSharedPreferences(PREFS_NAME,
                    Context.MODE_PRIVATE);
        }
        return prefs.getBoolean(key, defaultValue);
    }

    /**
     * Returns a boxed Float, as getLong returns a boxed Long; both come from primitive reads.
     */
    public static Float getFloat(Context context, String key,
                                 float defaultValue) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(PREFS_NAME,
                    Context.MODE_PRIVATE);
        }
        return prefs.getFloat(key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(PREFS_NAME,
                    Context.MODE_PRIVATE);
        }

        return prefs.getInt(key, defaultValue);
    }

    public static Set<String> getStringSet(Context context, String key, Set<String> defaultValue) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(PREFS_NAME,
                    Context.MODE_PRIVATE);
        }

        return prefs.getStringSet(key, defaultValue);
    }

    public static Long getLong(Context context, String key, long defaultValue) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(PREFS_NAME,
                    Context.MODE_PRIVATE);
        }

        return prefs.getLong(key, defaultValue);
    }

    public static String getString(Context context, String key,
                                   String defaultValue) {

        if (prefs == null) {
            prefs = context.getSharedPreferences(PREFS_NAME,
                    Context.MODE_PRIVATE);
        }
        return prefs.getString(key, defaultValue);
    }


    public static void remove(Context context, String key) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(PREFS_NAME,
                    Context.MODE_PRIVATE);
        }
        // Removal is applied asynchronously; a read right after still sees the in-memory change.
        prefs.edit().remove(key).apply();
        return;
    }

    public static void putBoolean(Context context, String key, boolean value) {

        if (prefs == null) {
            prefs = context.getSharedPreferences(PREFS_NAME,
                    Context.MODE_PRIVATE);
        }
        prefs.edit().putBoolean(key, value).apply();
    }

    public static void putFloat(Context context, String key, float value) {

        if (prefs == null) {
            prefs = context.getSharedPreferences(PREFS_NAME,
                    Context.MODE_PRIVATE);
        }
        prefs.edit().putFloat(key, value).apply();
    }

    public static void putInt(Context context, String key, int value) {

        if (prefs == null) {
            prefs = context.getSharedPreferences(PREFS_NAME,
                    Context.MODE_PRIVATE);
        }
        prefs.edit().putInt(key, value).apply();
    }

    public static boolean putStringSet(Context context, String key, Set<String> value) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(PREFS_NAME,
                    Context.MODE_PRIVATE);
        }
        // Unlike the other setters, this write is synchronous and its result reaches the caller.
        return prefs.edit().putStringSet(key, value).commit();
    }

    public static void putLong(Context context, String key, long value) {

        if (prefs == null) {
            prefs = context.getSharedPreferences(PREFS_NAME,
                    Context.MODE_PRIVATE);
        }
        prefs.edit().putLong(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {

        if (prefs == null) {
            prefs = context.getSharedPreferences(PREFS_NAME,
                    Context.MODE_PRIVATE);
        }
        prefs.edit().putString(key, value).apply();
    }

}
