// Stand-in for the ads SDK's obfuscated cf3: only the members the dispatchers call.
package ads_mobile_sdk;

public class cf3 {

    private boolean destroyed;

    public void d() {
        destroyed = true;
    }
}
