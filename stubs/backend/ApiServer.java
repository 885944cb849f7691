package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 后端替身：应用的接口服务器拿不到，这里用 JDK 自带的 HttpServer 在 127.0.0.1 上提供
 * /api/appMatrixUpgrade/latest（给定的最新版本）、/api/oaidConfig/getUrlV2（OAID 证书地址）
 * 和它们指向的文件：wgt、apk、OAID 证书。下载地址用自己的地址拼出。
 */
public class ApiServer {

    //给定的最新版本
    public String wgtAppId = "__UNI__8C2F1A7", wgtVersionName = "1.0.1", androidVersionNum = "1.1.0";
    public int wgtVersionCode = 101;
    //false 时 getUrlV2 不带 data
    public boolean oaidConfig = true;
    public String oaidCert = "-----BEGIN CERTIFICATE-----\naHVpeXVuY2hlIG9haWQgY2VydA==\n-----END CERTIFICATE-----\n";
    private final HttpServer server;

    public ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath(), base = "http://127.0.0.1:" + server.getAddress().getPort();
        String text = path.equals("/files/oaid_cert.pem") ? oaidCert
                : path.equals("/api/oaidConfig/getUrlV2") ? envelope(oaidConfig ? "{\"oaidCertUrl\":\"" + base + "/files/oaid_cert.pem\"}" : "null")
                : path.equals("/api/appMatrixUpgrade/latest") ? envelope(String.format("{\"androidDownload\":\"%s/files/app.apk\","
                + "\"wgtDownload\":\"%s/files/%s.wgt\",\"wgtAppId\":\"%s\",\"upgradeLog\":\"修复已知问题\",\"androidVersionNum\":\"%s\","
                + "\"wgtVersionNum\":\"%d\",\"forceUpdate\":0}", base, base, wgtAppId, wgtAppId, androidVersionNum, wgtVersionCode)) : null;
        byte[] body = text != null ? text.getBytes(StandardCharsets.UTF_8)
                : path.equals("/files/app.apk") ? new byte[64 * 1024]
                : path.equals("/files/" + wgtAppId + ".wgt") ? wgt() : null;
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static String envelope(String data) {
        return "{\"code\":200,\"msg\":\"success\",\"data\":" + data + "}";
    }

    //wgt：manifest.json 带 id 和 version {name, code} 的 zip
    private byte[] wgt() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("manifest.json"));
            zip.write(String.format("{\"id\":\"%s\",\"version\":{\"name\":\"%s\",\"code\":%d}}", wgtAppId, wgtVersionName, wgtVersionCode).getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }
}
