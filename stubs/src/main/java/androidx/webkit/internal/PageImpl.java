// Stand-in for androidx.webkit's PageImpl, which no registry here serves: only the members the dispatchers call.
package androidx.webkit.internal;

import org.chromium.support_lib_boundary.WebViewPageBoundaryInterface;

public final class PageImpl {

    public static Object a(WebViewPageBoundaryInterface boundary) {
        return boundary.getOrCreatePeer();
    }
}
