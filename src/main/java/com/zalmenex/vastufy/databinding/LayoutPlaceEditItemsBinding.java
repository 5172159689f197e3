/*
 * Binds the layout_place_edit_items layout, a LinearLayout root with two ImageViews, a TextView
 * and a plain View, to typed fields. The inflate overloads build the tree and give its root to
 * bind, which resolves the four ids in field order. It throws a NullPointerException naming the
 * first id it cannot find, and otherwise fills the final fields through the private constructor.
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

public final class LayoutPlaceEditItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDeleteIcon;

  @NonNull
  public final ImageView imgItem;

  @NonNull
  public final TextView txtItemName;

  /**
   * Typed only as View, so callers get no widget-specific methods through this field.
   */
  @NonNull
  public final View viewDivider;

  private LayoutPlaceEditItemsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgDeleteIcon, @NonNull ImageView imgItem, @NonNull TextView txtItemName,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.imgDeleteIcon = imgDeleteIcon;
    this.imgItem = imgItem;
    this.txtItemName = txtItemName;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlaceEditItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlaceEditItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout's own root instead of the parent, so bind searches the right tree.
    // addView below attaches only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.layout_place_edit_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If imgItem is missing, the message names imgItem, and txtItemName and viewDivider are not
   * searched.
   */
  @NonNull
  public static LayoutPlaceEditItemsBinding bind(@NonNull View rootView) {
    // The id of the last lookup names the missing view in the exception.
    int id;
    missingId: {
      id = R.id.imgDeleteIcon;
      ImageView imgDeleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgDeleteIcon == null) {
        break missingId;
      }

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

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new LayoutPlaceEditItemsBinding((LinearLayout) rootView, imgDeleteIcon, imgItem,
          txtItemName, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
