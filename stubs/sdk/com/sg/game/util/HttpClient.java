package com.sg.game.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the maker's SDK class of the same name: sends a form request to an address off
 * the calling thread and reports the answer to the request. Only the members the app calls.
 */
public class HttpClient {

    /** A request: its form body, and what to do with the answer (called on a worker thread). */
    public abstract static class Request {
        private final String body;

        public Request(String body) {
            this.body = body;
        }

        /** The server answered 200 with this body. */
        public abstract void success(String result) throws Exception;

        /** The request failed: the HTTP status, or -1 when no answer came. */
        public abstract void fail(int code);
    }

    /**
     * Posts the request's body to url on a new thread, waiting at most timeoutMs to connect and
     * to read, then calls success(body) or fail(code) on that thread.
     */
    public static void sendRequest(final Request request, final String url, final int timeoutMs) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                int code = -1;
                String answer = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(timeoutMs);
                    connection.setReadTimeout(timeoutMs);
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    OutputStream out = connection.getOutputStream();
                    out.write(request.body.getBytes(StandardCharsets.UTF_8));
                    out.close();
                    code = connection.getResponseCode();
                    if (code == HttpURLConnection.HTTP_OK) {
                        InputStream in = connection.getInputStream();
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        byte[] buffer = new byte[4096];
                        int n;
                        while ((n = in.read(buffer)) > 0) {
                            bytes.write(buffer, 0, n);
                        }
                        in.close();
                        answer = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
                    }
                    connection.disconnect();
                } catch (Exception e) {
                    code = -1;
                }
                if (answer == null) {
                    request.fail(code);
                    return;
                }
                try {
                    request.success(answer);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, "HttpClient");
        thread.setDaemon(true);
        thread.start();
    }
}
