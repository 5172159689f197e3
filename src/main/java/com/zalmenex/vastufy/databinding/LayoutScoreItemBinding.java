/*
 * Wraps the layout_score_item layout in a typed holder: a direction image, four description text
 * views, six corner text views and a divider under a RelativeLayout root. The inflate overloads
 * inflate the layout and pass the root to bind. bind checks eleven child ids in sequence and
 * either returns a fully populated holder or throws a NullPointerException naming the first
 * missing id.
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

public final class LayoutScoreItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgDirections;

    @NonNull
    public final TextView txtDirDes;

    @NonNull
    public final TextView txtDirScoreDes;

    @NonNull
    public final TextView txtDirctions;

    @NonNull
    public final TextView txtLeftBottom;

    @NonNull
    public final TextView txtLeftCenter;

    @NonNull
    public final TextView txtLeftTop;

    @NonNull
    public final TextView txtRightBottom;

    @NonNull
    public final TextView txtRightCenter;

    @NonNull
    public final TextView txtRightTop;

    @NonNull
    public final View viewDivider;

    /**
     * Private constructor that only stores the views bind has already verified. The public final
     * fields never change after construction.
     */
    private LayoutScoreItemBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imgDirections, @NonNull TextView txtDirDes,
            @NonNull TextView txtDirScoreDes, @NonNull TextView txtDirctions,
            @NonNull TextView txtLeftBottom, @NonNull TextView txtLeftCenter,
            @NonNull TextView txtLeftTop, @NonNull TextView txtRightBottom,
            @NonNull TextView txtRightCenter, @NonNull TextView txtRightTop,
            @NonNull View viewDivider) {
        this.rootView = rootView;
        this.imgDirections = imgDirections;
        this.txtDirDes = txtDirDes;
        this.txtDirScoreDes = txtDirScoreDes;
        this.txtDirctions = txtDirctions;
        this.txtLeftBottom = txtLeftBottom;
        this.txtLeftCenter = txtLeftCenter;
        this.txtLeftTop = txtLeftTop;
        this.txtRightBottom = txtRightBottom;
        this.txtRightCenter = txtRightCenter;
        this.txtRightTop = txtRightTop;
        this.viewDivider = viewDivider;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutScoreItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutScoreItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but attachToParent false gives the root the parent's layout
        // params. The explicit addView below then attaches it only when asked, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.layout_score_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutScoreItemBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        // Each block sets id before searching, so when a lookup fails the label is left with id
        // pointing at that view. For example, if txtLeftTop is missing, the checks for the
        // right-side text views and viewDivider never run.
        missingId: {
            id = R.id.imgDirections;
            ImageView imgDirections = ViewBindings.findChildViewById(rootView, id);
            if (imgDirections == null) {
                break missingId;
            }

            id = R.id.txtDirDes;
            TextView txtDirDes = ViewBindings.findChildViewById(rootView, id);
            if (txtDirDes == null) {
                break missingId;
            }

            id = R.id.txtDirScoreDes;
            TextView txtDirScoreDes = ViewBindings.findChildViewById(rootView, id);
            if (txtDirScoreDes == null) {
                break missingId;
            }

            id = R.id.txtDirctions;
            TextView txtDirctions = ViewBindings.findChildViewById(rootView, id);
            if (txtDirctions == null) {
                break missingId;
            }

            // Six corner text views follow: left bottom, center and top, then right bottom, center
            // and top. A missing one is reported before any later corner is checked.
            id = R.id.txtLeftBottom;
            TextView txtLeftBottom = ViewBindings.findChildViewById(rootView, id);
            if (txtLeftBottom == null) {
                break missingId;
            }

            id = R.id.txtLeftCenter;
            TextView txtLeftCenter = ViewBindings.findChildViewById(rootView, id);
            if (txtLeftCenter == null) {
                break missingId;
            }

            id = R.id.txtLeftTop;
            TextView txtLeftTop = ViewBindings.findChildViewById(rootView, id);
            if (txtLeftTop == null) {
                break missingId;
            }

            id = R.id.txtRightBottom;
            TextView txtRightBottom = ViewBindings.findChildViewById(rootView, id);
            if (txtRightBottom == null) {
                break missingId;
            }

            id = R.id.txtRightCenter;
            TextView txtRightCenter = ViewBindings.findChildViewById(rootView, id);
            if (txtRightCenter == null) {
                break missingId;
            }

            id = R.id.txtRightTop;
            TextView txtRightTop = ViewBindings.findChildViewById(rootView, id);
            if (txtRightTop == null) {
                break missingId;
            }

            id = R.id.viewDivider;
            // viewDivider is held as a plain View, so its lookup fails only when the id is absent,
            // not because of the view's class.
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            // The root must be a RelativeLayout here. Any other root type throws a
            // ClassCastException even after all eleven children were found.
            return new LayoutScoreItemBinding((RelativeLayout) rootView, imgDirections, txtDirDes,
                    txtDirScoreDes, txtDirctions, txtLeftBottom, txtLeftCenter, txtLeftTop,
                    txtRightBottom, txtRightCenter, txtRightTop, viewDivider);
        }
        // The resource name, of the form package:id/name, makes the message identify the missing
        // view, for example one ending in :id/txtRightTop.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
