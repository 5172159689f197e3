package com.zalmenex.vastufy;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendServer;

import java.util.function.BooleanSupplier;

/** Starts the backend replacement of stubs/ once per JVM and points the app's settings at it. */
public final class Backend {

    private Backend() {
    }

    public static synchronized void start() {
        // Robolectric installs no content provider of the manifest; Picasso takes its context from its own.
        org.robolectric.Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        if (System.getProperty("vastufy.base.url") != null) return;
        try {
            BackendServer server = BackendServer.start();
            System.setProperty("vastufy.base.url", server.baseUrl());
            System.setProperty("vastufy.timezone.url", server.timezoneUrl() + "/");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds (answers arrive on other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
