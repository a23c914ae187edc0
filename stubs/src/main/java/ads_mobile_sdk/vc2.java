// Stand-in for the ads SDK's obfuscated vc2, which the dispatchers only cast to.
package ads_mobile_sdk;

public interface vc2 {
}
