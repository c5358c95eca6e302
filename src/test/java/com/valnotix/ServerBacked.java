package com.valnotix;

import org.junit.After;
import org.junit.Before;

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
}
