// Stand-in for chromium's WebViewRendererBoundaryInterface, which no registry here serves.
package org.chromium.support_lib_boundary;

public interface WebViewRendererBoundaryInterface {

    boolean terminate();
}
