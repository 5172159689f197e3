/*
 * Wraps the layout_remedies_list_item layout, whose root is a RelativeLayout, in a typed holder
 * for its three icons, four text views, an inner RelativeLayout and a divider. The inflate
 * overloads create the view tree and pass it to bind. bind resolves the children by id in a fixed
 * order and throws on the first one that is absent. It also reuses the root as rlRootLayer, so
 * only children below the root are searched for.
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

public final class LayoutRemediesListItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgForward;

    @NonNull
    public final ImageView imgInfo;

    @NonNull
    public final ImageView imgScoreIcon;

    @NonNull
    public final RelativeLayout rlRootLayer;

    @NonNull
    public final RelativeLayout rlTop;

    @NonNull
    public final TextView txtDescripton;

    @NonNull
    public final TextView txtDirection;

    @NonNull
    public final TextView txtNoteDes;

    @NonNull
    public final TextView txtScore;

    @NonNull
    public final View viewDivider;

    /**
     * Private, so instances come only from bind. By then every argument has been checked as
     * non-null, and rootView and rlRootLayer are the same object.
     */
    private LayoutRemediesListItemBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imgForward, @NonNull ImageView imgInfo,
            @NonNull ImageView imgScoreIcon, @NonNull RelativeLayout rlRootLayer,
            @NonNull RelativeLayout rlTop, @NonNull TextView txtDescripton,
            @NonNull TextView txtDirection, @NonNull TextView txtNoteDes, @NonNull TextView txtScore,
            @NonNull View viewDivider) {
        this.rootView = rootView;
        this.imgForward = imgForward;
        this.imgInfo = imgInfo;
        this.imgScoreIcon = imgScoreIcon;
        this.rlRootLayer = rlRootLayer;
        this.rlTop = rlTop;
        this.txtDescripton = txtDescripton;
        this.txtDirection = txtDirection;
        this.txtNoteDes = txtNoteDes;
        this.txtScore = txtScore;
        this.viewDivider = viewDivider;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRemediesListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRemediesListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. Attaching is a separate step that needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_remedies_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRemediesListItemBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        // Eight ids are checked, in the order imgForward, imgInfo, imgScoreIcon, rlTop,
        // txtDescripton, txtDirection, txtNoteDes, viewDivider. For example, if imgInfo and
        // txtScore are both missing, the message names imgInfo.
        missingId: {
            id = R.id.imgForward;
            ImageView imgForward = ViewBindings.findChildViewById(rootView, id);
            if (imgForward == null) {
                break missingId;
            }

            id = R.id.imgInfo;
            ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
            if (imgInfo == null) {
                break missingId;
            }

            id = R.id.imgScoreIcon;
            ImageView imgScoreIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgScoreIcon == null) {
                break missingId;
            }

            // The root is cast before rlTop is checked. A non-RelativeLayout root therefore throws
            // a ClassCastException even if later children are missing.
            RelativeLayout root = (RelativeLayout) rootView;

            id = R.id.rlTop;
            RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
            if (rlTop == null) {
                break missingId;
            }

            id = R.id.txtDescripton;
            TextView txtDescripton = ViewBindings.findChildViewById(rootView, id);
            if (txtDescripton == null) {
                break missingId;
            }

            id = R.id.txtDirection;
            TextView txtDirection = ViewBindings.findChildViewById(rootView, id);
            if (txtDirection == null) {
                break missingId;
            }

            id = R.id.txtNoteDes;
            TextView txtNoteDes = ViewBindings.findChildViewById(rootView, id);
            if (txtNoteDes == null) {
                break missingId;
            }

            id = R.id.txtScore;
            TextView txtScore = ViewBindings.findChildViewById(rootView, id);
            if (txtScore == null) {
                break missingId;
            }

            id = R.id.viewDivider;
            // viewDivider is typed as plain View, so any view class with this id is accepted
            // without a cast failure.
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            // The root appears twice in this call, as rootView and as rlRootLayer.
            return new LayoutRemediesListItemBinding((RelativeLayout) rootView, imgForward, imgInfo,
                    imgScoreIcon, root, rlTop, txtDescripton, txtDirection, txtNoteDes, txtScore,
                    viewDivider);
        }
        // id still holds the failed lookup, because each step assigns id before searching and the
        // break skips every later assignment.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
