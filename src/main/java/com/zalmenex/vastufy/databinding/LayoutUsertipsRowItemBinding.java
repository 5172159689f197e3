/*
 * Inflates the user tips row layout and binds a RelativeLayout root, an icon ImageView, a nested
 * RelativeLayout and a description TextView. Every path to an instance goes through bind, which
 * checks imgTipIcon, rlTop and txtDescripton in that order. It throws an exception naming the
 * first one absent from the inflated tree, and otherwise returns a binding whose rlRootLayer is
 * the root.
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

public final class LayoutUsertipsRowItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgTipIcon;

  /**
   * Alias of rootView; this field and getRoot return the same view.
   */
  @NonNull
  public final RelativeLayout rlRootLayer;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView txtDescripton;

  private LayoutUsertipsRowItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgTipIcon, @NonNull RelativeLayout rlRootLayer,
      @NonNull RelativeLayout rlTop, @NonNull TextView txtDescripton) {
    this.rootView = rootView;
    this.imgTipIcon = imgTipIcon;
    this.rlRootLayer = rlRootLayer;
    this.rlTop = rlTop;
    this.txtDescripton = txtDescripton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUsertipsRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, so the root gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUsertipsRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_usertips_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUsertipsRowItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.imgTipIcon;
      ImageView imgTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgTipIcon == null) {
        break missingId;
      }

      // Taken from the root rather than found by id, so this step cannot break out to the error
      // path.
      RelativeLayout rlRootLayer = (RelativeLayout) rootView;

      id = R.id.rlTop;
      // findChildViewById casts generically, so a view with this id that is not a RelativeLayout
      // throws ClassCastException on assignment instead of reaching the missing-id message.
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.txtDescripton;
      TextView txtDescripton = ViewBindings.findChildViewById(rootView, id);
      if (txtDescripton == null) {
        break missingId;
      }

      return new LayoutUsertipsRowItemBinding((RelativeLayout) rootView, imgTipIcon, rlRootLayer,
          rlTop, txtDescripton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
