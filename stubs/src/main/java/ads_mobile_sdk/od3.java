// Stand-in for the ads SDK's obfuscated od3: only the members the dispatchers call.
package ads_mobile_sdk;

public class od3 {

    public Object b() {
        return System.currentTimeMillis();
    }
}
