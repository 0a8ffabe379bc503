/*
 * Lazily builds one Retrofit SyncApi service against the host in the api_host string resource and
 * hands it out through getInstance. The Retrofit instance comes from
 * app.net.ApiClient.createRetrofit, which is given a Gson factory. That factory reads each body as
 * a JSON tree, strips a non-array "puzzles" member, then binds the tree with the regular adapter;
 * writes pass straight through.
 */
package app.sync;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.fenrevik.jigsaw.R;
import com.fenrevik.jigsaw.FenreVikApplication;

import java.io.IOException;

public class ApiClient {
    private static ApiClient instance;
    private SyncApi api;

    private ApiClient() {
        FenreVikApplication myApp = FenreVikApplication.getInstance();
        api = app.net.ApiClient.createRetrofit(myApp.getString(R.string.api_host), new PuzzlesTypeAdapterFactory()).create(SyncApi.class);
    }

    private SyncApi getApi() {
        return api;
    }

    // Drops a "puzzles" entry of the wrong JSON kind before the response is deserialized.
    private class PuzzlesTypeAdapterFactory implements TypeAdapterFactory {
        @Override
        @SuppressWarnings({"unchecked"})
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // getDelegateAdapter skips this factory when it looks up the next adapter, so the
            // wrapper never finds itself and recurses.
            final TypeAdapter<T> delegateAdapter = gson.getDelegateAdapter(this, type);
            final TypeAdapter elementAdapter = gson.getAdapter(JsonElement.class);
            // The anonymous adapter is wrapped in nullSafe, so a JSON null reads as null and a
            // null value writes as null without entering read or write.
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    delegateAdapter.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    // The whole value is parsed into a JsonElement first so the tree can be edited
                    // before binding, which holds a full in-memory copy of the body.
                    JsonElement tree = (JsonElement)elementAdapter.read(in);
                    // Top-level arrays and primitives skip the check and reach the delegate
                    // unchanged. Example: {"puzzles":{}} becomes {}, while {"puzzles":[]} is kept.
                    if(tree.isJsonObject()){
                        JsonObject top = tree.getAsJsonObject();
                        if(top.has("puzzles")){
                            JsonElement puzzles = top.get("puzzles");

                            // Any puzzles value that is not an array is removed, so the delegate
                            // binds the object as if the key were absent.
                            if(!puzzles.isJsonArray()){
                                top.remove("puzzles");
                            }
                        }
                    }
                    return (T) delegateAdapter.fromJsonTree(tree);
                }
            }.nullSafe();
        }
    }

    /**
     * The client is created on the first call and reused afterwards; callers only ever receive the
     * SyncApi.
     */
    public static SyncApi getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance.getApi();
    }
}
