/*
 * Binds the activity_about layout, whose root is a RelativeLayout, to typed references for its
 * child views and its root. inflate builds the tree and delegates to bind, which checks each
 * required child in a fixed order and stops at the first absent one with a NullPointerException
 * naming it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmenex.vastufy.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlDropRemoveLayer;

  @NonNull
  public final TextView txtPageTitle;

  private ActivityAboutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBack,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlBack,
      @NonNull RelativeLayout rlDropRemoveLayer, @NonNull TextView txtPageTitle) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.recyclerView = recyclerView;
    this.rlBack = rlBack;
    this.rlDropRemoveLayer = rlDropRemoveLayer;
    this.txtPageTitle = txtPageTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and then added by hand, so attachToParent alone controls
    // whether parent gains the view; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the view that was not found; for example, with recyclerView
    // absent the message names recyclerView, and rlBack and txtPageTitle are never searched.
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlBack;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      // rlDropRemoveLayer is the root itself; a root that is not a RelativeLayout fails this cast
      // with ClassCastException before txtPageTitle is checked.
      RelativeLayout rlDropRemoveLayer = (RelativeLayout) rootView;

      id = R.id.txtPageTitle;
      TextView txtPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtPageTitle == null) {
        break missingId;
      }

      return new ActivityAboutBinding((RelativeLayout) rootView, imgBack, recyclerView, rlBack,
          rlDropRemoveLayer, txtPageTitle);
    }
    // Only reached through a break, so id holds the generated id of the view that was not found,
    // and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
