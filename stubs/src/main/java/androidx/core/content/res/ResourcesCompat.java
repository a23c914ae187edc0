// Stand-in for androidx.core's ResourcesCompat, which no registry here serves: only the members the dispatchers call.
package androidx.core.content.res;

import android.graphics.Typeface;

public final class ResourcesCompat {

    public abstract static class FontCallback {

        public abstract void onFontRetrieved(Typeface typeface);

        public abstract void onFontRetrievalFailed(int reason);

        public static void a(FontCallback callback, Typeface typeface) {
            callback.onFontRetrieved(typeface);
        }

        public static void b(FontCallback callback, int reason) {
            callback.onFontRetrievalFailed(reason);
        }
    }
}
