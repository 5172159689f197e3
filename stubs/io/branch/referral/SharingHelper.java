// Stand-in for the Branch SDK's SharingHelper in this project: only the share-channel names the
// app lists as preferred options.
package io.branch.referral;

public final class SharingHelper {
    private SharingHelper() {
    }

    public enum SHARE_WITH {
        WHATS_APP, FACEBOOK, FACEBOOK_MESSENGER, INSTAGRAM, TWITTER, EMAIL, MESSAGE
    }
}
