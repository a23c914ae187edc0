// Stand-in for chromium's WebViewNavigationBoundaryInterface, which no registry here serves.
package org.chromium.support_lib_boundary;

public interface WebViewNavigationBoundaryInterface {

    Object getPage();
}
