/*
 * Wraps the significance list screen: a RelativeLayout root with a back image, a RecyclerView and
 * two texts. inflate builds the view tree and passes it to bind. bind resolves the four children
 * by id and constructs the binding only when all are present. The binding sets no data on these
 * views; the caller fills the texts and the list.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmenex.vastufy.R;

/**
 * Binding for R.layout.activity_significance_list: back button, title, description and the list of
 * directions.
 */
public final class ActivitySignificanceListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtDescripton;

  @NonNull
  public final TextView txtTitle;

  private ActivitySignificanceListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgBack, @NonNull RecyclerView recyclerView,
      @NonNull TextView txtDescripton, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.recyclerView = recyclerView;
    this.txtDescripton = txtDescripton;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignificanceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent. parent.addView runs before bind checks the
   * children, so if bind then throws, the root is already attached to the parent.
   */
  @NonNull
  public static ActivitySignificanceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_significance_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignificanceListBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the labeled block with id still holding that view's ID, so the
    // exception names the first missing view in lookup order.
    int id;
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // Typed as RecyclerView, so the view under this id must be a RecyclerView or a subclass, or
      // the assignment throws a ClassCastException.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.txtDescripton;
      TextView txtDescripton = ViewBindings.findChildViewById(rootView, id);
      if (txtDescripton == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ActivitySignificanceListBinding((RelativeLayout) rootView, imgBack, recyclerView,
          txtDescripton, txtTitle);
    }
    // id names the view that failed. With txtTitle missing and the other three present, the
    // message carries the resource name of R.id.txtTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
