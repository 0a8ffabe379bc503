/*
 * Maps CampaignPuzzle objects to and from the SQLite table `campaign_puzzle`, supplying its CREATE
 * TABLE and CREATE INDEX text, the INSERT text and one holder per column, all built in the
 * constructor. Writes go through k(), which builds the INSERT with an optional conflict clause,
 * and then either i(), which binds a model into 32 statement parameters, or g(), which copies it
 * into 32 array slots. Reads go through l(), which rebuilds a model from consecutive cursor
 * columns. All of these share one fixed column order, held in columns and returned by f():
 * campaign_prize_id first and campaign_puzzle_id last. The INSERT list, bind indices 1 to 32,
 * array slots 0 to 31 and cursor reads must stay in step with that order.
 */
package app.jigsaw.schema;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.gfx.android.orma.annotation.OnConflict;
import com.github.gfx.android.orma.b_2;
import com.github.gfx.android.orma.internal.a_2;
import com.fenrevik.jigsaw.database.CampaignPuzzle;

import java.util.Arrays;
import java.util.List;

/**
 * Implements j_2 for CampaignPuzzle; each override answers with fixed table text, a column holder,
 * or a conversion between a model and a row, and none of them runs SQL itself.
 */
public class CampaignPuzzleSchema implements com.github.gfx.android.orma.j_2<CampaignPuzzle> {

    /**
     * Shared instance made through the no-argument constructor, which passes a null a_2 on to the
     * main constructor; the result is passed through d.b before it is stored.
     */
    public static final CampaignPuzzleSchema INSTANCE = com.github.gfx.android.orma.internal.d.b(new CampaignPuzzleSchema());

    /**
     * Final and set to null here, so it stays null; h() and j() branch on it, and with null h()
     * returns null and j() returns only the quoted table name.
     */
    @Nullable
    private final String alias = null;

    /**
     * Holder for the primary key column campaign_puzzle_id; e() returns it, and it is the only
     * holder built with b_2.c in its flags.
     */
    public final b_2<CampaignPuzzle, Integer> campaignPuzzleId;

    public final b_2<CampaignPuzzle, Integer> campaignPrizeId;

    public final b_2<CampaignPuzzle, String> campaignName;

    public final b_2<CampaignPuzzle, String> listTitle;

    public final b_2<CampaignPuzzle, String> listComment;

    public final b_2<CampaignPuzzle, String> listImage;

    /**
     * Field, column and getter names differ here: the column is puzzle_type and the model getter
     * is getType(), which i() binds at parameter 6.
     */
    public final b_2<CampaignPuzzle, String> puzzleType;

    public final b_2<CampaignPuzzle, Integer> enableRotation;

    public final b_2<CampaignPuzzle, Integer> visiblePicture;

    public final b_2<CampaignPuzzle, Integer> difficultPuzzle;

    public final b_2<CampaignPuzzle, Integer> level;

    public final b_2<CampaignPuzzle, String> status;

    /**
     * Nullable column: the CREATE TABLE gives sync_status no NOT NULL, and i(), g() and l() each
     * test it for null; lastOpenDatetime and updatedDatetime are handled the same way.
     */
    public final b_2<CampaignPuzzle, String> syncStatus;

    public final b_2<CampaignPuzzle, Integer> point;

    public final b_2<CampaignPuzzle, String> title;

    public final b_2<CampaignPuzzle, String> comment;

    public final b_2<CampaignPuzzle, Integer> blockRow;

    public final b_2<CampaignPuzzle, Integer> blockCol;

    /**
     * Column row_num is read and written through the model's getRow(); colNum likewise pairs
     * col_num with getCol().
     */
    public final b_2<CampaignPuzzle, Integer> rowNum;

    public final b_2<CampaignPuzzle, Integer> colNum;

    public final b_2<CampaignPuzzle, String> piece;

    public final b_2<CampaignPuzzle, String> image;

    public final b_2<CampaignPuzzle, Integer> imageDownload;

    /**
     * Column play_time maps to getPlaytime(); unlike last_playtime, first_playtime and
     * top_playtime it has no DEFAULT 0 in the CREATE TABLE.
     */
    public final b_2<CampaignPuzzle, Integer> playTime;

    public final b_2<CampaignPuzzle, Integer> lastPlaytime;

    public final b_2<CampaignPuzzle, Integer> firstPlaytime;

    public final b_2<CampaignPuzzle, Integer> topPlaytime;

    public final b_2<CampaignPuzzle, Integer> completeCount;

    /**
     * start_datetime and end_datetime are TEXT NOT NULL and map to getStartDate() and
     * getEndDate(); g() throws if either is null.
     */
    public final b_2<CampaignPuzzle, String> startDatetime;

    public final b_2<CampaignPuzzle, String> endDatetime;

    public final b_2<CampaignPuzzle, String> lastOpenDatetime;

    public final b_2<CampaignPuzzle, String> updatedDatetime;

    /**
     * Filled once in the constructor from each holder's c(), in the same order as the INSERT
     * column list in k(), with the primary key last; f() returns it.
     */
    private final String[] columns;

    /**
     * Delegates to the main constructor with a null a_2, so every column holder is built there.
     */
    public CampaignPuzzleSchema() {
        this((a_2) null);
    }

    /**
     * Returns 15 single-column CREATE INDEX statements. The indexed columns are the same 15 whose
     * holders carry b_2.f, apart from the primary key. Columns such as point, title or play_time
     * get no index.
     */
    @Override
    @NonNull
    public List<String> c() {
        return Arrays.asList(
                "CREATE INDEX `index_campaign_prize_id_on_campaign_puzzle` ON `campaign_puzzle` (`campaign_prize_id`)",
                "CREATE INDEX `index_campaign_name_on_campaign_puzzle` ON `campaign_puzzle` (`campaign_name`)",
                "CREATE INDEX `index_list_title_on_campaign_puzzle` ON `campaign_puzzle` (`list_title`)",
                "CREATE INDEX `index_list_comment_on_campaign_puzzle` ON `campaign_puzzle` (`list_comment`)",
                "CREATE INDEX `index_list_image_on_campaign_puzzle` ON `campaign_puzzle` (`list_image`)",
                "CREATE INDEX `index_puzzle_type_on_campaign_puzzle` ON `campaign_puzzle` (`puzzle_type`)",
                "CREATE INDEX `index_enable_rotation_on_campaign_puzzle` ON `campaign_puzzle` (`enable_rotation`)",
                "CREATE INDEX `index_visible_picture_on_campaign_puzzle` ON `campaign_puzzle` (`visible_picture`)",
                "CREATE INDEX `index_difficult_puzzle_on_campaign_puzzle` ON `campaign_puzzle` (`difficult_puzzle`)",
                "CREATE INDEX `index_level_on_campaign_puzzle` ON `campaign_puzzle` (`level`)",
                "CREATE INDEX `index_status_on_campaign_puzzle` ON `campaign_puzzle` (`status`)",
                "CREATE INDEX `index_sync_status_on_campaign_puzzle` ON `campaign_puzzle` (`sync_status`)",
                "CREATE INDEX `index_image_download_on_campaign_puzzle` ON `campaign_puzzle` (`image_download`)",
                "CREATE INDEX `index_last_open_datetime_on_campaign_puzzle` ON `campaign_puzzle` (`last_open_datetime`)",
                "CREATE INDEX `index_updated_datetime_on_campaign_puzzle` ON `campaign_puzzle` (`updated_datetime`)"
        );
    }

    /**
     * Returns the primary key holder; the INSERT in k(), the binds in i() and the array from g()
     * all put its value in the last position.
     */
    @Override
    @NonNull
    public b_2<CampaignPuzzle, Integer> e() {
        return this.campaignPuzzleId;
    }

    /**
     * Returns the field itself, not a copy, so a caller that changes an entry changes the order
     * seen by every later call.
     */
    @Override
    @NonNull
    public String[] f() {
        return this.columns;
    }

    /**
     * Wraps the alias in backticks, or returns null when there is none, which with the field as
     * declared is every call.
     */
    @Override
    @Nullable
    public String h() {
        return alias != null ? "`" + alias + "`" : null;
    }

    /**
     * Builds the quoted table name, followed by AS and the quoted alias when alias is non-null;
     * with the field null the result is `campaign_puzzle`.
     */
    @Override
    @NonNull
    public String j() {
        return "`campaign_puzzle`" + (alias != null ? " AS `" + alias + "`" : "");
    }


    /**
     * Builds the INSERT text for one row, choosing the conflict clause from onConflict; for
     * example k(5, false) gives INSERT OR REPLACE INTO `campaign_puzzle` (...) VALUES (...) with
     * 32 placeholders.
     */
    @Override
    @NonNull
    public String k(@OnConflict int onConflict, boolean debug) {
        StringBuilder sb = new StringBuilder();
        sb.append("INSERT");
        // Codes 0 to 5 map to plain INSERT, ROLLBACK, ABORT, FAIL, IGNORE and REPLACE; any other
        // value, such as 6 or -1, throws IllegalArgumentException before any text is returned.
        switch (onConflict) {
            // Plain INSERT leaves conflicts to SQLite's default handling, which is ABORT.
            case 0:
                // nothing
                break;
            case 1:
                sb.append(" OR ROLLBACK");
                break;
            case 2:
                sb.append(" OR ABORT");
                break;
            case 3:
                sb.append(" OR FAIL");
                break;
            case 4:
                sb.append(" OR IGNORE");
                break;
            // Because campaign_puzzle_id is an INTEGER PRIMARY KEY and is always bound, REPLACE
            // deletes an existing row with the same id and writes the new one in its place.
            case 5:
                sb.append(" OR REPLACE");
                break;
            default:
                throw new IllegalArgumentException("Invalid OnConflict algorithm: " + onConflict);
        }
        // campaign_prize_id is parameter 1 and campaign_puzzle_id parameter 32, so adding a column
        // means adding a name here, a placeholder, a bind in i(), a slot in g(), a cursor read in
        // l() and a holder in columns, all at the same position.
        sb.append(" INTO `campaign_puzzle` (`campaign_prize_id`,`campaign_name`,`list_title`,`list_comment`,`list_image`,`puzzle_type`,`enable_rotation`,`visible_picture`,`difficult_puzzle`,`level`,`status`,`sync_status`,`point`,`title`,`comment`,`block_row`,`block_col`,`row_num`,`col_num`,`piece`,`image`,`image_download`,`play_time`,`last_playtime`,`first_playtime`,`top_playtime`,`complete_count`,`start_datetime`,`end_datetime`,`last_open_datetime`,`updated_datetime`,`campaign_puzzle_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
        return sb.toString();
    }

    /**
     * Model class that l() builds and that i() and g() read from.
     */
    @Override
    @NonNull
    public Class<CampaignPuzzle> m() {
        return CampaignPuzzle.class;
    }

    /**
     * Binds one model into a statement prepared from k(). Indices are 1-based, so index n here is
     * the n-th column of the INSERT list and slot n-1 in g(). Android's bindString rejects null
     * with IllegalArgumentException, so every string getter bound here without a null check must
     * return non-null.
     */
    @Override
    public void i(@NonNull com.github.gfx.android.orma.g_2 conn, @NonNull android.database.sqlite.SQLiteStatement stmt, @NonNull CampaignPuzzle model, boolean insertPrimaryKey) {
        // campaign_prize_id first, matching the head of the INSERT column list.
        stmt.bindLong(1, model.getCampaignPrizeId());
        stmt.bindString(2, model.getCampaignName());
        stmt.bindString(3, model.getListTitle());
        stmt.bindString(4, model.getListComment());
        stmt.bindString(5, model.getListImage());
        stmt.bindString(6, model.getType());
        stmt.bindLong(7, model.getEnableRotation());
        stmt.bindLong(8, model.getVisiblePicture());
        stmt.bindLong(9, model.getDifficultPuzzle());
        stmt.bindLong(10, model.getLevel());
        stmt.bindString(11, model.getStatus());
        // sync_status may be NULL in the table, so a null value goes to bindNull instead of
        // reaching bindString.
        if (model.getSyncStatus() != null) {
            stmt.bindString(12, model.getSyncStatus());
        } else {
            stmt.bindNull(12);
        }
        stmt.bindLong(13, model.getPoint());
        stmt.bindString(14, model.getTitle());
        stmt.bindString(15, model.getComment());
        stmt.bindLong(16, model.getBlockRow());
        stmt.bindLong(17, model.getBlockCol());
        // getRow() and getCol() feed row_num and col_num, parameters 18 and 19.
        stmt.bindLong(18, model.getRow());
        stmt.bindLong(19, model.getCol());
        stmt.bindString(20, model.getPiece());
        stmt.bindString(21, model.getImage());
        stmt.bindLong(22, model.getImageDownload());
        stmt.bindLong(23, model.getPlaytime());
        stmt.bindLong(24, model.getLastPlaytime());
        stmt.bindLong(25, model.getFirstPlaytime());
        stmt.bindLong(26, model.getTopPlaytime());
        stmt.bindLong(27, model.getCompleteCount());
        stmt.bindString(28, model.getStartDate());
        stmt.bindString(29, model.getEndDate());
        // last_open_datetime and updated_datetime, parameters 30 and 31, are the other two
        // nullable columns and use the same null branch.
        if (model.getLastOpenDate() != null) {
            stmt.bindString(30, model.getLastOpenDate());
        } else {
            stmt.bindNull(30);
        }
        if (model.getUpdatedDate() != null) {
            stmt.bindString(31, model.getUpdatedDate());
        } else {
            stmt.bindNull(31);
        }
        // The primary key is bound last, at 32; as an INTEGER PRIMARY KEY, SQLite stores this
        // value as the row id instead of choosing one.
        stmt.bindLong(32, model.getCampaignPuzzleId());
    }

    /**
     * Builds the 32 values of a row in the same order as f(). Non-null text columns are checked
     * one by one, and a null throws IllegalArgumentException naming the field. The first null met
     * in order stops the build, so with both title and image null the message names title.
     */
    @Override
    @NonNull
    public Object[] g(@NonNull com.github.gfx.android.orma.g_2 conn, @NonNull CampaignPuzzle model, boolean insertAll) {
        // Slot i holds the value for INSERT parameter i+1, so values[31] is campaign_puzzle_id.
        Object[] values = new Object[32];
        values[0] = model.getCampaignPrizeId();
        // Each non-null text column is checked before it is stored; the message uses the model
        // field name, for example type for column puzzle_type.
        if (model.getCampaignName() != null) {
            values[1] = model.getCampaignName();
        } else {
            throw new IllegalArgumentException("CampaignPuzzle.campaignName must not be null, or use @Nullable to declare it as NULL");
        }
        if (model.getListTitle() != null) {
            values[2] = model.getListTitle();
        } else {
            throw new IllegalArgumentException("CampaignPuzzle.listTitle must not be null, or use @Nullable to declare it as NULL");
        }
        if (model.getListComment() != null) {
            values[3] = model.getListComment();
        } else {
            throw new IllegalArgumentException("CampaignPuzzle.listComment must not be null, or use @Nullable to declare it as NULL");
        }
        if (model.getListImage() != null) {
            values[4] = model.getListImage();
        } else {
            throw new IllegalArgumentException("CampaignPuzzle.listImage must not be null, or use @Nullable to declare it as NULL");
        }
        if (model.getType() != null) {
            values[5] = model.getType();
        } else {
            throw new IllegalArgumentException("CampaignPuzzle.type must not be null, or use @Nullable to declare it as NULL");
        }
        // Integer columns are stored without checks, boxed into the Object array.
        values[6] = model.getEnableRotation();
        values[7] = model.getVisiblePicture();
        values[8] = model.getDifficultPuzzle();
        values[9] = model.getLevel();
        if (model.getStatus() != null) {
            values[10] = model.getStatus();
        } else {
            throw new IllegalArgumentException("CampaignPuzzle.status must not be null, or use @Nullable to declare it as NULL");
        }
        // Nullable columns have no else branch: a null getter result leaves the slot at its
        // initial null instead of throwing.
        if (model.getSyncStatus() != null) {
            values[11] = model.getSyncStatus();
        }
        values[12] = model.getPoint();
        if (model.getTitle() != null) {
            values[13] = model.getTitle();
        } else {
            throw new IllegalArgumentException("CampaignPuzzle.title must not be null, or use @Nullable to declare it as NULL");
        }
        if (model.getComment() != null) {
            values[14] = model.getComment();
        } else {
            throw new IllegalArgumentException("CampaignPuzzle.comment must not be null, or use @Nullable to declare it as NULL");
        }
        values[15] = model.getBlockRow();
        values[16] = model.getBlockCol();
        values[17] = model.getRow();
        values[18] = model.getCol();
        if (model.getPiece() != null) {
            values[19] = model.getPiece();
        } else {
            throw new IllegalArgumentException("CampaignPuzzle.piece must not be null, or use @Nullable to declare it as NULL");
        }
        if (model.getImage() != null) {
            values[20] = model.getImage();
        } else {
            throw new IllegalArgumentException("CampaignPuzzle.image must not be null, or use @Nullable to declare it as NULL");
        }
        values[21] = model.getImageDownload();
        values[22] = model.getPlaytime();
        values[23] = model.getLastPlaytime();
        values[24] = model.getFirstPlaytime();
        values[25] = model.getTopPlaytime();
        values[26] = model.getCompleteCount();
        if (model.getStartDate() != null) {
            values[27] = model.getStartDate();
        } else {
            throw new IllegalArgumentException("CampaignPuzzle.startDate must not be null, or use @Nullable to declare it as NULL");
        }
        if (model.getEndDate() != null) {
            values[28] = model.getEndDate();
        } else {
            throw new IllegalArgumentException("CampaignPuzzle.endDate must not be null, or use @Nullable to declare it as NULL");
        }
        // lastOpenDate and updatedDate are left null when absent, as the table allows.
        if (model.getLastOpenDate() != null) {
            values[29] = model.getLastOpenDate();
        }
        if (model.getUpdatedDate() != null) {
            values[30] = model.getUpdatedDate();
        }
        // Primary key last, matching the INSERT column order.
        values[31] = model.getCampaignPuzzleId();
        return values;
    }

    /**
     * Rebuilds a model from one cursor row by reading 32 consecutive columns from leadingIndex in
     * the order of f(). With leadingIndex 0, campaign_prize_id is column 0 and campaign_puzzle_id
     * column 31; with leadingIndex 4 they are 4 and 35. The cursor's columns must therefore come
     * in that order, starting at that offset.
     */
    @Override
    @NonNull
    public CampaignPuzzle l(@NonNull com.github.gfx.android.orma.g_2 conn, @NonNull Cursor cursor, int leadingIndex) {
        // index advances by one after every read, so each local takes the next column whatever its
        // type.
        int index = leadingIndex;
        final int attachedcampaignPrizeId = cursor.getInt(index++);
        final String attachedcampaignName = cursor.getString(index++);
        final String attachedlistTitle = cursor.getString(index++);
        final String attachedlistComment = cursor.getString(index++);
        final String attachedlistImage = cursor.getString(index++);
        final String attachedtype = cursor.getString(index++);
        final int attachedenableRotation = cursor.getInt(index++);
        final int attachedvisiblePicture = cursor.getInt(index++);
        final int attacheddifficultPuzzle = cursor.getInt(index++);
        final int attachedlevel = cursor.getInt(index++);
        final String attachedstatus = cursor.getString(index++);
        // Nullable columns test isNull first and advance index on a separate line, because the
        // ternary reads index twice and an increment inside it would shift the second read.
        final String attachedsyncStatus = cursor.isNull(index) ? null : cursor.getString(index);
        index++;
        final int attachedpoint = cursor.getInt(index++);
        final String attachedtitle = cursor.getString(index++);
        final String attachedcomment = cursor.getString(index++);
        final int attachedblockRow = cursor.getInt(index++);
        final int attachedblockCol = cursor.getInt(index++);
        final int attachedRow = cursor.getInt(index++);
        final int attachedCol = cursor.getInt(index++);
        final String attachedpiece = cursor.getString(index++);
        final String attachedimage = cursor.getString(index++);
        final int attachedimageDownload = cursor.getInt(index++);
        final int attachedplaytime = cursor.getInt(index++);
        final int attachedlastPlaytime = cursor.getInt(index++);
        final int attachedfirstPlaytime = cursor.getInt(index++);
        final int attachedtopPlaytime = cursor.getInt(index++);
        final int attachedcompleteCount = cursor.getInt(index++);
        final String attachedstartDate = cursor.getString(index++);
        final String attachedendDate = cursor.getString(index++);
        final String attachedlastOpenDate = cursor.isNull(index) ? null : cursor.getString(index);
        index++;
        final String attachedupdatedDate = cursor.isNull(index) ? null : cursor.getString(index);
        index++;
        // The primary key is read last, at leadingIndex + 31.
        final int campaignPuzzleIdCopy = cursor.getInt(index++);
        // The arguments follow a different order from the reads: the id comes first, level comes
        // after syncStatus, and playtime comes after completeCount. Each local must be matched to
        // its parameter by name, not by position.
        CampaignPuzzle model = new CampaignPuzzle(
                campaignPuzzleIdCopy,
                attachedcampaignPrizeId,
                attachedcampaignName,
                attachedlistTitle,
                attachedlistComment,
                attachedlistImage,
                attachedtype,
                attachedenableRotation,
                attachedvisiblePicture,
                attacheddifficultPuzzle,
                attachedstatus,
                attachedsyncStatus,
                attachedlevel,
                attachedpiece,
                attachedimage,
                attachedimageDownload,
                attachedpoint,
                attachedtitle,
                attachedcomment,
                attachedblockRow,
                attachedblockCol,
                attachedRow,
                attachedCol,
                attachedlastPlaytime,
                attachedfirstPlaytime,
                attachedtopPlaytime,
                attachedcompleteCount,
                attachedplaytime,
                attachedstartDate,
                attachedendDate,
                attachedlastOpenDate,
                attachedupdatedDate
        );
        return model;
    }

    /**
     * Creates one holder per column. Each holder gets its SQL name, Java type, SQL type and a flag
     * value, and overrides b to read the value from a cursor and d to take it from a model.
     */
    public CampaignPuzzleSchema(@Nullable a_2 alias) {
        // Primary key holder, flagged b_2.c | b_2.f; it is built first, but columns lists it last.
        campaignPuzzleId = new b_2<CampaignPuzzle, Integer>(
                this, "campaign_puzzle_id", int.class, "INTEGER",
                b_2.c | b_2.f) {
            // b and d are the pair every holder overrides: b turns a cursor cell into the Java
            // value, and d pulls the same value off a model.
            @Override
            @NonNull
            public Integer b(@NonNull com.github.gfx.android.orma.g_2 conn, @NonNull Cursor cursor, int columnIndex) {
                return cursor.getInt(columnIndex);
            }

            // Takes the id from the model, the same value i() binds at parameter 32.
            @Override
            @NonNull
            public Integer d(@NonNull CampaignPuzzle m) {
                return m.getCampaignPuzzleId();
            }
        };
        // Indexed columns such as campaign_prize_id carry b_2.f, matching the CREATE INDEX list in
        // c().
        campaignPrizeId = new b_2<CampaignPuzzle, Integer>(
                this, "campaign_prize_id", int.class, "INTEGER",
                b_2.f) {
            @Override
            @NonNull
            public Integer b(@NonNull com.github.gfx.android.orma.g_2 conn, @NonNull Cursor cursor, int columnIndex) {
                return cursor.getInt(columnIndex);
            }

            @Override
            @NonNull
            public Integer d(@NonNull CampaignPuzzle m) {
                return m.getCampaignPrizeId();
            }
        };
        campaignName = new b_2<CampaignPuzzle, String>(
                this, "campaign_name", String.class, "TEXT",
                b_2.f) {
            @Override
            @NonNull
            public String b(@NonNull com.github.gfx.android.orma.g_2 conn, @NonNull Cursor cursor, int columnIndex) {
                return cursor.getString(columnIndex);
            }

            @Override
            @NonNull
            public String d(@NonNull CampaignPuzzle m) {
                return m.getCampaignName();
            }
        };
        listTitle = new b_2<CampaignPuzzle, String>(
                this, "list_title", String.class, "TEXT",
                b_2.f) {
            @Override
            @NonNull
            public String b(@NonNull com.github.gfx.android.orma.g_2 conn, @NonNull Cursor cursor, int columnIndex) {
                return cursor.getString(columnIndex);
            }

            @Override
            @NonNull
            public String d(@NonNull CampaignPuzzle m) {
                return m.getListTitle();
            }
        };
        listComment = new b_2<CampaignPuzzle, String>(
                this, "list_comment", String.class, "TEXT",
                b_2.f) {
            @Override
            @NonNull
            public String b(@NonNull com.github.gfx.android.orma.g_2 conn, @NonNull Cursor cursor, int columnIndex) {
                return cursor.getString(columnIndex);
            }

            @Override
            @NonNull
            public String d(@NonNull CampaignPuzzle m) {
                return m.getListComment();
            }
        };
        listImage = new b_2<CampaignPuzzle, String>(
                this, "list_image", String.class, "TEXT",
                b_2.f) {
            @Override
            @NonNull
            public String b(@NonNull com.github.gfx.android.orma.g_2 conn, @NonNull Cursor cursor, int columnIndex) {
                return cursor.getString(columnIndex);
            }

            @Override
            @NonNull
            public String d(@NonNull CampaignPuzzle m) {
                return m.getListImage();
            }
        };
        // Holder for puzzle_type; its d reads getType(), the same getter i() binds at parameter 6.
        puzzleType = new b_2<CampaignPuzzle, String>(
                this, "puzzle_type", String.class, "TEXT",
                b_2.f) {
            @Override
            @NonNull
            public String b(@NonNull com.github.gfx.android.orma.g_2 conn, @NonNull Cursor cursor, int columnIndex) {
                return cursor.getString(columnIndex);
            }

            @Override
            @NonNull
            public String d(@NonNull CampaignPuzzle m) {
                return m.getType();
            }
        };
        // From here on, each holder is also kept in a final local ending in Copy, and the columns
        // array reads those locals, while the six holders from campaignPrizeId to puzzleType are
        // read from the fields. This local holds the primary key holder, which the array places
        // last.
        final b_2<CampaignPuzzle, Integer> campaignPuzzleIdCopy = campaignPuzzleId;
        enableRotation = new b_2<CampaignPuzzle, Integer>(
                this, "enable_rotation", int.class, "INTEGER",
                b_2.f) {
            @Override
            @NonNull
            public Integer b(@NonNull com.github.gfx.android.orma.g_2 conn, @NonNull Cursor cursor, int columnIndex) {
                return cursor.getInt(columnIndex);
            }

            @Override
            @NonNull
            public Integer d(@NonNull CampaignPuzzle m) {
                return m.getEnableRotation();
            }
        };
        final b_2<CampaignPuzzle, Integer> enableRotationCopy = enableRotation;
        visiblePicture = new b_2<CampaignPuzzle, Integer>(
                this, "visible_picture", int.class, "INTEGER",
                b_2.f) {
            @Override
            @NonNull
            public Integer b(@NonNull com.github.gfx.android.orma.g_2 conn, @NonNull Cursor cursor, int columnIndex) {
                return cursor.getInt(columnIndex);
            }

            @Override
            @NonNull
            public Integer d(@NonNull CampaignPuzzle m) {
                return m.getVisiblePicture();
            }
        };
        final b_2<CampaignPuzzle, Integer> visiblePictureCopy = visiblePicture;
        difficultPuzzle = new b_2<CampaignPuzzle, Integer>(
                this, "difficult_puzzle", int.class, "INTEGER",
                b_2.f) {
            @Override
            @NonNull
            public Integer b(@NonNull com.github.gfx.android.orma.g_2 conn, @NonNull Cursor cursor, int columnIndex) {
                return cursor.getInt(columnIndex);
            }

            @Override
            @NonNull
            public Integer d(@NonNull CampaignPuzzle m) {
                return m.getDifficultPuzzle();
            }
        };
        final b_2<CampaignPuzzle, Integer> difficultPuzzleCopy = difficultPuzzle;
        level = new b_2<CampaignPuzzle, Integer>(
                this, "level", int.class, "INTEGER",
                b_2.f) {
            @Override
            @NonNull
            public Integer b(@NonNull com.github.gfx.android.orma.g_2 conn, @NonNull Cursor cursor, int columnIndex) {
                return cursor.getInt(columnIndex);
            }

            @Override
            @NonNull
            public Integer d(@NonNull CampaignPuzzle m) {
                return m.getLevel();
            }
        };
        final b_2<CampaignPuzzle, Integer> levelCopy = level;
        status = new b_2<CampaignPuzzle, String>(
                this, "status", String.class, "TEXT",
                b_2.f) {
            @Override
            @NonNull
            public String b(@NonNull com.github.gfx.android.orma.g_2 conn, @NonNull Cursor cursor, int columnIndex) {
                return cursor.getString(columnIndex);
            }

            @Override
            @NonNull
            public String d(@NonNull CampaignPuzzle m) {
                return m.getStatus();
            }
        };
        final b_2<CampaignPuzzle, String> statusCopy = status;
        // Flags b_2.e | b_2.f appear only on the three columns the CREATE TABLE leaves nullable;
        // their b checks isNull and returns null, and their d may return null.
        syncStatus = new b_2<CampaignPuzzle, String>(
                this, "sync_status", String.class, "TEXT",
                b_2.e | b_2.f) {
            @Override
            @Nullable
            public String b(@NonNull com.github.gfx.android.orma.g_2 conn, @NonNull Cursor cursor, int columnIndex) {
                return cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
            }

            @Override
            @Nullable
            public String d(@NonNull CampaignPuzzle m) {
                return m.getSyncStatus();
            }
        };
        final b_2<CampaignPuzzle, String> syncStatusCopy = syncStatus;
        // Flag 0 is used on every column that has no index in c(); point has DEFAULT 0 in the
        // table, but i() and g() still always write it from the model.
        point = new b_2<CampaignPuzzle, Integer>(
                this, "point", int.class, "INTEGER",
                0) {
            @Override
            @NonNull
            public Integer b(@NonNull com.github.gfx.android.orma.g_2 conn, @NonNull Cursor cursor, int columnIndex) {
                return cursor.getInt(columnIndex);
            }

            @Override
            @NonNull
            public Integer d(@NonNull CampaignPuzzle m) {
                return m.getPoint();
            }
        };
        final b_2<CampaignPuzzle, Integer> pointCopy = point;
        title = new b_2<CampaignPuzzle, String>(
                this, "title", String.class, "TEXT",
                0) {
            @Override
            @NonNull
            public String b(@NonNull com.github.gfx.android.orma.g_2 conn, @NonNull Cursor cursor, int columnIndex) {
                return cursor.getString(columnIndex);
            }

            @Override
            @NonNull
            public String d(@NonNull CampaignPuzzle m) {
                return m.getTitle();
            }
        };
        final b_2<CampaignPuzzle, String> titleCopy = title;
        comment = new b_2<CampaignPuzzle, String>(
                this, "comment", String.class, "TEXT",
                0) {
            @Override
            @NonNull
            public String b(@NonNull com.github.gfx.android.orma.g_2 conn, @NonNull Cursor cursor, int columnIndex) {
                return cursor.getString(columnIndex);
            }

            @Override
            @NonNull
            public String d(@NonNull CampaignPuzzle m) {
                return m.getComment();
            }
        };
        final b_2<CampaignPuzzle, String> commentCopy = comment;
        blockRow = new b_2<CampaignPuzzle, Integer>(
                this, "block_row", int.class, "INTEGER",
                0) {
            @Override
            @NonNull
            public Integer b(@NonNull com.github.gfx.android.orma.g_2 conn, @NonNull Cursor cursor, int columnIndex) {
                return cursor.getInt(columnIndex);
            }

            @Override
            @NonNull
            public Integer d(@NonNull CampaignPuzzle m) {
                return m.getBlockRow();
            }
        };
        final b_2<CampaignPuzzle, Integer> blockRowCopy = blockRow;
        blockCol = new b_2<CampaignPuzzle, Integer>(
                this, "block_col", int.class, "INTEGER",
                0) {
            @Override
            @NonNull
            public Integer b(@NonNull com.github.gfx.android.orma.g_2 conn, @NonNull Cursor cursor, int columnIndex) {
                return cursor.getInt(columnIndex);
            }

            @Override
            @NonNull
            public Integer d(@NonNull CampaignPuzzle m) {
                return m.getBlockCol();
            }
        };
        final b_2<CampaignPuzzle, Integer> blockColCopy = blockCol;
        // Column row_num is filled from getRow(), the model's name for it.
        rowNum = new b_2<CampaignPuzzle, Integer>(
                this, "row_num", int.class, "INTEGER",
                0) {
            @Override
            @NonNull
            public Integer b(@NonNull com.github.gfx.android.orma.g_2 conn, @NonNull Cursor cursor, int columnIndex) {
                return cursor.getInt(columnIndex);
            }

            @Override
            @NonNull
            public Integer d(@NonNull CampaignPuzzle m) {
                return m.getRow();
            }
        };
        final b_2<CampaignPuzzle, Integer> rowCopy = rowNum;
        colNum = new b_2<CampaignPuzzle, Integer>(
                this, "col_num", int.class, "INTEGER",
                0) {
            @Override
            @NonNull
            public Integer b(@NonNull com.github.gfx.android.orma.g_2 conn, @NonNull Cursor cursor, int columnIndex) {
                return cursor.getInt(columnIndex);
            }

            @Override
            @NonNull
            public Integer d(@NonNull CampaignPuzzle m) {
                return m.getCol();
            }
        };
        final b_2<CampaignPuzzle, Integer> colCopy = colNum;
        piece = new b_2<CampaignPuzzle, String>(
                this, "piece", String.class, "TEXT",
                0) {
            @Override
            @NonNull
            public String b(@NonNull com.github.gfx.android.orma.g_2 conn, @NonNull Cursor cursor, int columnIndex) {
                return cursor.getString(columnIndex);
            }

            @Override
            @NonNull
            public String d(@NonNull CampaignPuzzle m) {
                return m.getPiece();
            }
        };
        final b_2<CampaignPuzzle, String> pieceCopy = piece;
        image = new b_2<CampaignPuzzle, String>(
                this, "image", String.class, "TEXT",
                0) {
            @Override
            @NonNull
            public String b(@NonNull com.github.gfx.android.orma.g_2 conn, @NonNull Cursor cursor, int columnIndex) {
                return cursor.getString(columnIndex);
            }

            @Override
            @NonNull
            public String d(@NonNull CampaignPuzzle m) {
                return m.getImage();
            }
        };
        final b_2<CampaignPuzzle, String> imageCopy = image;
        // image_download is the only indexed column among those with DEFAULT 0, and so it carries
        // b_2.f.
        imageDownload = new b_2<CampaignPuzzle, Integer>(
                this, "image_download", int.class, "INTEGER",
                b_2.f) {
            @Override
            @NonNull
            public Integer b(@NonNull com.github.gfx.android.orma.g_2 conn, @NonNull Cursor cursor, int columnIndex) {
                return cursor.getInt(columnIndex);
            }

            @Override
            @NonNull
            public Integer d(@NonNull CampaignPuzzle m) {
                return m.getImageDownload();
            }
        };
        final b_2<CampaignPuzzle, Integer> imageDownloadCopy = imageDownload;
        playTime = new b_2<CampaignPuzzle, Integer>(
                this, "play_time", int.class, "INTEGER",
                0) {
            @Override
            @NonNull
            public Integer b(@NonNull com.github.gfx.android.orma.g_2 conn, @NonNull Cursor cursor, int columnIndex) {
                return cursor.getInt(columnIndex);
            }

            @Override
            @NonNull
            public Integer d(@NonNull CampaignPuzzle m) {
                return m.getPlaytime();
            }
        };
        final b_2<CampaignPuzzle, Integer> playtimeCopy = playTime;
        lastPlaytime = new b_2<CampaignPuzzle, Integer>(
                this, "last_playtime", int.class, "INTEGER",
                0) {
            @Override
            @NonNull
            public Integer b(@NonNull com.github.gfx.android.orma.g_2 conn, @NonNull Cursor cursor, int columnIndex) {
                return cursor.getInt(columnIndex);
            }

            @Override
            @NonNull
            public Integer d(@NonNull CampaignPuzzle m) {
                return m.getLastPlaytime();
            }
        };
        final b_2<CampaignPuzzle, Integer> lastPlaytimeCopy = lastPlaytime;
        firstPlaytime = new b_2<CampaignPuzzle, Integer>(
                this, "first_playtime", int.class, "INTEGER",
                0) {
            @Override
            @NonNull
            public Integer b(@NonNull com.github.gfx.android.orma.g_2 conn, @NonNull Cursor cursor, int columnIndex) {
                return cursor.getInt(columnIndex);
            }

            @Override
            @NonNull
            public Integer d(@NonNull CampaignPuzzle m) {
                return m.getFirstPlaytime();
            }
        };
        final b_2<CampaignPuzzle, Integer> firstPlaytimeCopy = firstPlaytime;
        topPlaytime = new b_2<CampaignPuzzle, Integer>(
                this, "top_playtime", int.class, "INTEGER",
                0) {
            @Override
            @NonNull
            public Integer b(@NonNull com.github.gfx.android.orma.g_2 conn, @NonNull Cursor cursor, int columnIndex) {
                return cursor.getInt(columnIndex);
            }

            @Override
            @NonNull
            public Integer d(@NonNull CampaignPuzzle m) {
                return m.getTopPlaytime();
            }
        };
        final b_2<CampaignPuzzle, Integer> topPlaytimeCopy = topPlaytime;
        completeCount = new b_2<CampaignPuzzle, Integer>(
                this, "complete_count", int.class, "INTEGER",
                0) {
            @Override
            @NonNull
            public Integer b(@NonNull com.github.gfx.android.orma.g_2 conn, @NonNull Cursor cursor, int columnIndex) {
                return cursor.getInt(columnIndex);
            }

            @Override
            @NonNull
            public Integer d(@NonNull CampaignPuzzle m) {
                return m.getCompleteCount();
            }
        };
        final b_2<CampaignPuzzle, Integer> completeCountCopy = completeCount;
        startDatetime = new b_2<CampaignPuzzle, String>(
                this, "start_datetime", String.class, "TEXT",
                0) {
            @Override
            @NonNull
            public String b(@NonNull com.github.gfx.android.orma.g_2 conn, @NonNull Cursor cursor, int columnIndex) {
                return cursor.getString(columnIndex);
            }

            @Override
            @NonNull
            public String d(@NonNull CampaignPuzzle m) {
                return m.getStartDate();
            }
        };
        final b_2<CampaignPuzzle, String> startDateCopy = startDatetime;
        endDatetime = new b_2<CampaignPuzzle, String>(
                this, "end_datetime", String.class, "TEXT",
                0) {
            @Override
            @NonNull
            public String b(@NonNull com.github.gfx.android.orma.g_2 conn, @NonNull Cursor cursor, int columnIndex) {
                return cursor.getString(columnIndex);
            }

            @Override
            @NonNull
            public String d(@NonNull CampaignPuzzle m) {
                return m.getEndDate();
            }
        };
        final b_2<CampaignPuzzle, String> endDateCopy = endDatetime;
        // Nullable, like sync_status: a NULL cell becomes null without calling getString.
        lastOpenDatetime = new b_2<CampaignPuzzle, String>(
                this, "last_open_datetime", String.class, "TEXT",
                b_2.e | b_2.f) {
            @Override
            @Nullable
            public String b(@NonNull com.github.gfx.android.orma.g_2 conn, @NonNull Cursor cursor, int columnIndex) {
                return cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
            }

            @Override
            @Nullable
            public String d(@NonNull CampaignPuzzle m) {
                return m.getLastOpenDate();
            }
        };
        final b_2<CampaignPuzzle, String> lastOpenDateCopy = lastOpenDatetime;
        updatedDatetime = new b_2<CampaignPuzzle, String>(
                this, "updated_datetime", String.class, "TEXT",
                b_2.e | b_2.f) {
            @Override
            @Nullable
            public String b(@NonNull com.github.gfx.android.orma.g_2 conn, @NonNull Cursor cursor, int columnIndex) {
                return cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
            }

            @Override
            @Nullable
            public String d(@NonNull CampaignPuzzle m) {
                return m.getUpdatedDate();
            }
        };
        final b_2<CampaignPuzzle, String> updatedDateCopy = updatedDatetime;
        // Follows the INSERT order in k(), with the primary key built first but listed last;
        // reordering this array without changing k(), i(), g() and l() would pair names with the
        // wrong values.
        this.columns = new String[]{
                campaignPrizeId.c(),
                campaignName.c(),
                listTitle.c(),
                listComment.c(),
                listImage.c(),
                puzzleType.c(),
                enableRotationCopy.c(),
                visiblePictureCopy.c(),
                difficultPuzzleCopy.c(),
                levelCopy.c(),
                statusCopy.c(),
                syncStatusCopy.c(),
                pointCopy.c(),
                titleCopy.c(),
                commentCopy.c(),
                blockRowCopy.c(),
                blockColCopy.c(),
                rowCopy.c(),
                colCopy.c(),
                pieceCopy.c(),
                imageCopy.c(),
                imageDownloadCopy.c(),
                playtimeCopy.c(),
                lastPlaytimeCopy.c(),
                firstPlaytimeCopy.c(),
                topPlaytimeCopy.c(),
                completeCountCopy.c(),
                startDateCopy.c(),
                endDateCopy.c(),
                lastOpenDateCopy.c(),
                updatedDateCopy.c(),
                campaignPuzzleIdCopy.c()
        };
    }

    /**
     * Returns the bare table name without backticks, while d() and j() return it quoted.
     */
    @Override
    @NonNull
    public String a() {
        return "campaign_puzzle";
    }

    /**
     * CREATE TABLE for the 32 columns in INSERT order: only sync_status, last_open_datetime and
     * updated_datetime allow NULL, and six integer columns default to 0. campaign_puzzle_id is
     * INTEGER PRIMARY KEY, so SQLite uses it as the row id.
     */
    @Override
    @NonNull
    public String b() {
        return "CREATE TABLE `campaign_puzzle` (`campaign_prize_id` INTEGER NOT NULL, `campaign_name` TEXT NOT NULL, `list_title` TEXT NOT NULL, `list_comment` TEXT NOT NULL, `list_image` TEXT NOT NULL, `puzzle_type` TEXT NOT NULL, `enable_rotation` INTEGER NOT NULL, `visible_picture` INTEGER NOT NULL, `difficult_puzzle` INTEGER NOT NULL, `level` INTEGER NOT NULL, `status` TEXT NOT NULL, `sync_status` TEXT , `point` INTEGER NOT NULL DEFAULT 0, `title` TEXT NOT NULL, `comment` TEXT NOT NULL, `block_row` INTEGER NOT NULL, `block_col` INTEGER NOT NULL, `row_num` INTEGER NOT NULL, `col_num` INTEGER NOT NULL, `piece` TEXT NOT NULL, `image` TEXT NOT NULL, `image_download` INTEGER NOT NULL DEFAULT 0, `play_time` INTEGER NOT NULL, `last_playtime` INTEGER NOT NULL DEFAULT 0, `first_playtime` INTEGER NOT NULL DEFAULT 0, `top_playtime` INTEGER NOT NULL DEFAULT 0, `complete_count` INTEGER NOT NULL DEFAULT 0, `start_datetime` TEXT NOT NULL, `end_datetime` TEXT NOT NULL, `last_open_datetime` TEXT , `updated_datetime` TEXT , `campaign_puzzle_id` INTEGER PRIMARY KEY)";
    }

    /**
     * Quoted table name with no alias, unlike j(), which adds AS and the alias when one is set.
     */
    @Override
    @NonNull
    public String d() {
        return "`campaign_puzzle`";
    }
}
