/*
 * Static helpers that screens share. They show message dialogs built on MessageDialog, format and
 * parse dates with a Japanese locale and a default "yyyy-MM-dd HH:mm:ss" pattern, and convert
 * between dp and pixels. They also check for an emulator and the network, measure files and
 * memory, and search lists and maps. The show* shortcuts all go through showMessageDialog or
 * showCancelableDialog. The format and parse pairs go through formatDateWithPattern and
 * parseCalendarWithPattern. The class keeps no fields, so no state is carried between calls.
 */
package app.imaging;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.Display;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.fenrevik.R;
import com.fenrevik.base.BaseActivity;

import app.adapter.ListItem;
import io.reactivex.functions.Predicate;

import io.reactivex.Observable;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import timber.log.Timber;

import ui.dialogs.MessageDialog;

public class AppUtils {

    /**
     * Adapts a zipped (item, index) pair to the item-only predicate so findFirstIndex can filter
     * pairs. Any Exception thrown by Predicate.test goes into the Rx stream.
     */
    private static boolean applyPredicate(Predicate<ListItem> p, Pair<ListItem, Integer> pair)
            throws Exception {
        return p.test(pair.getFirst());
    }

    /**
     * マーケットを開く
     */
    public static void openMarket(BaseActivity activity, String packageId) {
        try {
            Uri uri = Uri.parse("market://details?id=" + packageId);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showMessageRes(activity, R.string.market_open_error);
        }
    }

    public static void setStyledText(
            Context context,
            String text,
            TextView textView,
            float size,
            int color,
            int typeface)
    {
        // Only the text between the first "{{" and the first "}}" is styled. Both markers must be
        // present, with "{{" before "}}", or the span offsets come out negative or reversed and
        // setSpan throws.
        int pos1 = text.indexOf("{{");
        int pos2 = text.indexOf("}}");
        // Removing the markers shifts the text after "{{" left by 2, which is why the span ends at
        // pos2 - 2. For example, "ab{{cd}}e" gives pos1 2 and pos2 6, the text becomes "abcde",
        // and the spans cover 2..4, which is "cd".
        text = text.replace("{{", "").replace("}}", "");
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        // size is a relative factor (1.5f means 150%), color is an ARGB int, and typeface is a
        // Typeface style constant such as Typeface.BOLD.
        spannable.setSpan(new RelativeSizeSpan(size), pos1, pos2 - 2, 0);
        spannable.setSpan(new ForegroundColorSpan(color), pos1, pos2 - 2, 0);
        spannable.setSpan(new StyleSpan(typeface), pos1, pos2 - 2, 0);
        textView.setText(spannable.subSequence(0, spannable.length()));
    }

    /**
     * Return sha1 hex of string
     */
    public static String sha1Hex(String namespaceHEX) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
            // Each char is taken as a single ISO-8859-1 byte before hashing.
            messageDigest.update(namespaceHEX.getBytes(StandardCharsets.ISO_8859_1));
            byte[] digestBytes = messageDigest.digest();
            StringBuilder sha1HexBuilder = new StringBuilder();
            for (byte digestByte : digestBytes) {
                // Each byte becomes two lowercase hex digits, high nibble first. The first pass
                // uses bits 7-4, then digestLower is reset to the low nibble for the second pass.
                // For example, byte 0x3C gives '3' then 'c', and byte -1 still gives "ff" because
                // both nibbles are masked with 0xf. The 20 digest bytes give 40 characters.
                int digestLower = digestByte;
                digestLower = (digestLower >>> 4) & 0xf;
                for (int i = 0; i < 2; i++) {
                    char digestChar = (char) ((digestLower <= 9) ? ('0' + digestLower) : ('a' + digestLower - 10));
                    sha1HexBuilder.append(digestChar);
                    digestLower = digestByte & 0xf;
                }
            }
            return sha1HexBuilder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when no SHA-1 provider exists; the caller then gets an empty string.
        return "";
    }

    /**
     * ダイアログでメッセージを表示する
     */
    public static void showMessageRes(BaseActivity activity, int resId) {
        // Every dialog shown through these plain shortcuts uses request code 0.
        showMessageDialog(activity, activity.getString(resId), 0);
    }

    /**
     * テーマ指定可能なダイアログでメッセージを表示する
     */
    public static void showMessageResCancelable(BaseActivity activity, int resId, boolean dark) {
        showCancelableDialog(activity, activity.getString(resId), 0, dark);
    }

    public static void showMessage(BaseActivity activity, String message) {
        showMessageDialog(activity, message, 0);
    }

    public static void showMessageDialog(BaseActivity activity, String message, int requestId) {
        new MessageDialog.MessageDialogBuilder(activity)
                .setMessage(message)
                .setPositiveRes(R.string.dialog_positive)
                .setRequestCode(requestId)
                .show();
    }

    /**
     * Works like showMessageDialog but also passes the dark-theme flag to the builder.
     */
    public static void showCancelableDialog(BaseActivity activity, String message, int requestId, boolean dark) {
        new MessageDialog.MessageDialogBuilder(activity)
                .setDarkTheme(dark)
                .setMessage(message)
                .setPositiveRes(R.string.dialog_positive)
                .setRequestCode(requestId)
                .show();
    }

    public static void showCancelableMessage(BaseActivity activity, String message, boolean dark) {
        showCancelableDialog(activity, message, 0, dark);
    }

    public static void showDefaultMessage(BaseActivity activity) {
        showMessageRes(activity, R.string.default_message);
    }

    /**
     * ネットワーク接続状況を表示する
     */
    public static void showNetworkStatus(BaseActivity activity) {
        if (AppUtils.isNetworkConnected(activity))
            AppUtils.showMessageRes(activity, R.string.network_connected_message);
        else
            AppUtils.showMessageRes(activity, R.string.network_disconnected_message);
    }

    private static boolean isEmulatorModel() {
        String model = Build.MODEL;
        // The double negation is true when the model starts with "sdk", equals "google_sdk", or
        // contains "Emulator" or "Android SDK".
        return !(!model.startsWith("sdk")
                && !"google_sdk".equals(model)
                && !model.contains("Emulator")
                && !model.contains("Android SDK"));
    }

    @NotNull
    private static Boolean equalsTrimmed(@NotNull String a, @NotNull String b) {
        // Trims leading and trailing whitespace on both sides before comparing;
        // findValueByTrimmedKey uses this, and the boxed Boolean is unboxed at the call site.
        return a.trim().equals(b.trim());
    }

    /**
     * Dp to Pixel
     */
    public static int dpToPx(Context context, float dp) {
        // Multiplies by the display density and truncates toward zero. For example, 10dp at
        // density 2.625 is 26.25, returned as 26.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale);
    }

    /**
     * Format date to string
     *
     * @param calendar instance of Calendar
     */
    public static String formatCalendar(Calendar calendar) {
        return formatDateWithPattern(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");
    }

    public static String convertDateToString(Calendar calendar) {
        return formatCalendar(calendar);
    }

    /**
     * Format date to string
     *
     * @param date 変換したい日時を指定
     */
    public static String formatDate(Date date) {
        return formatDateWithPattern(date, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 日付から文字列フォーマットに変換
     */
    public static String formatDateWithPattern(Date date, String pattern) {
        try {
            // Creates a new formatter on each call. The Japanese locale fixes locale-dependent
            // text such as month or weekday names, and any exception, such as an invalid pattern,
            // yields an empty string.
            DateFormat df = new SimpleDateFormat(pattern, Locale.JAPANESE);
            return df.format(date);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Pixel to dp
     */
    public static int pxToDp(Context context, float px) {
        // Divides by the density and truncates. For example, 100px at density 3 gives 33.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale);
    }

    /**
     * Bundleをハッシュマップへ変換
     */
    @NotNull
    public static LinkedHashMap<String, String> bundleToMap(@NotNull Bundle bundle) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // Keeps only entries whose getString result is non-null, so keys with null or non-String
        // values are dropped. Insertion order follows the bundle's key set.
        for (String key : bundle.keySet()) {
            String value = bundle.getString(key);
            if (value != null) {
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * 文字列をカレンダーに変換.
     *
     * @param dateString in format "yyyy-MM-dd HH:mm:ss"
     */
    public static Calendar parseCalendar(String dateString) {
        return parseCalendarWithPattern(dateString, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 文字列をカレンダーに変換.
     *
     * @param dateString in format of pattern
     */
    public static Calendar parseCalendarWithPattern(String dateString, String pattern) {
        Calendar calendar = Calendar.getInstance();
        // Parses in the default time zone with SimpleDateFormat's lenient default. On
        // ParseException the method returns null, not the current-time calendar, so callers must
        // null-check.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.JAPANESE);
        try {
            calendar.setTime(simpleDateFormat.parse(dateString));
        } catch (ParseException e) {
            return null;
        }
        return calendar;
    }

    /**
     * インストールされたのが今日から何日前なのか返す.
     *
     * @return 日数
     */
    public static long getDaysSinceInstall(Context context) {
        PackageInfo packageInfo;
        long installTime;
        try {
            // firstInstallTime is in epoch milliseconds. If the app's own package cannot be found,
            // the method returns -1.
            packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            installTime = packageInfo.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return -1;
        }
        Calendar installedCalendar = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        installedCalendar.setTimeInMillis(installTime);
        Calendar installedDay = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        // set(year, month, day) changes only the date fields. Both calendars therefore keep the
        // time of day from getInstance calls made moments apart, so delta is close to a whole
        // number of days.
        installedDay.set(
                installedCalendar.get(Calendar.YEAR),
                installedCalendar.get(Calendar.MONTH),
                installedCalendar.get(Calendar.DAY_OF_MONTH));
        now.set(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        final long delta = now.getTimeInMillis() - installedDay.getTimeInMillis();
        // convert truncates toward zero. For example, installed on the 3rd with today the 10th
        // gives 7, and a same-day install gives 0.
        final long days = TimeUnit.DAYS.convert(delta, TimeUnit.MILLISECONDS);
        Timber.d("getDayFromInstall() Days:%d Time:%d", days, delta);
        return days;
    }

    public static Point getScreenSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        // Fills size in pixels from the default display of the activity's window manager.
        display.getSize(size);
        return size;
    }

    /**
     * 距離を計算
     */
    public static float distance(float x1, float x2, float y1, float y2) {
        // Euclidean distance. The arguments are both x values first, then both y values.
        return (float) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
    }

    /**
     * リソースオブジェクトを取得
     */
    public static Drawable getDrawableRes(Context context, int id) {
        return AppCompatResources.getDrawable(context, id);
    }

    /**
     * マップからキーを探して最初に出会った値を返す
     */
    @Nullable
    public static <E> E findValueByTrimmedKey(@NotNull Map<String, E> map, String key) {
        // Scans linearly and compares keys after trimming both, so " id" matches "id ". The first
        // matching key in the map's iteration order wins, and a null value mapped to it looks the
        // same as no match.
        for (String each : map.keySet()) {
            if (equalsTrimmed(each, key)) {
                return map.get(each);
            }
        }
        return null;
    }

    /**
     * 条件に合う最初のListItemの位置を返す. 無ければ-1
     */
    public static int findFirstIndex(List<ListItem> items, Predicate<ListItem> predicate) {
        // Pairs each item with its index by zipping with range(0, size), keeps the pairs that
        // pass, and reads the index of the first. defaultIfEmpty supplies (null, -1) when nothing
        // matches, including for an empty list. blockingGet runs synchronously and rethrows a
        // predicate's exception. Example: for [a, b, c] with b and c matching, the pairs are (b,1)
        // and (c,2), so the result is 1.
        int result = Observable.fromIterable(items)
                .zipWith(
                        Observable.range(0, items.size()),
                        Pair::new)
                .filter(pair -> applyPredicate(predicate, pair))
                .defaultIfEmpty(new Pair<>(null, -1))
                .toList()
                .blockingGet()
                .get(0)
                .getSecond();
        return result;
    }

    public static long directorySize(File dir) {
        long size = 0;
        // Sums file lengths, recursing into subdirectories. A null dir, a non-directory or a
        // directory whose length() is 0 gives 0.
        if (dir != null && dir.isDirectory() && dir.length() != 0) {
            for (File innerFiles : dir.listFiles()) {
                if (innerFiles.isFile()) size += innerFiles.length();
                else size += directorySize(innerFiles);
            }
        }
        return size;
    }

    public static String formatDuration(int duration, Context context) {
        // duration is in seconds. For example, 3725 gives 1 hour, (3725 - 3600) / 60 = 2 minutes
        // and 3725 % 60 = 5 seconds, inserted into duration_format.
        int hours = duration / 60 / 60;
        int minutes = (duration - hours * 60 * 60) / 60;
        int seconds = duration % 60;
        return context.getString(R.string.duration_format, hours, minutes, seconds);
    }

    /**
     * 余剰メモリを得る
     */
    public static long getAvailableMemory() {
        Runtime runtime = Runtime.getRuntime();
        // Java heap headroom is maxMemory minus the used part (totalMemory - freeMemory), and the
        // native heap allocation is then subtracted, so the result can be negative. Example in MB:
        // max 256, total 100, free 20 and native 50 give 256 - 80 - 50 = 126.
        long maxMem = runtime.maxMemory();
        long usedMem = runtime.totalMemory() - runtime.freeMemory();
        long remainingMem = maxMem - usedMem;
        long nativeAllocated = Debug.getNativeHeapAllocatedSize();
        return remainingMem - nativeAllocated;
    }

    public static long getPostTimestamp(PrefStore prefStore) {
        // The fallback is the "last_login" string parsed as a long, or 0 if it is absent. The
        // argument is evaluated on every call, so a non-numeric last_login throws
        // NumberFormatException even when post_timestamp exists.
        return prefStore.getLongOrDefault("post_timestamp",
                Long.parseLong(prefStore.getStringOrDefault("last_login", "0")));
    }

    /**
     * 本番バージョンではなくエミュレータかどうか
     *
     * @return 真ならエミュってるよ
     */
    public static boolean isRunningOnEmulator() {
        // True if any one of three probes matches: the ro.kernel.qemu property, the manufacturer
        // check or the model check.
        return System.getProperty("ro.kernel.qemu") != null
                || isGenymotionManufacturer()
                || isEmulatorModel();
    }

    public static boolean hasPostTimestamp(PrefStore prefStore) {
        // 0 means no timestamp, which is also the value getPostTimestamp returns when neither key
        // is stored.
        return 0L != getPostTimestamp(prefStore);
    }

    private static boolean isGenymotionManufacturer() {
        String manufacturer = Build.MANUFACTURER;
        // A manufacturer containing "Genymotion" or equal to "unknown" counts as an emulator.
        return manufacturer != null
                && (manufacturer.contains("Genymotion")
                || manufacturer.equals("unknown"));
    }

    /**
     * ネットワーク接続確認
     */
    @SuppressWarnings("ConstantConditions")
    public static boolean isNetworkConnected(Context context) {
        // A null context or a missing ConnectivityManager both give false. Otherwise the result is
        // true only when an active network reports connected.
        if (context == null) {
            return false;
        }
        ConnectivityManager cm =
                (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = null;
        if (cm != null) {
            activeNetwork = cm.getActiveNetworkInfo();
        }
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        // Compares the fully qualified class name of each running service with serviceClass;
        // Integer.MAX_VALUE asks for every entry.
        final ActivityManager manager = (ActivityManager)(context.getSystemService(Context.ACTIVITY_SERVICE));
        for (ActivityManager.RunningServiceInfo service :
                manager.getRunningServices(Integer.MAX_VALUE)) {
            if (service.service.getClassName().equals(serviceClass.getName())) {
                return true;
            }
        }
        return false;
    }

}
