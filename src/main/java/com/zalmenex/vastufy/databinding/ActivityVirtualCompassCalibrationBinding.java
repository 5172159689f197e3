/*
 * Holds typed references to the root RelativeLayout of activity_virtual_compass_calibration and
 * its five required children: a button, a TextureView and three text views. Both inflate overloads
 * end in bind, which looks each child up once by id. It either returns a fully populated instance
 * or throws a NullPointerException naming the first id it could not resolve. Because every field
 * is final and set in the constructor, a binding never exists with a view missing.
 */
package com.zalmenex.vastufy.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmenex.vastufy.R;

@SuppressWarnings("all")
public final class ActivityVirtualCompassCalibrationBinding implements ViewBinding {
  /**
   * Returned by getRoot; the constructor receives it already cast, so its type is checked once in
   * bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnTakepicture;

  @NonNull
  public final TextureView texture;

  @NonNull
  public final TextView txtD;

  @NonNull
  public final TextView txtDegree;

  @NonNull
  public final TextView txtDirections;

  private ActivityVirtualCompassCalibrationBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnTakepicture, @NonNull TextureView texture, @NonNull TextView txtD,
      @NonNull TextView txtDegree, @NonNull TextView txtDirections) {
    this.rootView = rootView;
    this.btnTakepicture = btnTakepicture;
    this.texture = texture;
    this.txtD = txtD;
    this.txtDegree = txtDegree;
    this.txtDirections = txtDirections;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root is left detached, so the caller has to attach getRoot itself.
   */
  @NonNull
  public static ActivityVirtualCompassCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVirtualCompassCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true, because an attaching
    // inflate would return the parent instead of this layout's root; addView then attaches it, and
    // a null parent with attachToParent true would fail there.
    View root = inflater.inflate(R.layout.activity_virtual_compass_calibration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVirtualCompassCalibrationBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so breaking out of this block leaves id pointing
    // at the missing view; the lookup order decides which id is named when several are absent.
    missingId: {
      id = R.id.btn_takepicture;
      Button btnTakepicture = ViewBindings.findChildViewById(rootView, id);
      if (btnTakepicture == null) {
        break missingId;
      }

      id = R.id.texture;
      TextureView texture = ViewBindings.findChildViewById(rootView, id);
      if (texture == null) {
        break missingId;
      }

      id = R.id.txtD;
      TextView txtD = ViewBindings.findChildViewById(rootView, id);
      if (txtD == null) {
        break missingId;
      }

      id = R.id.txtDegree;
      TextView txtDegree = ViewBindings.findChildViewById(rootView, id);
      if (txtDegree == null) {
        break missingId;
      }

      id = R.id.txtDirections;
      TextView txtDirections = ViewBindings.findChildViewById(rootView, id);
      if (txtDirections == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new ActivityVirtualCompassCalibrationBinding((RelativeLayout) rootView, btnTakepicture,
          texture, txtD, txtDegree, txtDirections);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
