// Stand-in for chromium's WebViewPageBoundaryInterface, which no registry here serves.
package org.chromium.support_lib_boundary;

public interface WebViewPageBoundaryInterface {

    Object getOrCreatePeer();
}
