// Stand-in for the ads SDK's obfuscated gk1, a queue of xw2: only the members the dispatchers call.
package ads_mobile_sdk;

import java.util.ArrayList;
import java.util.List;

public class gk1 {

    private final List<xw2> items = new ArrayList<>();

    public Object a(xw2 item) {
        items.add(item);
        return item;
    }
}
