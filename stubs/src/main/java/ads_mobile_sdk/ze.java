// Stand-in for the ads SDK's obfuscated ze: only the members the dispatchers call.
package ads_mobile_sdk;

import java.util.Locale;

public class ze {

    public Object b() {
        return Locale.getDefault().toLanguageTag();
    }
}
