/*
 * Binds the activity_dashboard layout, rooted at a RelativeLayout, to ten typed child views
 * located by id. Both inflate overloads end in bind, which searches for each child in declaration
 * order, stops at the first one missing and reports it by resource name, and otherwise wraps all
 * ten in a new binding. No child is the root itself, so the root type is checked only by the final
 * cast.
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

public final class ActivityDashboardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgPremium;

  @NonNull
  public final ImageView imgRightArrow;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llLoginLayer;

  @NonNull
  public final LinearLayout llUserLogedInLayer;

  @NonNull
  public final RelativeLayout rlPremium;

  @NonNull
  public final TextView tvProfileCount;

  @NonNull
  public final TextView txtLogin;

  @NonNull
  public final TextView txtPremium;

  @NonNull
  public final TextView txtPremiumDes;

  /**
   * Reached only from bind, so every field is set to a view that was actually found.
   */
  private ActivityDashboardBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgPremium,
      @NonNull ImageView imgRightArrow, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llLoginLayer, @NonNull LinearLayout llUserLogedInLayer,
      @NonNull RelativeLayout rlPremium, @NonNull TextView tvProfileCount,
      @NonNull TextView txtLogin, @NonNull TextView txtPremium, @NonNull TextView txtPremiumDes) {
    this.rootView = rootView;
    this.imgPremium = imgPremium;
    this.imgRightArrow = imgRightArrow;
    this.llContainer = llContainer;
    this.llLoginLayer = llLoginLayer;
    this.llUserLogedInLayer = llUserLogedInLayer;
    this.rlPremium = rlPremium;
    this.tvProfileCount = tvProfileCount;
    this.txtLogin = txtLogin;
    this.txtPremium = txtPremium;
    this.txtPremiumDes = txtPremiumDes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater size the root from parent's layout
    // params; addView below is what actually attaches it.
    View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDashboardBinding bind(@NonNull View rootView) {
    int id;
    // Example: with imgPremium and imgRightArrow found but llContainer absent, id is
    // R.id.llContainer at the break and the remaining seven views are never searched.
    missingId: {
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

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.llLoginLayer;
      LinearLayout llLoginLayer = ViewBindings.findChildViewById(rootView, id);
      if (llLoginLayer == null) {
        break missingId;
      }

      id = R.id.llUserLogedInLayer;
      LinearLayout llUserLogedInLayer = ViewBindings.findChildViewById(rootView, id);
      if (llUserLogedInLayer == null) {
        break missingId;
      }

      id = R.id.rlPremium;
      // A view under rlPremium's id that is not a RelativeLayout throws ClassCastException at this
      // assignment instead of taking the missing-view path.
      RelativeLayout rlPremium = ViewBindings.findChildViewById(rootView, id);
      if (rlPremium == null) {
        break missingId;
      }

      id = R.id.tvProfileCount;
      TextView tvProfileCount = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileCount == null) {
        break missingId;
      }

      id = R.id.txtLogin;
      TextView txtLogin = ViewBindings.findChildViewById(rootView, id);
      if (txtLogin == null) {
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

      return new ActivityDashboardBinding((RelativeLayout) rootView, imgPremium, imgRightArrow,
          llContainer, llLoginLayer, llUserLogedInLayer, rlPremium, tvProfileCount, txtLogin,
          txtPremium, txtPremiumDes);
    }
    // The NullPointerException signals a layout mismatch, not a null argument; it names only the
    // first missing view even if later ones are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
