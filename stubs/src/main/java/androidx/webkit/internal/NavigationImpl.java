// Stand-in for androidx.webkit's NavigationImpl, which no registry here serves: only the members the dispatchers call.
package androidx.webkit.internal;

import org.chromium.support_lib_boundary.WebViewNavigationBoundaryInterface;

public final class NavigationImpl {

    public static Object a(WebViewNavigationBoundaryInterface boundary) {
        return boundary.getPage();
    }
}
