// Stand-in for Firebase Crashlytics' UserMetadata, which no registry here serves: only the members the dispatchers call.
package com.google.firebase.crashlytics.internal.metadata;

import java.util.ArrayList;
import java.util.List;

public class UserMetadata {

    private final List<Object> rollouts = new ArrayList<>();

    public static void a(UserMetadata metadata) {
        metadata.rollouts.clear();
    }

    public static void b(UserMetadata metadata, List list) {
        metadata.rollouts.addAll(list);
    }
}
