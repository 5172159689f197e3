// Stand-in for the Branch SDK's BranchEvent in this project: holds the event's values in fields;
// logEvent writes it to logcat; no network.
package io.branch.referral.util;

import android.content.Context;
import android.util.Log;

import io.branch.indexing.BranchUniversalObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BranchEvent {
    public final String eventName;
    public final boolean isStandardEvent;
    public double revenue;
    public String transactionID;
    public String customerEventAlias;
    public final List<BranchUniversalObject> contentItems = new ArrayList<>();
    public final Map<String, String> customData = new LinkedHashMap<>();

    public BranchEvent(BRANCH_STANDARD_EVENT event) {
        eventName = event.getName();
        isStandardEvent = true;
    }

    public BranchEvent(String eventName) {
        this.eventName = eventName;
        isStandardEvent = false;
    }

    public BranchEvent setRevenue(double revenue) {
        this.revenue = revenue;
        return this;
    }

    public BranchEvent setTransactionID(String transactionID) {
        this.transactionID = transactionID;
        return this;
    }

    public BranchEvent addContentItems(BranchUniversalObject... items) {
        contentItems.addAll(Arrays.asList(items));
        return this;
    }

    public BranchEvent addCustomDataProperty(String key, String value) {
        customData.put(key, value);
        return this;
    }

    public BranchEvent setCustomerEventAlias(String alias) {
        customerEventAlias = alias;
        return this;
    }

    public void logEvent(Context context) {
        // Content items, transaction ID and alias are kept but not written here, while the real
        // SDK sends them all with the event.
        Log.d("Branch", "logEvent " + eventName + " revenue=" + revenue + " data=" + customData);
    }
}
