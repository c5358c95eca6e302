package com.valnotix;

import org.junit.After;
import org.junit.Before;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockWebServer;

/** Base of the tests that talk to the app's API: a MockWebServer both base URLs point at. */
abstract class ServerBacked {
    protected MockWebServer server;

    @Before
    public void startServer() throws Exception {
        server = Flow.server();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** The URL of the next request the app sent (waits up to 5 s). */
    protected HttpUrl takeRequest() throws InterruptedException {
        return server.takeRequest(5, TimeUnit.SECONDS).getRequestUrl();
    }
}
