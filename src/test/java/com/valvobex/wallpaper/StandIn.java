package com.valvobex.wallpaper;

import apiserver.ApiServer;

import org.junit.rules.ExternalResource;

/** The wallpaper API stand-in on 127.0.0.1 for one test class, with the app's base URL pointed at it. */
final class StandIn extends ExternalResource {
    ApiServer server;
    private String baseUrl;

    @Override
    protected void before() {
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
