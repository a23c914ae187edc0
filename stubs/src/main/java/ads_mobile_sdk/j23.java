// Stand-in for the ads SDK's obfuscated j23, a store of payloads: only the members the dispatchers call.
package ads_mobile_sdk;

import java.util.HashMap;
import java.util.Map;

public class j23 {

    private final Map<vc2, byte[]> data = new HashMap<>();

    public Object b(vc2 key, byte[] payload) {
        return data.put(key, payload);
    }
}
