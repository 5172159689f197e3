/*
 * Inflates R.layout.activity_our_apps_list and exposes its LinearLayout root plus five fields,
 * among them a RecyclerView. bind resolves four of them by ID under the root and stops at the
 * first missing one. rlDropRemoveLayer is not looked up but is the root cast to LinearLayout, so
 * it and getRoot refer to one view.
 */
package com.zalmenex.vastufy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmenex.vastufy.R;

public final class ActivityOurAppsListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout rlBack;

    @NonNull
    public final LinearLayout rlDropRemoveLayer;

    @NonNull
    public final TextView title;

    private ActivityOurAppsListBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack,
            @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlBack,
            @NonNull LinearLayout rlDropRemoveLayer, @NonNull TextView title) {
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.recyclerView = recyclerView;
        this.rlBack = rlBack;
        this.rlDropRemoveLayer = rlDropRemoveLayer;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOurAppsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOurAppsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent for layout params but not for attaching; with attach true it
        // would return parent, and bind would search the wrong root.
        View root = inflater.inflate(R.layout.activity_our_apps_list, parent, false);
        if (attachToParent) {
            // This needs a non-null parent and runs before bind, so a later missing-view exception
            // leaves the root attached.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOurAppsListBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds that view's ID.
        int id;
        missingId: {
            // imgBack is checked first, so if imgBack and title are both absent, the message names
            // imgBack.
            id = R.id.imgBack;
            // The generic lookup casts to ImageView at this assignment, so a view of another class
            // under this ID throws ClassCastException, not the missing-view exception.
            ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rlBack;
            RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
            if (rlBack == null) {
                break missingId;
            }

            // This view is taken by a cast instead of a lookup, so it never reaches the
            // missing-view exception; any root that is not a LinearLayout throws
            // ClassCastException here.
            LinearLayout rlDropRemoveLayer = (LinearLayout) rootView;

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // rootView and rlDropRemoveLayer are the same object at this point.
            return new ActivityOurAppsListBinding((LinearLayout) rootView, imgBack, recyclerView,
                    rlBack, rlDropRemoveLayer, title);
        }
        // id is still the ID of the failed lookup, for example title's resource name when only
        // title is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
