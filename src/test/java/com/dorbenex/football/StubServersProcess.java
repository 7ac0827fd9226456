package com.dorbenex.football;

import java.io.File;
import java.net.Socket;

/**
 * Starts the stub servers of stubs/server in their own JVM once per test JVM, and waits until they
 * answer. They stop when this JVM ends. Servers already listening are used as they are.
 */
public final class StubServersProcess {

    private static final String PROCESS_KEY = "stub.servers.process";

    private StubServersProcess() {
    }

    public static synchronized void start() throws Exception {
        if (System.getProperties().containsKey(PROCESS_KEY)) {
            return;
        }
        Object process = "already listening";
        if (!isListening()) {
            process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                    "-cp", System.getProperty("java.class.path"), "stub.StubServers",
                    "stubs/stub-keystore.jks", "stubs/server")
                    .redirectErrorStream(true)
                    .redirectOutput(new File("target/stub-servers.log"))
                    .start();
            long deadline = System.currentTimeMillis() + 60000;
            while (!isListening()) {
                if (System.currentTimeMillis() > deadline) {
                    throw new IllegalStateException("Stub servers did not start, see target/stub-servers.log");
                }
                Thread.sleep(200);
            }
        }
        // Kept reachable for the whole JVM: closing its pipe would stop the servers.
        System.getProperties().put(PROCESS_KEY, process);
    }

    private static boolean isListening() {
        try (Socket scores = new Socket("127.0.0.1", 443); Socket news = new Socket("127.0.0.1", 80)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
