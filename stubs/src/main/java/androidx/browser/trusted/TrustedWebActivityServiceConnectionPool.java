// Stand-in for androidx.browser's TrustedWebActivityServiceConnectionPool, which no registry here serves: only the members the dispatchers call.
package androidx.browser.trusted;

import android.net.Uri;

import java.util.HashSet;
import java.util.Set;

public class TrustedWebActivityServiceConnectionPool {

    private final Set<Uri> origins = new HashSet<>();

    public static void a(TrustedWebActivityServiceConnectionPool pool, Uri origin) {
        pool.origins.add(origin);
    }
}
