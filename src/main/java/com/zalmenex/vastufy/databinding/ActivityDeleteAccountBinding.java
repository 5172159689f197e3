/*
 * Inflates R.layout.activity_delete_account and keeps typed references to thirteen of its views
 * plus its RelativeLayout root, so callers use public final fields instead of repeated
 * findViewById calls. Both inflate overloads end in bind, and bind is the only caller of the
 * private constructor, so an instance exists only after every view has been found. bind looks the
 * views up one by one in a fixed order and throws at the first absent one, so callers can use any
 * field without a null check.
 */
package com.zalmenex.vastufy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmenex.vastufy.R;

public final class ActivityDeleteAccountBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatTextView ButtonCancel;

    @NonNull
    public final AppCompatTextView ButtonSet;

    @NonNull
    public final TextView btnDelete;

    @NonNull
    public final EditText deleteCode;

    @NonNull
    public final LinearLayoutCompat layBottom;

    @NonNull
    public final LinearLayoutCompat layDeleteConfirmation;

    @NonNull
    public final LinearLayoutCompat layoutButtons;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatTextView textViewTitle;

    @NonNull
    public final TextView textViewTitle1;

    @NonNull
    public final TextView textaction1;

    @NonNull
    public final AppCompatTextView textdesc;

    @NonNull
    public final TextView tvCancel;

    /**
     * Private, so the only way in is through bind, which passes each view only after finding it
     * non-null.
     */
    private ActivityDeleteAccountBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatTextView ButtonCancel, @NonNull AppCompatTextView ButtonSet,
            @NonNull TextView btnDelete, @NonNull EditText deleteCode,
            @NonNull LinearLayoutCompat layBottom, @NonNull LinearLayoutCompat layDeleteConfirmation,
            @NonNull LinearLayoutCompat layoutButtons, @NonNull ProgressBar progressBar,
            @NonNull AppCompatTextView textViewTitle, @NonNull TextView textViewTitle1,
            @NonNull TextView textaction1, @NonNull AppCompatTextView textdesc,
            @NonNull TextView tvCancel) {
        this.rootView = rootView;
        this.ButtonCancel = ButtonCancel;
        this.ButtonSet = ButtonSet;
        this.btnDelete = btnDelete;
        this.deleteCode = deleteCode;
        this.layBottom = layBottom;
        this.layDeleteConfirmation = layDeleteConfirmation;
        this.layoutButtons = layoutButtons;
        this.progressBar = progressBar;
        this.textViewTitle = textViewTitle;
        this.textViewTitle1 = textViewTitle1;
        this.textaction1 = textaction1;
        this.textdesc = textdesc;
        this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // This is the view bind received; if attachToParent was true, it is already a child of
        // that parent.
        return rootView;
    }

    @NonNull
    public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build layout params from, so the root's
        // layout_ attributes are not applied, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when a parent is given, because with true, inflate would
        // return parent rather than the layout's root and bind would search the wrong view; parent
        // still supplies the layout params. attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_delete_account, parent, false);
        if (attachToParent) {
            // The root is added before bind runs, so if bind throws for a missing view, the root
            // stays attached to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDeleteAccountBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds that view's ID.
        int id;
        missingId: {
            // The order of these checks decides which ID the exception names: if btn_delete and
            // tv_cancel are both absent, the break happens at btn_delete and tv_cancel is never
            // looked up.
            id = R.id.ButtonCancel;
            // findChildViewById searches below rootView and returns null when no view has this ID.
            // The generic result takes its type from the variable, so a view of another class
            // under this ID throws ClassCastException here instead of taking the missing-view
            // path.
            AppCompatTextView ButtonCancel = ViewBindings.findChildViewById(rootView, id);
            if (ButtonCancel == null) {
                break missingId;
            }

            id = R.id.ButtonSet;
            AppCompatTextView ButtonSet = ViewBindings.findChildViewById(rootView, id);
            if (ButtonSet == null) {
                break missingId;
            }

            id = R.id.btn_delete;
            TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.delete_code;
            EditText deleteCode = ViewBindings.findChildViewById(rootView, id);
            if (deleteCode == null) {
                break missingId;
            }

            id = R.id.lay_bottom;
            LinearLayoutCompat layBottom = ViewBindings.findChildViewById(rootView, id);
            if (layBottom == null) {
                break missingId;
            }

            id = R.id.lay_delete_confirmation;
            LinearLayoutCompat layDeleteConfirmation = ViewBindings.findChildViewById(rootView, id);
            if (layDeleteConfirmation == null) {
                break missingId;
            }

            id = R.id.layoutButtons;
            LinearLayoutCompat layoutButtons = ViewBindings.findChildViewById(rootView, id);
            if (layoutButtons == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.textViewTitle;
            AppCompatTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }

            id = R.id.textViewTitle1;
            TextView textViewTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle1 == null) {
                break missingId;
            }

            id = R.id.textaction1;
            TextView textaction1 = ViewBindings.findChildViewById(rootView, id);
            if (textaction1 == null) {
                break missingId;
            }

            id = R.id.textdesc;
            AppCompatTextView textdesc = ViewBindings.findChildViewById(rootView, id);
            if (textdesc == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups returned non-null; the cast then requires the
            // layout's top view to be a RelativeLayout, or it throws ClassCastException.
            return new ActivityDeleteAccountBinding((RelativeLayout) rootView, ButtonCancel,
                    ButtonSet, btnDelete, deleteCode, layBottom, layDeleteConfirmation,
                    layoutButtons, progressBar, textViewTitle, textViewTitle1, textaction1, textdesc,
                    tvCancel);
        }
        // Turns the numeric ID into its resource name, such as "com.zalmenex.vastufy:id/btn_delete",
        // so a layout mismatch names the view instead of an integer.
        String missingId = rootView.getResources().getResourceName(id);
        // If only tv_cancel is absent, the message is "Missing required view with ID: " followed
        // by tv_cancel's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
