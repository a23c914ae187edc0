// Stand-in for chromium's WebViewBackForwardCacheSettingsBoundaryInterface, which no registry here serves.
package org.chromium.support_lib_boundary;

public interface WebViewBackForwardCacheSettingsBoundaryInterface {

    int getMaxPagesInCache();
}
