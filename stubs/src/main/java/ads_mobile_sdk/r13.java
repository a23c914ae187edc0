// Stand-in for the ads SDK's obfuscated r13: only the members the dispatchers call.
package ads_mobile_sdk;

import java.util.UUID;

public class r13 {

    public Object d() {
        return UUID.randomUUID().toString();
    }
}
