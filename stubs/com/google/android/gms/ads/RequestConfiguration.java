package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad service's request settings (the ad library is served by no registry here):
 * it keeps the test device ids it is built with.
 */
public class RequestConfiguration
{
    private final List<String> m_testDeviceIds;

    private RequestConfiguration(List<String> testDeviceIds)
    {
        m_testDeviceIds = testDeviceIds;
    }

    public static class Builder
    {
        private List<String> m_testDeviceIds = new ArrayList<>();

        public Builder setTestDeviceIds(List<String> testDeviceIds)
        {
            m_testDeviceIds = new ArrayList<>(testDeviceIds);
            return this;
        }

        public RequestConfiguration build()
        {
            return new RequestConfiguration(m_testDeviceIds);
        }
    }
}
