// Stand-in for AppLovin MAX (not served): the configuration handed to the init listener; it carries nothing.
package com.applovin.sdk;

public final class AppLovinSdkConfiguration {
}
