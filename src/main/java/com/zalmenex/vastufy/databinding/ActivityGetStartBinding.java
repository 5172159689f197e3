/*
 * Inflates R.layout.activity_get_start and exposes its RelativeLayout root and seven views, among
 * them a ViewPager and a SpringDotsIndicator, as public final fields. The inflate overloads funnel
 * into bind, the only caller of the private constructor. bind looks up each view under the root in
 * a fixed order and throws a NullPointerException naming the first one it cannot find, so an
 * instance exists only when every view is present.
 */
package com.zalmenex.vastufy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zalmenex.vastufy.R;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

public final class ActivityGetStartBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout llLoginLayer;

    @NonNull
    public final SpringDotsIndicator springDotsIndicator;

    @NonNull
    public final TextView txtDescription;

    @NonNull
    public final TextView txtNext;

    @NonNull
    public final TextView txtSkip;

    @NonNull
    public final TextView txtTitle;

    @NonNull
    public final ViewPager viewPager;

    private ActivityGetStartBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout llLoginLayer, @NonNull SpringDotsIndicator springDotsIndicator,
            @NonNull TextView txtDescription, @NonNull TextView txtNext, @NonNull TextView txtSkip,
            @NonNull TextView txtTitle, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.llLoginLayer = llLoginLayer;
        this.springDotsIndicator = springDotsIndicator;
        this.txtDescription = txtDescription;
        this.txtNext = txtNext;
        this.txtSkip = txtSkip;
        this.txtTitle = txtTitle;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGetStartBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes have no parent to resolve against, and
        // no attaching happens.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGetStartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed with attach false so it still supplies layout params, while inflate
        // returns the layout's own root for bind. The branch below does the attaching and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_get_start, parent, false);
        if (attachToParent) {
            // The root is attached before bind, so a missing-view exception leaves it already
            // inside parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGetStartBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds that view's ID.
        int id;
        missingId: {
            // llLoginLayer is checked first, so a layout missing both it and any later view
            // reports llLoginLayer.
            id = R.id.llLoginLayer;
            RelativeLayout llLoginLayer = ViewBindings.findChildViewById(rootView, id);
            if (llLoginLayer == null) {
                break missingId;
            }

            id = R.id.spring_dots_indicator;
            // The lookup's generic result is cast to SpringDotsIndicator at this assignment, so a
            // view of another class under this ID throws ClassCastException instead of taking the
            // missing-view path.
            SpringDotsIndicator springDotsIndicator = ViewBindings.findChildViewById(rootView, id);
            if (springDotsIndicator == null) {
                break missingId;
            }

            id = R.id.txtDescription;
            TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
            if (txtDescription == null) {
                break missingId;
            }

            id = R.id.txtNext;
            TextView txtNext = ViewBindings.findChildViewById(rootView, id);
            if (txtNext == null) {
                break missingId;
            }

            id = R.id.txtSkip;
            TextView txtSkip = ViewBindings.findChildViewById(rootView, id);
            if (txtSkip == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only after all seven lookups return non-null; the root cast then requires a
            // RelativeLayout at the top of the layout.
            return new ActivityGetStartBinding((RelativeLayout) rootView, llLoginLayer,
                    springDotsIndicator, txtDescription, txtNext, txtSkip, txtTitle, viewPager);
        }
        // Runs only after a break, with id left at the failed lookup. For a layout lacking only
        // txtSkip, the message ends in txtSkip's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
