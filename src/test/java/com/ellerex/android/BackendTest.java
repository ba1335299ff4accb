package com.ellerex.android;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import standin.Backend;

/** Tests against the backend stand-in: one server a class, the app pointed at it meanwhile. */
public abstract class BackendTest {
    static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
        TestSupport.serverDown();
    }
}
