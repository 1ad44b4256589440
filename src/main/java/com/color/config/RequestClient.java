/*
 * Each request starts a new thread that makes one GET with 15-second connect and read timeouts. It
 * then posts exactly one callback, onSuccess or onError, to the main looper.
 */
package com.color.config;

import android.os.Handler;
import android.os.Looper;

import com.telmevia.coloringbook.GameApp;

import base.utils.AppUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import paint.by.number.tap.coloring.pocket.monster.R;

/**
 * Fetches the app's feeds: an HTTP GET of the base address (the feed_base_url setting) plus the
 * api name, on a background thread, answered on the main thread.
 */
public class RequestClient {
    public static final String configApi = "config";

    public interface Callback {
        void onSuccess(String body);

        void onError(int code, String message);
    }

    public static void request(String api, Callback callback) {
        // The address is built on the calling thread before the worker starts. api is appended as
        // is, so the base setting must already end with any separator the path needs.
        String address = GameApp.instance.getString(R.string.feed_base_url) + api;
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            int code = -1;
            String message;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                code = connection.getResponseCode();
                // Only status 200 counts as success. Any other status, other 2xx codes included,
                // goes to onError with that status and the server's message.
                if (code == HttpURLConnection.HTTP_OK) {
                    String body;
                    try (InputStream in = connection.getInputStream()) {
                        body = AppUtils.readStream(in);
                    }
                    main.post(() -> callback.onSuccess(body));
                    return;
                }
                message = connection.getResponseMessage();
            } catch (Exception e) {
                message = e.toString();
            }
            // These copies are effectively final so the lambda can capture them. code stays -1
            // when the failure came before a status was read, for example on a connect timeout.
            int errorCode = code;
            String errorMessage = message;
            main.post(() -> callback.onError(errorCode, errorMessage));
        }).start();
    }
}
