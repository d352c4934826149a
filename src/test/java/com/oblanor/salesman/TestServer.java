package com.oblanor.salesman;

import android.os.Looper;

import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** One stand-in server for the whole test run; the app's base-URL setting points at it. */
public final class TestServer {
    public static final StubServer SERVER = StubServer.start(0);

    static {
        System.setProperty("salesman.api", SERVER.baseUrl());
    }

    private TestServer() {
    }

    /** Runs the main looper until the condition holds (network replies arrive from the io threads). */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
