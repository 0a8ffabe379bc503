/*
 * Serializes java.sql.Timestamp by delegating to whatever adapter Gson has for java.util.Date, so
 * timestamps use the same JSON form as plain dates. The factory looks up that delegate each time
 * it builds an adapter for the exact Timestamp type.
 */
package app.gson.sql;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

class SqlTimestampAdapter extends TypeAdapter<Timestamp> {
  static final TypeAdapterFactory factory = new TypeAdapterFactory() {
    @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
      if (typeToken.getRawType() == Timestamp.class) {
        TypeAdapter<Date> dateAdapter = gson.getAdapter(Date.class);
        return (TypeAdapter<T>) new SqlTimestampAdapter(dateAdapter);
      }
      return null;
    }
  };

  private final TypeAdapter<Date> dateAdapter;

  private SqlTimestampAdapter(TypeAdapter<Date> dateAdapter) {
    this.dateAdapter = dateAdapter;
  }

  @Override public Timestamp read(JsonReader in) throws IOException {
    // Nulls are handled by the delegate, and a null result stays null rather than being wrapped.
    Date date = dateAdapter.read(in);
    return date != null ? new Timestamp(date.getTime()) : null;
  }

  @Override public void write(JsonWriter out, Timestamp value) throws IOException {
    // Timestamp is a subclass of java.util.Date, so it is handed to the date adapter unchanged.
    dateAdapter.write(out, value);
  }
}
