// Stand-in for the Branch SDK's standard event names in this project: only the events the app
// logs.
package io.branch.referral.util;

public enum BRANCH_STANDARD_EVENT {
    PURCHASE, START_TRIAL;

    public String getName() {
        return name();
    }
}
