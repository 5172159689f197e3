/*
 * Binds the sheet_zone_details layout: a LinearLayout root with three ImageViews and four
 * TextViews inside it. Both inflate overloads produce the view tree and pass it to bind. bind
 * looks up each child by id in a fixed order and returns a binding holding all of them, or throws
 * a NullPointerException naming the first id it could not find. The references are final and set
 * once, so a binding always points at one tree.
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

/**
 * Built only by the static factories, because the constructor is private.
 */
public final class SheetZoneDetailsBinding implements ViewBinding {
  /**
   * getRoot returns this root typed as LinearLayout, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgPlayIcon;

  @NonNull
  public final ImageView imgZone;

  @NonNull
  public final TextView txtDescripton;

  @NonNull
  public final TextView txtNext;

  @NonNull
  public final TextView txtSkip;

  @NonNull
  public final TextView txtTitle;

  /**
   * The three ImageViews and four TextViews are passed by position, so swapping two arguments of
   * the same type would compile and silently bind the wrong views.
   */
  private SheetZoneDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose,
      @NonNull ImageView imgPlayIcon, @NonNull ImageView imgZone, @NonNull TextView txtDescripton,
      @NonNull TextView txtNext, @NonNull TextView txtSkip, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.imgPlayIcon = imgPlayIcon;
    this.imgZone = imgZone;
    this.txtDescripton = txtDescripton;
    this.txtNext = txtNext;
    this.txtSkip = txtSkip;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetZoneDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params from the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetZoneDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root rather than parent.
    // Attaching is done below, which throws NullPointerException if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.sheet_zone_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetZoneDetailsBinding bind(@NonNull View rootView) {
    // Each step sets id before searching, so a break leaves the failing id. For example, if
    // imgClose, imgPlayIcon and imgZone are found but txtDescripton is not, the exception names
    // txtDescripton and txtNext, txtSkip and txtTitle are not looked up.
    int id;
    missingId: {
      id = R.id.imgClose;
      // The result is cast to ImageView on assignment; a view of another class at this id throws
      // ClassCastException before the null check.
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgPlayIcon;
      ImageView imgPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgPlayIcon == null) {
        break missingId;
      }

      id = R.id.imgZone;
      ImageView imgZone = ViewBindings.findChildViewById(rootView, id);
      if (imgZone == null) {
        break missingId;
      }

      id = R.id.txtDescripton;
      TextView txtDescripton = ViewBindings.findChildViewById(rootView, id);
      if (txtDescripton == null) {
        break missingId;
      }

      id = R.id.txtNext;
      TextView txtNext = ViewBindings.findChildViewById(rootView, id);
      if (txtNext == null) {
        break missingId;
      }

      id = R.id.txtSkip;
      TextView txtSkip = ViewBindings.findChildViewById(rootView, id);
      if (txtSkip == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Every child is non-null here. The root cast runs last, so a root that is not a
      // LinearLayout throws ClassCastException.
      return new SheetZoneDetailsBinding((LinearLayout) rootView, imgClose, imgPlayIcon, imgZone,
          txtDescripton, txtNext, txtSkip, txtTitle);
    }
    // getResourceName converts the leftover id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
