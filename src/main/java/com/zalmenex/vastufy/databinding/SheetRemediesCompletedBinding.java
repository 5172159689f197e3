/*
 * Binds the sheet_remedies_completed layout to typed references for thirteen child views under a
 * LinearLayout root. inflate builds the tree and hands its root to bind, which checks each id in a
 * fixed sequence. bind reaches the private constructor only if all thirteen are found; the first
 * missing one becomes a NullPointerException naming its resource. getRoot returns the root bind
 * was given, so the binding and its views describe one view tree for its whole life.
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

public final class SheetRemediesCompletedBinding implements ViewBinding {
  /**
   * Typed LinearLayout to match the cast in bind; getRoot narrows its return type to this class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgScore;

  @NonNull
  public final ImageView imgZone;

  @NonNull
  public final RelativeLayout rlDateLayer;

  @NonNull
  public final RelativeLayout rlScoreLayer;

  @NonNull
  public final TextView txtDescripton;

  @NonNull
  public final TextView txtHome;

  @NonNull
  public final TextView txtMaxScoreDes;

  @NonNull
  public final TextView txtNext;

  @NonNull
  public final TextView txtOverAllScore;

  @NonNull
  public final TextView txtProfileName;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtUpdatedDate;

  /**
   * Only bind invokes this, after confirming every argument is non-null, which is why the fields
   * can be marked NonNull.
   */
  private SheetRemediesCompletedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgClose, @NonNull ImageView imgScore, @NonNull ImageView imgZone,
      @NonNull RelativeLayout rlDateLayer, @NonNull RelativeLayout rlScoreLayer,
      @NonNull TextView txtDescripton, @NonNull TextView txtHome, @NonNull TextView txtMaxScoreDes,
      @NonNull TextView txtNext, @NonNull TextView txtOverAllScore, @NonNull TextView txtProfileName,
      @NonNull TextView txtTitle, @NonNull TextView txtUpdatedDate) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.imgScore = imgScore;
    this.imgZone = imgZone;
    this.rlDateLayer = rlDateLayer;
    this.rlScoreLayer = rlScoreLayer;
    this.txtDescripton = txtDescripton;
    this.txtHome = txtHome;
    this.txtMaxScoreDes = txtMaxScoreDes;
    this.txtNext = txtNext;
    this.txtOverAllScore = txtOverAllScore;
    this.txtProfileName = txtProfileName;
    this.txtTitle = txtTitle;
    this.txtUpdatedDate = txtUpdatedDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetRemediesCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a parent and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetRemediesCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here since attachToRoot is false;
    // attaching happens in the block below.
    View root = inflater.inflate(R.layout.sheet_remedies_completed, parent, false);
    // With attachToParent true and parent null, this call throws a NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any view tree holding these ids can be bound, not only one from inflate, as long as its root
   * is a LinearLayout. Lookups go in field order, so if imgClose and txtNext are both absent the
   * error names imgClose.
   */
  @NonNull
  public static SheetRemediesCompletedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgScore;
      ImageView imgScore = ViewBindings.findChildViewById(rootView, id);
      if (imgScore == null) {
        break missingId;
      }

      id = R.id.imgZone;
      ImageView imgZone = ViewBindings.findChildViewById(rootView, id);
      if (imgZone == null) {
        break missingId;
      }

      id = R.id.rlDateLayer;
      RelativeLayout rlDateLayer = ViewBindings.findChildViewById(rootView, id);
      if (rlDateLayer == null) {
        break missingId;
      }

      id = R.id.rlScoreLayer;
      RelativeLayout rlScoreLayer = ViewBindings.findChildViewById(rootView, id);
      if (rlScoreLayer == null) {
        break missingId;
      }

      id = R.id.txtDescripton;
      TextView txtDescripton = ViewBindings.findChildViewById(rootView, id);
      if (txtDescripton == null) {
        break missingId;
      }

      id = R.id.txtHome;
      TextView txtHome = ViewBindings.findChildViewById(rootView, id);
      if (txtHome == null) {
        break missingId;
      }

      id = R.id.txtMaxScoreDes;
      TextView txtMaxScoreDes = ViewBindings.findChildViewById(rootView, id);
      if (txtMaxScoreDes == null) {
        break missingId;
      }

      id = R.id.txtNext;
      TextView txtNext = ViewBindings.findChildViewById(rootView, id);
      if (txtNext == null) {
        break missingId;
      }

      id = R.id.txtOverAllScore;
      TextView txtOverAllScore = ViewBindings.findChildViewById(rootView, id);
      if (txtOverAllScore == null) {
        break missingId;
      }

      id = R.id.txtProfileName;
      TextView txtProfileName = ViewBindings.findChildViewById(rootView, id);
      if (txtProfileName == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtUpdatedDate;
      TextView txtUpdatedDate = ViewBindings.findChildViewById(rootView, id);
      if (txtUpdatedDate == null) {
        break missingId;
      }

      // Reached only with all thirteen lookups non-null; a root of another class fails this cast
      // with ClassCastException.
      return new SheetRemediesCompletedBinding((LinearLayout) rootView, imgClose, imgScore, imgZone,
          rlDateLayer, rlScoreLayer, txtDescripton, txtHome, txtMaxScoreDes, txtNext, txtOverAllScore,
          txtProfileName, txtTitle, txtUpdatedDate);
    }
    // For example, a missing next button text gives "Missing required view with ID:
    // com.zalmenex.vastufy:id/txtNext".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
