// Stand-in for androidx.core's LocationManagerCompat, which no registry here serves: only the members the dispatchers call.
package androidx.core.location;

import android.location.Location;

import androidx.core.util.Consumer;

public final class LocationManagerCompat {

    public static void a(Consumer<Location> consumer, Location location) {
        consumer.accept(location);
    }
}
