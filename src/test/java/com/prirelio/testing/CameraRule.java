package com.prirelio.testing;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import camera.CameraServer;

/**
 * Runs the camera stand-in for one test on the JVM's SOCKS proxy port (set by surefire), over a
 * fresh media folder, in a fresh app process, and lets the app ask for what a user who said yes
 * would allow.
 */
public class CameraRule extends ExternalResource {

    private Path media;
    private CameraServer server;

    @Override
    protected void before() throws IOException, ReflectiveOperationException {
        Phone.newProcess();
        media = Files.createTempDirectory("camera");
        server = new CameraServer(media, Integer.getInteger("socksProxyPort", 10808)).start();
        Phone.allowEverything();
    }

    @Override
    protected void after() {
        server.stop();
    }

    public CameraServer server() {
        return server;
    }

    /** The camera's SD card. */
    public Path media() {
        return media;
    }
}
