// Stand-in for the Branch SDK's BranchUniversalObject in this project: holds the content values in
// fields. showShareSheet builds a local "vastufy://share?..." link from the link properties (no
// short-link service is contacted) and opens the system share chooser with it.
package io.branch.indexing;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import io.branch.referral.Branch;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.LinkProperties;
import io.branch.referral.util.ShareSheetStyle;

import java.util.LinkedHashMap;
import java.util.Map;

public class BranchUniversalObject {
    public enum CONTENT_INDEX_MODE {
        PUBLIC, PRIVATE
    }

    public String title;
    public String contentDescription;
    public String contentImageUrl;
    public CONTENT_INDEX_MODE indexMode = CONTENT_INDEX_MODE.PUBLIC;
    public ContentMetadata contentMetadata = new ContentMetadata();
    public final Map<String, String> customMetadata = new LinkedHashMap<>();

    public BranchUniversalObject setTitle(String title) {
        this.title = title;
        return this;
    }

    public BranchUniversalObject setContentDescription(String description) {
        contentDescription = description;
        return this;
    }

    public BranchUniversalObject setContentImageUrl(String imageUrl) {
        contentImageUrl = imageUrl;
        return this;
    }

    public BranchUniversalObject setContentIndexingMode(CONTENT_INDEX_MODE mode) {
        indexMode = mode;
        return this;
    }

    public BranchUniversalObject setContentMetadata(ContentMetadata metadata) {
        contentMetadata = metadata;
        return this;
    }

    public BranchUniversalObject addContentMetadata(String key, String value) {
        customMetadata.put(key, value);
        return this;
    }

    /**
     * Opens the system share chooser with the style's message and a local link, then tells the
     * listener the dialog was launched. Which channel the user picks is not reported.
     */
    public void showShareSheet(Activity activity, LinkProperties linkProperties,
                               ShareSheetStyle style, Branch.BranchLinkShareListener callback,
                               Branch.IChannelProperties channelProperties) {
        // channelProperties is ignored here, while Branch's share sheet asks it for a per-channel
        // subject and message.
        String link = localLink(linkProperties);
        String subject = style != null ? style.getMessageTitle() : title;
        String body = style != null ? style.getMessageBody() : contentDescription;
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, subject);
        send.putExtra(Intent.EXTRA_TEXT, (body == null ? "" : body + " ") + link);
        String chooserTitle = style != null && style.getSharingTitle() != null
                ? style.getSharingTitle() : subject;
        activity.startActivity(Intent.createChooser(send, chooserTitle));
        // Only this callback is ever made here; Branch's share sheet also reports
        // onChannelSelected, onLinkShareResponse and onShareLinkDialogDismissed.
        if (callback != null) callback.onShareLinkDialogLaunched();
    }

    /** The local link: vastufy://share with the campaign, control params and custom metadata. */
    private String localLink(LinkProperties linkProperties) {
        Uri.Builder b = new Uri.Builder().scheme("vastufy").authority("share");
        if (linkProperties != null) {
            if (linkProperties.getCampaign() != null) {
                b.appendQueryParameter("~campaign", linkProperties.getCampaign());
            }
            for (Map.Entry<String, String> e : linkProperties.getControlParams().entrySet()) {
                b.appendQueryParameter(e.getKey(), e.getValue());
            }
        }
        for (Map.Entry<String, String> e : customMetadata.entrySet()) {
            b.appendQueryParameter(e.getKey(), e.getValue());
        }
        return b.build().toString();
    }
}
