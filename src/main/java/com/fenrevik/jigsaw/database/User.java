/*
 * Holds the persisted user row and keeps one shared instance of it. sharedInstance loads that
 * instance from UserRepository or creates and saves a new user. Most mutators change a field, then
 * call update(), which stamps updatedDate and queues an upsert on AsyncTask.SERIAL_EXECUTOR.
 * Writes therefore run one at a time in the order they were queued, and each reads the object's
 * fields only when it runs. Notification choices are packed into one string of S/N characters, and
 * point, hint and invite code changes are reported to optional listeners on the calling thread.
 */
package com.fenrevik.jigsaw.database;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.github.gfx.android.orma.annotation.Column;
import com.github.gfx.android.orma.annotation.PrimaryKey;
import com.github.gfx.android.orma.annotation.Setter;
import com.github.gfx.android.orma.annotation.Table;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.fenrevik.jigsaw.FenreVikApplication;
import com.fenrevik.jigsaw.database.source.PuzzleDataSource;

import java.util.Calendar;
import java.util.Locale;

import org.apache.commons.lang3.RandomStringUtils;
import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

import user.UserAccount;
import app.db.UserRepository;
import app.imaging.AppUtils;
import app.imaging.PrefStore;

@Table("user")
public class User implements UserAccount {
    /**
     * Written only while holding the User.class lock, either in sharedInstance or in resetUser's
     * background task; volatile makes the new reference visible to other threads.
     */
    private static volatile User instance = null;
    @PrimaryKey()
    @Column(indexed = true)
    private final int id;
    @Column("user_id")
    private final String uuid;
    @Column("point")
    private int point;
    @Column("hint")
    private int hint;
    @Column("ticket")
    private int ticket;
    @Column("registration_id")
    private String registrationId;
    /**
     * Position 0 is lottery, 1 puzzle, 2 prize, 3 flash, 4 special prize and 5 notice; "S" means
     * enabled and any other character means disabled.
     */
    @Column("push_settings")
    private String notification;
    @Column("app_version")
    public final String appVersion;
    @Column("app_version_code")
    public final int appVersionCode;
    @Column("last_app_version")
    public final String lastAppVersion;
    @Column("last_app_version_code")
    public final int lastAppVersionCode;
    @Column("app_updated_date")
    public final String appUpdatedDate;
    @Column("last_login")
    private String lastLogin;
    @Column("device_version")
    public final String deviceVersion;
    @Column("device_model")
    public final String deviceModel;
    @Column("language")
    public final String language;
    @Column("country")
    public final String country;
    @Column(value = "email")
    private String email;
    @Column(value = "invite_code")
    private String inviteCode;
    @Column("updated_date")
    private String updatedDate;
    private HintChangeListener hintChangeListener;
    private PointChangeListener pointChangeListener;
    private InviteCodeIssueListener inviteCodeListener;

    /**
     * Builds a User from stored column values and compares the stored version code with the
     * installed package's. When they differ, the current version moves into the last-version
     * fields and both dates are set to now. For example, stored code 41 with installed 42 gives
     * lastAppVersionCode 41 and appVersionCode 42.
     */
    @Setter
    public User(int id, String uuid, int point, int hint, int ticket, String registrationId,
                String notification, String appVersion, int appVersionCode,
                String lastAppVersion, int lastAppVersionCode, String appUpdatedDate,
                String lastLogin, String deviceVersion, String deviceModel,
                String language, String country, String email, String inviteCode, String updatedDate) {
        this.uuid = uuid;
        this.point = point;
        this.hint = hint;
        this.ticket = ticket;
        this.registrationId = registrationId;
        this.notification = notification;
        this.deviceVersion = deviceVersion;
        this.deviceModel = deviceModel;
        this.language = language;
        this.country = country;
        this.email = email;
        this.inviteCode = inviteCode;
        this.lastLogin = lastLogin;

        PackageInfo pi = getPackageInfo();

        if (appVersionCode != pi.versionCode) {
            // init new version data
            String now = AppUtils.formatCalendar(Calendar.getInstance());
            this.id = id + 1;
            this.lastAppVersion = appVersion;
            this.lastAppVersionCode = appVersionCode;
            this.appVersion = pi.versionName;
            this.appVersionCode = pi.versionCode;
            this.appUpdatedDate = now;
            this.updatedDate = now;

            // Called only after every final field is assigned, because the queued upsert reads
            // this object.
            update();
        } else {
            this.id = id;
            this.appVersion = appVersion;
            this.appVersionCode = appVersionCode;
            this.appUpdatedDate = appUpdatedDate;
            this.lastAppVersion = lastAppVersion;
            this.lastAppVersionCode = lastAppVersionCode;
            this.updatedDate = updatedDate;
        }

        Timber.d("login:%s appUpdated:%s", this.lastLogin, this.appUpdatedDate);
    }

    /**
     * Carries registrationId and the last-version fields over from oldUser, resets ticket to 0 and
     * email to empty, and queues its own upsert when construction ends.
     */
    public User(UserAccount oldUser, String uuid, int point, int hint, String lastLogin, String notification, String inviteCode) {
        PackageInfo pi = getPackageInfo();
        String now = AppUtils.formatCalendar(Calendar.getInstance());

        this.id = oldUser.getId() + 1;
        this.uuid = uuid;
        this.point = point;
        this.hint = hint;
        this.lastLogin = lastLogin;
        // Needed before the next statement, because the getters it calls read this.notification.
        this.notification = notification;
        // Keeps the first three flags and forces the rest to N, S, S; for example, "SNSSNN"
        // becomes "SNSNSS".
        this.notification = (getNotificationLottery() ? "S" : "N")
                + (getNotificationPuzzle() ? "S" : "N")
                + (getNotificationPrize() ? "S" : "N")
                + "NSS";
        this.inviteCode = inviteCode;
        this.ticket = 0;
        this.registrationId = oldUser.getRegistrationId();

        this.appVersion = pi.versionName;
        this.appVersionCode = pi.versionCode;
        this.lastAppVersion = oldUser.getLastAppVersion();
        this.lastAppVersionCode = oldUser.getLastAppVersionCode();
        this.appUpdatedDate = now;

        this.deviceVersion = Build.VERSION.RELEASE;
        this.deviceModel = Build.MODEL;
        this.language = Locale.getDefault().getLanguage();
        this.country = Locale.getDefault().getCountry();
        this.email = "";

        // Depends on appUpdatedDate having been set to now above; moving this line earlier would
        // copy null.
        this.updatedDate = appUpdatedDate;

        UserRepository userRepository = UserRepository.getInstance();
        AsyncTask.SERIAL_EXECUTOR.execute(() -> userRepository.upsertUser(this));
    }

    /**
     * A fresh first user with id 1 and a generated uuid. Its notification string turns on every
     * category except flash. This constructor does not persist anything; sharedInstance queues the
     * upsert.
     */
    public User() {
        PackageInfo pi = getPackageInfo();
        String now = AppUtils.formatCalendar(Calendar.getInstance());

        this.id = 1;
        this.uuid = createUserId();
        this.point = 0;
        this.hint = 0;
        this.ticket = 0;
        this.registrationId = "";
        this.notification = "SSSNSS";

        this.appVersion = pi.versionName;
        this.appVersionCode = pi.versionCode;
        this.lastAppVersion = "";
        this.lastAppVersionCode = 0;
        this.appUpdatedDate = now;
        this.lastLogin = "1970-01-01 00:00:00";

        this.deviceVersion = Build.VERSION.RELEASE;
        this.deviceModel = Build.MODEL;
        this.language = Locale.getDefault().getLanguage();
        this.country = Locale.getDefault().getCountry();

        this.email = "";
        this.inviteCode = "";
        this.updatedDate = appUpdatedDate;
    }

    /**
     * Takes identity, settings and balances from the arguments. The id is fixed at 1, lastLogin
     * equals the new appUpdatedDate, and nothing is persisted here.
     */
    public User(String uuid, String registrationId, String inviteCode, String notification, String lastAppVersion, int lastAppVersionCode, int point, int hint) {
        PackageInfo pi = getPackageInfo();
        String now = AppUtils.formatCalendar(Calendar.getInstance());

        this.uuid = uuid;
        this.registrationId = registrationId;
        this.inviteCode = inviteCode;
        this.id = 1;
        this.notification = notification;
        this.point = point;
        this.hint = hint;
        this.ticket = 0;

        this.appVersion = pi.versionName;
        this.appVersionCode = pi.versionCode;
        this.lastAppVersion = lastAppVersion;
        this.lastAppVersionCode = lastAppVersionCode;
        this.appUpdatedDate = now;
        this.lastLogin = this.appUpdatedDate;

        this.deviceVersion = Build.VERSION.RELEASE;
        this.deviceModel = Build.MODEL;
        this.language = Locale.getDefault().getLanguage();
        this.country = Locale.getDefault().getCountry();
        this.email = "";

        this.updatedDate = appUpdatedDate;
    }

    /**
     * The result is the Settings.Secure ANDROID_ID, a hyphen and ten random alphanumerics in lower
     * case. StringBuilder appends "null" when the id lookup returns null.
     */
    private String createUserId() {
        StringBuilder userIdBuilder = new StringBuilder();

        ContentResolver contentResolver = FenreVikApplication.getInstance().getContentResolver();
        String androidId = android.provider.Settings.Secure.getString(contentResolver, android.provider.Settings.Secure.ANDROID_ID);
        userIdBuilder.append(androidId);
        userIdBuilder.append("-");
        userIdBuilder.append(StringUtils.lowerCase(RandomStringUtils.randomAlphanumeric(10)));

        return userIdBuilder.toString();
    }

    /**
     * Returns null when the lookup throws NameNotFoundException; otherwise returns info for this
     * app's own package.
     */
    private PackageInfo getPackageInfo() {
        Context appContext = FenreVikApplication.getInstance();
        PackageInfo pi = null;
        try {
            PackageManager pm = appContext.getPackageManager();
            pi = pm.getPackageInfo(appContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return pi;
    }

    /**
     * The upsert and the reload run in one serial task, so the reload from sharedInstance sees
     * this write and any writes queued before it. Setting instance to null first forces
     * sharedInstance to query the repository again.
     */
    public static void resetUser(User user) {
        UserRepository userRepository = UserRepository.getInstance();
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            userRepository.upsertUser(user);
            synchronized (User.class) {
                instance = null;
                instance = User.sharedInstance();
            }
        });
    }

    /**
     * Synchronized, so only one thread can load or create the user. With no stored user, a uuid
     * already in prefs means a user existed before, so diagnostics go to Crashlytics before a new
     * user is created. An existing user without a registration id asks FirebaseMessaging for a
     * token.
     */
    public static synchronized User sharedInstance() {
        if (instance == null) {
            UserRepository userRepository = UserRepository.getInstance();
            instance = userRepository.getCurrentUser();

            if (instance == null) {
                PrefStore pref = PrefStore.getPuzzlePrefs(FenreVikApplication.getInstance());
                if (!pref.getStringOrDefault("uuid", StringUtils.EMPTY).isEmpty()) {
                    pref.putBoolean("error_user_init", true);
                    FirebaseCrashlytics.getInstance().log("original uuid:" + pref.getStringOrDefault("uuid", StringUtils.EMPTY));

                    try {
                        int userCount = userRepository.countUsers();
                        int puzzleCount = PuzzleDataSource.getInstance().countAll();
                        FirebaseCrashlytics.getInstance().log("user count:" + userCount + " puzzle count:" + puzzleCount);
                    } catch (Exception exception) {
                        FirebaseCrashlytics.getInstance().log(exception.getLocalizedMessage());
                    }

                    FirebaseCrashlytics.getInstance().recordException(new Exception("cannot initialize user data."));
                }

                if (instance == null) {
                    instance = new User();
                }

                AsyncTask.SERIAL_EXECUTOR.execute(() -> {
                    userRepository.upsertUser(instance);

                    // Checked inside the task, so a uuid already in prefs is kept and only a
                    // missing one is filled from the new user.
                    if (pref.getStringOrDefault("uuid", StringUtils.EMPTY).isEmpty()) {
                        pref.putString("uuid", instance.getUuid());
                    }
                });
            } else {
                if (instance.getRegistrationId().isEmpty()) {
                    FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                        if (!task.isSuccessful()) {
                            Timber.d(task.getException());
                            return;
                        }
                        if (task.getResult() != null) {
                            // The completion listener runs later, outside the lock, and changes
                            // whatever object instance refers to at that moment.
                            instance.registrationId = task.getResult();
                            instance.update();
                        }
                    });
                }
            }

            // Runs only on the first load, since later calls return early with the cached
            // instance.
            FirebaseCrashlytics.getInstance().setUserId(instance.getUuid());
            Timber.d("sharedInstance -> uuid:%s", instance.getUuid());
        }

        return instance;
    }

    /**
     * The timestamp is set on the calling thread, but the upsert reads the fields when the serial
     * task runs, so changes made in between are saved too.
     */
    private void update() {
        this.updatedDate = AppUtils.formatCalendar(Calendar.getInstance());

        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            UserRepository userRepository = UserRepository.getInstance();
            userRepository.upsertUser(this);
        });
    }

    /**
     * The callback may be null; when present it runs on the executor thread after the upsert, not
     * on the caller's thread.
     */
    private void update(CompleteCallback callback) {
        this.updatedDate = AppUtils.formatCalendar(Calendar.getInstance());

        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            UserRepository userRepository = UserRepository.getInstance();
            userRepository.upsertUser(this);
            if (callback != null) {
                callback.complete();
            }
        });
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
        update();
    }

    @Override
    public void setTicket(int ticket) {
        this.ticket = ticket;
        update();
    }

    public void addTicket(int ticket) {
        this.ticket += ticket;
        update();
    }

    /**
     * Clamped at zero, so 3 tickets minus 5 leaves 0.
     */
    public void subtractTicket(int ticket) {
        this.ticket -= ticket;
        if (this.ticket < 0) {
            this.ticket = 0;
        }
        update();
    }

    @Override
    public boolean getNotificationLottery() {
        // Each getter needs the string to reach its position; these first three need at least
        // three characters, so "SS" reports all three as off.
        return notification.length() >= 3 && notification.substring(0, 1).equals("S");
    }

    @Override
    public boolean getNotificationPuzzle() {
        return notification.length() >= 3 && notification.substring(1, 2).equals("S");
    }

    @Override
    public boolean getNotificationPrize() {
        return notification.length() >= 3 && notification.substring(2, 3).equals("S");
    }

    @Override
    public boolean getNotificationFlash() {
        return notification.length() >= 4 && notification.substring(3, 4).equals("S");
    }

    @Override
    public boolean getNotificationSpecialPrize() {
        return notification.length() >= 5 && notification.substring(4, 5).equals("S");
    }

    @Override
    public boolean getNotificationNotice() {
        return notification.length() >= 6 && notification.substring(5, 6).equals("S");
    }

    @Override
    public void setNotification(boolean isNotiLottery, boolean isNotiPuzzle, boolean isNotiPrize, boolean isNotiFlash, boolean isNotiSpecialPrize, boolean isNotiNotice) {
        // Always rebuilds all six positions, so a shorter stored string becomes full length here.
        this.notification = (isNotiLottery ? "S" : "N")
                + (isNotiPuzzle ? "S" : "N")
                + (isNotiPrize ? "S" : "N")
                + (isNotiFlash ? "S" : "N")
                + (isNotiSpecialPrize ? "S" : "N")
                + (isNotiNotice ? "S" : "N");

        Timber.d("called. notification:%s", notification);
        update();
    }

    @Override
    public String getAppVersion() {
        return appVersion;
    }

    @Override
    public int getAppVersionCode() {
        return appVersionCode;
    }

    @Override
    public String getAppUpdatedDate() {
        return appUpdatedDate;
    }

    @Override
    public String getLastAppVersion() {
        return lastAppVersion;
    }

    @Override
    public int getLastAppVersionCode() {
        return lastAppVersionCode;
    }

    @Override
    public String getLastLogin() {
        return lastLogin;
    }

    @Override
    public void setLastLogin(String lastLogin) {
        this.lastLogin = lastLogin;
        update();
    }

    @Override
    public String getDeviceVersion() {
        return deviceVersion;
    }

    @Override
    public String getDeviceModel() {
        return deviceModel;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public void setEmail(String email) {
        this.email = email;
        update();
    }

    @Override
    public String getInviteCode() {
        return inviteCode;
    }

    @Override
    public void setInviteCode(String inviteCode) {
        // Null, empty or unchanged codes return early, so neither the upsert nor the listener runs
        // without a real change.
        if (TextUtils.isEmpty(inviteCode) || inviteCode.equals(this.inviteCode)) {
            return;
        }

        this.inviteCode = inviteCode;
        update();

        if (inviteCodeListener != null) {
            this.inviteCodeListener.onInviteCodeIssued(this.inviteCode);
        }
    }

    @Override
    public String getNotification() {
        return notification;
    }

    @Override
    public String getUpdatedDate() {
        return updatedDate;
    }

    @Override
    public int getPoint() {
        return point;
    }

    /**
     * The listener receives the new value before the upsert is queued.
     */
    @Override
    public void setPoint(int point) {
        this.point = point;

        if (pointChangeListener != null) {
            pointChangeListener.onPointChanged(point);
        }

        update();
    }

    /**
     * The same as addPoint(int), except that the callback runs after this upsert finishes.
     */
    public void addPoint(int point, CompleteCallback callback) {
        this.point += point;

        if (pointChangeListener != null) {
            pointChangeListener.onPointChanged(this.point);
        }

        update(callback);
    }

    @Override
    public void addPoint(int point) {
        this.point += point;

        if (pointChangeListener != null) {
            pointChangeListener.onPointChanged(this.point);
        }

        update();
    }

    /**
     * Clamped at zero before the listener sees it, so 10 points minus 25 reports 0.
     */
    public void subtractPoint(int point) {
        this.point -= point;
        if (this.point < 0) {
            this.point = 0;
        }

        if (pointChangeListener != null) {
            pointChangeListener.onPointChanged(this.point);
        }

        update();
    }

    @Override
    public int getHint() {
        return hint;
    }

    @Override
    public void addHint(int hint) {
        this.hint += hint;

        if (hintChangeListener != null) {
            hintChangeListener.onHintChanged(this.hint);
        }

        update();
    }

    public void subtractHint(int hint) {
        this.hint -= hint;
        // The same clamp applies to hints: 2 minus 5 stores and reports 0.
        if (this.hint < 0) {
            this.hint = 0;
        }

        if (hintChangeListener != null) {
            hintChangeListener.onHintChanged(this.hint);
        }

        update();
    }

    @Override
    public int getTicket() {
        return ticket;
    }

    @Override
    public String getRegistrationId() {
        return registrationId;
    }

    /**
     * One listener at a time; a new one replaces the old, and null stops the notifications.
     */
    @Override
    public void setPointChangeListener(PointChangeListener pointChangeListener) {
        this.pointChangeListener = pointChangeListener;
    }

    public void setHintChangeListener(HintChangeListener hintChangeListener) {
        this.hintChangeListener = hintChangeListener;
    }

    @Override
    public void setInviteCodeIssueListener(InviteCodeIssueListener inviteCodeListener) {
        this.inviteCodeListener = inviteCodeListener;
    }
}
