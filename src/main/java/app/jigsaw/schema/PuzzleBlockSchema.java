/*
 * Maps PuzzleBlock objects to rows of the puzzle_block SQLite table and back. It supplies the
 * table name, the CREATE TABLE and CREATE INDEX statements, one column descriptor per field, and
 * an INSERT statement whose placeholders are filled either by binding a SQLiteStatement in i() or
 * by building an argument array in g(). Reading goes the other way: l() turns a cursor row into a
 * new PuzzleBlock by fixed column offsets. Five places share one column order: allColumns, the
 * INSERT column list, the bind positions, the array slots and the cursor offsets. Adding or moving
 * a column means changing all five together.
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
import com.fenrevik.jigsaw.database.PuzzleBlock;

import java.util.Arrays;
import java.util.List;

import android.database.sqlite.SQLiteStatement;

public class PuzzleBlockSchema implements j_2<PuzzleBlock> {

    /**
     * Shared instance, created once when the class loads; the new schema passes through d.b before
     * it is stored.
     */
    public static final PuzzleBlockSchema instance = d.b(new PuzzleBlockSchema());


    @NonNull
    @Override
    public String a() {
        // Bare table name; d() returns the backquoted form that the SQL strings use.
        return "puzzle_block";
    }

    @NonNull
    @Override
    public String b() {
        // Every column except updated_datetime is NOT NULL, which is why g() rejects a null
        // status, edit or scroll. puzzle_block_id is INTEGER PRIMARY KEY, so in SQLite it aliases
        // the rowid, and leaving it out of an INSERT lets the database assign it.
        return "CREATE TABLE `puzzle_block` (`block_id` INTEGER NOT NULL, `puzzle_id` INTEGER NOT NULL, `campaign_puzzle_id` INTEGER NOT NULL, `status` TEXT NOT NULL, `edit` TEXT NOT NULL, `scroll` TEXT NOT NULL, `scroll_value_x` REAL NOT NULL, `scroll_value_y` REAL NOT NULL, `scale` REAL NOT NULL, `position_x` REAL NOT NULL, `position_y` REAL NOT NULL, `updated_datetime` TEXT , `puzzle_block_id` INTEGER PRIMARY KEY)";
    }

    @NonNull
    @Override
    public List<String> c() {
        // Five single-column indexes; edit, scroll and the six REAL columns have none.
        return Arrays.asList("CREATE INDEX `index_block_id_on_puzzle_block` ON `puzzle_block` (`block_id`)", "CREATE INDEX `index_puzzle_id_on_puzzle_block` ON `puzzle_block` (`puzzle_id`)", "CREATE INDEX `index_campaign_puzzle_id_on_puzzle_block` ON `puzzle_block` (`campaign_puzzle_id`)", "CREATE INDEX `index_status_on_puzzle_block` ON `puzzle_block` (`status`)", "CREATE INDEX `index_updated_datetime_on_puzzle_block` ON `puzzle_block` (`updated_datetime`)");
    }

    @NonNull
    @Override
    public String d() {
        return "`puzzle_block`";
    }

    @NonNull
    @Override
    public b_2<PuzzleBlock, Integer> e() {
        return puzzleBlockId;
    }

    @NonNull
    @Override
    public String[] f() {
        // Returns the array built in the constructor itself, so every caller shares that one
        // array.
        return allColumns;
    }


    /**
     * Primary key descriptor, the only one combining b_2.c and b_2.d with b_2.f. Each column
     * indexed in c() also passes b_2.f.
     */
    public final b_2<PuzzleBlock, Integer> puzzleBlockId = new b_2<PuzzleBlock, Integer>(this, "puzzle_block_id", int.class, "INTEGER", b_2.c | b_2.d | b_2.f) {
        @NonNull
        @Override
        public Integer b(@NonNull g_2 connection, @NonNull Cursor cursor, int columnIndex) {
            return cursor.getInt(columnIndex);
        }

        @Override
        @NonNull
        public Integer d(@NonNull PuzzleBlock model) {
            return model.puzzleBlockId;
        }
    };

    /**
     * The three id columns read the model's fields directly, while the remaining columns go
     * through getters.
     */
    public final b_2<PuzzleBlock, Integer> blockId = new b_2<PuzzleBlock, Integer>(this, "block_id", int.class, "INTEGER", b_2.f) {
        @NonNull
        @Override
        public Integer b(@NonNull g_2 connection, @NonNull Cursor cursor, int columnIndex) {
            return cursor.getInt(columnIndex);
        }

        @Override
        @NonNull
        public Integer d(@NonNull PuzzleBlock model) {
            return model.blockId;
        }
    };

    public final b_2<PuzzleBlock, Integer> puzzleId = new b_2<PuzzleBlock, Integer>(this, "puzzle_id", int.class, "INTEGER", b_2.f) {
        @NonNull
        @Override
        public Integer b(@NonNull g_2 connection, @NonNull Cursor cursor, int columnIndex) {
            return cursor.getInt(columnIndex);
        }

        @Override
        @NonNull
        public Integer d(@NonNull PuzzleBlock model) {
            return model.puzzleId;
        }
    };

    public final b_2<PuzzleBlock, Integer> campaignPuzzleId = new b_2<PuzzleBlock, Integer>(this, "campaign_puzzle_id", int.class, "INTEGER", b_2.f) {
        @NonNull
        @Override
        public Integer b(@NonNull g_2 connection, @NonNull Cursor cursor, int columnIndex) {
            return cursor.getInt(columnIndex);
        }

        @Override
        @NonNull
        public Integer d(@NonNull PuzzleBlock model) {
            return model.campaignPuzzleId;
        }
    };

    /**
     * status is indexed and NOT NULL, so rows read back from the table always carry a string here.
     */
    public final b_2<PuzzleBlock, String> status = new b_2<PuzzleBlock, String>(this, "status", String.class, "TEXT", b_2.f) {
        @NonNull
        @Override
        public String b(@NonNull g_2 connection, @NonNull Cursor cursor, int columnIndex) {
            return cursor.getString(columnIndex);
        }

        @Override
        @NonNull
        public String d(@NonNull PuzzleBlock model) {
            return model.getStatus();
        }
    };

    /**
     * edit, scroll and the REAL columns pass 0 as flags, and none of them is indexed.
     */
    public final b_2<PuzzleBlock, String> edit = new b_2<PuzzleBlock, String>(this, "edit", String.class, "TEXT", 0) {
        @NonNull
        @Override
        public String b(@NonNull g_2 connection, @NonNull Cursor cursor, int columnIndex) {
            return cursor.getString(columnIndex);
        }

        @Override
        @NonNull
        public String d(@NonNull PuzzleBlock model) {
            return model.getEdit();
        }
    };

    public final b_2<PuzzleBlock, String> scroll = new b_2<PuzzleBlock, String>(this, "scroll", String.class, "TEXT", 0) {
        @NonNull
        @Override
        public String b(@NonNull g_2 connection, @NonNull Cursor cursor, int columnIndex) {
            return cursor.getString(columnIndex);
        }

        @Override
        @NonNull
        public String d(@NonNull PuzzleBlock model) {
            return model.getScroll();
        }
    };

    /**
     * REAL values come back through getFloat, so the double that SQLite stores is narrowed to
     * float. On the way in, i() widens the float with bindDouble.
     */
    public final b_2<PuzzleBlock, Float> scrollValueX = new b_2<PuzzleBlock, Float>(this, "scroll_value_x", float.class, "REAL", 0) {
        @NonNull
        @Override
        public Float b(@NonNull g_2 connection, @NonNull Cursor cursor, int columnIndex) {
            return cursor.getFloat(columnIndex);
        }

        @Override
        @NonNull
        public Float d(@NonNull PuzzleBlock model) {
            return model.getScrollValueX();
        }
    };

    public final b_2<PuzzleBlock, Float> scrollValueY = new b_2<PuzzleBlock, Float>(this, "scroll_value_y", float.class, "REAL", 0) {
        @NonNull
        @Override
        public Float b(@NonNull g_2 connection, @NonNull Cursor cursor, int columnIndex) {
            return cursor.getFloat(columnIndex);
        }

        @Override
        @NonNull
        public Float d(@NonNull PuzzleBlock model) {
            return model.getScrollValueY();
        }
    };

    public final b_2<PuzzleBlock, Float> scale = new b_2<PuzzleBlock, Float>(this, "scale", float.class, "REAL", 0) {
        @NonNull
        @Override
        public Float b(@NonNull g_2 connection, @NonNull Cursor cursor, int columnIndex) {
            return cursor.getFloat(columnIndex);
        }

        @Override
        @NonNull
        public Float d(@NonNull PuzzleBlock model) {
            return model.getScale();
        }
    };

    public final b_2<PuzzleBlock, Float> positionX = new b_2<PuzzleBlock, Float>(this, "position_x", float.class, "REAL", 0) {
        @NonNull
        @Override
        public Float b(@NonNull g_2 connection, @NonNull Cursor cursor, int columnIndex) {
            return cursor.getFloat(columnIndex);
        }

        @Override
        @NonNull
        public Float d(@NonNull PuzzleBlock model) {
            return model.getPositionX();
        }
    };

    public final b_2<PuzzleBlock, Float> positionY = new b_2<PuzzleBlock, Float>(this, "position_y", float.class, "REAL", 0) {
        @NonNull
        @Override
        public Float b(@NonNull g_2 connection, @NonNull Cursor cursor, int columnIndex) {
            return cursor.getFloat(columnIndex);
        }

        @Override
        @NonNull
        public Float d(@NonNull PuzzleBlock model) {
            return model.getPositionY();
        }
    };

    /**
     * The only nullable column. It adds b_2.e to b_2.f, and its reader checks isNull first, so a
     * NULL cell becomes Java null explicitly instead of depending on what getString returns for
     * NULL.
     */
    public final b_2<PuzzleBlock, String> updatedDatetime = new b_2<PuzzleBlock, String>(this, "updated_datetime", String.class, "TEXT", b_2.e | b_2.f) {
        @Nullable
        @Override
        public String b(@NonNull g_2 connection, @NonNull Cursor cursor, int columnIndex) {
            return cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }

        @Override
        @Nullable
        public String d(@NonNull PuzzleBlock model) {
            return model.getUpdatedDate();
        }
    };

    @NonNull
    @Override
    public Class<PuzzleBlock> m() {
        return PuzzleBlock.class;
    }

    @Nullable
    private final String tableAlias;

    /**
     * Holds each descriptor's c() value in table order, with the key last.
     */
    private final String[] allColumns;

    public PuzzleBlockSchema() {
        this(null);
    }

    public PuzzleBlockSchema(@Nullable a_2 aliasHolder) {
        this.tableAlias = null;
        // Field initialisers run before this body, so every descriptor already exists when its c()
        // is called here. Listing puzzleBlockId last matches the CREATE TABLE order and l()'s
        // offset 12.
        this.allColumns = new String[]{
                blockId.c(), puzzleId.c(), campaignPuzzleId.c(), status.c(), edit.c(),
                scroll.c(), scrollValueX.c(), scrollValueY.c(), scale.c(), positionX.c(), positionY.c(),
                updatedDatetime.c(), puzzleBlockId.c()
        };
    }

    @Nullable
    @Override
    public String h() {
        return tableAlias != null ? "`" + tableAlias + "`" : null;
    }

    @Override
    public void i(@NonNull g_2 connection, @NonNull SQLiteStatement statement, @NonNull PuzzleBlock model, boolean rowIdIsAutoIncremental) {
        // Placeholders are 1-based and follow k()'s column order. Positions 1 to 12 are always
        // bound, and 13 only when rowIdIsAutoIncremental is false. The flag must agree with the
        // one given to k(), because binding position 13 on the 12-placeholder statement fails.
        statement.bindLong(1, model.blockId);
        statement.bindLong(2, model.puzzleId);
        statement.bindLong(3, model.campaignPuzzleId);
        // bindString rejects null with IllegalArgumentException, so a null status, edit or scroll
        // fails here with no field-specific message.
        statement.bindString(4, model.getStatus());
        statement.bindString(5, model.getEdit());
        statement.bindString(6, model.getScroll());
        statement.bindDouble(7, model.getScrollValueX());
        statement.bindDouble(8, model.getScrollValueY());
        statement.bindDouble(9, model.getScale());
        statement.bindDouble(10, model.getPositionX());
        statement.bindDouble(11, model.getPositionY());
        // A missing update date is written as SQL NULL through bindNull rather than through
        // bindString.
        if (model.getUpdatedDate() != null) {
            statement.bindString(12, model.getUpdatedDate());
        } else {
            statement.bindNull(12);
        }
        if (!rowIdIsAutoIncremental) {
            statement.bindLong(13, model.puzzleBlockId);
        }
    }

    @NonNull
    @Override
    public Object[] g(@NonNull g_2 connection, @NonNull PuzzleBlock model, boolean rowIdIsAutoIncremental) {
        // Gives the same values as i(), but as an array. The length follows the flag: true gives
        // 12 slots, and false gives 13, with the key in index 12.
        final int cc = rowIdIsAutoIncremental ? 12 : 13;
        Object[] result = new Object[cc];
        result[0] = model.blockId;
        result[1] = model.puzzleId;
        result[2] = model.campaignPuzzleId;
        // Each required string is checked just before it is stored, so a null throws with the
        // field named, and the array is never returned.
        if (model.getStatus() == null) {
            throw new IllegalArgumentException("PuzzleBlock.status must not be null, or use @Nullable to declare it as NULL");
        }
        result[3] = model.getStatus();
        if (model.getEdit() == null) {
            throw new IllegalArgumentException("PuzzleBlock.edit must not be null, or use @Nullable to declare it as NULL");
        }
        result[4] = model.getEdit();
        if (model.getScroll() == null) {
            throw new IllegalArgumentException("PuzzleBlock.scroll must not be null, or use @Nullable to declare it as NULL");
        }
        result[5] = model.getScroll();
        result[6] = model.getScrollValueX();
        result[7] = model.getScrollValueY();
        result[8] = model.getScale();
        result[9] = model.getPositionX();
        result[10] = model.getPositionY();
        // A null date is simply not written, so slot 11 keeps the array's default null.
        if (model.getUpdatedDate() != null) {
            result[11] = model.getUpdatedDate();
        }
        if (!rowIdIsAutoIncremental) {
            result[12] = model.puzzleBlockId;
        }
        return result;
    }

    @NonNull
    @Override
    public PuzzleBlock l(@NonNull g_2 connection, @NonNull Cursor cursor, int offset) {
        // Reads one row starting at offset, so this table's columns can sit later in a wider row.
        // For example, offset 5 reads block_id from column 5 and puzzle_block_id from column 17.
        int blockIdValue = cursor.getInt(offset + 0);
        int puzzleIdValue = cursor.getInt(offset + 1);
        int campaignPuzzleIdValue = cursor.getInt(offset + 2);
        String statusValue = cursor.getString(offset + 3);
        String editValue = cursor.getString(offset + 4);
        String scrollValue = cursor.getString(offset + 5);
        float scrollValueXValue = cursor.getFloat(offset + 6);
        float scrollValueYValue = cursor.getFloat(offset + 7);
        float scaleValue = cursor.getFloat(offset + 8);
        float positionXValue = cursor.getFloat(offset + 9);
        float positionYValue = cursor.getFloat(offset + 10);
        // Only the date is checked for NULL; every other column is NOT NULL in the table.
        String updatedDateValue = cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11);
        int puzzleBlockIdValue = cursor.getInt(offset + 12);
        // The PuzzleBlock constructor takes the key first, although the cursor holds it last.
        return new PuzzleBlock(
                puzzleBlockIdValue,
                blockIdValue,
                puzzleIdValue,
                campaignPuzzleIdValue,
                statusValue,
                editValue,
                scrollValue,
                scrollValueXValue,
                scrollValueYValue,
                scaleValue,
                positionXValue,
                positionYValue,
                updatedDateValue
        );
    }

    @NonNull
    @Override
    public String j() {
        return "`puzzle_block`" + (tableAlias != null ? " AS `" + tableAlias + "`" : "");
    }

    @NonNull
    @Override
    public String k(@OnConflict int onConflict, boolean rowIdIsPrimaryKey) {
        // NONE appends nothing, so SQLite's default ABORT applies. Any value outside the six
        // handled constants throws before the INTO clause is added.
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
        // The primary key column is left out when its value is assigned by the database.
        if (rowIdIsPrimaryKey) {
            builder.append(" INTO `puzzle_block` (`block_id`,`puzzle_id`,`campaign_puzzle_id`,`status`,`edit`,`scroll`,`scroll_value_x`,`scroll_value_y`,`scale`,`position_x`,`position_y`,`updated_datetime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)");
        } else {
            builder.append(" INTO `puzzle_block` (`block_id`,`puzzle_id`,`campaign_puzzle_id`,`status`,`edit`,`scroll`,`scroll_value_x`,`scroll_value_y`,`scale`,`position_x`,`position_y`,`updated_datetime`,`puzzle_block_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)");
        }
        return builder.toString();
    }
}
