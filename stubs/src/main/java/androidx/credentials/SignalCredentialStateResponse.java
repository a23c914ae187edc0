// Stand-in for androidx.credentials' SignalCredentialStateResponse, which no registry here serves.
package androidx.credentials;

public class SignalCredentialStateResponse {
}
