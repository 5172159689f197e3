// Stand-in for the Branch SDK's ShareSheetStyle in this project: holds the share texts and
// options in fields. The stand-in share sheet uses the title, body and sharing title.
package io.branch.referral.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import io.branch.referral.SharingHelper;

import java.util.ArrayList;
import java.util.List;

public class ShareSheetStyle {
    private final String messageTitle;
    private final String messageBody;
    private String sharingTitle;
    private boolean fullWidth;
    private final List<SharingHelper.SHARE_WITH> preferredOptions = new ArrayList<>();

    public ShareSheetStyle(Context context, String messageTitle, String messageBody) {
        this.messageTitle = messageTitle;
        this.messageBody = messageBody;
    }

    public ShareSheetStyle setCopyUrlStyle(Drawable icon, String label, String message) {
        // Ignores its arguments, while the real SDK uses this icon, label and message for the
        // copy-link entry of its share sheet.
        return this;
    }

    public ShareSheetStyle setMoreOptionStyle(Drawable icon, String label) {
        return this;
    }

    public ShareSheetStyle addPreferredSharingOption(SharingHelper.SHARE_WITH option) {
        preferredOptions.add(option);
        return this;
    }

    public ShareSheetStyle setAsFullWidthStyle(boolean fullWidth) {
        this.fullWidth = fullWidth;
        return this;
    }

    public ShareSheetStyle setSharingTitle(String title) {
        sharingTitle = title;
        return this;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public String getMessageBody() {
        return messageBody;
    }

    public String getSharingTitle() {
        return sharingTitle;
    }
}
