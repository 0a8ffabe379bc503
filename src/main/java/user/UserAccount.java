package user;

/**
 * The player's account as the screens and the server calls see it: id and uuid, points, hints and
 * tickets, the six notification switches, app and device versions, login and update dates, email,
 * invite code and messaging registration id. com.fenrevik.jigsaw.database.User is the stored
 * implementation; the listeners below are told of changes to points, hints and the invite code.
 */
public interface UserAccount {

    /** Told the new point balance whenever it changes. */
    interface PointChangeListener {
        void onPointChanged(int point);
    }

    /** Told the new hint count whenever it changes. */
    interface HintChangeListener {
        void onHintChanged(int hint);
    }

    /** Told the invite code once a new one has been set. */
    interface InviteCodeIssueListener {
        void onInviteCodeIssued(String inviteCode);
    }

    /** Runs once a change to the account has been saved. */
    interface CompleteCallback {
        void complete();
    }

    int getId();

    String getUuid();

    int getPoint();

    void setPoint(int point);

    void addPoint(int point);

    int getHint();

    void addHint(int hint);

    int getTicket();

    void setTicket(int ticket);

    boolean getNotificationLottery();

    boolean getNotificationPuzzle();

    boolean getNotificationPrize();

    boolean getNotificationFlash();

    boolean getNotificationSpecialPrize();

    boolean getNotificationNotice();

    void setNotification(boolean lottery, boolean puzzle, boolean prize, boolean flash, boolean specialPrize, boolean notice);

    /** The six switches as one string, one "S" (on) or "N" (off) per switch. */
    String getNotification();

    String getAppVersion();

    int getAppVersionCode();

    String getAppUpdatedDate();

    String getLastAppVersion();

    int getLastAppVersionCode();

    String getLastLogin();

    void setLastLogin(String lastLogin);

    String getDeviceVersion();

    String getDeviceModel();

    String getEmail();

    void setEmail(String email);

    String getInviteCode();

    void setInviteCode(String inviteCode);

    String getUpdatedDate();

    String getRegistrationId();

    void setPointChangeListener(PointChangeListener listener);

    void setInviteCodeIssueListener(InviteCodeIssueListener listener);
}
