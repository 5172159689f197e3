/*
 * Wraps the layout_score_content layout, a score image, two RelativeLayout groups and four text
 * views under a LinearLayout root, in a typed holder. inflate builds the tree and hands it to
 * bind. bind checks all seven children by id and builds the holder only when every one is found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmenex.vastufy.R;

public final class LayoutScoreContentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgScore;

    @NonNull
    public final RelativeLayout rlDateLayer;

    @NonNull
    public final RelativeLayout rlScoreLayer;

    @NonNull
    public final TextView txtMaxScoreDes;

    @NonNull
    public final TextView txtOverAllScore;

    @NonNull
    public final TextView txtProfileName;

    @NonNull
    public final TextView txtUpdatedDate;

    private LayoutScoreContentBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgScore,
            @NonNull RelativeLayout rlDateLayer, @NonNull RelativeLayout rlScoreLayer,
            @NonNull TextView txtMaxScoreDes, @NonNull TextView txtOverAllScore,
            @NonNull TextView txtProfileName, @NonNull TextView txtUpdatedDate) {
        this.rootView = rootView;
        this.imgScore = imgScore;
        this.rlDateLayer = rlDateLayer;
        this.rlScoreLayer = rlScoreLayer;
        this.txtMaxScoreDes = txtMaxScoreDes;
        this.txtOverAllScore = txtOverAllScore;
        this.txtProfileName = txtProfileName;
        this.txtUpdatedDate = txtUpdatedDate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutScoreContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutScoreContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only to derive layout params. When attachToParent is true, the
        // parent must be non-null, because addView is called on it directly.
        View root = inflater.inflate(R.layout.layout_score_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutScoreContentBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        // The checks run in the order imgScore, rlDateLayer, rlScoreLayer, txtMaxScoreDes,
        // txtOverAllScore, txtProfileName, txtUpdatedDate. For example, a layout lacking
        // rlScoreLayer and txtUpdatedDate reports rlScoreLayer.
        missingId: {
            id = R.id.imgScore;
            ImageView imgScore = ViewBindings.findChildViewById(rootView, id);
            if (imgScore == null) {
                break missingId;
            }

            id = R.id.rlDateLayer;
            // The found view is cast to RelativeLayout through the generic return type. A
            // different view class with this id throws a ClassCastException instead of the
            // missing-view exception.
            RelativeLayout rlDateLayer = ViewBindings.findChildViewById(rootView, id);
            if (rlDateLayer == null) {
                break missingId;
            }

            id = R.id.rlScoreLayer;
            RelativeLayout rlScoreLayer = ViewBindings.findChildViewById(rootView, id);
            if (rlScoreLayer == null) {
                break missingId;
            }

            id = R.id.txtMaxScoreDes;
            TextView txtMaxScoreDes = ViewBindings.findChildViewById(rootView, id);
            if (txtMaxScoreDes == null) {
                break missingId;
            }

            id = R.id.txtOverAllScore;
            TextView txtOverAllScore = ViewBindings.findChildViewById(rootView, id);
            if (txtOverAllScore == null) {
                break missingId;
            }

            id = R.id.txtProfileName;
            TextView txtProfileName = ViewBindings.findChildViewById(rootView, id);
            if (txtProfileName == null) {
                break missingId;
            }

            // This is the last lookup, so success here means all seven children exist.
            id = R.id.txtUpdatedDate;
            TextView txtUpdatedDate = ViewBindings.findChildViewById(rootView, id);
            if (txtUpdatedDate == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new LayoutScoreContentBinding((LinearLayout) rootView, imgScore, rlDateLayer,
                    rlScoreLayer, txtMaxScoreDes, txtOverAllScore, txtProfileName, txtUpdatedDate);
        }
        // The id is converted to its resource name only on the failure path, so successful binds
        // never touch Resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
