// Stand-in for Firebase's FirebaseInstallationsException, which no registry here serves.
package com.google.firebase.installations;

/**
 * Extends Exception directly with no status, unlike Firebase's, which extends FirebaseException
 * and carries a Status.
 */
public class FirebaseInstallationsException extends Exception {
}
