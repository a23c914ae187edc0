// Stand-in for androidx.credentials' SignalCredentialStateController, which no registry here serves: only the members the dispatchers call.
package androidx.credentials.playservices.controllers.identitycredentials.signalcredentialstate;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.SignalCredentialStateResponse;

public class SignalCredentialStateController {

    public static void f(CredentialManagerCallback<SignalCredentialStateResponse> callback,
            SignalCredentialStateResponse response) {
        callback.onResult(response);
    }
}
