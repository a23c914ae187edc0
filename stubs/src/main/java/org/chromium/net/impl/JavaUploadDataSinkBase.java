// Stand-in for chromium's JavaUploadDataSinkBase, which no registry here serves: only the members the dispatchers call.
package org.chromium.net.impl;

public class JavaUploadDataSinkBase {

    private Exception error;

    public static void d(JavaUploadDataSinkBase sink, String message,
            JavaUrlRequestUtils.CheckedRunnable runnable) {
        try {
            runnable.run();
        } catch (Exception e) {
            sink.error = new IllegalStateException(message, e);
        }
    }
}
