/*
 * Lazily created singleton holding the one OkHttpClient that OkUtil and OaidUtils send through,
 * with 30-second connect, read and write timeouts.
 */
package come.best.matrixuni.tuoche.common.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpClient {

    private static final int TIMEOUT = 30;
    private static HttpClient instance;
    private OkHttpClient okHttpClient;

    public static HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    public void init() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Returns null until init has run, so init must come before the first request.
     */
    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
