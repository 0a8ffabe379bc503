/*
 * Maps PuzzleGenre objects to rows of the three-column puzzle_genre table, with the same set of
 * members as the block schema. Writing always binds all three values, including the genre_id key,
 * whatever the row-id flag says, and reading builds a PuzzleGenre from three cursor offsets.
 * allColumns, the INSERT column list, the bind positions, the array slots and the cursor offsets
 * all share the order genre_name, display_order, genre_id.
 */
package app.jigsaw.schema;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.gfx.android.orma.annotation.OnConflict;
import com.github.gfx.android.orma.b_2;
import com.github.gfx.android.orma.g_2;
import com.github.gfx.android.orma.j_2;
import com.github.gfx.android.orma.internal.a_2;
import com.github.gfx.android.orma.internal.d;
import com.fenrevik.jigsaw.database.PuzzleGenre;

import java.util.Arrays;
import java.util.List;

import android.database.sqlite.SQLiteStatement;

public class PuzzleGenreSchema implements j_2<PuzzleGenre> {

    public static final PuzzleGenreSchema instance = d.b(new PuzzleGenreSchema());


    @NonNull
    @Override
    public String a() {
        return "puzzle_genre";
    }

    @NonNull
    @Override
    public String b() {
        // genre_id is INTEGER PRIMARY KEY and so aliases the SQLite rowid. Only display_order gets
        // an index.
        return "CREATE TABLE `puzzle_genre` (`genre_name` TEXT NOT NULL, `display_order` INTEGER NOT NULL, `genre_id` INTEGER PRIMARY KEY)";
    }

    @NonNull
    @Override
    public List<String> c() {
        return Arrays.asList("CREATE INDEX `index_display_order_on_puzzle_genre` ON `puzzle_genre` (`display_order`)");
    }

    @NonNull
    @Override
    public String d() {
        return "`puzzle_genre`";
    }

    @NonNull
    @Override
    public b_2<PuzzleGenre, Integer> e() {
        return genreId;
    }

    @NonNull
    @Override
    public String[] f() {
        return allColumns;
    }


    /**
     * The key passes b_2.c alone, without the b_2.d and b_2.f that the block key also carries.
     */
    public final b_2<PuzzleGenre, Integer> genreId = new b_2<PuzzleGenre, Integer>(this, "genre_id", int.class, "INTEGER", b_2.c) {
        @NonNull
        @Override
        public Integer b(@NonNull g_2 connection, @NonNull Cursor cursor, int columnIndex) {
            return cursor.getInt(columnIndex);
        }

        @Override
        @NonNull
        public Integer d(@NonNull PuzzleGenre model) {
            return model.getGenreId();
        }
    };

    public final b_2<PuzzleGenre, String> genreName = new b_2<PuzzleGenre, String>(this, "genre_name", String.class, "TEXT", 0) {
        @NonNull
        @Override
        public String b(@NonNull g_2 connection, @NonNull Cursor cursor, int columnIndex) {
            return cursor.getString(columnIndex);
        }

        @Override
        @NonNull
        public String d(@NonNull PuzzleGenre model) {
            return model.getGenreName();
        }
    };

    /**
     * The indexed display_order is the column that passes b_2.f, while genre_name passes 0.
     */
    public final b_2<PuzzleGenre, Integer> displayOrder = new b_2<PuzzleGenre, Integer>(this, "display_order", int.class, "INTEGER", b_2.f) {
        @NonNull
        @Override
        public Integer b(@NonNull g_2 connection, @NonNull Cursor cursor, int columnIndex) {
            return cursor.getInt(columnIndex);
        }

        @Override
        @NonNull
        public Integer d(@NonNull PuzzleGenre model) {
            return model.getDisplayOrder();
        }
    };

    @NonNull
    @Override
    public Class<PuzzleGenre> m() {
        return PuzzleGenre.class;
    }

    @Nullable
    private final String tableAlias;

    private final String[] allColumns;

    public PuzzleGenreSchema() {
        this(null);
    }

    public PuzzleGenreSchema(@Nullable a_2 aliasHolder) {
        this.tableAlias = null;
        // The key comes last here as well, matching the table order and l()'s offset 2.
        this.allColumns = new String[]{
                genreName.c(), displayOrder.c(), genreId.c()
        };
    }

    @Nullable
    @Override
    public String h() {
        return tableAlias != null ? "`" + tableAlias + "`" : null;
    }

    @Override
    public void i(@NonNull g_2 connection, @NonNull SQLiteStatement statement, @NonNull PuzzleGenre model, boolean rowIdIsAutoIncremental) {
        // Binds all three positions for either flag, matching k(), which always lists genre_id. An
        // insert therefore stores the model's own key; a key of 0 is written as 0, not assigned by
        // SQLite.
        statement.bindString(1, model.getGenreName());
        statement.bindLong(2, model.getDisplayOrder());
        statement.bindLong(3, model.getGenreId());
    }

    @NonNull
    @Override
    public Object[] g(@NonNull g_2 connection, @NonNull PuzzleGenre model, boolean rowIdIsAutoIncremental) {
        // Fixed at 3 whatever the flag, unlike the block schema's 12 or 13.
        final int cc = 3;
        Object[] result = new Object[cc];
        // Only genre_name is checked for null before it is stored.
        if (model.getGenreName() == null) {
            throw new IllegalArgumentException("PuzzleGenre.genreName must not be null, or use @Nullable to declare it as NULL");
        }
        result[0] = model.getGenreName();
        result[1] = model.getDisplayOrder();
        result[2] = model.getGenreId();
        return result;
    }

    @NonNull
    @Override
    public PuzzleGenre l(@NonNull g_2 connection, @NonNull Cursor cursor, int offset) {
        // The constructor takes the key first, so offset + 2 is read before offsets 0 and 1. With
        // offset 0, a row ("Animals", 4, 7) yields id 7, name Animals and order 4.
        PuzzleGenre model = new PuzzleGenre(
                cursor.getInt(offset + 2),
                cursor.getString(offset + 0),
                cursor.getInt(offset + 1)
        );
        return model;
    }

    @NonNull
    @Override
    public String j() {
        return "`puzzle_genre`" + (tableAlias != null ? " AS `" + tableAlias + "`" : "");
    }

    @NonNull
    @Override
    public String k(@OnConflict int onConflict, boolean rowIdIsPrimaryKey) {
        // Builds the same conflict prefix as the block schema. rowIdIsPrimaryKey is not consulted,
        // so genre_id is always in the column list.
        StringBuilder builder = new StringBuilder();
        builder.append("INSERT");
        switch (onConflict) {
            case OnConflict.NONE:
                break;
            case OnConflict.ROLLBACK:
                builder.append(" OR ROLLBACK");
                break;
            case OnConflict.ABORT:
                builder.append(" OR ABORT");
                break;
            case OnConflict.FAIL:
                builder.append(" OR FAIL");
                break;
            case OnConflict.IGNORE:
                builder.append(" OR IGNORE");
                break;
            case OnConflict.REPLACE:
                builder.append(" OR REPLACE");
                break;
            default:
                throw new IllegalArgumentException("Invalid OnConflict algorithm: " + onConflict);
        }
        builder.append(" INTO `puzzle_genre` (`genre_name`,`display_order`,`genre_id`) VALUES (?,?,?)");
        return builder.toString();
    }
}
