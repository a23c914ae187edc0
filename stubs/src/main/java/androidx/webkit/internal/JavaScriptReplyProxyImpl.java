// Stand-in for androidx.webkit's JavaScriptReplyProxyImpl, which no registry here serves: only the members the dispatchers call.
package androidx.webkit.internal;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

public final class JavaScriptReplyProxyImpl {

    public static Object a(JsReplyProxyBoundaryInterface boundary) {
        return boundary.getOrCreatePeer();
    }
}
