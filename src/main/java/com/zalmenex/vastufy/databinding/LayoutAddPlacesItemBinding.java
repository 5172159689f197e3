/*
 * Binds one layout_add_places_item row: a LinearLayout root with an image and an item-name text
 * view. inflate produces the tree and hands it to bind, which finds the image and text by id and
 * reuses the root itself as llRootlayer. bind throws a NullPointerException naming the first id it
 * cannot resolve.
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

@SuppressWarnings("all")
public final class LayoutAddPlacesItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPlaces;

  /**
   * Refers to the same view as rootView, because bind assigns the root here instead of searching
   * the children.
   */
  @NonNull
  public final LinearLayout llRootlayer;

  @NonNull
  public final TextView txtItemName;

  private LayoutAddPlacesItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgPlaces,
      @NonNull LinearLayout llRootlayer, @NonNull TextView txtItemName) {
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
  public static LayoutAddPlacesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddPlacesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view is attached through addView when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_add_places_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddPlacesItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgPlaces;
      ImageView imgPlaces = ViewBindings.findChildViewById(rootView, id);
      if (imgPlaces == null) {
        break missingId;
      }

      // The root needs no lookup or null check, so id keeps the imgPlaces value and this step
      // cannot lead to the missing-view error.
      LinearLayout llRootlayer = (LinearLayout) rootView;

      id = R.id.txtItemName;
      TextView txtItemName = ViewBindings.findChildViewById(rootView, id);
      if (txtItemName == null) {
        break missingId;
      }

      return new LayoutAddPlacesItemBinding((LinearLayout) rootView, imgPlaces, llRootlayer,
          txtItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
