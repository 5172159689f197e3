/*
 * Inflates or wraps the sheet_remedies_limit layout and keeps typed references to its LinearLayout
 * root and nine views inside it. Both inflate overloads end in bind. bind looks up every child by
 * id in a fixed order and builds the binding only when all of them are found; otherwise it throws
 * a NullPointerException naming the first id it could not find. The fields are final and set once
 * by the private constructor, so a binding always refers to a single view tree.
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

import com.airbnb.lottie.LottieAnimationView;
import com.zalmenex.vastufy.R;

/**
 * Instances come only from the static inflate and bind factories, because the constructor is
 * private.
 */
public final class SheetRemediesLimitBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to LinearLayout so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the id animation_view rather than animationView, which matters when searching the
   * layout for this view.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgInfoIcon;

  @NonNull
  public final LinearLayout llManinLayout;

  @NonNull
  public final TextView txtCompleted;

  @NonNull
  public final TextView txtDescripton;

  @NonNull
  public final TextView txtInfoDes;

  @NonNull
  public final TextView txtRevert;

  @NonNull
  public final View viewDivider;

  /**
   * Receives views that bind has already found and checks nothing itself; it relies on bind never
   * passing null.
   */
  private SheetRemediesLimitBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ImageView imgClose,
      @NonNull ImageView imgInfoIcon, @NonNull LinearLayout llManinLayout,
      @NonNull TextView txtCompleted, @NonNull TextView txtDescripton, @NonNull TextView txtInfoDes,
      @NonNull TextView txtRevert, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.imgClose = imgClose;
    this.imgInfoIcon = imgInfoIcon;
    this.llManinLayout = llManinLayout;
    this.txtCompleted = txtCompleted;
    this.txtDescripton = txtDescripton;
    this.txtInfoDes = txtInfoDes;
    this.txtRevert = txtRevert;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout params from the XML are not resolved against any
   * container; use the three-argument form when the parent is known.
   */
  @NonNull
  public static SheetRemediesLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetRemediesLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true, because with true the inflater returns
    // parent instead of the layout root, and bind needs the root. Attaching is done by hand below,
    // so parent may be null only when attachToParent is false; otherwise addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.sheet_remedies_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetRemediesLimitBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id that failed. For
    // example, if animation_view and imgClose are found but imgInfoIcon is not, the exception
    // names imgInfoIcon and no later view is looked up.
    int id;
    missingId: {
      id = R.id.animation_view;
      // The generic result is cast to the declared type on assignment, so a view of another class
      // at this id throws ClassCastException instead of reaching the null check.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgInfoIcon;
      ImageView imgInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgInfoIcon == null) {
        break missingId;
      }

      id = R.id.llManinLayout;
      LinearLayout llManinLayout = ViewBindings.findChildViewById(rootView, id);
      if (llManinLayout == null) {
        break missingId;
      }

      id = R.id.txtCompleted;
      TextView txtCompleted = ViewBindings.findChildViewById(rootView, id);
      if (txtCompleted == null) {
        break missingId;
      }

      id = R.id.txtDescripton;
      TextView txtDescripton = ViewBindings.findChildViewById(rootView, id);
      if (txtDescripton == null) {
        break missingId;
      }

      id = R.id.txtInfoDes;
      TextView txtInfoDes = ViewBindings.findChildViewById(rootView, id);
      if (txtInfoDes == null) {
        break missingId;
      }

      id = R.id.txtRevert;
      TextView txtRevert = ViewBindings.findChildViewById(rootView, id);
      if (txtRevert == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root is cast only after every child has been found; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new SheetRemediesLimitBinding((LinearLayout) rootView, animationView, imgClose,
          imgInfoIcon, llManinLayout, txtCompleted, txtDescripton, txtInfoDes, txtRevert,
          viewDivider);
    }
    // getResourceName gives the full package:id/name form, so the message shows a readable name
    // rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
