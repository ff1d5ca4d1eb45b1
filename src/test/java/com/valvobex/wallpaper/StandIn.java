package com.valvobex.wallpaper;

import apiserver.ApiServer;

import org.junit.rules.ExternalResource;

/** The wallpaper API stand-in on 127.0.0.1 for one test class, with the app's base URL pointed at it. */
final class StandIn extends ExternalResource {
    ApiServer server;
    private String baseUrl;

    @Override
    protected void before() throws java.io.IOException {
        // Uploads go to a folder of this run's own, never shared with another test JVM.
        System.setProperty("wallpaper.api.upload_dir", java.nio.file.Files.createTempDirectory("wallpaper-api-uploads").toString());
        server = ApiServer.start(0);
        baseUrl = System.getProperty("wallpaper.api.base_url");
        System.setProperty("wallpaper.api.base_url", server.baseUrl());
    }

    @Override
    protected void after() {
        server.stop();
        System.setProperty("wallpaper.api.base_url", baseUrl);
    }
}
