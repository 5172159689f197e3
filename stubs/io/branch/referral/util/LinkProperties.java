// Stand-in for the Branch SDK's LinkProperties in this project: holds the campaign and control
// parameters in fields; no network.
package io.branch.referral.util;

import java.util.LinkedHashMap;
import java.util.Map;

public class LinkProperties {
    private String campaign;
    private final Map<String, String> controlParams = new LinkedHashMap<>();

    public LinkProperties setCampaign(String campaign) {
        this.campaign = campaign;
        return this;
    }

    public LinkProperties addControlParameter(String key, String value) {
        controlParams.put(key, value);
        return this;
    }

    public String getCampaign() {
        return campaign;
    }

    public Map<String, String> getControlParams() {
        return controlParams;
    }
}
