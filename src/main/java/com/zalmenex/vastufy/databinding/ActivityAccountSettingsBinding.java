/*
 * Binds the activity_account_settings layout, rooted at a LinearLayout, to six typed child views
 * found by id. Callers get a binding either by inflating the layout or by passing an already
 * inflated view to bind; both paths end in bind, which returns a binding only when every child is
 * present.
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

public final class ActivityAccountSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imabout;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgshare;

  @NonNull
  public final RelativeLayout llAbout;

  @NonNull
  public final RelativeLayout rlChangePassword;

  @NonNull
  public final TextView txtGreetMsg;

  /**
   * Private, so a binding can only come from bind, after all six views have been found.
   */
  private ActivityAccountSettingsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imabout,
      @NonNull ImageView imgBack, @NonNull ImageView imgshare, @NonNull RelativeLayout llAbout,
      @NonNull RelativeLayout rlChangePassword, @NonNull TextView txtGreetMsg) {
    this.rootView = rootView;
    this.imabout = imabout;
    this.imgBack = imgBack;
    this.imgshare = imgshare;
    this.llAbout = llAbout;
    this.rlChangePassword = rlChangePassword;
    this.txtGreetMsg = txtGreetMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied with addView after inflation rather than by the inflater, so
    // parent must be non-null when the flag is true.
    View root = inflater.inflate(R.layout.activity_account_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and id always holds the one being tried; if imabout and
    // imgBack exist but imgshare does not, the break leaves id at R.id.imgshare.
    missingId: {
      id = R.id.imabout;
      ImageView imabout = ViewBindings.findChildViewById(rootView, id);
      if (imabout == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgshare;
      ImageView imgshare = ViewBindings.findChildViewById(rootView, id);
      if (imgshare == null) {
        break missingId;
      }

      id = R.id.llAbout;
      // findChildViewById is generic, so a view with this id that is not a RelativeLayout fails
      // with ClassCastException here rather than returning null.
      RelativeLayout llAbout = ViewBindings.findChildViewById(rootView, id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.rlChangePassword;
      RelativeLayout rlChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (rlChangePassword == null) {
        break missingId;
      }

      id = R.id.txtGreetMsg;
      TextView txtGreetMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtGreetMsg == null) {
        break missingId;
      }

      // None of the six views is the root, so the root is cast only here, after every lookup has
      // passed.
      return new ActivityAccountSettingsBinding((LinearLayout) rootView, imabout, imgBack, imgshare,
          llAbout, rlChangePassword, txtGreetMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
