/*
 * Binds the sheet_remedies_details layout to typed references for thirteen child views under a
 * LinearLayout root, one of them a plain View rather than a widget. inflate creates the tree and
 * passes its root to bind. bind looks up each id in turn and builds the binding through the
 * private constructor only when all thirteen exist; otherwise it throws a NullPointerException
 * naming the first missing id. Because every field is final and checked, a returned binding never
 * holds a null view.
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

public final class SheetRemediesDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgInfoIcon;

  @NonNull
  public final ImageView imgRemediesIcon;

  @NonNull
  public final ImageView imgTopBg;

  /**
   * llManinLayout is found below the root, so it is a different object from rootView even though
   * both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout llManinLayout;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtCompleted;

  @NonNull
  public final TextView txtDescripton;

  @NonNull
  public final TextView txtDirections;

  @NonNull
  public final TextView txtInfoDes;

  @NonNull
  public final TextView txtRevert;

  @NonNull
  public final TextView txtScore;

  @NonNull
  public final TextView txtremedies;

  /**
   * Declared as plain View, so bind accepts any view class for this id and no cast can fail for
   * it.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Private and called only from bind once every lookup succeeded.
   */
  private SheetRemediesDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgInfoIcon, @NonNull ImageView imgRemediesIcon,
      @NonNull ImageView imgTopBg, @NonNull LinearLayout llManinLayout, @NonNull TextView txtCancel,
      @NonNull TextView txtCompleted, @NonNull TextView txtDescripton, @NonNull TextView txtDirections,
      @NonNull TextView txtInfoDes, @NonNull TextView txtRevert, @NonNull TextView txtScore,
      @NonNull TextView txtremedies, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.imgInfoIcon = imgInfoIcon;
    this.imgRemediesIcon = imgRemediesIcon;
    this.imgTopBg = imgTopBg;
    this.llManinLayout = llManinLayout;
    this.txtCancel = txtCancel;
    this.txtCompleted = txtCompleted;
    this.txtDescripton = txtDescripton;
    this.txtDirections = txtDirections;
    this.txtInfoDes = txtInfoDes;
    this.txtRevert = txtRevert;
    this.txtScore = txtScore;
    this.txtremedies = txtremedies;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetRemediesDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach, leaving the root detached and
    // without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetRemediesDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when parent is given, so parent only shapes the root's layout
    // params, and the returned view is the layout root itself rather than parent.
    View root = inflater.inflate(R.layout.sheet_remedies_details, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws before bind is
      // reached.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order matters only for error reporting: lookups run in field order, so a tree missing both
   * imgInfoIcon and viewDivider reports imgInfoIcon.
   */
  @NonNull
  public static SheetRemediesDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.imgInfoIcon;
      ImageView imgInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgInfoIcon == null) {
        break missingId;
      }

      id = R.id.imgRemediesIcon;
      ImageView imgRemediesIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgRemediesIcon == null) {
        break missingId;
      }

      id = R.id.imgTopBg;
      ImageView imgTopBg = ViewBindings.findChildViewById(rootView, id);
      if (imgTopBg == null) {
        break missingId;
      }

      id = R.id.llManinLayout;
      LinearLayout llManinLayout = ViewBindings.findChildViewById(rootView, id);
      if (llManinLayout == null) {
        break missingId;
      }

      id = R.id.txtCancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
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

      id = R.id.txtDirections;
      TextView txtDirections = ViewBindings.findChildViewById(rootView, id);
      if (txtDirections == null) {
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

      id = R.id.txtScore;
      TextView txtScore = ViewBindings.findChildViewById(rootView, id);
      if (txtScore == null) {
        break missingId;
      }

      id = R.id.txtremedies;
      TextView txtremedies = ViewBindings.findChildViewById(rootView, id);
      if (txtremedies == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only when no lookup returned null; the root must be a LinearLayout for this cast
      // to pass.
      return new SheetRemediesDetailsBinding((LinearLayout) rootView, imgInfoIcon, imgRemediesIcon,
          imgTopBg, llManinLayout, txtCancel, txtCompleted, txtDescripton, txtDirections, txtInfoDes,
          txtRevert, txtScore, txtremedies, viewDivider);
    }
    // getResourceName yields package:type/entry, for example "com.zalmenex.vastufy:id/viewDivider"
    // when the divider is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
