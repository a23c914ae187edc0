// Stand-in for androidx.webkit's WebViewCompat, which no registry here serves: only the members the dispatchers call.
package androidx.webkit;

import android.content.Context;

public final class WebViewCompat {

    public interface WebViewStartUpCallback {

        void onSuccess(WebViewStartUpResult result);
    }

    public static void a(WebViewStartUpCallback callback) {
        d(callback, new WebViewStartUpResult());
    }

    public static void b(WebViewStartUpConfig config, WebViewStartUpCallback callback,
            Context context) {
        a(callback);
    }

    public static void d(WebViewStartUpCallback callback, WebViewStartUpResult result) {
        callback.onSuccess(result);
    }
}
