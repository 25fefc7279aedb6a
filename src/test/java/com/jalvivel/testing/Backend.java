package com.jalvivel.testing;

import android.content.Context;

import androidx.core.content.FileProvider;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalvivel.backend.BackendServer;
import com.jalvivel.db.AppDatabase;
import com.jalvivel.helper.AppConfig;
import com.jalvivel.helper.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Starts the backend stand-in once and points the app at it. */
public final class Backend {
    private static BackendServer server;

    private Backend() {
    }

    /**
     * Starts a fresh stand-in (seed state, no upgrade), sets AppConfig's base URL to it and drops the app's
     * process-wide singletons and caches, which Robolectric keeps from one test to the next.
     */
    public static synchronized BackendServer start() {
        if (server != null) server.stop();
        try {
            server = new BackendServer(0).start();
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            // FileProvider keeps the roots it resolved, under an earlier test's files folder.
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        AppConfig.setBaseUrl(server.baseUrl());
        PreferenceUtils.Companion.setInstance(null);
        PreferenceUtils.Companion.setFcmInstance(null);
        AppDatabase.Companion.setInstance(null);
        return server;
    }

    /** Logs in through the stand-in and stores what LoginActivity stores after a login. */
    public static void loginAs(Context context, String email, String password) throws IOException {
        JsonObject credentials = new JsonObject();
        credentials.addProperty("email", email);
        credentials.addProperty("password", password);
        HttpURLConnection c = (HttpURLConnection) new URL((server != null ? server : start()).baseUrl() + "login").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(credentials.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (c.getResponseCode() != 200) throw new IOException("login failed: " + c.getResponseCode());
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
        }
        String json = new String(body.toByteArray(), StandardCharsets.UTF_8);
        JsonObject data = new JsonParser().parse(json).getAsJsonObject().getAsJsonObject("data");
        context.getSharedPreferences("INDIAINC_GROUP", Context.MODE_PRIVATE).edit()
                .putString("LOGIN_RESPONSE", json)
                .putString("USER_ID", data.get("user_id").getAsString())
                .putString(AppConfig.getTokenKey(), data.get("auth_token").getAsString())
                .putBoolean("SHOW_NOTIFICATION", true)
                .commit();
    }
}
