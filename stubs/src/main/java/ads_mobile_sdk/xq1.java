// Stand-in for the ads SDK's obfuscated xq1: only the members the dispatchers call.
package ads_mobile_sdk;

public class xq1 {

    private String value;

    public static void a(xq1 target, String value) {
        target.value = value;
    }

    public static void a(xq1 target) {
        target.value = null;
    }
}
