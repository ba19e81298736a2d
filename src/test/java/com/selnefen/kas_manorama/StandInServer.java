package com.selnefen.kas_manorama;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.QuizServer;

/**
 * Starts the server stand-in once and points the app at it; helpers for tests that wait on it.
 */
public final class StandInServer {

    private static QuizServer server;

    private StandInServer() {
    }

    public static synchronized QuizServer get() {
        if (server == null) {
            server = QuizServer.start(0);
            System.setProperty("kas.server.url", server.baseUrl());
            // On a device Retrofit answers on the main thread; it picks that by the VM's name.
            String vm = System.getProperty("java.vm.name");
            System.setProperty("java.vm.name", "Dalvik");
            try {
                Class.forName("retrofit2.Platform");
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            } finally {
                System.setProperty("java.vm.name", vm);
            }
        }
        return server;
    }

    /**
     * Runs the main looper until the condition holds, as the server's answers arrive on it.
     */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
        }
    }

    /**
     * Runs the main looper for a while, long enough for a request that must not be sent to have
     * reached the stand-in.
     */
    public static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * The feedback form the stand-in got with this message, or null.
     */
    public static Map<String, String> feedbackWith(String message) {
        for (Map<String, String> form : get().feedback()) {
            if (message.equals(form.get("message"))) {
                return form;
            }
        }
        return null;
    }

    public static void setDeviceId(String deviceId) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
    }

    /**
     * Registers an account on the stand-in directly.
     */
    public static void register(String phone, String email, String password, String deviceId) {
        Map<String, String> form = new HashMap<>();
        form.put("user_name", "Asha");
        form.put("email", email);
        form.put("phone", phone);
        form.put("password", password);
        form.put("device_id", deviceId);
        form.put("firebase_id", "uid-" + phone);
        get().register(form);
    }
}
