/*
 * Wraps the user block layout: a RelativeLayout root and a single TextView. inflate calls bind,
 * which finds txtDescripton by id. bind then builds the binding, or throws a NullPointerException
 * with that id's resource name.
 */
package com.zalmenex.vastufy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmenex.vastufy.R;

/**
 * Binding for R.layout.activity_user_block, whose only required child is txtDescripton.
 */
public final class ActivityUserBlockBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only child the binding exposes. Any other views in the layout are reached through getRoot.
   */
  @NonNull
  public final TextView txtDescripton;

  private ActivityUserBlockBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView txtDescripton) {
    this.rootView = rootView;
    this.txtDescripton = txtDescripton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a non-null parent and attachToParent false, the root is sized for that parent but left
   * for the caller to add.
   */
  @NonNull
  public static ActivityUserBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserBlockBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the labeled block with id still holding that view's ID, so the
    // exception names the first missing view in lookup order.
    int id;
    missingId: {
      id = R.id.txtDescripton;
      TextView txtDescripton = ViewBindings.findChildViewById(rootView, id);
      if (txtDescripton == null) {
        break missingId;
      }

      return new ActivityUserBlockBinding((RelativeLayout) rootView, txtDescripton);
    }
    // txtDescripton is the only lookup, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
