/*
 * Inflates the staggered list item layout and binds its root LinearLayout, an ImageView and a
 * TextView. Both inflate paths finish in bind, which resolves children in a fixed order and throws
 * with the first missing id. A returned binding has all fields set, with llRootlayer pointing at
 * the root itself.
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

public final class LayoutStagaredListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPlaces;

  /**
   * Same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final LinearLayout llRootlayer;

  @NonNull
  public final TextView txtItemName;

  private LayoutStagaredListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgPlaces, @NonNull LinearLayout llRootlayer,
      @NonNull TextView txtItemName) {
    this.rootView = rootView;
    this.imgPlaces = imgPlaces;
    this.llRootlayer = llRootlayer;
    this.txtItemName = txtItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStagaredListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStagaredListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so the parent only supplies layout params; attachToParent true
    // with a null parent fails there.
    View root = inflater.inflate(R.layout.layout_stagared_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStagaredListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.imgPlaces;
      ImageView imgPlaces = ViewBindings.findChildViewById(rootView, id);
      if (imgPlaces == null) {
        break missingId;
      }

      // The root itself fills this field, so no lookup is needed and it can never be the missing
      // id; a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout llRootlayer = (LinearLayout) rootView;

      id = R.id.txtItemName;
      TextView txtItemName = ViewBindings.findChildViewById(rootView, id);
      if (txtItemName == null) {
        break missingId;
      }

      return new LayoutStagaredListItemBinding((LinearLayout) rootView, imgPlaces, llRootlayer,
          txtItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
