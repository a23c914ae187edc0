// Stand-in for the ads SDK's obfuscated pq0, a counter: only the members the dispatchers call.
package ads_mobile_sdk;

public class pq0 {

    private int count;

    public void b() {
        count++;
    }

    public Object c() {
        return count;
    }
}
