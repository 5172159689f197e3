/*
 * Binds the layout_positive_negative_list_item layout, a RelativeLayout root with an ImageView, a
 * TextView and a plain View, to typed fields. The inflate overloads create the tree and call bind,
 * which resolves imgEffect, txtDescripton and viewDivider in that order. It either builds the
 * holder or throws a NullPointerException naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmenex.vastufy.R;

public final class LayoutPositiveNegativeListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgEffect;

  @NonNull
  public final TextView txtDescripton;

  /**
   * Held as plain View, so only View methods are available through it.
   */
  @NonNull
  public final View viewDivider;

  private LayoutPositiveNegativeListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgEffect, @NonNull TextView txtDescripton, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.imgEffect = imgEffect;
    this.txtDescripton = txtDescripton;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPositiveNegativeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPositiveNegativeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's own root, which is what bind must search;
    // attaching happens through addView only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_positive_negative_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With imgEffect present and both others absent, the message names txtDescripton.
   */
  @NonNull
  public static LayoutPositiveNegativeListItemBinding bind(@NonNull View rootView) {
    // The id of the last lookup names the missing view in the exception.
    int id;
    missingId: {
      id = R.id.imgEffect;
      ImageView imgEffect = ViewBindings.findChildViewById(rootView, id);
      if (imgEffect == null) {
        break missingId;
      }

      id = R.id.txtDescripton;
      TextView txtDescripton = ViewBindings.findChildViewById(rootView, id);
      if (txtDescripton == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new LayoutPositiveNegativeListItemBinding((RelativeLayout) rootView, imgEffect,
          txtDescripton, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
