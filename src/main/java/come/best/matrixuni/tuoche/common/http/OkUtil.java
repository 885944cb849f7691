/*
 * Builds a GET request, adds params as URL-encoded query pairs and queues it on the shared client;
 * results come back through the JsonCallback.
 */
package come.best.matrixuni.tuoche.common.http;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class OkUtil {

    //GET 请求：url 为接口路径时拼上 HOST，以 http 开头时原样使用
    public static void get(String url, Map<String, String> params, JsonCallback<?> callback) {
        HttpUrl.Builder builder = HttpUrl.get(url.startsWith("http") ? url : HttpConst.HOST + url).newBuilder();
        // Null params add nothing to the query.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        Request request = new Request.Builder().url(builder.build()).get().build();
        HttpClient.getInstance().getOkHttpClient().newCall(request).enqueue(callback);
    }
}
