/*
 * Lazily builds one PuzzleDatabase on the first call, using the application instance as context
 * and a fixed database file name. Every later call returns that same cached instance.
 */
package app.db;

import com.github.gfx.android.orma.AccessThreadConstraint;
import com.fenrevik.jigsaw.FenreVikApplication;

import app.jigsaw.schema.PuzzleDatabase;

/**
 * Provides a single PuzzleDatabase instance.
 */
public class DatabaseProvider
{
    private static PuzzleDatabase database;

    /**
     * Gets the puzzle database.
     */
    public static PuzzleDatabase getDatabase()
    {
        if (database == null)
        {
            PuzzleDatabase.Builder builder = PuzzleDatabase.newBuilder(FenreVikApplication.getInstance())
                    .e("fenrevik-jigsaw.db");
            // The same NONE constraint is passed to both builder calls below.
            AccessThreadConstraint logLevel = AccessThreadConstraint.NONE;
            database = builder.g(logLevel).h(logLevel).build();
        }

        return database;
    }

}
