// Stand-in for chromium's JavaUrlRequestUtils, which no registry here serves: only its CheckedRunnable.
package org.chromium.net.impl;

public final class JavaUrlRequestUtils {

    public interface CheckedRunnable {

        void run() throws Exception;
    }
}
