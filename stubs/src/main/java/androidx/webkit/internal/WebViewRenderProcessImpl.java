// Stand-in for androidx.webkit's WebViewRenderProcessImpl, which no registry here serves: only the members the dispatchers call.
package androidx.webkit.internal;

import org.chromium.support_lib_boundary.WebViewRendererBoundaryInterface;

public final class WebViewRenderProcessImpl {

    public static Object a(WebViewRendererBoundaryInterface boundary) {
        return boundary.terminate();
    }
}
