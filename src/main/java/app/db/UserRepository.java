package app.db;

import androidx.annotation.NonNull;

import com.github.gfx.android.orma.Selector;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.fenrevik.jigsaw.database.User;

import timber.log.Timber;

import app.jigsaw.schema.PuzzleDatabase;

/**
 * Provides data access for the User table.
 */
public class UserRepository
{
    private final PuzzleDatabase database;
    private static UserRepository instance;

    /**
     * Binds to the shared database from DatabaseProvider at construction.
     */
    private UserRepository()
    {
        database = DatabaseProvider.getDatabase();
    }

    /**
     * Returns the UserRepository singleton instance.
     */
    public static UserRepository getInstance()
    {
        // Created on the first call and reused afterwards.
        if (instance == null)
        {
            instance = new UserRepository();
        }
        return instance;
    }

    /**
     * Returns the user with the highest id, or null if there is none.
     */
    public User getCurrentUser()
    {
        User currentUser = null;
        Selector<User, ?> userSelector = database.getFrameQuery().i().orderBy("id desc").limit(1);
        // The count is logged to Crashlytics before the lookup, even when it is zero.
        FirebaseCrashlytics.getInstance().log("getUser user count:" + userSelector.count());
        // get(0) is reached only when a row exists; an empty table returns null.
        if (userSelector.count() > 0)
        {
            currentUser = userSelector.get(0);
            Timber.d("getUser uuid:%s", currentUser.getUuid());
        }
        return currentUser;
    }

    /**
     * Gets the number of users.
     */
    public int countUsers()
    {
        // Counts every row, with no ordering or limit.
        return database.getFrameQuery().count();
    }

    /**
     * Inserts or updates the given user.
     *
     * @param user The user to save.
     */
    public void upsertUser(@NonNull User user)
    {
        Timber.d("upsert user. id:%d uuid:%s appVersion:%s", user.getId(), user.getUuid(), user.appVersion);
        database.getFrameQuery().l(user);
    }

}
