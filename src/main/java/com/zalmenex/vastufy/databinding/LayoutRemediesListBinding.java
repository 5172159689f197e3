/*
 * Wraps the layout_remedies_list layout in a typed holder: a title, an expand/collapse image
 * inside a RelativeLayout, and a RecyclerView under a LinearLayout root. inflate builds the view
 * tree and defers to bind. bind resolves all four children by id and throws if any is absent, so
 * the holder is only ever built with every field non-null.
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

public final class LayoutRemediesListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgExpandCollapse;

    @NonNull
    public final RecyclerView recyclerRemedies;

    @NonNull
    public final RelativeLayout rlExpandCollapseLayer;

    @NonNull
    public final TextView txtTitle;

    private LayoutRemediesListBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imgExpandCollapse, @NonNull RecyclerView recyclerRemedies,
            @NonNull RelativeLayout rlExpandCollapseLayer, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.imgExpandCollapse = imgExpandCollapse;
        this.recyclerRemedies = recyclerRemedies;
        this.rlExpandCollapseLayer = rlExpandCollapseLayer;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRemediesListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRemediesListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params. Passing attachToParent true with a null
        // parent makes addView throw.
        View root = inflater.inflate(R.layout.layout_remedies_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRemediesListBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        // The order of checks is imgExpandCollapse, recyclerRemedies, rlExpandCollapseLayer,
        // txtTitle. The reported id is the first missing one in this order, not necessarily the
        // only one.
        missingId: {
            id = R.id.imgExpandCollapse;
            ImageView imgExpandCollapse = ViewBindings.findChildViewById(rootView, id);
            if (imgExpandCollapse == null) {
                break missingId;
            }

            id = R.id.recyclerRemedies;
            RecyclerView recyclerRemedies = ViewBindings.findChildViewById(rootView, id);
            if (recyclerRemedies == null) {
                break missingId;
            }

            id = R.id.rlExpandCollapseLayer;
            // findChildViewById is generic, so the assignment casts the found view. A view with
            // this id that is not a RelativeLayout throws a ClassCastException rather than taking
            // the missing-view path.
            RelativeLayout rlExpandCollapseLayer = ViewBindings.findChildViewById(rootView, id);
            if (rlExpandCollapseLayer == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // Reaching this point means all four lookups returned non-null. The only remaining
            // failure is the LinearLayout cast of the root.
            return new LayoutRemediesListBinding((LinearLayout) rootView, imgExpandCollapse,
                    recyclerRemedies, rlExpandCollapseLayer, txtTitle);
        }
        // The message uses the resource name of the failed id, for example ending in
        // :id/recyclerRemedies, which makes the faulty layout file easy to find.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
