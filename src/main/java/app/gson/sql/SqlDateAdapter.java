/*
 * Converts java.sql.Date values to and from JSON strings written as abbreviated month, day and
 * four-digit year, and maps JSON null to null in both directions. The static factory gives Gson a
 * new adapter only when the requested raw type is exactly java.sql.Date. Each adapter owns one
 * formatter and locks on itself around every use of it.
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
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

final class SqlDateAdapter extends TypeAdapter<java.sql.Date> {
  static final TypeAdapterFactory factory = new TypeAdapterFactory() {
    @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
      // Returning null lets Gson go on asking its other factories for any other type.
      return typeToken.getRawType() == java.sql.Date.class ? (TypeAdapter<T>) new SqlDateAdapter() : null;
    }
  };

  private final DateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");

  private SqlDateAdapter() {
  }

  @Override public Date read(JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      // Consumes the null token so the reader moves past it before returning.
      in.nextNull();
      return null;
    }
    String s = in.nextString();
    try {
      // SimpleDateFormat keeps mutable state while it works, so parse and format share this lock.
      synchronized (this) {
        java.util.Date utilDate = dateFormat.parse(s);
        return new java.sql.Date(utilDate.getTime());
      }
    } catch (ParseException e) {
      // Text that does not match the pattern becomes a JsonSyntaxException that carries the bad
      // text and the JSON path of the value just read.
      throw new JsonSyntaxException("Failed parsing '" + s + "' as SQL Date; at path " + in.getPreviousPath(), e);
    }
  }

  @Override public void write(JsonWriter out, java.sql.Date value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    String dateString;
    synchronized (this) {
      dateString = dateFormat.format(value);
    }
    out.value(dateString);
  }
}
