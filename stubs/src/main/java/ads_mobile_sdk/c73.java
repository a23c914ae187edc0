// Stand-in for the ads SDK's obfuscated c73: only the members the dispatchers call.
package ads_mobile_sdk;

public final class c73 {

    public static void a(Integer id, Runnable task) {
        task.run();
    }
}
