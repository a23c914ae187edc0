// Stand-in for androidx.credentials' CredentialManagerCallback, which no registry here serves: only the members the dispatchers use.
package androidx.credentials;

/**
 * Declares only onResult, while the real interface also has onError and an exception type
 * parameter.
 */
public interface CredentialManagerCallback<R> {

    void onResult(R result);
}
