/*
 * Builds java.io.File objects and path strings for an on-device image cache by joining the app's
 * cache or files directory with formatted string resources. The paths nest: the cache directory
 * plus the main dir forms the base, the image dir under it holds page images, and the data dir
 * holds per-session dirs that contain tile and thumbnail images. Every method looks up the
 * application instance again and only builds names. Nothing here creates, checks or deletes files
 * on disk.
 */
package app.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import com.fenrevik.jigsaw.R;
import com.fenrevik.jigsaw.FenreVikApplication;

import java.io.File;

public class ImageCacheFiles {

    public static File getRootFile() {
        return new File(getRootPath());
    }

    private static String getRootPath() {
        Context context = FenreVikApplication.getInstance();
        return getCacheDirPath() + context.getString(R.string.image_cache_image_dir);
    }

    /**
     * Kept in step with getImageExtension(): both branch on the same API 21 check, so files
     * written with this format carry the matching extension.
     */
    public static Bitmap.CompressFormat getCompressFormat() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return Bitmap.CompressFormat.WEBP;
        } else {
            return Bitmap.CompressFormat.PNG;
        }
    }

    public static String getImageExtension() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return "webp";
        } else {
            return "png";
        }
    }

    public static File getPageFile(int sessionId) {
        Context context = FenreVikApplication.getInstance();
        // getString with arguments formats the resource, filling in the session id and the current
        // extension.
        return new File(getRootPath() + context.getString(R.string.image_cache_page_file, sessionId, getImageExtension()));
    }

    public static File getCacheDirFile() {
        return new File(getCacheDirPath());
    }

    private static String getCacheDirPath() {
        Context context = FenreVikApplication.getInstance();
        // getCacheDir() becomes its path through string concatenation, and no separator is added
        // here, so the resource text must supply any separator it needs.
        return context.getCacheDir() + context.getString(R.string.image_cache_main_dir);
    }

    public static File getSessionFile(int sessionId) {
        return new File(getSessionPath(sessionId));
    }

    private static String getSessionPath(int sessionId) {
        Context context = FenreVikApplication.getInstance();
        return getDataDirPath() + context.getString(R.string.image_cache_session_dir, sessionId);
    }

    public static File getDataDirFile() {
        return new File(getDataDirPath());
    }

    private static String getDataDirPath() {
        Context context = FenreVikApplication.getInstance();
        return getCacheDirPath() + context.getString(R.string.image_cache_data_dir);
    }

    public static File getTileFile(int pageNumber, int tileNumber) {
        Context context = FenreVikApplication.getInstance();
        // The page number is passed to getSessionPath as its session id, so tiles for page N sit
        // under session dir N.
        return new File(getSessionPath(pageNumber) + context.getString(R.string.image_cache_tile_dir, tileNumber, getImageExtension()));
    }

    public static String getTilePath(int pageNumber, int tileNumber) {
        return getTileFile(pageNumber, tileNumber).getPath();
    }

    public static File getThumbnailFile(int pageNumber, int tileNumber) {
        Context context = FenreVikApplication.getInstance();
        return new File(getSessionPath(pageNumber) + context.getString(R.string.image_cache_thumbnail_dir, tileNumber, getImageExtension()));
    }

    public static String getThumbnailPath(int pageNumber, int tileNumber) {
        return getThumbnailFile(pageNumber, tileNumber).getPath();
    }

    public static File getFilesDirFile() {
        Context context = FenreVikApplication.getInstance();
        // Uses the same main-dir resource as getCacheDirPath, but based on getFilesDir() instead
        // of getCacheDir().
        return new File(context.getFilesDir() + context.getString(R.string.image_cache_main_dir));
    }

    public static String getFilesDirPath(int sessionNumber) {
        Context context = FenreVikApplication.getInstance();
        return context.getFilesDir() + context.getString(R.string.image_cache_files_dir, sessionNumber, getImageExtension());
    }
}
