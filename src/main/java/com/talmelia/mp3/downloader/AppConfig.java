/*
 * Shared constants: the rewarded ad unit, the vkey and guid that tab 1's links carry in the tests,
 * and a User-Agent text.
 */
package com.talmelia.mp3.downloader;

/** Plain settings of the app; none of them is a real key. */
public class AppConfig {
    public static final String ADMOB_REWARD1 = "reward-ad-unit-1";
    public static final String Key1 = "key1";
    public static final String GUID = "guid1";
    public static final String agent = "Mozilla/5.0";
}
