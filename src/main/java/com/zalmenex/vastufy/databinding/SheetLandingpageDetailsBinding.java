/*
 * Binds the sheet_landingpage_details layout to typed references for five child views under a
 * RelativeLayout root. inflate builds the tree and passes its root to bind, which looks up each id
 * and reaches the private constructor only when all five are present. The first absent id ends the
 * lookup with a NullPointerException naming it, so a returned binding always has every field set.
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

public final class SheetLandingpageDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView txtCreateAccount;

  @NonNull
  public final TextView txtDescripton;

  @NonNull
  public final TextView txtPrivacyPolicy;

  @NonNull
  public final TextView txtSignIn;

  /**
   * Only bind calls this, after its null checks, so none of these references is null.
   */
  private SheetLandingpageDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgClose, @NonNull TextView txtCreateAccount,
      @NonNull TextView txtDescripton, @NonNull TextView txtPrivacyPolicy,
      @NonNull TextView txtSignIn) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.txtCreateAccount = txtCreateAccount;
    this.txtDescripton = txtDescripton;
    this.txtPrivacyPolicy = txtPrivacyPolicy;
    this.txtSignIn = txtSignIn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetLandingpageDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent, so the root gets no layout params
    // from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetLandingpageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching, when asked, is done by addView on the next
    // lines, which fails on a null parent.
    View root = inflater.inflate(R.layout.sheet_landingpage_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetLandingpageDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.txtCreateAccount;
      TextView txtCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (txtCreateAccount == null) {
        break missingId;
      }

      id = R.id.txtDescripton;
      TextView txtDescripton = ViewBindings.findChildViewById(rootView, id);
      if (txtDescripton == null) {
        break missingId;
      }

      id = R.id.txtPrivacyPolicy;
      TextView txtPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (txtPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.txtSignIn;
      TextView txtSignIn = ViewBindings.findChildViewById(rootView, id);
      if (txtSignIn == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; another root type throws
      // ClassCastException instead of the missing-view error.
      return new SheetLandingpageDetailsBinding((RelativeLayout) rootView, imgClose,
          txtCreateAccount, txtDescripton, txtPrivacyPolicy, txtSignIn);
    }
    // For example, a missing close icon yields "Missing required view with ID:
    // com.zalmenex.vastufy:id/imgClose".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
