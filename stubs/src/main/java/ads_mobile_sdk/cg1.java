// Stand-in for the ads SDK's obfuscated cg1, a lazy provider of qi.
package ads_mobile_sdk;

public class cg1 {

    private qi value;

    public Object get() {
        if (value == null) {
            value = new qi();
        }
        return value;
    }
}
