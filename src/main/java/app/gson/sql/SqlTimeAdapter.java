/*
 * Converts java.sql.Time values to and from JSON strings on a 12-hour clock with an AM/PM marker,
 * and maps JSON null to null in both directions. The static factory gives Gson a new adapter only
 * for the exact Time raw type. Each adapter holds its own formatter and guards it with a lock on
 * itself.
 */
package app.gson.sql;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

final class SqlTimeAdapter extends TypeAdapter<Time> {
  static final TypeAdapterFactory factory = new TypeAdapterFactory() {
    @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
      return typeToken.getRawType() == Time.class ? (TypeAdapter<T>) new SqlTimeAdapter() : null;
    }
  };

  /**
   * The pattern has no date fields, so parsing fills the date part with the formatter's defaults
   * and formatting drops it.
   */
  private final DateFormat dateFormat = new SimpleDateFormat("hh:mm:ss a");

  private SqlTimeAdapter() {
  }

  @Override public Time read(JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }
    String s = in.nextString();
    try {
      // SimpleDateFormat is not thread-safe, so read and write lock on this before touching it.
      synchronized (this) {
        Date date = dateFormat.parse(s);
        return new Time(date.getTime());
      }
    } catch (ParseException e) {
      // Text that does not match the pattern is reported as a JsonSyntaxException that names the
      // text and the JSON path.
      throw new JsonSyntaxException("Failed parsing '" + s + "' as SQL Time; at path " + in.getPreviousPath(), e);
    }
  }

  @Override public void write(JsonWriter out, Time value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    String timeString;
    synchronized (this) {
      timeString = dateFormat.format(value);
    }
    out.value(timeString);
  }
}
