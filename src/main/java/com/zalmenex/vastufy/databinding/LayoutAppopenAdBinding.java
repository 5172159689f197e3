/*
 * Binds the layout_appopen_ad layout: a LinearLayout root holding an open text view, an app logo
 * image, a nested LinearLayout text layer, and app name and short description text views. inflate
 * builds the tree, and bind resolves all five children by id, returning a binding only when none
 * is missing. Any absent child stops construction with a NullPointerException carrying its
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

@SuppressWarnings("all")
public final class LayoutAppopenAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a TextView, so the view bind finds under this id must be a TextView or a subclass
   * of one.
   */
  @NonNull
  public final TextView btnOpen;

  @NonNull
  public final ImageView imgAppLogo;

  @NonNull
  public final LinearLayout llTextLayer;

  @NonNull
  public final TextView txtAppName;

  @NonNull
  public final TextView txtShortDes;

  private LayoutAppopenAdBinding(@NonNull LinearLayout rootView, @NonNull TextView btnOpen,
      @NonNull ImageView imgAppLogo, @NonNull LinearLayout llTextLayer,
      @NonNull TextView txtAppName, @NonNull TextView txtShortDes) {
    this.rootView = rootView;
    this.btnOpen = btnOpen;
    this.imgAppLogo = imgAppLogo;
    this.llTextLayer = llTextLayer;
    this.txtAppName = txtAppName;
    this.txtShortDes = txtShortDes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppopenAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppopenAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the ad layout itself; the optional addView
    // that follows mirrors attachToParent and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_appopen_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppopenAdBinding bind(@NonNull View rootView) {
    int id;
    // id is written before every lookup so that a break from this block reports the view that
    // failed; among the five lookups, the earliest missing one in this order is named.
    missingId: {
      id = R.id.btnOpen;
      TextView btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.imgAppLogo;
      ImageView imgAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgAppLogo == null) {
        break missingId;
      }

      id = R.id.llTextLayer;
      LinearLayout llTextLayer = ViewBindings.findChildViewById(rootView, id);
      if (llTextLayer == null) {
        break missingId;
      }

      id = R.id.txtAppName;
      TextView txtAppName = ViewBindings.findChildViewById(rootView, id);
      if (txtAppName == null) {
        break missingId;
      }

      id = R.id.txtShortDes;
      TextView txtShortDes = ViewBindings.findChildViewById(rootView, id);
      if (txtShortDes == null) {
        break missingId;
      }

      return new LayoutAppopenAdBinding((LinearLayout) rootView, btnOpen, imgAppLogo, llTextLayer,
          txtAppName, txtShortDes);
    }
    // Produces a message such as Missing required view with ID: com.zalmenex.vastufy:id/txtAppName
    // from the package-qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
