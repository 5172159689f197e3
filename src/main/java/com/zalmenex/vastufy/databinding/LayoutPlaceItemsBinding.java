/*
 * Binds the layout_place_items layout, a LinearLayout root with one ImageView and one TextView, to
 * typed fields. inflate builds the tree and calls bind, which finds imgPlaces and then txtItemName
 * by id. It either returns the holder or throws a NullPointerException with the first missing id's
 * resource name.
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

public final class LayoutPlaceItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPlaces;

  @NonNull
  public final TextView txtItemName;

  private LayoutPlaceItemsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgPlaces,
      @NonNull TextView txtItemName) {
    this.rootView = rootView;
    this.imgPlaces = imgPlaces;
    this.txtItemName = txtItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlaceItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlaceItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the layout's root, the view bind needs; addView below attaches
    // it only on request.
    View root = inflater.inflate(R.layout.layout_place_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With both views absent the message names imgPlaces, since its lookup comes first.
   */
  @NonNull
  public static LayoutPlaceItemsBinding bind(@NonNull View rootView) {
    // The id of the last lookup names the missing view in the exception.
    int id;
    missingId: {
      id = R.id.imgPlaces;
      ImageView imgPlaces = ViewBindings.findChildViewById(rootView, id);
      if (imgPlaces == null) {
        break missingId;
      }

      id = R.id.txtItemName;
      TextView txtItemName = ViewBindings.findChildViewById(rootView, id);
      if (txtItemName == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new LayoutPlaceItemsBinding((LinearLayout) rootView, imgPlaces, txtItemName);
    }
    // getResourceName gives the package:type/name form of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
