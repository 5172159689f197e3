/*
 * Binds the layout_landingpage_item layout, a LinearLayout root with one ImageView, to typed
 * fields. inflate builds the tree and hands its root to bind, which finds the ImageView by id or
 * throws a NullPointerException with that id's resource name.
 */
package com.zalmenex.vastufy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmenex.vastufy.R;

public final class LayoutLandingpageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by R.id.animation_view; the field drops the underscore and uses camel case.
   */
  @NonNull
  public final ImageView animationView;

  private LayoutLandingpageItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView animationView) {
    this.rootView = rootView;
    this.animationView = animationView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLandingpageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the tree detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLandingpageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout's root, the view bind expects; addView attaches
    // it afterwards only when requested.
    View root = inflater.inflate(R.layout.layout_landingpage_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLandingpageItemBinding bind(@NonNull View rootView) {
    // The id of the last lookup names the missing view in the exception.
    int id;
    missingId: {
      id = R.id.animation_view;
      ImageView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new LayoutLandingpageItemBinding((LinearLayout) rootView, animationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
