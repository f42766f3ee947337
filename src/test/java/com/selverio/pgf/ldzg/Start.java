package com.selverio.pgf.ldzg;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app under Robolectric (see README): mvn -q test-compile exec:java -Dtaps=tvKnow
 */
public class Start {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Request.aClass(StartRun.class));
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Robolectric leaves non-daemon threads behind, so the JVM is ended here.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
