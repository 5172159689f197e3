/*
 * Inflates R.layout.activity_profile and exposes thirteen of its views plus the RelativeLayout
 * root as public final fields. Both inflate overloads end in bind, the only route to the private
 * constructor, so no instance can hold a null field. bind checks IDs one at a time in the order
 * the fields are declared, leaves at the first one that is absent, and reports its resource name
 * in a NullPointerException. A root of the wrong class fails instead with ClassCastException at
 * construction.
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

public final class ActivityProfileBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView fab;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ImageView imgEdit;

    @NonNull
    public final ImageView imgPremium;

    @NonNull
    public final ImageView imgRightArrow;

    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final LinearLayout llCountLayer;

    @NonNull
    public final RelativeLayout rlBack;

    @NonNull
    public final RelativeLayout rlPremium;

    @NonNull
    public final TextView tvProfileCount;

    @NonNull
    public final TextView txtGreetMsg;

    @NonNull
    public final TextView txtPremium;

    @NonNull
    public final TextView txtPremiumDes;

    /**
     * This constructor is called only by bind after all thirteen lookups succeed, and it stores
     * the references without further checks.
     */
    private ActivityProfileBinding(@NonNull RelativeLayout rootView, @NonNull ImageView fab,
            @NonNull ImageView imgBack, @NonNull ImageView imgEdit, @NonNull ImageView imgPremium,
            @NonNull ImageView imgRightArrow, @NonNull LinearLayout llContainer,
            @NonNull LinearLayout llCountLayer, @NonNull RelativeLayout rlBack,
            @NonNull RelativeLayout rlPremium, @NonNull TextView tvProfileCount,
            @NonNull TextView txtGreetMsg, @NonNull TextView txtPremium,
            @NonNull TextView txtPremiumDes) {
        this.rootView = rootView;
        this.fab = fab;
        this.imgBack = imgBack;
        this.imgEdit = imgEdit;
        this.imgPremium = imgPremium;
        this.imgRightArrow = imgRightArrow;
        this.llContainer = llContainer;
        this.llCountLayer = llCountLayer;
        this.rlBack = rlBack;
        this.rlPremium = rlPremium;
        this.tvProfileCount = tvProfileCount;
        this.txtGreetMsg = txtGreetMsg;
        this.txtPremium = txtPremium;
        this.txtPremiumDes = txtPremiumDes;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent leaves the root's layout_ attributes without a parent to resolve
        // against, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false because true would make inflate return parent rather than the
        // profile layout's root. parent still supplies layout params.
        View root = inflater.inflate(R.layout.activity_profile, parent, false);
        if (attachToParent) {
            // This requires a non-null parent and runs before bind, so if a view is missing, the
            // root is already inside parent when the exception is thrown.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityProfileBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds that view's ID.
        int id;
        missingId: {
            // fab is checked first, so if fab and txtPremiumDes are both absent, fab is named and
            // txtPremiumDes is never looked up.
            id = R.id.fab;
            // The generic lookup casts to ImageView at this assignment, so a view of another class
            // under this ID throws ClassCastException instead of breaking out.
            ImageView fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }

            id = R.id.imgBack;
            ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.imgEdit;
            ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
            if (imgEdit == null) {
                break missingId;
            }

            id = R.id.imgPremium;
            ImageView imgPremium = ViewBindings.findChildViewById(rootView, id);
            if (imgPremium == null) {
                break missingId;
            }

            id = R.id.imgRightArrow;
            ImageView imgRightArrow = ViewBindings.findChildViewById(rootView, id);
            if (imgRightArrow == null) {
                break missingId;
            }

            id = R.id.llContainer;
            LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
            if (llContainer == null) {
                break missingId;
            }

            id = R.id.llCountLayer;
            LinearLayout llCountLayer = ViewBindings.findChildViewById(rootView, id);
            if (llCountLayer == null) {
                break missingId;
            }

            // rlBack and rlPremium are looked up like the rest; either one missing stops bind
            // before any TextView is checked.
            id = R.id.rlBack;
            RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
            if (rlBack == null) {
                break missingId;
            }

            id = R.id.rlPremium;
            RelativeLayout rlPremium = ViewBindings.findChildViewById(rootView, id);
            if (rlPremium == null) {
                break missingId;
            }

            id = R.id.tvProfileCount;
            TextView tvProfileCount = ViewBindings.findChildViewById(rootView, id);
            if (tvProfileCount == null) {
                break missingId;
            }

            id = R.id.txtGreetMsg;
            TextView txtGreetMsg = ViewBindings.findChildViewById(rootView, id);
            if (txtGreetMsg == null) {
                break missingId;
            }

            id = R.id.txtPremium;
            TextView txtPremium = ViewBindings.findChildViewById(rootView, id);
            if (txtPremium == null) {
                break missingId;
            }

            id = R.id.txtPremiumDes;
            TextView txtPremiumDes = ViewBindings.findChildViewById(rootView, id);
            if (txtPremiumDes == null) {
                break missingId;
            }

            // Reached only when every lookup above returned non-null; the cast then requires the
            // layout's top view to be a RelativeLayout.
            return new ActivityProfileBinding((RelativeLayout) rootView, fab, imgBack, imgEdit,
                    imgPremium, imgRightArrow, llContainer, llCountLayer, rlBack, rlPremium,
                    tvProfileCount, txtGreetMsg, txtPremium, txtPremiumDes);
        }
        // Reached only through a break, where id names the failed view; for example, it is
        // rlPremium's resource name when only rlPremium is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
