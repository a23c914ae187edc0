// Stand-in for chromium's JsReplyProxyBoundaryInterface, which no registry here serves.
package org.chromium.support_lib_boundary;

public interface JsReplyProxyBoundaryInterface {

    Object getOrCreatePeer();
}
