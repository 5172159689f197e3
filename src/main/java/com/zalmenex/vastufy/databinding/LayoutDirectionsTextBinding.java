/*
 * Gives typed access to the three TextViews of the layout_directions_text layout, which has a
 * RelativeLayout root. The inflate overloads create the tree and pass its root to bind. bind looks
 * each TextView up by id and either builds the holder or throws a NullPointerException naming the
 * id it could not find.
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

public final class LayoutDirectionsTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txtDirName;

  @NonNull
  public final TextView txtDirPlace;

  @NonNull
  public final TextView txtSignificance;

  private LayoutDirectionsTextBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView txtDirName, @NonNull TextView txtDirPlace,
      @NonNull TextView txtSignificance) {
    this.rootView = rootView;
    this.txtDirName = txtDirName;
    this.txtDirPlace = txtDirPlace;
    this.txtSignificance = txtSignificance;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDirectionsTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDirectionsTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root rather than the parent, so bind
    // searches the right tree; attaching is done afterwards by addView.
    View root = inflater.inflate(R.layout.layout_directions_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If txtDirName is present but txtDirPlace is not, the message names txtDirPlace and
   * txtSignificance is never looked up.
   */
  @NonNull
  public static LayoutDirectionsTextBinding bind(@NonNull View rootView) {
    // The id of the last lookup names the missing view in the exception.
    int id;
    missingId: {
      id = R.id.txtDirName;
      TextView txtDirName = ViewBindings.findChildViewById(rootView, id);
      if (txtDirName == null) {
        break missingId;
      }

      id = R.id.txtDirPlace;
      TextView txtDirPlace = ViewBindings.findChildViewById(rootView, id);
      if (txtDirPlace == null) {
        break missingId;
      }

      id = R.id.txtSignificance;
      TextView txtSignificance = ViewBindings.findChildViewById(rootView, id);
      if (txtSignificance == null) {
        break missingId;
      }

      return new LayoutDirectionsTextBinding((RelativeLayout) rootView, txtDirName, txtDirPlace,
          txtSignificance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
