/*
 * Binds the activity_remedies_profile_list layout to typed fields, among them a RecyclerView, a
 * premium banner group, a profile count and a greeting. Callers either inflate through an inflate
 * overload, which forwards to bind, or pass an existing root straight to bind. bind looks up each
 * id in a fixed order, builds the object only when all are present, and otherwise throws a
 * NullPointerException naming the first id it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmenex.vastufy.R;

public final class ActivityRemediesProfileListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgPremium;

  @NonNull
  public final ImageView imgRightArrow;

  @NonNull
  public final LinearLayout llCountLayer;

  /**
   * bind only locates this list; no adapter or layout manager is set anywhere in this class, so
   * callers must attach both before items can appear.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlPremium;

  @NonNull
  public final TextView tvProfileCount;

  @NonNull
  public final TextView txtGreetMsg;

  @NonNull
  public final TextView txtPremium;

  @NonNull
  public final TextView txtPremiumDes;

  /**
   * Private, so instances come only from bind, which passes views it has already null-checked; all
   * fields are final and never change after construction.
   */
  private ActivityRemediesProfileListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgBack, @NonNull ImageView imgPremium, @NonNull ImageView imgRightArrow,
      @NonNull LinearLayout llCountLayer, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlBack, @NonNull RelativeLayout rlPremium,
      @NonNull TextView tvProfileCount, @NonNull TextView txtGreetMsg, @NonNull TextView txtPremium,
      @NonNull TextView txtPremiumDes) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgPremium = imgPremium;
    this.imgRightArrow = imgRightArrow;
    this.llCountLayer = llCountLayer;
    this.recyclerView = recyclerView;
    this.rlBack = rlBack;
    this.rlPremium = rlPremium;
    this.tvProfileCount = tvProfileCount;
    this.txtGreetMsg = txtGreetMsg;
    this.txtPremium = txtPremium;
    this.txtPremiumDes = txtPremiumDes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemediesProfileListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemediesProfileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the new root, which bind needs;
    // the parent only provides LayoutParams here.
    View root = inflater.inflate(R.layout.activity_remedies_profile_list, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemediesProfileListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Example: with imgBack, imgPremium and imgRightArrow present but llCountLayer absent, the
    // break leaves id at R.id.llCountLayer, and that is the id reported, whatever else is missing.
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgPremium;
      ImageView imgPremium = ViewBindings.findChildViewById(rootView, id);
      if (imgPremium == null) {
        break missingId;
      }

      id = R.id.imgRightArrow;
      ImageView imgRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgRightArrow == null) {
        break missingId;
      }

      id = R.id.llCountLayer;
      LinearLayout llCountLayer = ViewBindings.findChildViewById(rootView, id);
      if (llCountLayer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The view under this id must be a RecyclerView or a subclass of it; a different class
      // throws ClassCastException at this assignment instead of reaching the null check.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlBack;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rlPremium;
      RelativeLayout rlPremium = ViewBindings.findChildViewById(rootView, id);
      if (rlPremium == null) {
        break missingId;
      }

      id = R.id.tvProfileCount;
      TextView tvProfileCount = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileCount == null) {
        break missingId;
      }

      id = R.id.txtGreetMsg;
      TextView txtGreetMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtGreetMsg == null) {
        break missingId;
      }

      id = R.id.txtPremium;
      TextView txtPremium = ViewBindings.findChildViewById(rootView, id);
      if (txtPremium == null) {
        break missingId;
      }

      id = R.id.txtPremiumDes;
      TextView txtPremiumDes = ViewBindings.findChildViewById(rootView, id);
      if (txtPremiumDes == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root that is not a RelativeLayout
      // fails here with a ClassCastException.
      return new ActivityRemediesProfileListBinding((RelativeLayout) rootView, imgBack, imgPremium,
          imgRightArrow, llCountLayer, recyclerView, rlBack, rlPremium, tvProfileCount, txtGreetMsg,
          txtPremium, txtPremiumDes);
    }
    // Reached only through a break, so id names the first missing view; getResourceName gives its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
