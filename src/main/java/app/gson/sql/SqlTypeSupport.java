package app.gson.sql;

import com.google.gson.TypeAdapterFactory;

import java.sql.Date;
import java.sql.Timestamp;

import com.google.gson.internal.bind.DefaultDateTypeAdapter;

/**
 * Holds the Gson {@link TypeAdapterFactory TypeAdapterFactories} and date types for the
 * java.sql date and time classes.
 */
public final class SqlTypeSupport {

  /**
   * Indicates whether the java.sql types are available at runtime. If this flag is {@code false},
   * the factories and date types below are null.
   */
  public static final boolean sqlTypesAvailable;

  /**
   * Factory for the java.sql.Date adapter.
   */
  public static TypeAdapterFactory sqlDateTypeFactory;

  /**
   * Date type that converts java.util.Date values to java.sql.Date.
   */
  public static DefaultDateTypeAdapter.DateType<? extends java.util.Date> sqlDateBridge;

  /**
   * Factory for the java.sql.Time adapter.
   */
  public static TypeAdapterFactory sqlTimeTypeFactory;

  /**
   * Factory for the java.sql.Timestamp adapter.
   */
  public static TypeAdapterFactory sqlTimestampTypeFactory;

  /**
   * Date type that converts java.util.Date values to java.sql.Timestamp.
   */
  public static DefaultDateTypeAdapter.DateType<? extends java.util.Date> sqlTimestampBridge;

  static {
    // Probing by name turns an absent java.sql package into a false flag instead of a failure when
    // the class is linked.
    boolean sqlTypesSupported;
    try {
      Class.forName("java.sql.Date");
      sqlTypesSupported = true;
    } catch (ClassNotFoundException classNotFound) {
      sqlTypesSupported = false;
    }
    // When false, every factory and bridge below stays null, so callers must check this flag
    // first.
    sqlTypesAvailable = sqlTypesSupported;

    if (sqlTypesAvailable) {
      // Each bridge copies the millisecond value into the java.sql type.
      sqlDateBridge = new DefaultDateTypeAdapter.DateType<Date>(Date.class) {
        @Override protected Date deserialize(java.util.Date value) {
          return new Date(value.getTime());
        }
      };

      sqlTimestampBridge = new DefaultDateTypeAdapter.DateType<Timestamp>(Timestamp.class) {
        @Override protected Timestamp deserialize(java.util.Date value) {
          return new Timestamp(value.getTime());
        }
      };

      // The adapter classes are referenced only on this branch, so they load only when java.sql
      // exists.
      sqlDateTypeFactory = SqlDateAdapter.factory;
      sqlTimeTypeFactory = SqlTimeAdapter.factory;
      sqlTimestampTypeFactory = SqlTimestampAdapter.factory;
    } else {
      sqlDateBridge = null;
      sqlTimestampBridge = null;

      sqlDateTypeFactory = null;
      sqlTimeTypeFactory = null;
      sqlTimestampTypeFactory = null;
    }
  }

}
