// Stand-in for the ads SDK's obfuscated jc2, which the dispatchers only cast to.
package ads_mobile_sdk;

public interface jc2 {
}
