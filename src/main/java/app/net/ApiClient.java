/*
 * Keeps one process-wide ApiService backed by Retrofit. init builds it on the first call and
 * ignores base URLs passed later, and getApi must run only after init because it dereferences the
 * stored instance.
 */
package app.net;

import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapterFactory;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiClient {

    protected static ApiClient instance;

    private ApiService service;

    private ApiClient(String endpoint) {
        service = createRetrofit(endpoint, null).create(ApiService.class);
    }

    public static Retrofit createRetrofit(String endpoint, TypeAdapterFactory gsonFactory) {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .addInterceptor(ApiClient::addHeaders);
        // Turns off OkHttp's response cache so each request goes to the network.
        httpClient.cache(null);

        GsonBuilder gsonBuilder = new GsonBuilder();
        if (gsonFactory != null) {
            gsonBuilder.registerTypeAdapterFactory(gsonFactory);
        }

        // Converter order matters: Retrofit asks the factories in turn, so String bodies and
        // responses go through the scalars converter as plain text before Gson sees other types.
        return new Retrofit.Builder()
                .baseUrl(endpoint)
                .client(httpClient.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()))
                .build();
    }

    private ApiService getService() {
        return service;
    }

    public static ApiService getApi() {
        return instance.getService();
    }

    public static void init(String baseUrl) {
        if (instance == null) {
            instance = new ApiClient(baseUrl);
        }
    }

    private static Response addHeaders(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // header() replaces any existing value of the same name; setting the method and body again
        // leaves the request otherwise unchanged.
        Request.Builder requestBuilder = request.newBuilder()
                .header("DummyUser-Agent", "Android")
                .header("Client-OS", "Android")
                .method(request.method(), request.body());
        request = requestBuilder.build();
        return chain.proceed(request);
    }
}
