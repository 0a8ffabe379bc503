/*
 * Wraps one SharedPreferences file at a time behind a cached static instance. open returns the
 * cached wrapper when the name matches the last one opened and replaces it otherwise, so
 * alternating between names rebuilds it each time. Reads go straight to SharedPreferences. Every
 * put goes through the single editor and is applied at once, while commit and clear write
 * synchronously. Objects are stored as JSON strings via Gson, which open creates; the constructor
 * is private, so open is the only way to get an instance.
 */
package app.imaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

/**
 * 共通設定のためのラッパー
 */
public class PrefStore {

    private static PrefStore instance;

    private static String prefsName;
    private SharedPreferences.Editor editor;
    private static Gson gson;
    private static Gson gsonExposed;

    private SharedPreferences prefs;

    /**
     * Uses the application context so the statically cached wrapper does not hold an activity.
     */
    private PrefStore(Context context, String name) {
        prefs = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
        editor = prefs.edit();
        editor.apply();
    }

    public static PrefStore getPuzzlePrefs(Context context) {
        return instance = PrefStore.open(context, "preference_puzzle");
    }

    public static PrefStore open(Context context, String name) {
        if (instance == null || !name.equals(prefsName)) {
            instance = new PrefStore(context, name);
            prefsName = name;
        }
        if (gson == null) {
            gson = new Gson();
        }
        return instance;
    }

    /**
     * Writes pending editor changes synchronously and returns whether that succeeded. Puts already
     * apply asynchronously, so this is mainly for waiting on the write.
     */
    public boolean commit() {
        return editor.commit();
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public boolean getBooleanOrTrue(String key) {
        return getBoolean(key, true);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    /**
     * A missing key and an empty string both give null; otherwise Gson maps the JSON to clazz.
     */
    public <T> T getObject(String key, Class<T> clazz) {
        String json = prefs.getString(key, "");
        if (json == null || json.equals("")) {
            return null;
        } else {
            return gson.fromJson(json, clazz);
        }
    }

    /**
     * Same as getObject but takes a Type, such as one from a TypeToken, for generic types.
     */
    public <T> T getObjectOfType(String key, Type type) {
        String json = prefs.getString(key, "");
        if (json == null || json.equals("")) {
            return null;
        } else {
            return gson.fromJson(json, type);
        }
    }

    public int getInt(String key) {
        return getIntOrDefault(key, 0);
    }

    public int getIntOrDefault(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public long getLongOrDefault(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public String getString(String key) {
        return getStringOrDefault(key, "");
    }

    /*
     * Getter
     */

    public String getStringOrDefault(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.apply();
    }

    public String putObject(String key, Object object) {
        // Serializes with the default Gson and returns the JSON that was stored.
        String json = gson.toJson(object);
        editor.putString(key, json);
        editor.apply();
        return json;
    }

    public String putExposedObject(String key, Object object) {
        // Built on first use and writes only fields marked @Expose; reading back goes through
        // getObject's plain Gson.
        if (gsonExposed == null) {
            gsonExposed = new GsonBuilder()
                    .excludeFieldsWithoutExposeAnnotation()
                    .create();
        }
        String json = gsonExposed.toJson(object);
        editor.putString(key, json);
        editor.apply();
        return json;
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.apply();
    }

    public void putLong(String key, long value) {
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * setter
     */

    public void putString(String key, String value) {
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * イベントリスナー登録
     */
    public void registerListener(
            SharedPreferences.OnSharedPreferenceChangeListener listener)
    {
        // The listener hears changes to this file's keys; remove it with unregisterListener.
        prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    public void clear() {
        // Removes every key and writes synchronously, unlike the puts.
        editor.clear();
        editor.commit();
    }

    public void unregisterListener(
            SharedPreferences.OnSharedPreferenceChangeListener listener)
    {
        prefs.unregisterOnSharedPreferenceChangeListener(listener);
    }

}
