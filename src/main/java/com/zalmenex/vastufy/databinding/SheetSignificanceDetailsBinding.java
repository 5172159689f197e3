/*
 * Binds the sheet_significance_details layout: it inflates the layout or accepts a view tree whose
 * root is a RelativeLayout, then bind finds four children by id. It returns a binding holding all
 * four views, or it throws a NullPointerException naming the first missing id. Both inflate
 * overloads pass through bind, so the same checks apply however the tree was created.
 */
package com.zalmenex.vastufy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmenex.vastufy.R;

public final class SheetSignificanceDetailsBinding implements ViewBinding {
  /**
   * The root is a RelativeLayout, so getRoot returns that type; rlHeader is a separate
   * RelativeLayout found beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TextView txtBuyNow;

  /**
   * Set only by bind, which passes views already checked for null.
   */
  private SheetSignificanceDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgClose, @NonNull LinearLayout llContainer,
      @NonNull RelativeLayout rlHeader, @NonNull TextView txtBuyNow) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.llContainer = llContainer;
    this.rlHeader = rlHeader;
    this.txtBuyNow = txtBuyNow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetSignificanceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetSignificanceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root that bind needs.
    // Attaching happens below, and a null parent with attachToParent true throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.sheet_significance_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetSignificanceDetailsBinding bind(@NonNull View rootView) {
    // Lookups run in the order imgClose, llContainer, rlHeader, txtBuyNow, and id always holds the
    // current one. If two views are missing, only the earlier is reported.
    int id;
    missingId: {
      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.txtBuyNow;
      TextView txtBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (txtBuyNow == null) {
        break missingId;
      }

      // The root is cast last; a root of any other class throws ClassCastException instead of the
      // missing-view error.
      return new SheetSignificanceDetailsBinding((RelativeLayout) rootView, imgClose, llContainer,
          rlHeader, txtBuyNow);
    }
    // The id left over from the failed lookup is turned into its package:id/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
