/*
 * Inflates the add-places sheet layout and binds its RelativeLayout root to a header
 * RelativeLayout, a RecyclerView and three TextViews. bind finds the five children in the order
 * imgTitle, recyclerView, rlHeader, txtCancel, txtSave and throws with the first id not found.
 * Each returned binding therefore has all five views, reachable through its public final fields.
 */
package com.zalmenex.vastufy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmenex.vastufy.R;

public final class SheetAddPlacesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TextView; a view of another type under this id throws ClassCastException in bind
   * rather than the missing-id error.
   */
  @NonNull
  public final TextView imgTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtSave;

  private SheetAddPlacesBinding(@NonNull RelativeLayout rootView, @NonNull TextView imgTitle,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlHeader,
      @NonNull TextView txtCancel, @NonNull TextView txtSave) {
    this.rootView = rootView;
    this.imgTitle = imgTitle;
    this.recyclerView = recyclerView;
    this.rlHeader = rlHeader;
    this.txtCancel = txtCancel;
    this.txtSave = txtSave;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetAddPlacesBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so nothing is attached and no parent-derived
    // layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetAddPlacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; addView then runs only when asked, and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.sheet_add_places, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetAddPlacesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.imgTitle;
      TextView imgTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // findChildViewById searches below rootView, so the RecyclerView may sit at any depth inside
      // the sheet.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.txtCancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txtSave;
      TextView txtSave = ViewBindings.findChildViewById(rootView, id);
      if (txtSave == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed.
      return new SheetAddPlacesBinding((RelativeLayout) rootView, imgTitle, recyclerView, rlHeader,
          txtCancel, txtSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
