/*
 * Inflates the calibration details sheet layout and binds its LinearLayout root to a Lottie
 * animation view, a nested LinearLayout and four TextViews. bind resolves six children in a fixed
 * order, building the binding only when all are found and otherwise throwing with the resource
 * name of the first missing one. Both inflate overloads reduce to bind, so the same check applies
 * however the view is created.
 */
package com.zalmenex.vastufy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zalmenex.vastufy.R;

public final class SheetCalibrationDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.animation_view, so the layout id and the field name differ in form.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final LinearLayout llForgotPassLayer;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtDescripton;

  @NonNull
  public final TextView txtDone;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private; bind is the only caller and passes views already checked against null.
   */
  private SheetCalibrationDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull LinearLayout llForgotPassLayer,
      @NonNull TextView txtCancel, @NonNull TextView txtDescripton, @NonNull TextView txtDone,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.llForgotPassLayer = llForgotPassLayer;
    this.txtCancel = txtCancel;
    this.txtDescripton = txtDescripton;
    this.txtDone = txtDone;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetCalibrationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout params are not resolved against any container and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetCalibrationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; addView does it only on request, and a true
    // flag with a null parent fails there.
    View root = inflater.inflate(R.layout.sheet_calibration_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetCalibrationDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Example: if txtDone is absent, id was set to R.id.txtDone just before the break, so the
    // exception names txtDone and txtTitle is never checked.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.llForgotPassLayer;
      LinearLayout llForgotPassLayer = ViewBindings.findChildViewById(rootView, id);
      if (llForgotPassLayer == null) {
        break missingId;
      }

      id = R.id.txtCancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txtDescripton;
      TextView txtDescripton = ViewBindings.findChildViewById(rootView, id);
      if (txtDescripton == null) {
        break missingId;
      }

      id = R.id.txtDone;
      TextView txtDone = ViewBindings.findChildViewById(rootView, id);
      if (txtDone == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Casting the root here requires a LinearLayout root, else ClassCastException.
      return new SheetCalibrationDetailsBinding((LinearLayout) rootView, animationView,
          llForgotPassLayer, txtCancel, txtDescripton, txtDone, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
