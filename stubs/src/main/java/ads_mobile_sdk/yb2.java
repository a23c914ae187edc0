// Stand-in for the ads SDK's obfuscated yb2, a load counter: only the members the dispatchers call.
package ads_mobile_sdk;

public class yb2 {

    private int loads;

    public void c() {
        loads++;
    }
}
