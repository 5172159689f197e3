/*
 * Inflates R.layout.activity_notifications_permission and exposes its RelativeLayout root and five
 * fields. bind looks up four views by ID in turn and throws a NullPointerException naming the
 * first one missing. The fifth field, parentLayout, is the root itself, so getRoot and
 * parentLayout return the same object.
 */
package com.zalmenex.vastufy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmenex.vastufy.R;

public final class ActivityNotificationsPermissionBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView close;

    @NonNull
    public final RelativeLayout parentLayout;

    @NonNull
    public final TextView textContent;

    @NonNull
    public final TextView tvNotNow;

    @NonNull
    public final TextView tvNotifPermission;

    private ActivityNotificationsPermissionBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView close, @NonNull RelativeLayout parentLayout,
            @NonNull TextView textContent, @NonNull TextView tvNotNow,
            @NonNull TextView tvNotifPermission) {
        this.rootView = rootView;
        this.close = close;
        this.parentLayout = parentLayout;
        this.textContent = textContent;
        this.tvNotNow = tvNotNow;
        this.tvNotifPermission = tvNotifPermission;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNotificationsPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNotificationsPermissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false because true would make inflate return parent instead of this
        // layout's root; attaching happens separately below and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_notifications_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNotificationsPermissionBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds that view's ID.
        int id;
        missingId: {
            // close is looked up first, so if close and tvNotifPermission are both absent, the
            // exception names close.
            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            // This view is taken from the root by a cast rather than by lookup, so it can never
            // trigger the missing-view exception; a root that is not a RelativeLayout throws
            // ClassCastException here.
            RelativeLayout parentLayout = (RelativeLayout) rootView;

            id = R.id.text_content;
            TextView textContent = ViewBindings.findChildViewById(rootView, id);
            if (textContent == null) {
                break missingId;
            }

            id = R.id.tvNotNow;
            TextView tvNotNow = ViewBindings.findChildViewById(rootView, id);
            if (tvNotNow == null) {
                break missingId;
            }

            id = R.id.tvNotifPermission;
            TextView tvNotifPermission = ViewBindings.findChildViewById(rootView, id);
            if (tvNotifPermission == null) {
                break missingId;
            }

            // The root goes in twice, once as rootView and once as parentLayout.
            return new ActivityNotificationsPermissionBinding((RelativeLayout) rootView, close,
                    parentLayout, textContent, tvNotNow, tvNotifPermission);
        }
        // id holds the ID of the lookup that failed; the parentLayout step never changes it, so it
        // cannot be named here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
