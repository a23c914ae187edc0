// Stand-in for the ads SDK's obfuscated iz2: only the members the dispatchers call.
package ads_mobile_sdk;

public class iz2 {

    private m6 last;

    public Object b(m6 value) {
        last = value;
        return value;
    }
}
