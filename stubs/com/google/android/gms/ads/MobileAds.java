package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's entry point: it only holds the request settings last given.
 */
public class MobileAds
{
    private static RequestConfiguration s_configuration;

    public static void setRequestConfiguration(RequestConfiguration configuration)
    {
        s_configuration = configuration;
    }
}
