/*
 * Binds the activity_category_remedies_list layout, rooted at a RelativeLayout, to twelve typed
 * child views. inflate produces the view tree and defers to bind, which fetches each child by id
 * in declaration order and constructs the binding only when all twelve were found. Any absent
 * child aborts binding with a NullPointerException that names the first missing id, so a layout
 * change that drops or renames one of these ids fails at bind time.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmenex.vastufy.R;

public final class ActivityCategoryRemediesListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgScore;

  @NonNull
  public final LinearLayout llRemediesLayer;

  @NonNull
  public final RelativeLayout llTopLayer;

  @NonNull
  public final RecyclerView recyclerCategory;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final TextView txtCategoryName;

  @NonNull
  public final TextView txtCategoryTitle;

  @NonNull
  public final TextView txtLast;

  @NonNull
  public final TextView txtLastUpdatedDate;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtScore;

  private ActivityCategoryRemediesListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgBack, @NonNull ImageView imgScore,
      @NonNull LinearLayout llRemediesLayer, @NonNull RelativeLayout llTopLayer,
      @NonNull RecyclerView recyclerCategory, @NonNull RelativeLayout rlBack,
      @NonNull TextView txtCategoryName, @NonNull TextView txtCategoryTitle,
      @NonNull TextView txtLast, @NonNull TextView txtLastUpdatedDate, @NonNull TextView txtName,
      @NonNull TextView txtScore) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgScore = imgScore;
    this.llRemediesLayer = llRemediesLayer;
    this.llTopLayer = llTopLayer;
    this.recyclerCategory = recyclerCategory;
    this.rlBack = rlBack;
    this.txtCategoryName = txtCategoryName;
    this.txtCategoryTitle = txtCategoryTitle;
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
  public static ActivityCategoryRemediesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryRemediesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the inflater returns the layout root itself; the flag
    // is then honoured with addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_category_remedies_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryRemediesListBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so the shared message below always names the step that
    // failed; with the first eleven present and txtScore absent, the break comes at the last check
    // and the message names txtScore.
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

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
      // The declared type here is RelativeLayout; the generic lookup casts the found view, so a
      // different widget type under this id throws ClassCastException instead of breaking out.
      RelativeLayout llTopLayer = ViewBindings.findChildViewById(rootView, id);
      if (llTopLayer == null) {
        break missingId;
      }

      id = R.id.recyclerCategory;
      RecyclerView recyclerCategory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCategory == null) {
        break missingId;
      }

      id = R.id.rlBack;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.txtCategoryName;
      TextView txtCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoryName == null) {
        break missingId;
      }

      id = R.id.txtCategoryTitle;
      TextView txtCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoryTitle == null) {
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

      // The root is cast to RelativeLayout only at this point; a root of any other type passes
      // every lookup and then throws ClassCastException.
      return new ActivityCategoryRemediesListBinding((RelativeLayout) rootView, imgBack, imgScore,
          llRemediesLayer, llTopLayer, recyclerCategory, rlBack, txtCategoryName, txtCategoryTitle,
          txtLast, txtLastUpdatedDate, txtName, txtScore);
    }
    // getResourceName gives the package:type/entry form, so a missing txtScore yields a message
    // ending in a name such as <package>:id/txtScore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
