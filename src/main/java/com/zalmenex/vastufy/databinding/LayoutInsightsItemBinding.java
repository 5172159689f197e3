/*
 * Provides typed fields for the layout_insights_item layout: a RecyclerView and two TextViews
 * under a LinearLayout root. The inflate overloads build the tree and call bind. bind resolves the
 * three ids in field order and either returns the holder or throws a NullPointerException naming
 * the first id not found.
 */
package com.zalmenex.vastufy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmenex.vastufy.R;

public final class LayoutInsightsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtDescripton;

  @NonNull
  public final TextView txtTitle;

  private LayoutInsightsItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView txtDescripton,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.txtDescripton = txtDescripton;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInsightsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInsightsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root, not the parent, which is what
    // bind must receive; the addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.layout_insights_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is recyclerView, txtDescripton, txtTitle; if both TextViews are absent, the
   * exception names txtDescripton.
   */
  @NonNull
  public static LayoutInsightsItemBinding bind(@NonNull View rootView) {
    // The id of the last lookup names the missing view in the exception.
    int id;
    missingId: {
      id = R.id.recyclerView;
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

      return new LayoutInsightsItemBinding((LinearLayout) rootView, recyclerView, txtDescripton,
          txtTitle);
    }
    // getResourceName renders the id as package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
