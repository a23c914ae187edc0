// Stand-in for the ads SDK's obfuscated m6, which the dispatchers only cast to.
package ads_mobile_sdk;

public interface m6 {
}
