/*
 * Wraps the layout_positive_negative_significance layout in a typed holder for its RecyclerView
 * and two TextViews under a LinearLayout root. Both inflate overloads inflate the layout and hand
 * the root to bind. bind finds each child by id and builds the instance, so every public field is
 * non-null once an instance exists.
 */
package com.zalmenex.vastufy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmenex.vastufy.R;

public final class LayoutPositiveNegativeSignificanceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerPositive;

    @NonNull
    public final TextView txtSubText;

    @NonNull
    public final TextView txtTitle;

    private LayoutPositiveNegativeSignificanceBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerPositive, @NonNull TextView txtSubText,
            @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.recyclerPositive = recyclerPositive;
        this.txtSubText = txtSubText;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPositiveNegativeSignificanceBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPositiveNegativeSignificanceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params. Attaching is
        // done by the next step, so attachToParent true needs a non-null parent, or addView throws
        // a NullPointerException.
        View root = inflater.inflate(R.layout.layout_positive_negative_significance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPositiveNegativeSignificanceBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        // Lookups run in the order recyclerPositive, txtSubText, txtTitle, and only the first
        // missing one is reported. For example, if both text views are absent, the message names
        // txtSubText.
        missingId: {
            id = R.id.recyclerPositive;
            RecyclerView recyclerPositive = ViewBindings.findChildViewById(rootView, id);
            if (recyclerPositive == null) {
                break missingId;
            }

            id = R.id.txtSubText;
            TextView txtSubText = ViewBindings.findChildViewById(rootView, id);
            if (txtSubText == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout, and any other root type
            // throws a ClassCastException here.
            return new LayoutPositiveNegativeSignificanceBinding((LinearLayout) rootView,
                    recyclerPositive, txtSubText, txtTitle);
        }
        // getResourceName turns the int id into its package:type/entry form, so the message ends
        // with something like :id/txtTitle instead of a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
