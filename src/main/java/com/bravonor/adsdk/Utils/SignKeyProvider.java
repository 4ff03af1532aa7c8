package com.bravonor.adsdk.Utils;

/**
 * The key that signs and encrypts the ad API's requests and answers (CryptoUtils). The key the SDK
 * shares with its server is not in the sources; this build uses the one below, which the stub
 * server uses too.
 */
public class SignKeyProvider {
    private static final String SIGN_KEY = "bravonor-adsdk-k";

    public static String getSignKey() {
        return SIGN_KEY;
    }
}
