// Stand-in for androidx.webkit's WebViewStartUpConfig, which no registry here serves.
package androidx.webkit;

public class WebViewStartUpConfig {
}
