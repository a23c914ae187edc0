// Stand-in for Firebase's FirebaseInstallations, which no registry here serves: only the members the dispatchers call.
package com.google.firebase.installations;

import java.util.UUID;

public class FirebaseInstallations {

    private String id;

    public static String a(FirebaseInstallations installations) {
        if (installations.id == null) {
            installations.id = UUID.randomUUID().toString();
        }
        return installations.id;
    }
}
