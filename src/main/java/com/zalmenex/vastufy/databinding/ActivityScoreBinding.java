/*
 * Wraps the inflated score layout and keeps its RelativeLayout root and three child views, so
 * callers reach them as typed fields instead of looking them up. Both inflate overloads end in
 * bind. bind finds each child by id and only then calls the private constructor, so a binding
 * never exists with some of its views missing.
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

/**
 * Binding for R.layout.activity_score: the back button, the container the score rows are added to
 * and the boost-score button.
 */
public final class ActivityScoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView txtBoostScore;

  private ActivityScoreBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBack,
      @NonNull LinearLayout llContainer, @NonNull TextView txtBoostScore) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.llContainer = llContainer;
    this.txtBoostScore = txtBoostScore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root gets layout params that suit it. Attaching
   * happens here instead, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ActivityScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScoreBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the labeled block with id still holding that view's ID, so the
    // exception names the first missing view in lookup order.
    int id;
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.txtBoostScore;
      TextView txtBoostScore = ViewBindings.findChildViewById(rootView, id);
      if (txtBoostScore == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout. A root of another type fails here
      // with a ClassCastException, after all three children were found.
      return new ActivityScoreBinding((RelativeLayout) rootView, imgBack, llContainer,
          txtBoostScore);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view and not only a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
