package com.valvobex.wallpaper;

import android.app.Activity;
import android.content.Intent;

import apiserver.ApiServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The start command: launches the app from its LAUNCHER intent under Robolectric and prints what each
 * screen on the way shows. Run through main(), not as a test.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        ApiServer server = ApiServer.start(0);
        System.setProperty("wallpaper.api.base_url", server.baseUrl());
        System.setProperty("wallpaper.time.url", server.baseUrl() + "api/timezone/Etc/UTC");
        System.out.println("-- wallpaper API stand-in on " + server.baseUrl());
        Result result;
        try {
            result = JUnitCore.runClasses(AppStart.class);
        } finally {
            server.stop();
        }
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        if (!result.wasSuccessful()) {
            throw new IllegalStateException("the app did not start");
        }
        // The app's pools (HTTP, coroutines, image loading) keep non-daemon threads alive: end the run here.
        System.exit(0);
    }

    @Test
    public void run() throws Exception {
        AppRun run = new AppRun();
        Intent intent = run.launcherIntent();
        while (intent != null) {
            if (intent.getComponent() == null) {
                System.out.println("-- the app sends " + intent + " to another app");
                break;
            }
            Activity activity = run.start(intent);
            Screens.describe(activity).forEach(System.out::println);
            Screens.feedItems(activity, Duration.ofSeconds(10), run).forEach(System.out::println);
            intent = run.awaitStarted(Duration.ofSeconds(20));
            if (intent == null) {
                run.idle(Duration.ofSeconds(2));
                System.out.println("-- after 2 s:");
                Screens.describe(activity).forEach(System.out::println);
            }
        }
    }
}
