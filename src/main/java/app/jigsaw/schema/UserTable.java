/*
 * Maps the User model to a SQLite table named user with twenty columns. It supplies the CREATE
 * TABLE text, INSERT text for a chosen conflict policy, statement binding, argument arrays and the
 * reading of a cursor row back into a User. One column order is shared by all of them, user_id
 * first through updated_date with id last, so columnNames, b(), k(), i(), g() and l() must change
 * together when a column is added, removed or moved. The withRowId flag picks one of two insert
 * shapes: true leaves id out so SQLite assigns it, false writes the model's id as the twentieth
 * value.
 */
package app.jigsaw.schema;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.gfx.android.orma.annotation.OnConflict;
import com.github.gfx.android.orma.b_2;
import com.github.gfx.android.orma.internal.a_2;
import com.fenrevik.jigsaw.database.User;

import java.util.Collections;
import java.util.List;

/**
 * All fields are final and assigned once, during construction, and no method changes any of them
 * afterwards.
 */
public class UserTable implements com.github.gfx.android.orma.j_2<User> {

  /**
   * Shared instance created with the no-argument constructor, which passes a null resolver on to
   * the second constructor.
   */
  public static final UserTable INSTANCE = com.github.gfx.android.orma.internal.d.b(new UserTable());

  @Nullable
  private final String tableAlias = null;

  /**
   * The only column built with non-zero flags, the one e() returns, and the column b() declares as
   * INTEGER PRIMARY KEY.
   */
  public final b_2<User, Integer> idColumn;

  /**
   * Column user_id, whose value the model gives through getUuid() rather than a getter named after
   * the column.
   */
  public final b_2<User, String> userIdColumn;

  /**
   * Like every integer column, declared with int.class and INTEGER, read with Cursor.getInt and
   * never null-checked, since the model getter returns a primitive.
   */
  public final b_2<User, Integer>  pointColumn;

  public final b_2<User, Integer>  hintColumn;

  public final b_2<User, Integer> ticketColumn;

  public final b_2<User, String> registrationIdColumn;

  /**
   * Column push_settings, filled from the model's getNotification().
   */
  public final b_2<User, String> pushSettingsColumn;

  public final b_2<User, String> lastLoginColumn;

  public final b_2<User, String> appVersionColumn;

  public final b_2<User, Integer> appVersionCodeColumn;

  public final b_2<User, String> lastAppVersionColumn;

  public final b_2<User, Integer>  lastAppVersionCodeColumn;

  public final b_2<User, String> appUpdatedDateColumn;

  public final b_2<User, String> deviceVersionColumn;

  public final b_2<User, String> deviceModelColumn;

  /**
   * The language and country columns take their values from public fields of User, not from
   * getters.
   */
  public final b_2<User, String> languageColumn;

  public final b_2<User, String> countryColumn;

  public final b_2<User, String> emailColumn;

  public final b_2<User, String> inviteCodeColumn;

  public final b_2<User, String> updatedDateColumn;


  /**
   * Column names in table order with id last; l() depends on this order, so a query projecting
   * these names puts user_id at index 0 and id at index 19.
   */
  private final String[] columnNames;

  public UserTable() {
    // Delegates to the second constructor with a null resolver.
    this(null);
  }

  public UserTable(@Nullable a_2 resolver) {
    super();

    // Integer columns pass int.class and the SQL type INTEGER; b() reads Cursor.getInt at the
    // index the caller supplies, and d() boxes the model's int into an Integer.
    this.idColumn = new b_2<User, Integer>(this, "id", int.class, "INTEGER", b_2.c | b_2.d | b_2.f) {
      @NonNull
      @Override
      public Integer b(@NonNull com.github.gfx.android.orma.g_2 c, @NonNull Cursor cursor, int columnIndex) {
        // Reads at the exact index given; unlike l(), no offset is added here.
        return cursor.getInt(columnIndex);
      }

      @Override
      @NonNull
      public Integer d(@NonNull User m) {
        return m.getId();
      }

    };

    // String columns pass String.class, TEXT and flag 0, as does every column except id; b() reads
    // Cursor.getString and d() returns the model value as is.
    this.userIdColumn = new b_2<User, String>(this, "user_id", String.class, "TEXT", 0) {
      @NonNull
      @Override
      public String b(@NonNull com.github.gfx.android.orma.g_2 c, @NonNull Cursor cursor, int columnIndex) {
        return cursor.getString(columnIndex);
      }

      @Override
      @NonNull
      public String d(@NonNull User m) {
        return m.getUuid();
      }

    };

    this.pointColumn = new b_2<User, Integer>(this, "point", int.class, "INTEGER", 0) {
      @NonNull
      @Override
      public Integer b(@NonNull com.github.gfx.android.orma.g_2 c, @NonNull Cursor cursor, int columnIndex) {
        return cursor.getInt(columnIndex);
      }

      @Override
      @NonNull
      public Integer d(@NonNull User m) {
        return m.getPoint();
      }

    };

    this.hintColumn = new b_2<User, Integer>(this, "hint", int.class, "INTEGER", 0) {
      @NonNull
      @Override
      public Integer b(@NonNull com.github.gfx.android.orma.g_2 c, @NonNull Cursor cursor, int columnIndex) {
        return cursor.getInt(columnIndex);
      }

      @Override
      @NonNull
      public Integer d(@NonNull User m) {
        return m.getHint();
      }

    };

    this.ticketColumn = new b_2<User, Integer>(this, "ticket", int.class, "INTEGER", 0) {
      @NonNull
      @Override
      public Integer b(@NonNull com.github.gfx.android.orma.g_2 c, @NonNull Cursor cursor, int columnIndex) {
        return cursor.getInt(columnIndex);
      }

      @Override
      @NonNull
      public Integer d(@NonNull User m) {
        return m.getTicket();
      }

    };

    this.registrationIdColumn = new b_2<User, String>(this, "registration_id", String.class, "TEXT", 0) {
      @NonNull
      @Override
      public String b(@NonNull com.github.gfx.android.orma.g_2 c, @NonNull Cursor cursor, int columnIndex) {
        return cursor.getString(columnIndex);
      }

      @Override
      @NonNull
      public String d(@NonNull User m) {
        return m.getRegistrationId();
      }

    };

    this.pushSettingsColumn = new b_2<User, String>(this, "push_settings", String.class, "TEXT", 0) {
      @NonNull
      @Override
      public String b(@NonNull com.github.gfx.android.orma.g_2 c, @NonNull Cursor cursor, int columnIndex) {
        return cursor.getString(columnIndex);
      }

      @Override
      @NonNull
      public String d(@NonNull User m) {
        // push_settings is fed from getNotification(), the same getter i() and g() use for
        // position 6 and index 5.
        return m.getNotification();
      }

    };

    this.lastLoginColumn = new b_2<User, String>(this, "last_login", String.class, "TEXT", 0) {
      @NonNull
      @Override
      public String b(@NonNull com.github.gfx.android.orma.g_2 c, @NonNull Cursor cursor, int columnIndex) {
        return cursor.getString(columnIndex);
      }

      @Override
      @NonNull
      public String d(@NonNull User m) {
        return m.getLastLogin();
      }

    };

    this.appVersionColumn = new b_2<User, String>(this, "app_version", String.class, "TEXT", 0) {
      @NonNull
      @Override
      public String b(@NonNull com.github.gfx.android.orma.g_2 c, @NonNull Cursor cursor, int columnIndex) {
        return cursor.getString(columnIndex);
      }

      @Override
      @NonNull
      public String d(@NonNull User m) {
        return m.getAppVersion();
      }

    };

    this.appVersionCodeColumn = new b_2<User, Integer>(this, "app_version_code", int.class, "INTEGER", 0) {
      @NonNull
      @Override
      public Integer b(@NonNull com.github.gfx.android.orma.g_2 c, @NonNull Cursor cursor, int columnIndex) {
        return cursor.getInt(columnIndex);
      }

      @Override
      @NonNull
      public Integer d(@NonNull User m) {
        return m.getAppVersionCode();
      }

    };

    this.lastAppVersionColumn = new b_2<User, String>(this, "last_app_version", String.class, "TEXT", 0) {
      @NonNull
      @Override
      public String b(@NonNull com.github.gfx.android.orma.g_2 c, @NonNull Cursor cursor, int columnIndex) {
        return cursor.getString(columnIndex);
      }

      @Override
      @NonNull
      public String d(@NonNull User m) {
        return m.getLastAppVersion();
      }

    };

    this.lastAppVersionCodeColumn = new b_2<User, Integer>(this, "last_app_version_code", int.class, "INTEGER", 0) {
      @NonNull
      @Override
      public Integer b(@NonNull com.github.gfx.android.orma.g_2 c, @NonNull Cursor cursor, int columnIndex) {
        return cursor.getInt(columnIndex);
      }

      @Override
      @NonNull
      public Integer d(@NonNull User m) {
        return m.getLastAppVersionCode();
      }

    };

    this.appUpdatedDateColumn = new b_2<User, String>(this, "app_updated_date", String.class, "TEXT", 0) {
      @NonNull
      @Override
      public String b(@NonNull com.github.gfx.android.orma.g_2 c, @NonNull Cursor cursor, int columnIndex) {
        return cursor.getString(columnIndex);
      }

      @Override
      @NonNull
      public String d(@NonNull User m) {
        return m.getAppUpdatedDate();
      }

    };

    this.deviceVersionColumn = new b_2<User, String>(this, "device_version", String.class, "TEXT", 0) {
      @NonNull
      @Override
      public String b(@NonNull com.github.gfx.android.orma.g_2 c, @NonNull Cursor cursor, int columnIndex) {
        return cursor.getString(columnIndex);
      }

      @Override
      @NonNull
      public String d(@NonNull User m) {
        return m.getDeviceVersion();
      }

    };

    this.deviceModelColumn = new b_2<User, String>(this, "device_model", String.class, "TEXT", 0) {
      @NonNull
      @Override
      public String b(@NonNull com.github.gfx.android.orma.g_2 c, @NonNull Cursor cursor, int columnIndex) {
        return cursor.getString(columnIndex);
      }

      @Override
      @NonNull
      public String d(@NonNull User m) {
        return m.getDeviceModel();
      }

    };

    this.languageColumn = new b_2<User, String>(this, "language", String.class, "TEXT", 0) {
      @NonNull
      @Override
      public String b(@NonNull com.github.gfx.android.orma.g_2 c, @NonNull Cursor cursor, int columnIndex) {
        return cursor.getString(columnIndex);
      }

      @Override
      @NonNull
      public String d(@NonNull User m) {
        // Reads the public field directly, as i() and g() do for language and country.
        return m.language;
      }

    };

    this.countryColumn = new b_2<User, String>(this, "country", String.class, "TEXT", 0) {
      @NonNull
      @Override
      public String b(@NonNull com.github.gfx.android.orma.g_2 c, @NonNull Cursor cursor, int columnIndex) {
        return cursor.getString(columnIndex);
      }

      @Override
      @NonNull
      public String d(@NonNull User m) {
        return m.country;
      }

    };

    this.emailColumn = new b_2<User, String>(this, "email", String.class, "TEXT", 0) {
      @NonNull
      @Override
      public String b(@NonNull com.github.gfx.android.orma.g_2 c, @NonNull Cursor cursor, int columnIndex) {
        return cursor.getString(columnIndex);
      }

      @Override
      @NonNull
      public String d(@NonNull User m) {
        return m.getEmail();
      }

    };

    this.inviteCodeColumn = new b_2<User, String>(this, "invite_code", String.class, "TEXT", 0) {
      @NonNull
      @Override
      public String b(@NonNull com.github.gfx.android.orma.g_2 c, @NonNull Cursor cursor, int columnIndex) {
        return cursor.getString(columnIndex);
      }

      @Override
      @NonNull
      public String d(@NonNull User m) {
        return m.getInviteCode();
      }

    };

    this.updatedDateColumn = new b_2<User, String>(this, "updated_date", String.class, "TEXT", 0) {
      @NonNull
      @Override
      public String b(@NonNull com.github.gfx.android.orma.g_2 c, @NonNull Cursor cursor, int columnIndex) {
        return cursor.getString(columnIndex);
      }

      @Override
      @NonNull
      public String d(@NonNull User m) {
        return m.getUpdatedDate();
      }

    };


    // Built only after every column field is assigned, since each entry calls c() on one of them;
    // id is placed last to match the CREATE TABLE order and the cursor offsets used in l().
    this.columnNames = new String[]{
        userIdColumn.c(),
        pointColumn.c(),
        hintColumn.c(),
        ticketColumn.c(),
        registrationIdColumn.c(),
        pushSettingsColumn.c(),
        lastLoginColumn.c(),
        appVersionColumn.c(),
        appVersionCodeColumn.c(),
        lastAppVersionColumn.c(),
        lastAppVersionCodeColumn.c(),
        appUpdatedDateColumn.c(),
        deviceVersionColumn.c(),
        deviceModelColumn.c(),
        languageColumn.c(),
        countryColumn.c(),
        emailColumn.c(),
        inviteCodeColumn.c(),
        updatedDateColumn.c(),
        idColumn.c(),
    };
  }

  @Override
  @NonNull
  public String a() {
    // Raw table name. d() quotes it, while b() and k() write `user` literally, so renaming the
    // table means changing all three.
    return "user";
  }

  @NonNull
  @Override
  public String[] f() {
    // Returns the field array itself, so every caller sees the same array and none may alter its
    // contents.
    return columnNames;
  }

  @NonNull
  @Override
  public b_2<User, Integer> e() {
    // The id column, declared in b() as INTEGER PRIMARY KEY.
    return idColumn;
  }

  @NonNull
  @Override
  public List<String> c() {
    // Always an empty list from Collections.emptyList(), which cannot be modified.
    return Collections.emptyList();
  }

  @NonNull
  @Override
  public String j() {
    // With tableAlias null the result is `user`; with an alias x it would be `user` AS `x`.
    return d() + (tableAlias != null ? " AS `" + tableAlias + '`' : "");
  }

  @NonNull
  @Override
  public String d() {
    // Wraps a() in backticks, turning user into `user`; the char operand concatenates as text
    // because the other operand is a String.
    return '`' + a() + '`';
  }

  @Nullable
  @Override
  public String h() {
    // Quoted alias, or null whenever tableAlias is null, which holds for every instance built
    // here.
    return tableAlias != null ? "`" + tableAlias + '`' : null;
  }

  @NonNull
  @Override
  public String b() {
    StringBuilder sb = new StringBuilder();
    // Every column except id is NOT NULL, which is why g() rejects null strings before building
    // its array.
    sb.append("CREATE TABLE `user` (");
    sb.append("`user_id` TEXT NOT NULL, ");
    sb.append("`point` INTEGER NOT NULL, ");
    sb.append("`hint` INTEGER NOT NULL, ");
    sb.append("`ticket` INTEGER NOT NULL, ");
    sb.append("`registration_id` TEXT NOT NULL, ");
    sb.append("`push_settings` TEXT NOT NULL, ");
    sb.append("`last_login` TEXT NOT NULL, ");
    sb.append("`app_version` TEXT NOT NULL, ");
    sb.append("`app_version_code` INTEGER NOT NULL, ");
    sb.append("`last_app_version` TEXT NOT NULL, ");
    sb.append("`last_app_version_code` INTEGER NOT NULL, ");
    sb.append("`app_updated_date` TEXT NOT NULL, ");
    sb.append("`device_version` TEXT NOT NULL, ");
    sb.append("`device_model` TEXT NOT NULL, ");
    sb.append("`language` TEXT NOT NULL, ");
    sb.append("`country` TEXT NOT NULL, ");
    sb.append("`email` TEXT NOT NULL, ");
    sb.append("`invite_code` TEXT NOT NULL, ");
    sb.append("`updated_date` TEXT NOT NULL, ");
    // As an INTEGER PRIMARY KEY, id is SQLite's rowid alias, so an insert that omits it gets a
    // generated value.
    sb.append("`id` INTEGER PRIMARY KEY");
    sb.append(")");
    return sb.toString();
  }

  @NonNull
  @Override
  public String k(@OnConflict int conflictAlgorithm, boolean withRowId) {
    StringBuilder sb = new StringBuilder();
    sb.append("INSERT");
    // Maps the platform conflict constants to SQLite's INSERT OR clause; CONFLICT_NONE leaves a
    // plain INSERT, and any value outside the six listed constants throws
    // IllegalArgumentException, so no statement text is returned.
    switch (conflictAlgorithm) {
      case android.database.sqlite.SQLiteDatabase.CONFLICT_NONE: break;
      case android.database.sqlite.SQLiteDatabase.CONFLICT_ROLLBACK: sb.append(" OR ROLLBACK"); break;
      case android.database.sqlite.SQLiteDatabase.CONFLICT_ABORT: sb.append(" OR ABORT"); break;
      case android.database.sqlite.SQLiteDatabase.CONFLICT_FAIL: sb.append(" OR FAIL"); break;
      case android.database.sqlite.SQLiteDatabase.CONFLICT_IGNORE: sb.append(" OR IGNORE"); break;
      case android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE: sb.append(" OR REPLACE"); break;
      default: throw new IllegalArgumentException("Invalid OnConflict algorithm: " + conflictAlgorithm);
    }
    // withRowId true omits id and has 19 placeholders, false lists id last with 20. Example:
    // CONFLICT_REPLACE with false gives INSERT OR REPLACE INTO `user` (..., `id`) VALUES with
    // twenty question marks.
    if (withRowId) {
      sb.append(" INTO `user` (`user_id`,`point`,`hint`,`ticket`,`registration_id`,`push_settings`,`last_login`,`app_version`,`app_version_code`,`last_app_version`,`last_app_version_code`,`app_updated_date`,`device_version`,`device_model`,`language`,`country`,`email`,`invite_code`,`updated_date`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
    } else {
      sb.append(" INTO `user` (`user_id`,`point`,`hint`,`ticket`,`registration_id`,`push_settings`,`last_login`,`app_version`,`app_version_code`,`last_app_version`,`last_app_version_code`,`app_updated_date`,`device_version`,`device_model`,`language`,`country`,`email`,`invite_code`,`updated_date`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
    }
    return sb.toString();
  }

  @NonNull
  @Override
  public Class<User> m() {
    // The model class whose rows this table reads and writes.
    return User.class;
  }

  @Override
  public void i(@NonNull com.github.gfx.android.orma.g_2 c, @NonNull android.database.sqlite.SQLiteStatement stmt, @NonNull User model, boolean withRowId) {
    // Bind positions are 1-based and follow the column list in k(), so position n holds
    // columnNames entry n-1: user_id is 1 and id, when present, is 20.
    stmt.bindString(1, model.getUuid());

    // int getters widen to long for bindLong.
    stmt.bindLong(2, model.getPoint());

    stmt.bindLong(3, model.getHint());

    stmt.bindLong(4, model.getTicket());

    stmt.bindString(5, model.getRegistrationId());

    stmt.bindString(6, model.getNotification());

    stmt.bindString(7, model.getLastLogin());

    stmt.bindString(8, model.getAppVersion());

    // The two version codes sit at positions 9 and 11, each right after its matching version
    // string.
    stmt.bindLong(9, model.getAppVersionCode());

    stmt.bindString(10, model.getLastAppVersion());

    stmt.bindLong(11, model.getLastAppVersionCode());

    stmt.bindString(12, model.getAppUpdatedDate());

    stmt.bindString(13, model.getDeviceVersion());

    stmt.bindString(14, model.getDeviceModel());

    // Public field, not a getter, as in g() and the language column.
    stmt.bindString(15, model.language);

    // for String country
    stmt.bindString(16, model.country);

    stmt.bindString(17, model.getEmail());

    stmt.bindString(18, model.getInviteCode());

    stmt.bindString(19, model.getUpdatedDate());

    // the id is bound only when it is part of the statement
    if (!withRowId) {
      stmt.bindLong(20, model.getId());
    }
  }

  @NonNull
  @Override
  public Object[] g(@NonNull com.github.gfx.android.orma.g_2 c, @NonNull User model, boolean withRowId) {
    // Length follows k(): 19 values when withRowId omits id, 20 when id is the last placeholder;
    // index n here pairs with bind position n+1 in i().
    final Object[] result = new Object[withRowId ? 19 : 20];

    // Each String column is checked before it is stored, because b() declares all of them NOT
    // NULL; the first null found throws, so no partial array is ever returned.
    if ( model.getUuid() == null ) {
      throw new IllegalArgumentException("User.uuid must not be null, or use @Nullable to declare it as NULL");
    }
    result[0] = model.getUuid();

    // int values are autoboxed to Integer and, being primitives, need no null check.
    result[1] = (model.getPoint());

    result[2] = (model.getHint());

    result[3] = (model.getTicket());

    if ( model.getRegistrationId() == null ) {
      throw new IllegalArgumentException("User.registrationId must not be null, or use @Nullable to declare it as NULL");
    }
    result[4] = model.getRegistrationId();

    if ( model.getNotification() == null ) {
      throw new IllegalArgumentException("User.notification must not be null, or use @Nullable to declare it as NULL");
    }
    result[5] = model.getNotification();

    if ( model.getLastLogin() == null ) {
      throw new IllegalArgumentException("User.lastLogin must not be null, or use @Nullable to declare it as NULL");
    }
    result[6] = model.getLastLogin();

    if ( model.getAppVersion() == null ) {
      throw new IllegalArgumentException("User.appVersion must not be null, or use @Nullable to declare it as NULL");
    }
    result[7] = model.getAppVersion();

    result[8] = (model.getAppVersionCode());

    if ( model.getLastAppVersion() == null ) {
      throw new IllegalArgumentException("User.lastAppVersion must not be null, or use @Nullable to declare it as NULL");
    }
    result[9] = model.getLastAppVersion();

    result[10] = (model.getLastAppVersionCode());

    if ( model.getAppUpdatedDate() == null ) {
      throw new IllegalArgumentException("User.appUpdatedDate must not be null, or use @Nullable to declare it as NULL");
    }
    result[11] = model.getAppUpdatedDate();

    if ( model.getDeviceVersion() == null ) {
      throw new IllegalArgumentException("User.deviceVersion must not be null, or use @Nullable to declare it as NULL");
    }
    result[12] = model.getDeviceVersion();

    if ( model.getDeviceModel() == null ) {
      throw new IllegalArgumentException("User.deviceModel must not be null, or use @Nullable to declare it as NULL");
    }
    result[13] = model.getDeviceModel();

    // Checks the public field directly, matching how i() binds it at position 15.
    if ( model.language == null ) {
      throw new IllegalArgumentException("User.language must not be null, or use @Nullable to declare it as NULL");
    }
    result[14] = model.language;

    // for String country
    if ( model.country == null ) {
      throw new IllegalArgumentException("User.country must not be null, or use @Nullable to declare it as NULL");
    }
    result[15] = model.country;

    if ( model.getEmail() == null ) {
      throw new IllegalArgumentException("User.email must not be null, or use @Nullable to declare it as NULL");
    }
    result[16] = model.getEmail();

    if ( model.getInviteCode() == null ) {
      throw new IllegalArgumentException("User.inviteCode must not be null, or use @Nullable to declare it as NULL");
    }
    result[17] = model.getInviteCode();

    if ( model.getUpdatedDate() == null ) {
      throw new IllegalArgumentException("User.updatedDate must not be null, or use @Nullable to declare it as NULL");
    }
    result[18] = model.getUpdatedDate();

    // the id is included only when it is part of the statement
    if (!withRowId) {
      // Boxed id fills the last slot, index 19, which pairs with bind position 20.
      result[19] = model.getId();
    }

    return result;
  }

  @NonNull
  @Override
  public User l(@NonNull com.github.gfx.android.orma.g_2 c, @NonNull Cursor cursor, int offset) {
    // Each value is read at offset plus its columnNames position, so with offset 0 user_id is
    // index 0 and id index 19; with offset 3, id is read at 22. The argument order follows the
    // User constructor, not the column order: id comes first, and lastLogin, read at offset + 6,
    // is passed after appUpdatedDate, so reordering columns means changing the indices, not the
    // argument sequence.
    final User model = new User(
          /* id              */cursor.getInt(offset + 19),/* uuid            */cursor.getString(offset + 0),/* point           */cursor.getInt(offset + 1),/* hint            */cursor.getInt(offset + 2),/* ticket          */cursor.getInt(offset + 3),/* registrationId  */cursor.getString(offset + 4),/* notification    */cursor.getString(offset + 5),/* appVersion      */cursor.getString(offset + 7),/* appVersionCode  */cursor.getInt(offset + 8),/* lastAppVersion  */cursor.getString(offset + 9),/* lastAppVersionCode*/cursor.getInt(offset + 10),/* appUpdatedDate  */cursor.getString(offset + 11),/* lastLogin       */cursor.getString(offset + 6),/* deviceVersion   */cursor.getString(offset + 12),/* deviceModel     */cursor.getString(offset + 13),/* language        */cursor.getString(offset + 14),/* country         */cursor.getString(offset + 15),/* email           */cursor.getString(offset + 16),/* inviteCode      */cursor.getString(offset + 17),/* updatedDate     */cursor.getString(offset + 18)    );


    // The User is built in one call from the cursor values alone; the first parameter is not used
    // in the method body.
    return model;
  }
}
