/*
 * Shares a PNG image through the system chooser. shareFile turns a file into a content URI with
 * FileProvider and passes it to shareImage. shareImage checks that some activity accepts image/png
 * sends, grants each such app read access to the URI, and starts the chooser with the text and
 * image attached. getShareDir supplies a "share" directory in the app cache to hold such files.
 */
package app.imaging;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.List;

import timber.log.Timber;

public class ShareUtils {

    public static File getShareDir(Context context) {
        // Creates only the single "share" level under the cache directory and returns null if it
        // cannot, so callers must null-check.
        File shareDir = new File(context.getCacheDir(), "share");
        if (!shareDir.exists()) {
            boolean result = shareDir.mkdir();
            if (!result)
                return null;
        }
        return shareDir;
    }

    /*
     * 対応アプリが無かったらfalseで
     */
    public static boolean shareImage(String text, Uri uri, Context context) {
        Timber.d("start share puzzle.\nmessage:" + text + "\nuri:" + uri.getPath());
        //シェアインテントを作る
        Intent intent = new Intent(Intent.ACTION_SEND);
        // Only the type is set here, so the query below matches every activity that accepts an
        // image/png ACTION_SEND, whatever the URI.
        intent.setType("image/png");

        //画像に対応してるアプリが無ければ何もしない
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resInfoList = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // When nothing can receive the image, no permission is granted and no chooser is shown.
        if (resInfoList.isEmpty()) {
            //  No activity found
            return false;
        }

        //共有の許可をapp全てに付与
        for (ResolveInfo resInfo : resInfoList) {
            String packageName = resInfo.activityInfo.packageName;
            // The chosen target is not known ahead of time, so every app that can receive it is
            // granted read access; sharing needs no write.
            context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Timber.d("package:%s", packageName);
        }
        // The clone keeps the ACTION_SEND action and type, while the extras and data go only on
        // the copy.
        Intent shareIntent = (Intent) intent.clone();
        //clonedのシェアインテントに権限読み取り付与
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        //シェアインテントにメッセージtextと画像Uriをセットする.
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // Setting the URI as the intent data, and not only EXTRA_STREAM, lets
        // FLAG_GRANT_READ_URI_PERMISSION cover it for whichever app the user picks.
        shareIntent.setDataAndType(uri, "image/png");
        //ユーザ選択画面を出す
        context.startActivity(Intent.createChooser(shareIntent, null));
        return true;
    }

    public static boolean shareFile(String text, File file, String authority, Context context) {
        // The authority must match a FileProvider declared for the app, and the file must lie
        // under one of its configured paths, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, authority, file);
        return shareImage(text, uri, context);
    }
}
