// Stand-in for the ads SDK's obfuscated zc3: only the members the dispatchers call.
package ads_mobile_sdk;

public class zc3 {

    private int value;

    public void a(int value) {
        this.value = value;
    }

    public void a() {
        value = 0;
    }
}
