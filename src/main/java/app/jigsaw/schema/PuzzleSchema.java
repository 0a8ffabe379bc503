/*
 * Maps the Puzzle model to a SQLite table named puzzle for the Orma library. Each b_2 field pairs
 * one column name and SQL type with two accessors: a reader that takes the value from a Cursor and
 * a getter that takes it from a Puzzle. The schema also supplies the CREATE TABLE and CREATE INDEX
 * text, an INSERT template, and three row converters: i binds a model into a compiled statement, g
 * flattens it into an Object array, and l rebuilds a Puzzle from a cursor row. All of these walk
 * the 29 columns in one fixed order, puzzle_type first and puzzle_id last. The DDL, allColumns,
 * the INSERT column list, the bind indices, the array slots and the cursor offsets must therefore
 * change together.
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
import com.fenrevik.jigsaw.database.Puzzle;

import java.util.Arrays;
import java.util.List;

/**
 * Every j_2 method below is answered from string constants or from the final column fields. An
 * instance holds nothing that changes after construction.
 */
public class PuzzleSchema implements j_2<Puzzle> {

    /**
     * Shared instance; the value handed to d.b is a fresh schema built by the no-argument
     * constructor, so its alias is null.
     */
    public static final PuzzleSchema INSTANCE = com.github.gfx.android.orma.internal.d.b(new PuzzleSchema());

    /**
     * Alias read by h and j; both constructors set it to null, so h yields null and j yields the
     * bare quoted table name.
     */
    @Nullable
    private final String alias;

    /**
     * Primary-key column: e returns it, it alone carries b_2.c, and it sits last in allColumns, in
     * the DDL and in the INSERT list.
     */
    public final b_2<Puzzle, Integer> puzzleIdColumn;

    {
        // The column records the primitive int.class, while the reader and getter below still hand
        // back boxed Integer values.
        Class<Integer> targetClass = int.class;
        puzzleIdColumn = new b_2<Puzzle, Integer>(this, "puzzle_id", targetClass, "INTEGER",
                b_2.c | b_2.f) {
            @NonNull
            @Override
            public Integer b(@NonNull g_2 orma, @NonNull Cursor cursor,
                                          int columnIndex) {
                // Reads exactly the index the caller gives; unlike l, no offset is added here.
                return cursor.getInt(columnIndex);
            }

            @NonNull
            @Override
            public Integer d(@NonNull Puzzle model) {
                return model.getPuzzleId();
            }
        };
    }

    /**
     * Stored as puzzle_type but taken from the model through getType, so the column name and the
     * getter name differ.
     */
    public final b_2<Puzzle, String> puzzleTypeColumn;

    {
        Class<String> targetClass = String.class;
        // Flag b_2.f appears on puzzle_id and on exactly the twelve columns that get an index in
        // c.
        puzzleTypeColumn = new b_2<Puzzle, String>(this, "puzzle_type", targetClass, "TEXT",
                b_2.f) {
            @NonNull
            @Override
            public String b(@NonNull g_2 orma, @NonNull Cursor cursor,
                                           int columnIndex) {
                return cursor.getString(columnIndex);
            }

            @NonNull
            @Override
            public String d(@NonNull Puzzle model) {
                return model.getType();
            }
        };
    }

    /**
     * level is INTEGER NOT NULL and indexed; its value is stored exactly as the model's int.
     */
    public final b_2<Puzzle, Integer> levelColumn;

    {
        Class<Integer> targetClass = int.class;
        levelColumn = new b_2<Puzzle, Integer>(this, "level", targetClass, "INTEGER",
                b_2.f) {
            @NonNull
            @Override
            public Integer b(@NonNull g_2 orma, @NonNull Cursor cursor,
                                          int columnIndex) {
                return cursor.getInt(columnIndex);
            }

            @NonNull
            @Override
            public Integer d(@NonNull Puzzle model) {
                return model.getLevel();
            }
        };
    }

    public final b_2<Puzzle, String> statusColumn;

    {
        Class<String> targetClass = String.class;
        // status is NOT NULL TEXT, so g rejects a model whose getStatus is null before any SQL is
        // built.
        statusColumn = new b_2<Puzzle, String>(this, "status", targetClass, "TEXT",
                b_2.f) {
            @NonNull
            @Override
            public String b(@NonNull g_2 orma, @NonNull Cursor cursor,
                                           int columnIndex) {
                return cursor.getString(columnIndex);
            }

            @NonNull
            @Override
            public String d(@NonNull Puzzle model) {
                return model.getStatus();
            }
        };
    }

    /**
     * Nullable column: its DDL lacks NOT NULL, its reader checks isNull first, and it carries
     * b_2.e with b_2.f, the same pair as the other two nullable text columns.
     */
    public final b_2<Puzzle, String> syncStatusColumn;

    {
        Class<String> targetClass = String.class;
        syncStatusColumn = new b_2<Puzzle, String>(this, "sync_status", targetClass, "TEXT",
                b_2.e | b_2.f) {
            @Nullable
            @Override
            public String b(@NonNull g_2 orma, @NonNull Cursor cursor,
                                           int columnIndex) {
                // Checking isNull first turns a SQL NULL into a Java null explicitly instead of
                // leaving that case to getString.
                return cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
            }

            @Override
            @Nullable
            public String d(@NonNull Puzzle model) {
                return model.getSyncStatus();
            }
        };
    }

    public final b_2<Puzzle, Integer> enableRotationColumn;

    {
        Class<Integer> targetClass = int.class;
        // Stored as a plain INTEGER; this schema does no boolean conversion, so whatever int the
        // model holds is written as is.
        enableRotationColumn = new b_2<Puzzle, Integer>(this, "enable_rotation", targetClass, "INTEGER",
                b_2.f) {
            @NonNull
            @Override
            public Integer b(@NonNull g_2 orma, @NonNull Cursor cursor,
                                          int columnIndex) {
                return cursor.getInt(columnIndex);
            }

            @NonNull
            @Override
            public Integer d(@NonNull Puzzle model) {
                return model.getEnableRotation();
            }
        };
    }


    public final b_2<Puzzle, Integer> visiblePictureColumn;

    {
        Class<Integer> targetClass = int.class;
        // Like enable_rotation, an int passed straight through in both directions and indexed.
        visiblePictureColumn = new b_2<Puzzle, Integer>(this, "visible_picture", targetClass, "INTEGER",
                b_2.f) {
            @NonNull
            @Override
            public Integer b(@NonNull g_2 orma, @NonNull Cursor cursor,
                                          int columnIndex) {
                return cursor.getInt(columnIndex);
            }

            @NonNull
            @Override
            public Integer d(@NonNull Puzzle model) {
                return model.getVisiblePicture();
            }
        };
    }

    public final b_2<Puzzle, Integer> difficultPuzzleColumn;

    {
        Class<Integer> targetClass = int.class;
        // Indexed INTEGER NOT NULL; no default, so every insert must supply it, which the template
        // in k always does.
        difficultPuzzleColumn = new b_2<Puzzle, Integer>(this, "difficult_puzzle", targetClass, "INTEGER",
                b_2.f) {
            @NonNull
            @Override
            public Integer b(@NonNull g_2 orma, @NonNull Cursor cursor,
                                          int columnIndex) {
                return cursor.getInt(columnIndex);
            }

            @NonNull
            @Override
            public Integer d(@NonNull Puzzle model) {
                return model.getDifficultPuzzle();
            }
        };
    }

    /**
     * display_no is TEXT, so ordering by it compares strings: '10' sorts before '9'.
     */
    public final b_2<Puzzle, String> displayNoColumn;

    {
        Class<String> targetClass = String.class;
        displayNoColumn = new b_2<Puzzle, String>(this, "display_no", targetClass, "TEXT",
                b_2.f) {
            @NonNull
            @Override
            public String b(@NonNull g_2 orma, @NonNull Cursor cursor,
                                           int columnIndex) {
                return cursor.getString(columnIndex);
            }

            @NonNull
            @Override
            public String d(@NonNull Puzzle model) {
                return model.getDisplayNo();
            }
        };
    }

    /**
     * Flags are 0 here, as on every column that has no index and is not the key. The DDL gives
     * point DEFAULT 0, but the template in k always supplies a value, so the default only applies
     * to rows inserted by other SQL.
     */
    public final b_2<Puzzle, Integer> pointColumn;

    {
        Class<Integer> targetClass = int.class;
        pointColumn = new b_2<Puzzle, Integer>(this, "point", targetClass, "INTEGER",
                0) {
            @NonNull
            @Override
            public Integer b(@NonNull g_2 orma, @NonNull Cursor cursor,
                                          int columnIndex) {
                return cursor.getInt(columnIndex);
            }

            @NonNull
            @Override
            public Integer d(@NonNull Puzzle model) {
                return model.getPoint();
            }
        };
    }

    public final b_2<Puzzle, String> titleColumn;

    {
        Class<String> targetClass = String.class;
        // title is NOT NULL TEXT; a null title makes g throw and makes bindString in i fail.
        titleColumn = new b_2<Puzzle, String>(this, "title", targetClass, "TEXT",
                0) {
            @NonNull
            @Override
            public String b(@NonNull g_2 orma, @NonNull Cursor cursor,
                                           int columnIndex) {
                return cursor.getString(columnIndex);
            }

            @NonNull
            @Override
            public String d(@NonNull Puzzle model) {
                return model.getTitle();
            }
        };
    }

    public final b_2<Puzzle, String> commentColumn;

    {
        Class<String> targetClass = String.class;
        commentColumn = new b_2<Puzzle, String>(this, "comment", targetClass, "TEXT",
                0) {
            @NonNull
            @Override
            public String b(@NonNull g_2 orma, @NonNull Cursor cursor,
                                           int columnIndex) {
                return cursor.getString(columnIndex);
            }

            @NonNull
            @Override
            public String d(@NonNull Puzzle model) {
                return model.getComment();
            }
        };
    }

    public final b_2<Puzzle, Integer> blockRowColumn;

    {
        Class<Integer> targetClass = int.class;
        // block_row and block_col are two independent int columns, separate from row_num and
        // col_num below.
        blockRowColumn = new b_2<Puzzle, Integer>(this, "block_row", targetClass, "INTEGER",
                0) {
            @NonNull
            @Override
            public Integer b(@NonNull g_2 orma, @NonNull Cursor cursor,
                                          int columnIndex) {
                return cursor.getInt(columnIndex);
            }

            @NonNull
            @Override
            public Integer d(@NonNull Puzzle model) {
                return model.getBlockRow();
            }
        };
    }

    public final b_2<Puzzle, Integer> blockColColumn;

    {
        Class<Integer> targetClass = int.class;
        blockColColumn = new b_2<Puzzle, Integer>(this, "block_col", targetClass, "INTEGER",
                0) {
            @NonNull
            @Override
            public Integer b(@NonNull g_2 orma, @NonNull Cursor cursor,
                                          int columnIndex) {
                return cursor.getInt(columnIndex);
            }

            @NonNull
            @Override
            public Integer d(@NonNull Puzzle model) {
                return model.getBlockCol();
            }
        };
    }

    public final b_2<Puzzle, Integer> rowNumColumn;

    {
        Class<Integer> targetClass = int.class;
        // Column row_num is read through getRow, and l passes it to the constructor as rowResult,
        // so the name differs at each layer.
        rowNumColumn = new b_2<Puzzle, Integer>(this, "row_num", targetClass, "INTEGER",
                0) {
            @NonNull
            @Override
            public Integer b(@NonNull g_2 orma, @NonNull Cursor cursor,
                                          int columnIndex) {
                return cursor.getInt(columnIndex);
            }

            @NonNull
            @Override
            public Integer d(@NonNull Puzzle model) {
                return model.getRow();
            }
        };
    }

    public final b_2<Puzzle, Integer> colNumColumn;

    {
        Class<Integer> targetClass = int.class;
        colNumColumn = new b_2<Puzzle, Integer>(this, "col_num", targetClass, "INTEGER",
                0) {
            @NonNull
            @Override
            public Integer b(@NonNull g_2 orma, @NonNull Cursor cursor,
                                          int columnIndex) {
                return cursor.getInt(columnIndex);
            }

            @NonNull
            @Override
            public Integer d(@NonNull Puzzle model) {
                return model.getCol();
            }
        };
    }

    public final b_2<Puzzle, Integer> genreIdColumn;

    {
        Class<Integer> targetClass = int.class;
        // genre_id is both indexed and NOT NULL DEFAULT 0; image_download is the only other column
        // with both.
        genreIdColumn = new b_2<Puzzle, Integer>(this, "genre_id", targetClass, "INTEGER",
                b_2.f) {
            @NonNull
            @Override
            public Integer b(@NonNull g_2 orma, @NonNull Cursor cursor,
                                          int columnIndex) {
                return cursor.getInt(columnIndex);
            }

            @NonNull
            @Override
            public Integer d(@NonNull Puzzle model) {
                return model.getGenreId();
            }
        };
    }

    public final b_2<Puzzle, String> pieceColumn;

    {
        Class<String> targetClass = String.class;
        // piece is NOT NULL TEXT with no index; it is kept as an opaque string here.
        pieceColumn = new b_2<Puzzle, String>(this, "piece", targetClass, "TEXT",
                0) {
            @NonNull
            @Override
            public String b(@NonNull g_2 orma, @NonNull Cursor cursor,
                                           int columnIndex) {
                return cursor.getString(columnIndex);
            }

            @NonNull
            @Override
            public String d(@NonNull Puzzle model) {
                return model.getPiece();
            }
        };
    }

    public final b_2<Puzzle, String> imageColumn;

    {
        Class<String> targetClass = String.class;
        // image is NOT NULL TEXT; the indexed image_download column below is a separate int.
        imageColumn = new b_2<Puzzle, String>(this, "image", targetClass, "TEXT",
                0) {
            @NonNull
            @Override
            public String b(@NonNull g_2 orma, @NonNull Cursor cursor,
                                           int columnIndex) {
                return cursor.getString(columnIndex);
            }

            @NonNull
            @Override
            public String d(@NonNull Puzzle model) {
                return model.getImage();
            }
        };
    }

    public final b_2<Puzzle, Integer> imageDownloadColumn;

    {
        Class<Integer> targetClass = int.class;
        imageDownloadColumn = new b_2<Puzzle, Integer>(this, "image_download", targetClass, "INTEGER",
                b_2.f) {
            @NonNull
            @Override
            public Integer b(@NonNull g_2 orma, @NonNull Cursor cursor,
                                          int columnIndex) {
                return cursor.getInt(columnIndex);
            }

            @NonNull
            @Override
            public Integer d(@NonNull Puzzle model) {
                return model.getImageDownload();
            }
        };
    }


    public final b_2<Puzzle, Integer> playTimeColumn;

    {
        Class<Integer> targetClass = int.class;
        // play_time has no DEFAULT, while the four columns after it default to 0; the model getter
        // is spelled getPlaytime.
        playTimeColumn = new b_2<Puzzle, Integer>(this, "play_time", targetClass, "INTEGER",
                0) {
            @NonNull
            @Override
            public Integer b(@NonNull g_2 orma, @NonNull Cursor cursor,
                                          int columnIndex) {
                return cursor.getInt(columnIndex);
            }

            @NonNull
            @Override
            public Integer d(@NonNull Puzzle model) {
                return model.getPlaytime();
            }
        };
    }

    public final b_2<Puzzle, Integer> lastPlaytimeColumn;

    {
        Class<Integer> targetClass = int.class;
        // last_playtime is NOT NULL DEFAULT 0 and is read and written as a plain int.
        lastPlaytimeColumn = new b_2<Puzzle, Integer>(this, "last_playtime", targetClass, "INTEGER",
                0) {
            @NonNull
            @Override
            public Integer b(@NonNull g_2 orma, @NonNull Cursor cursor,
                                          int columnIndex) {
                return cursor.getInt(columnIndex);
            }

            @NonNull
            @Override
            public Integer d(@NonNull Puzzle model) {
                return model.getLastPlaytime();
            }
        };
    }

    public final b_2<Puzzle, Integer> firstPlaytimeColumn;

    {
        Class<Integer> targetClass = int.class;
        firstPlaytimeColumn = new b_2<Puzzle, Integer>(this, "first_playtime", targetClass, "INTEGER",
                0) {
            @NonNull
            @Override
            public Integer b(@NonNull g_2 orma, @NonNull Cursor cursor,
                                          int columnIndex) {
                return cursor.getInt(columnIndex);
            }

            @NonNull
            @Override
            public Integer d(@NonNull Puzzle model) {
                return model.getFirstPlaytime();
            }
        };
    }

    public final b_2<Puzzle, Integer> topPlaytimeColumn;

    {
        Class<Integer> targetClass = int.class;
        topPlaytimeColumn = new b_2<Puzzle, Integer>(this, "top_playtime", targetClass, "INTEGER",
                0) {
            @NonNull
            @Override
            public Integer b(@NonNull g_2 orma, @NonNull Cursor cursor,
                                          int columnIndex) {
                return cursor.getInt(columnIndex);
            }

            @NonNull
            @Override
            public Integer d(@NonNull Puzzle model) {
                return model.getTopPlaytime();
            }
        };
    }

    public final b_2<Puzzle, Integer> completeCountColumn;

    {
        Class<Integer> targetClass = int.class;
        // complete_count is NOT NULL DEFAULT 0; it is stored as the model's int, and nothing here
        // increments it.
        completeCountColumn = new b_2<Puzzle, Integer>(this, "complete_count", targetClass, "INTEGER",
                0) {
            @NonNull
            @Override
            public Integer b(@NonNull g_2 orma, @NonNull Cursor cursor,
                                          int columnIndex) {
                return cursor.getInt(columnIndex);
            }

            @NonNull
            @Override
            public Integer d(@NonNull Puzzle model) {
                return model.getCompleteCount();
            }
        };
    }

    public final b_2<Puzzle, String> startDatetimeColumn;

    {
        Class<String> targetClass = String.class;
        // Date-times are kept as TEXT; no parsing happens in this schema, so the stored format is
        // whatever string the model holds.
        startDatetimeColumn = new b_2<Puzzle, String>(this, "start_datetime", targetClass, "TEXT",
                0) {
            @NonNull
            @Override
            public String b(@NonNull g_2 orma, @NonNull Cursor cursor,
                                           int columnIndex) {
                return cursor.getString(columnIndex);
            }

            @NonNull
            @Override
            public String d(@NonNull Puzzle model) {
                return model.getStartDate();
            }
        };
    }

    public final b_2<Puzzle, String> endDatetimeColumn;

    {
        Class<String> targetClass = String.class;
        // end_datetime is NOT NULL, unlike the two nullable date-time columns after it.
        endDatetimeColumn = new b_2<Puzzle, String>(this, "end_datetime", targetClass, "TEXT",
                0) {
            @NonNull
            @Override
            public String b(@NonNull g_2 orma, @NonNull Cursor cursor,
                                           int columnIndex) {
                return cursor.getString(columnIndex);
            }

            @NonNull
            @Override
            public String d(@NonNull Puzzle model) {
                return model.getEndDate();
            }
        };
    }

    public final b_2<Puzzle, String> lastOpenDatetimeColumn;

    {
        Class<String> targetClass = String.class;
        // Nullable and indexed: reader and binder both handle null, and the DDL omits NOT NULL.
        lastOpenDatetimeColumn = new b_2<Puzzle, String>(this, "last_open_datetime", targetClass, "TEXT",
                b_2.e | b_2.f) {
            @Nullable
            @Override
            public String b(@NonNull g_2 orma, @NonNull Cursor cursor,
                                           int columnIndex) {
                return cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
            }

            @Override
            @Nullable
            public String d(@NonNull Puzzle model) {
                return model.getLastOpenDate();
            }
        };
    }

    public final b_2<Puzzle, String> updatedDatetimeColumn;

    {
        Class<String> targetClass = String.class;
        // Last nullable column; it sits just before puzzle_id in every ordered list.
        updatedDatetimeColumn = new b_2<Puzzle, String>(this, "updated_datetime", targetClass, "TEXT",
                b_2.e | b_2.f) {
            @Nullable
            @Override
            public String b(@NonNull g_2 orma, @NonNull Cursor cursor,
                                           int columnIndex) {
                return cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
            }

            @Override
            @Nullable
            public String d(@NonNull Puzzle model) {
                return model.getUpdatedDate();
            }
        };
    }


    /**
     * One entry per column from c(), in table order with puzzle_id last; l reads columns by
     * position 0 to 28 from its offset in this same order. This initializer sits after every
     * column block and runs after those instance initializers; moved above any of them, it would
     * call c() on a null field.
     */
    private final String[] allColumns = {
            puzzleTypeColumn.c(),
            levelColumn.c(),
            statusColumn.c(),
            syncStatusColumn.c(),
            enableRotationColumn.c(),
            visiblePictureColumn.c(),
            difficultPuzzleColumn.c(),
            displayNoColumn.c(),
            pointColumn.c(),
            titleColumn.c(),
            commentColumn.c(),
            blockRowColumn.c(),
            blockColColumn.c(),
            rowNumColumn.c(),
            colNumColumn.c(),
            genreIdColumn.c(),
            pieceColumn.c(),
            imageColumn.c(),
            imageDownloadColumn.c(),
            playTimeColumn.c(),
            lastPlaytimeColumn.c(),
            firstPlaytimeColumn.c(),
            topPlaytimeColumn.c(),
            completeCountColumn.c(),
            startDatetimeColumn.c(),
            endDatetimeColumn.c(),
            lastOpenDatetimeColumn.c(),
            updatedDatetimeColumn.c(),
            puzzleIdColumn.c(),
    };

    public PuzzleSchema() {
        // Delegates with a null internal handle.
        this(null);
    }

    public PuzzleSchema(@Nullable a_2 ormaInternal) {
        // alias is set to null whatever argument is passed, so every instance answers h and j the
        // same way.
        this.alias = null;
    }

    @NonNull
    @Override
    public String a() {
        // Bare table name, unlike the backquoted form from d.
        return "puzzle";
    }

    @NonNull
    @Override
    public String d() {
        // Backquoted so the name is quoted wherever it is spliced into SQL, as in j and k.
        return "`puzzle`";
    }

    @Nullable
    @Override
    public String h() {
        // With alias p this gives `p`; with alias null, as both constructors leave it, it gives
        // null.
        return (alias != null) ? "`" + alias + "`" : null;
    }

    @NonNull
    @Override
    public String b() {
        // Column order here matches allColumns, the INSERT list and the bind indices. puzzle_id is
        // INTEGER PRIMARY KEY, which makes it an alias of SQLite's rowid. Only sync_status,
        // last_open_datetime and updated_datetime omit NOT NULL, matching the three readers that
        // check isNull.
        return "CREATE TABLE `puzzle` " +
                "(`puzzle_type` TEXT NOT NULL, " +
                "`level` INTEGER NOT NULL, " +
                "`status` TEXT NOT NULL, " +
                "`sync_status` TEXT , " +
                "`enable_rotation` INTEGER NOT NULL, " +
                "`visible_picture` INTEGER NOT NULL, " +
                "`difficult_puzzle` INTEGER NOT NULL, " +
                "`display_no` TEXT NOT NULL, " +
                "`point` INTEGER NOT NULL DEFAULT 0, " +
                "`title` TEXT NOT NULL, " +
                "`comment` TEXT NOT NULL, " +
                "`block_row` INTEGER NOT NULL, " +
                "`block_col` INTEGER NOT NULL, " +
                "`row_num` INTEGER NOT NULL, " +
                "`col_num` INTEGER NOT NULL, " +
                "`genre_id` INTEGER NOT NULL DEFAULT 0, " +
                "`piece` TEXT NOT NULL, " +
                "`image` TEXT NOT NULL, " +
                "`image_download` INTEGER NOT NULL DEFAULT 0, " +
                "`play_time` INTEGER NOT NULL, " +
                "`last_playtime` INTEGER NOT NULL DEFAULT 0, " +
                "`first_playtime` INTEGER NOT NULL DEFAULT 0, " +
                "`top_playtime` INTEGER NOT NULL DEFAULT 0, " +
                "`complete_count` INTEGER NOT NULL DEFAULT 0, " +
                "`start_datetime` TEXT NOT NULL, " +
                "`end_datetime` TEXT NOT NULL, " +
                "`last_open_datetime` TEXT , " +
                "`updated_datetime` TEXT , " +
                "`puzzle_id` INTEGER PRIMARY KEY)";
    }

    @NonNull
    @Override
    public List<String> c() {
        // Twelve single-column indexes, one for each b_2.f column except puzzle_id, which as the
        // rowid key is already indexed. Arrays.asList returns a fixed-size list, so callers cannot
        // add to it.
        return Arrays.asList(
                "CREATE INDEX `index_puzzle_type_on_puzzle` ON `puzzle` (`puzzle_type`)",
                "CREATE INDEX `index_level_on_puzzle` ON `puzzle` (`level`)",
                "CREATE INDEX `index_status_on_puzzle` ON `puzzle` (`status`)",
                "CREATE INDEX `index_sync_status_on_puzzle` ON `puzzle` (`sync_status`)",
                "CREATE INDEX `index_enable_rotation_on_puzzle` ON `puzzle` (`enable_rotation`)",
                "CREATE INDEX `index_visible_picture_on_puzzle` ON `puzzle` (`visible_picture`)",
                "CREATE INDEX `index_difficult_puzzle_on_puzzle` ON `puzzle` (`difficult_puzzle`)",
                "CREATE INDEX `index_display_no_on_puzzle` ON `puzzle` (`display_no`)",
                "CREATE INDEX `index_genre_id_on_puzzle` ON `puzzle` (`genre_id`)",
                "CREATE INDEX `index_image_download_on_puzzle` ON `puzzle` (`image_download`)",
                "CREATE INDEX `index_last_open_datetime_on_puzzle` ON `puzzle` (`last_open_datetime`)",
                "CREATE INDEX `index_updated_datetime_on_puzzle` ON `puzzle` (`updated_datetime`)"
        );
    }

    @NonNull
    @Override
    public b_2<Puzzle, Integer> e() {
        // The key column object, declared INTEGER PRIMARY KEY in b.
        return puzzleIdColumn;
    }

    @NonNull
    @Override
    public String[] f() {
        // Returns the array held by this instance rather than a new one, so callers should treat
        // it as read-only.
        return allColumns;
    }

    @NonNull
    @Override
    public String j() {
        // With no alias this is just `puzzle`; with alias p it would be `puzzle` AS `p`.
        return d()
                + (alias != null ? " AS " + h() : "");
    }

    @NonNull
    @Override
    public String k(@OnConflict int onConflictAlgorithm, boolean withoutPrimaryKey) {
        // Example: k(5, false) builds INSERT OR REPLACE INTO `puzzle` followed by the 29 column
        // names and 29 placeholders.
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append("INSERT");
        // Codes 0 to 5 map to SQLite conflict clauses. Code 0 adds none, so SQLite's default ABORT
        // behaviour applies, and any other code throws before any text is returned.
        switch (onConflictAlgorithm) {
            case 0: // no-op
                break;
            case 1:
                stringBuilder.append(" OR ROLLBACK");
                break;
            case 2:
                stringBuilder.append(" OR ABORT");
                break;
            case 3:
                stringBuilder.append(" OR FAIL");
                break;
            case 4:
                stringBuilder.append(" OR IGNORE");
                break;
            case 5:
                stringBuilder.append(" OR REPLACE");
                break;
            default:
                throw new IllegalArgumentException("Invalid OnConflict algorithm: " + onConflictAlgorithm);
        }

        // Placeholder n receives bind index n in i, so this column list, the 29 question marks and
        // i's indices must stay in the same order.
        return stringBuilder.append(" INTO " + d()
                + " (`puzzle_type`,`level`,`status`,`sync_status`,`enable_rotation`,`visible_picture`,`difficult_puzzle`,`display_no`,`point`,`title`,`comment`,`block_row`,`block_col`,`row_num`,`col_num`,`genre_id`,`piece`,`image`,`image_download`,`play_time`,`last_playtime`,`first_playtime`,`top_playtime`,`complete_count`,`start_datetime`,`end_datetime`,`last_open_datetime`,`updated_datetime`,`puzzle_id`)"
                + " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        ).toString();
    }

    @NonNull
    @Override
    public Class<Puzzle> m() {
        return Puzzle.class;
    }


    /**
     * Binds one Puzzle into a statement prepared from k. Indices are 1-based and follow the column
     * list, so 1 is puzzle_type and 29 is puzzle_id. Int fields go through bindLong, which widens
     * them without loss.
     */
    @Override
    public void i(@NonNull g_2 orma, @NonNull android.database.sqlite.SQLiteStatement stmt, @NonNull Puzzle model, boolean insertsPrimaryKeyIfExists) {
        stmt.bindString(1, model.getType());
        stmt.bindLong(2, model.getLevel());
        stmt.bindString(3, model.getStatus());
        // Android's bindString rejects null, so each nullable text column chooses between
        // bindString and bindNull. The other text fields are bound directly, so a null among them
        // fails here rather than reaching SQLite.
        if (model.getSyncStatus() != null) {
            stmt.bindString(4, model.getSyncStatus());
        } else {
            stmt.bindNull(4);
        }
        stmt.bindLong(5, model.getEnableRotation());
        stmt.bindLong(6, model.getVisiblePicture());
        stmt.bindLong(7, model.getDifficultPuzzle());
        stmt.bindString(8, model.getDisplayNo());
        stmt.bindLong(9, model.getPoint());
        stmt.bindString(10, model.getTitle());
        stmt.bindString(11, model.getComment());
        stmt.bindLong(12, model.getBlockRow());
        stmt.bindLong(13, model.getBlockCol());
        stmt.bindLong(14, model.getRow());
        stmt.bindLong(15, model.getCol());
        stmt.bindLong(16, model.getGenreId());
        stmt.bindString(17, model.getPiece());
        stmt.bindString(18, model.getImage());
        stmt.bindLong(19, model.getImageDownload());
        stmt.bindLong(20, model.getPlaytime());
        stmt.bindLong(21, model.getLastPlaytime());
        stmt.bindLong(22, model.getFirstPlaytime());
        stmt.bindLong(23, model.getTopPlaytime());
        stmt.bindLong(24, model.getCompleteCount());
        stmt.bindString(25, model.getStartDate());
        stmt.bindString(26, model.getEndDate());
        // Same null split as sync_status, for index 27 and then 28.
        if (model.getLastOpenDate() != null) {
            stmt.bindString(27, model.getLastOpenDate());
        } else {
            stmt.bindNull(27);
        }
        if (model.getUpdatedDate() != null) {
            stmt.bindString(28, model.getUpdatedDate());
        } else {
            stmt.bindNull(28);
        }
        // puzzle_id is bound with the model's own value, so the row is written under the id the
        // model carries. Under OR REPLACE, an existing row with that id is replaced.
        stmt.bindLong(29, model.getPuzzleId());
    }


    /**
     * Builds the same 29 values as an array, with slot n-1 holding what i binds at index n. Unlike
     * i, it checks each non-null text field and throws IllegalArgumentException naming that field,
     * so a bad model fails before any SQL runs.
     */
    @NonNull
    @Override
    public Object[] g(@NonNull g_2 orma, @NonNull Puzzle model, boolean insertsPrimaryKeyIfExists) {
        // The size of 29 equals the column count; adding a column means growing this array and
        // shifting every later slot.
        Object[] result = new Object[29];
        if (model.getType() == null) {
            throw new IllegalArgumentException("Puzzle.type must not be null, or use @Nullable to declare it as NULL");
        }
        result[0] = model.getType();
        // Int fields are autoboxed to Integer in the array.
        result[1] = model.getLevel();
        if (model.getStatus() == null) {
            throw new IllegalArgumentException("Puzzle.status must not be null, or use @Nullable to declare it as NULL");
        }
        result[2] = model.getStatus();
        // There is no else branch: slot 3 keeps the array's null default when the model has no
        // sync status, as slots 26 and 27 do below.
        if (model.getSyncStatus() != null) {
            result[3] = model.getSyncStatus();
        }
        result[4] = model.getEnableRotation();
        result[5] = model.getVisiblePicture();
        result[6] = model.getDifficultPuzzle();
        if (model.getDisplayNo() == null) {
            throw new IllegalArgumentException("Puzzle.displayNo must not be null, or use @Nullable to declare it as NULL");
        }
        result[7] = model.getDisplayNo();
        result[8] = model.getPoint();
        if (model.getTitle() == null) {
            throw new IllegalArgumentException("Puzzle.title must not be null, or use @Nullable to declare it as NULL");
        }
        result[9] = model.getTitle();
        if (model.getComment() == null) {
            throw new IllegalArgumentException("Puzzle.comment must not be null, or use @Nullable to declare it as NULL");
        }
        result[10] = model.getComment();
        result[11] = model.getBlockRow();
        result[12] = model.getBlockCol();
        result[13] = model.getRow();
        result[14] = model.getCol();
        result[15] = model.getGenreId();
        if (model.getPiece() == null) {
            throw new IllegalArgumentException("Puzzle.piece must not be null, or use @Nullable to declare it as NULL");
        }
        result[16] = model.getPiece();
        if (model.getImage() == null) {
            throw new IllegalArgumentException("Puzzle.image must not be null, or use @Nullable to declare it as NULL");
        }
        result[17] = model.getImage();
        result[18] = model.getImageDownload();
        result[19] = model.getPlaytime();
        result[20] = model.getLastPlaytime();
        result[21] = model.getFirstPlaytime();
        result[22] = model.getTopPlaytime();
        result[23] = model.getCompleteCount();
        if (model.getStartDate() == null) {
            throw new IllegalArgumentException("Puzzle.startDate must not be null, or use @Nullable to declare it as NULL");
        }
        result[24] = model.getStartDate();
        if (model.getEndDate() == null) {
            throw new IllegalArgumentException("Puzzle.endDate must not be null, or use @Nullable to declare it as NULL");
        }
        result[25] = model.getEndDate();
        if (model.getLastOpenDate() != null) {
            result[26] = model.getLastOpenDate();
        }
        if (model.getUpdatedDate() != null) {
            result[27] = model.getUpdatedDate();
        }
        // The key goes in the last slot, 28, matching puzzle_id's place in the column list.
        result[28] = model.getPuzzleId();
        return result;
    }

    /**
     * Rebuilds a Puzzle from the cursor's current row, reading 29 columns starting at offset; with
     * offset 5, it reads indices 5 to 33. The cursor must already be positioned on a row.
     */
    @NonNull
    @Override
    public Puzzle l(@NonNull g_2 orma, @NonNull Cursor cursor, int offset) {
        String typeResult;
        typeResult = cursor.getString(offset + 0);
        int levelResult;
        levelResult = cursor.getInt(offset + 1);
        String statusResult;
        statusResult = cursor.getString(offset + 2);
        String syncStatusResult;
        // Only the three nullable columns check isNull; the others are read directly, as their NOT
        // NULL declarations allow.
        if (cursor.isNull(offset + 3)) {
            syncStatusResult = null;
        } else {
            syncStatusResult = cursor.getString(offset + 3);
        }
        int enableRotationResult;
        enableRotationResult = cursor.getInt(offset + 4);
        int visiblePictureResult;
        visiblePictureResult = cursor.getInt(offset + 5);
        int difficultPuzzleResult;
        difficultPuzzleResult = cursor.getInt(offset + 6);
        String displayNoResult;
        displayNoResult = cursor.getString(offset + 7);
        int pointResult;
        pointResult = cursor.getInt(offset + 8);
        String titleResult;
        titleResult = cursor.getString(offset + 9);
        String commentResult;
        commentResult = cursor.getString(offset + 10);
        int blockRowResult;
        blockRowResult = cursor.getInt(offset + 11);
        int blockColResult;
        blockColResult = cursor.getInt(offset + 12);
        int rowResult;
        rowResult = cursor.getInt(offset + 13);
        int colResult;
        colResult = cursor.getInt(offset + 14);
        int genreIdResult;
        genreIdResult = cursor.getInt(offset + 15);
        String pieceResult;
        pieceResult = cursor.getString(offset + 16);
        String imageResult;
        imageResult = cursor.getString(offset + 17);
        int imageDownloadResult;
        imageDownloadResult = cursor.getInt(offset + 18);
        int playtimeResult;
        playtimeResult = cursor.getInt(offset + 19);
        int lastPlaytimeResult;
        lastPlaytimeResult = cursor.getInt(offset + 20);
        int firstPlaytimeResult;
        firstPlaytimeResult = cursor.getInt(offset + 21);
        int topPlaytimeResult;
        topPlaytimeResult = cursor.getInt(offset + 22);
        int completeCountResult;
        completeCountResult = cursor.getInt(offset + 23);
        String startDateResult;
        startDateResult = cursor.getString(offset + 24);
        String endDateResult;
        endDateResult = cursor.getString(offset + 25);
        String lastOpenDateResult;
        if (cursor.isNull(offset + 26)) {
            lastOpenDateResult = null;
        } else {
            lastOpenDateResult = cursor.getString(offset + 26);
        }
        String updatedDateResult;
        if (cursor.isNull(offset + 27)) {
            updatedDateResult = null;
        } else {
            updatedDateResult = cursor.getString(offset + 27);
        }
        int puzzleIdResult;
        // puzzle_id is read last, at offset + 28, but passed first to the constructor.
        puzzleIdResult = cursor.getInt(offset + 28);
        // Arguments follow Puzzle's constructor, not the column order: for example, syncStatus is
        // seventh and level eighth. Many neighbouring parameters share a type, so swapping two
        // ints or two Strings still compiles and silently puts data in the wrong field.
        return new Puzzle(
                puzzleIdResult,
                typeResult,
                statusResult,
                enableRotationResult,
                visiblePictureResult,
                difficultPuzzleResult,
                syncStatusResult,
                levelResult,
                displayNoResult,
                genreIdResult,
                pieceResult,
                imageResult,
                imageDownloadResult,
                pointResult,
                titleResult,
                commentResult,
                blockRowResult,
                blockColResult,
                rowResult,
                colResult,
                lastPlaytimeResult,
                firstPlaytimeResult,
                topPlaytimeResult,
                completeCountResult,
                playtimeResult,
                startDateResult,
                endDateResult,
                lastOpenDateResult,
                updatedDateResult);
    }

}
