// Stand-in for Firebase Crashlytics' CrashlyticsCore, which no registry here serves: only the members the dispatchers call.
package com.google.firebase.crashlytics.internal.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CrashlyticsCore {

    private final List<Throwable> errors = new ArrayList<>();
    private final Map<Object, Object> keys = new HashMap<>();

    public static Object b(CrashlyticsCore core) {
        return core.errors;
    }

    public static void i(CrashlyticsCore core, Throwable error, Map keys) {
        core.errors.add(error);
        core.keys.putAll(keys);
    }
}
