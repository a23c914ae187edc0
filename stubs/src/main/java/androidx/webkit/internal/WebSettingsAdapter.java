// Stand-in for androidx.webkit's WebSettingsAdapter, which no registry here serves: only the members the dispatchers call.
package androidx.webkit.internal;

import org.chromium.support_lib_boundary.WebViewBackForwardCacheSettingsBoundaryInterface;

public final class WebSettingsAdapter {

    public static Object a(WebViewBackForwardCacheSettingsBoundaryInterface boundary) {
        return boundary.getMaxPagesInCache();
    }
}
