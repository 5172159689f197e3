/*
 * Wraps the layout_significance layout, two TextViews inside a LinearLayout root, in a typed
 * holder. Both inflate overloads inflate the layout and call bind, which verifies both children by
 * id and either returns the holder or throws naming the first missing view.
 */
package com.zalmenex.vastufy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmenex.vastufy.R;

public final class LayoutSignificanceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView txtReadMore;

    @NonNull
    public final TextView txtSignificanceDes;

    private LayoutSignificanceBinding(@NonNull LinearLayout rootView,
            @NonNull TextView txtReadMore, @NonNull TextView txtSignificanceDes) {
        this.rootView = rootView;
        this.txtReadMore = txtReadMore;
        this.txtSignificanceDes = txtSignificanceDes;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSignificanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSignificanceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params. With attachToParent true it must be non-null,
        // because the code calls addView on it.
        View root = inflater.inflate(R.layout.layout_significance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSignificanceBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        // txtReadMore is checked before txtSignificanceDes, so if both are missing the message
        // names txtReadMore.
        missingId: {
            id = R.id.txtReadMore;
            TextView txtReadMore = ViewBindings.findChildViewById(rootView, id);
            if (txtReadMore == null) {
                break missingId;
            }

            id = R.id.txtSignificanceDes;
            TextView txtSignificanceDes = ViewBindings.findChildViewById(rootView, id);
            if (txtSignificanceDes == null) {
                break missingId;
            }

            // The root must be a LinearLayout; otherwise this cast throws a ClassCastException
            // after both children were found.
            return new LayoutSignificanceBinding((LinearLayout) rootView, txtReadMore,
                    txtSignificanceDes);
        }
        // The int id is turned into its resource name, such as one ending in
        // :id/txtSignificanceDes, for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
