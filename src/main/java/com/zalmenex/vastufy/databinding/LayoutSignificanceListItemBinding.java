/*
 * Inflates the significance list item layout and wraps its root LinearLayout with an ImageView and
 * a TextView found by id. Both inflate overloads end in bind, which looks up each required child
 * in turn and either builds the binding or throws naming the first id it could not find. A
 * returned binding therefore holds non-null views, and getRoot hands back the same root that bind
 * received.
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

public final class LayoutSignificanceListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgItem;

  @NonNull
  public final TextView txtItemName;

  private LayoutSignificanceListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgItem, @NonNull TextView txtItemName) {
    this.rootView = rootView;
    this.imgItem = imgItem;
    this.txtItemName = txtItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSignificanceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to derive the root's layout params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSignificanceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; the addView below does, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_significance_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run imgItem then txtItemName, so if both are missing only imgItem is reported.
   */
  @NonNull
  public static LayoutSignificanceListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.imgItem;
      ImageView imgItem = ViewBindings.findChildViewById(rootView, id);
      if (imgItem == null) {
        break missingId;
      }

      id = R.id.txtItemName;
      TextView txtItemName = ViewBindings.findChildViewById(rootView, id);
      if (txtItemName == null) {
        break missingId;
      }

      return new LayoutSignificanceListItemBinding((LinearLayout) rootView, imgItem, txtItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
