/* Stand-in for the yuedongcm channel SDK, not rebuilt: only the members the channel calls. */
package com.cy.yyjia.sdk.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.StringJoiner;

/**
 * A form POST off the main thread; the answer is handed to the listener on the main thread. The
 * system property yyjia.http.base (e.g. http://127.0.0.1:PORT) replaces the URL's scheme and host.
 */
public class HttpClient {
    private static final HttpClient instance = new HttpClient();

    public static HttpClient getInstance() {
        return instance;
    }

    public void post(String url, Map<String, String> params, HttpResultListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                StringJoiner form = new StringJoiner("&");
                for (Map.Entry<String, String> param : params.entrySet()) {
                    String value = param.getValue() == null ? "" : param.getValue();
                    form.add(URLEncoder.encode(param.getKey(), "UTF-8") + "=" + URLEncoder.encode(value, "UTF-8"));
                }
                String base = System.getProperty("yyjia.http.base");
                URL target = base == null ? new URL(url) : new URL(base + new URL(url).getFile());
                HttpURLConnection connection = (HttpURLConnection) target.openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.toString().getBytes(StandardCharsets.UTF_8));
                }
                int code = connection.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK) {
                    main.post(() -> listener.onError(code, "HTTP " + code, new IOException("HTTP " + code)));
                    return;
                }
                try (InputStream in = connection.getInputStream()) {
                    String response = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    main.post(() -> listener.setResponse(null, response));
                }
            } catch (IOException e) {
                main.post(() -> listener.onError(-1, e.toString(), e));
            }
        }).start();
    }
}
