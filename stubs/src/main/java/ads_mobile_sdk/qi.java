// Stand-in for the ads SDK's obfuscated qi, the value cg1 provides.
package ads_mobile_sdk;

public class qi {
}
