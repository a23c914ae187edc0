// Stand-in for androidx.webkit's WebViewStartUpResult, which no registry here serves.
package androidx.webkit;

public class WebViewStartUpResult {
}
