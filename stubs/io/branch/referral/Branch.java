// Stand-in for the Branch deep-linking SDK's Branch class in this project: a local singleton that
// answers session starts at once with no link (empty params, no error); no network.
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import org.json.JSONObject;

public final class Branch {
    static final String TAG = "Branch";
    private static Branch instance;
    private static boolean loggingEnabled;

    private Branch() {
    }

    public static synchronized Branch getAutoInstance(Context context) {
        if (instance == null) instance = new Branch();
        return instance;
    }

    public static void enableLogging() {
        loggingEnabled = true;
    }

    static void log(String message) {
        if (loggingEnabled) Log.d(TAG, message);
    }

    public void setNetworkTimeout(int timeoutMs) {
        // Only logs here, while the real SDK applies this value as the timeout of its server
        // requests.
        log("setNetworkTimeout " + timeoutMs);
    }

    public void setIdentity(String userIdentity) {
        log("setIdentity " + userIdentity);
    }

    public static InitSessionBuilder sessionBuilder(Activity activity) {
        return new InitSessionBuilder(activity);
    }

    /** Called when a session start finishes. */
    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    public static final class InitSessionBuilder {
        private final Activity activity;
        private BranchReferralInitListener callback;
        private Uri data;

        InitSessionBuilder(Activity activity) {
            this.activity = activity;
        }

        public InitSessionBuilder withCallback(BranchReferralInitListener callback) {
            this.callback = callback;
            return this;
        }

        public InitSessionBuilder withData(Uri data) {
            this.data = data;
            return this;
        }

        /** Calls the callback right away, on the caller's thread. */
        public void init() {
            JSONObject params = new JSONObject();
            log("session init, data=" + data + ", params=" + params);
            // Params are always empty and error always null here, while the real SDK fills params
            // with the opening link's data after its server call and may pass an error.
            if (callback != null) callback.onInitFinished(params, null);
        }
    }

    /** Told about the share sheet's progress. */
    public interface BranchLinkShareListener {
        void onShareLinkDialogLaunched();

        void onShareLinkDialogDismissed();

        void onLinkShareResponse(String sharedLink, String sharedChannel, BranchError error);

        void onChannelSelected(String channelName);
    }

    /** Gives the share text per channel. */
    public interface IChannelProperties {
        String getSharingTitleForChannel(String channel);

        String getSharingMessageForChannel(String channel);
    }
}
