/*
 * Wraps the layout_remedies_category_item layout, an image and a label inside a LinearLayout root,
 * in a typed holder. inflate passes the inflated root to bind. bind checks the two children by id
 * and reuses the root itself as llRootLayer, so llRootLayer and getRoot() return the same view
 * object.
 */
package com.zalmenex.vastufy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmenex.vastufy.R;

public final class LayoutRemediesCategoryItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgPlaces;

    @NonNull
    public final LinearLayout llRootLayer;

    @NonNull
    public final TextView txtItemName;

    private LayoutRemediesCategoryItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imgPlaces, @NonNull LinearLayout llRootLayer,
            @NonNull TextView txtItemName) {
        this.rootView = rootView;
        this.imgPlaces = imgPlaces;
        this.llRootLayer = llRootLayer;
        this.txtItemName = txtItemName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRemediesCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRemediesCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the layout params. Attaching is done by hand, so attachToParent
        // true requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_remedies_category_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRemediesCategoryItemBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        // Only imgPlaces and txtItemName are searched for, in that order. If both are missing, the
        // exception names imgPlaces.
        missingId: {
            id = R.id.imgPlaces;
            ImageView imgPlaces = ViewBindings.findChildViewById(rootView, id);
            if (imgPlaces == null) {
                break missingId;
            }

            // llRootLayer is not looked up by id; the root itself fills that field. A root that is
            // not a LinearLayout throws a ClassCastException here before txtItemName is checked.
            LinearLayout root = (LinearLayout) rootView;

            id = R.id.txtItemName;
            TextView txtItemName = ViewBindings.findChildViewById(rootView, id);
            if (txtItemName == null) {
                break missingId;
            }

            // The same root view is passed twice, once as rootView and once as llRootLayer.
            return new LayoutRemediesCategoryItemBinding((LinearLayout) rootView, imgPlaces, root,
                    txtItemName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
