/*
 * Builds one OkHttpClient with 60-second connect, read and write timeouts when the class loads.
 * Two Retrofit builders share that client and a Gson converter, one based on
 * AppConstants.getPixabayUrl() and one on the Giphy URL. Each getter builds a fresh Retrofit from
 * its builder and returns a proxy for the given service interface.
 */
package tallavex.free.emoji.smiley.sticker.love.app.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import network.gsonconverter.GsonConverterFactory;

import tallavex.free.emoji.smiley.sticker.love.app.u.AppConstants;

public final class RetrofitClient {
    public static final RetrofitClient INSTANCE = new RetrofitClient();
    /**
     * The system property giphy.url, when set, overrides the default Giphy API host.
     */
    private static final String GIPHY_URL = System.getProperty("giphy.url", "https://api.giphy.com");
    private static OkHttpClient okHttpClient;

    private static final Retrofit.Builder stickerRetrofit;

    private static final Retrofit.Builder giphyRetrofit;

    static {
        OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
        clientBuilder.connectTimeout(60L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(60L, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(60L, TimeUnit.SECONDS);
        okHttpClient = clientBuilder.build();

        stickerRetrofit = new Retrofit.Builder()
                .baseUrl(AppConstants.getPixabayUrl())
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create());

        giphyRetrofit = new Retrofit.Builder()
                .baseUrl(GIPHY_URL)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create());
    }

    private RetrofitClient() {
    }

    /**
     * Builds a new Retrofit on every call, so repeated calls give separate proxies that still
     * share okHttpClient and its connection pool.
     */
    public final <S> S getStickerService(Class<S> serviceClass) {
        return stickerRetrofit.build().create(serviceClass);
    }

    public final <S> S getGiphyService(Class<S> serviceClass) {
        return giphyRetrofit.build().create(serviceClass);
    }
}
