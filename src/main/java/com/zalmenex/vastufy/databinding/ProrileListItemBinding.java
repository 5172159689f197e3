/*
 * Inflates the profile list item layout and binds its LinearLayout root together with eight child
 * views found by id: two ImageViews, two RelativeLayouts, three TextViews and a plain View. bind
 * walks the ids in a fixed order, stops at the first that is absent and throws with that id's
 * resource name, so no looked-up field is null. The root is reused for llRootLayer instead of
 * being looked up.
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

public final class ProrileListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDeleteIcon;

  @NonNull
  public final ImageView imgScore;

  /**
   * Same object as rootView, exposed under a second name.
   */
  @NonNull
  public final LinearLayout llRootLayer;

  @NonNull
  public final RelativeLayout rlProfile;

  @NonNull
  public final RelativeLayout rlScoreLayer;

  @NonNull
  public final TextView txtClient;

  @NonNull
  public final TextView txtLastUpdated;

  @NonNull
  public final TextView txtScore;

  /**
   * Typed as plain View, so any widget carrying this id passes the lookup.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Private, so instances come only from bind, after every view has been checked.
   */
  private ProrileListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgDeleteIcon, @NonNull ImageView imgScore,
      @NonNull LinearLayout llRootLayer, @NonNull RelativeLayout rlProfile,
      @NonNull RelativeLayout rlScoreLayer, @NonNull TextView txtClient,
      @NonNull TextView txtLastUpdated, @NonNull TextView txtScore, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.imgDeleteIcon = imgDeleteIcon;
    this.imgScore = imgScore;
    this.llRootLayer = llRootLayer;
    this.rlProfile = rlProfile;
    this.rlScoreLayer = rlScoreLayer;
    this.txtClient = txtClient;
    this.txtLastUpdated = txtLastUpdated;
    this.txtScore = txtScore;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProrileListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment; the root then has no container to resolve its layout
    // params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProrileListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not handed to the inflater; addView below does the attaching, which needs
    // parent to be non-null when the flag is true.
    View root = inflater.inflate(R.layout.prorile_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order decides the error: if imgScore and txtClient are both missing, id still holds
   * R.id.imgScore when the first break fires, so only imgScore is named.
   */
  @NonNull
  public static ProrileListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.imgDeleteIcon;
      ImageView imgDeleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgDeleteIcon == null) {
        break missingId;
      }

      id = R.id.imgScore;
      ImageView imgScore = ViewBindings.findChildViewById(rootView, id);
      if (imgScore == null) {
        break missingId;
      }

      // No lookup, so this step can't fail by a missing id, though a non-LinearLayout root throws
      // ClassCastException.
      LinearLayout llRootLayer = (LinearLayout) rootView;

      id = R.id.rlProfile;
      RelativeLayout rlProfile = ViewBindings.findChildViewById(rootView, id);
      if (rlProfile == null) {
        break missingId;
      }

      id = R.id.rlScoreLayer;
      RelativeLayout rlScoreLayer = ViewBindings.findChildViewById(rootView, id);
      if (rlScoreLayer == null) {
        break missingId;
      }

      id = R.id.txtClient;
      TextView txtClient = ViewBindings.findChildViewById(rootView, id);
      if (txtClient == null) {
        break missingId;
      }

      id = R.id.txtLastUpdated;
      TextView txtLastUpdated = ViewBindings.findChildViewById(rootView, id);
      if (txtLastUpdated == null) {
        break missingId;
      }

      id = R.id.txtScore;
      TextView txtScore = ViewBindings.findChildViewById(rootView, id);
      if (txtScore == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new ProrileListItemBinding((LinearLayout) rootView, imgDeleteIcon, imgScore,
          llRootLayer, rlProfile, rlScoreLayer, txtClient, txtLastUpdated, txtScore, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
