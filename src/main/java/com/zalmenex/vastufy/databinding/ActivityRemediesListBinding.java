/*
 * Binds the activity_remedies_list layout to typed view fields for a screen holding a back
 * control, a score area, a name and category, last-updated text and a LinearLayout container. The
 * inflate overloads create the view tree and pass its root to bind. bind checks each required id
 * in order and either builds the object with every view present or throws a NullPointerException
 * naming the first id it could not find.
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

public final class ActivityRemediesListBinding implements ViewBinding {
  /**
   * Returned by getRoot; the layout's top element must be a RelativeLayout, because bind casts the
   * root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgScore;

  @NonNull
  public final LinearLayout llRemediesLayer;

  /**
   * Held as a RelativeLayout, so the layout must use that class under this id; another class fails
   * in bind with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout llTopLayer;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlScore;

  @NonNull
  public final TextView txtCategoryName;

  @NonNull
  public final TextView txtLast;

  @NonNull
  public final TextView txtLastUpdatedDate;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtScore;

  /**
   * Only bind calls this, after every lookup has succeeded, so each field is non-null for the
   * whole life of the object.
   */
  private ActivityRemediesListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBack,
      @NonNull ImageView imgScore, @NonNull LinearLayout llRemediesLayer,
      @NonNull RelativeLayout llTopLayer, @NonNull RelativeLayout rlBack,
      @NonNull RelativeLayout rlScore, @NonNull TextView txtCategoryName, @NonNull TextView txtLast,
      @NonNull TextView txtLastUpdatedDate, @NonNull TextView txtName, @NonNull TextView txtScore) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgScore = imgScore;
    this.llRemediesLayer = llRemediesLayer;
    this.llTopLayer = llTopLayer;
    this.rlBack = rlBack;
    this.rlScore = rlScore;
    this.txtCategoryName = txtCategoryName;
    this.txtLast = txtLast;
    this.txtLastUpdatedDate = txtLastUpdatedDate;
    this.txtName = txtName;
    this.txtScore = txtScore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemediesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemediesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams; attaching happens in the next step, so the value passed
    // to bind is always the inflated root and never the parent.
    View root = inflater.inflate(R.layout.activity_remedies_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemediesListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block lets each failed lookup jump straight to the exception code below it,
    // while the success path returns from inside.
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      // Example: if imgBack exists but imgScore does not, the break leaves id at R.id.imgScore,
      // and the message names imgScore even when later ids are also missing.
      id = R.id.imgScore;
      ImageView imgScore = ViewBindings.findChildViewById(rootView, id);
      if (imgScore == null) {
        break missingId;
      }

      id = R.id.llRemediesLayer;
      LinearLayout llRemediesLayer = ViewBindings.findChildViewById(rootView, id);
      if (llRemediesLayer == null) {
        break missingId;
      }

      id = R.id.llTopLayer;
      RelativeLayout llTopLayer = ViewBindings.findChildViewById(rootView, id);
      if (llTopLayer == null) {
        break missingId;
      }

      id = R.id.rlBack;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rlScore;
      RelativeLayout rlScore = ViewBindings.findChildViewById(rootView, id);
      if (rlScore == null) {
        break missingId;
      }

      id = R.id.txtCategoryName;
      TextView txtCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoryName == null) {
        break missingId;
      }

      id = R.id.txtLast;
      TextView txtLast = ViewBindings.findChildViewById(rootView, id);
      if (txtLast == null) {
        break missingId;
      }

      id = R.id.txtLastUpdatedDate;
      TextView txtLastUpdatedDate = ViewBindings.findChildViewById(rootView, id);
      if (txtLastUpdatedDate == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtScore;
      TextView txtScore = ViewBindings.findChildViewById(rootView, id);
      if (txtScore == null) {
        break missingId;
      }

      // The cast runs only after all eleven lookups succeed, so a root of another class shows up
      // as a ClassCastException instead of a missing-view error.
      return new ActivityRemediesListBinding((RelativeLayout) rootView, imgBack, imgScore,
          llRemediesLayer, llTopLayer, rlBack, rlScore, txtCategoryName, txtLast, txtLastUpdatedDate,
          txtName, txtScore);
    }
    // Resolves the failing id into its package:type/entry name so the thrown message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
