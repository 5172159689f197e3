/*
 * Prepares the test process to talk to the local backend. start() resets app singletons that would
 * otherwise carry over between Robolectric tests. On the first call only, it also launches
 * BackendServer and publishes its URLs as system properties. waitUntil is the shared way for tests
 * to wait for answers posted back to the main looper.
 */
package com.zalmenex.vastufy;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import backend.BackendServer;

import com.zalmenex.vastufy.utils.UtilsKt;

import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

/** Starts the backend replacement of stubs/ once per JVM and points the app's settings at it. */
public final class Backend {

    /** The running backend replacement (one per JVM), for tests that read what it stored. */
    public static BackendServer server;

    private Backend() {
    }

    /**
     * synchronized so that two callers cannot both find the property unset and start two servers.
     */
    public static synchronized void start() {
        // Robolectric installs no content provider of the manifest; Picasso takes its context from its own.
        org.robolectric.Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        // A test is a fresh process: the app's lazy prefs and LocalBroadcastManager's instance would
        // otherwise keep an earlier test's settings and receivers.
        Object lazy = ReflectionHelpers.getStaticField(UtilsKt.class, "prefs$delegate");
        // The lazy holder of prefs is filled directly with this test's App prefs, so later reads
        // never return one built in an earlier test.
        ReflectionHelpers.setField(lazy, "_value", App.Companion.getPrefs());
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        // The property doubles as the started-once flag. Later calls in the same JVM reuse the
        // running server and the data it already stored.
        if (System.getProperty("vastufy.base.url") != null) return;
        try {
            server = BackendServer.start();
            System.setProperty("vastufy.base.url", server.baseUrl());
            System.setProperty("vastufy.timezone.url", server.timezoneUrl() + "/");
        } catch (java.io.IOException e) {
            // A server that cannot start fails the caller at once with an unchecked exception.
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds (answers are posted to it from other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        // Gives up after 15 s. The condition is checked after each idle, so one that is already
        // true returns after a single idle with no sleep.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                // The 20 ms sleep gives the network threads time before the next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
