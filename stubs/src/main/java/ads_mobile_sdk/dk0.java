// Stand-in for the ads SDK's obfuscated dk0: only the members the dispatchers call.
package ads_mobile_sdk;

public class dk0 {

    private Object value;

    public Object b() {
        return value;
    }

    public Object b(Object value) {
        this.value = value;
        return value;
    }
}
