package com.project.huanlegoufang;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Arranges users on the backend stand-in: fresh accounts, SMS codes read from its console, plain HTTP calls. */
final class Accounts {
    private static final AtomicInteger NEXT = new AtomicInteger();

    interface Action {
        void run() throws Exception;
    }

    private Accounts() {
    }

    /** An 11-digit number no other test has used in this run. */
    static String freshPhone() {
        return String.format("147%04d%04d", System.nanoTime() % 10000, NEXT.incrementAndGet() % 10000);
    }

    /** Runs the action that asks for a code and returns the code the server "sent" to the phone. */
    static String smsCode(String phone, Action action) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        System.setOut(new PrintStream(console, true, "UTF-8"));
        Pattern sms = Pattern.compile("SMS to " + phone + ": 验证码 (\\d{6})");
        try {
            action.run();
            AppTestSupport.waitFor(() -> sms.matcher(console.toString(StandardCharsets.UTF_8)).find());
        } finally {
            System.setOut(out);
        }
        Matcher m = sms.matcher(console.toString(StandardCharsets.UTF_8));
        m.find();
        return m.group(1);
    }

    /** POSTs the form (key, value, ...) to the API path and returns the answer. */
    static JSONObject call(String path, String... form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(AppTestSupport.startBackend() + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            o.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Registers a fresh agent of store MD1001 with this password; returns the phone. */
    static String register(String pass) throws Exception {
        String phone = freshPhone();
        String code = smsCode(phone, () -> call("index/sendcode", "phone", phone));
        assertEquals(1, call("user/register", "phone", phone, "pass", pass, "code", code, "binding", "MD1001")
                .getIntValue("code"));
        return phone;
    }

    /** The server's login answer for phone and pass. */
    static JSONObject login(String phone, String pass) throws Exception {
        return call("user/login", "phone", phone, "pass", pass);
    }

    /** Signs a fresh user in as the app keeps it (prefs "user"); returns the phone. */
    static String signedIn() throws Exception {
        String phone = register("123456");
        JSONObject user = login(phone, "123456").getJSONObject("data");
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("uid", user.getString("id")).putString("nickname", user.getString("name"))
                .putString("avatar", user.getString("photo")).putString("mood", user.getString("medium"))
                .putString("binding", user.getString("binding")).putString("type", user.getString("type"))
                .putString("phone", phone).commit();
        return phone;
    }
}
