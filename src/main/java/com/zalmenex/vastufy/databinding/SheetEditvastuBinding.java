/*
 * Binds the sheet_editvastu layout to typed view references. inflate builds the view tree and
 * hands its root to bind, which finds each of the ten required children by id. bind calls the
 * private constructor only when all ten are found, so callers never see a half-filled binding. A
 * missing view stops the lookup at once and surfaces as a NullPointerException naming that id;
 * once all are found, a root that is not a RelativeLayout fails the cast with a
 * ClassCastException. The fields are final, so one instance always refers to the view tree it was
 * bound from.
 */
package com.zalmenex.vastufy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmenex.vastufy.R;

public final class SheetEditvastuBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot; it is the same object bind received, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final ImageView imgPlaces;

  @NonNull
  public final TextView imgTitle;

  @NonNull
  public final RecyclerView recyclerHorizontal;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtDescripton;

  @NonNull
  public final TextView txtRoomsCount;

  @NonNull
  public final TextView txtSave;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup returned non-null; the arguments are stored as given.
   */
  private SheetEditvastuBinding(@NonNull RelativeLayout rootView, @NonNull EditText edtSearch,
      @NonNull ImageView imgPlaces, @NonNull TextView imgTitle,
      @NonNull RecyclerView recyclerHorizontal, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlHeader, @NonNull TextView txtCancel,
      @NonNull TextView txtDescripton, @NonNull TextView txtRoomsCount, @NonNull TextView txtSave) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.imgPlaces = imgPlaces;
    this.imgTitle = imgTitle;
    this.recyclerHorizontal = recyclerHorizontal;
    this.recyclerView = recyclerView;
    this.rlHeader = rlHeader;
    this.txtCancel = txtCancel;
    this.txtDescripton = txtDescripton;
    this.txtRoomsCount = txtRoomsCount;
    this.txtSave = txtSave;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetEditvastuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since parent.addView is called on it
   * directly.
   */
  @NonNull
  public static SheetEditvastuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false while still passing parent lets the inflater build layout
    // params for the root from parent without adding it. The add happens below under the caller's
    // flag, so the view returned here is the layout's own root, never parent.
    View root = inflater.inflate(R.layout.sheet_editvastu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry these ids, not only one made by inflate. The lookups
   * run in field order, so with two ids missing the error names the earlier one, for example
   * edtSearch before txtSave.
   */
  @NonNull
  public static SheetEditvastuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.edtSearch;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.imgPlaces;
      ImageView imgPlaces = ViewBindings.findChildViewById(rootView, id);
      if (imgPlaces == null) {
        break missingId;
      }

      id = R.id.imgTitle;
      TextView imgTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgTitle == null) {
        break missingId;
      }

      id = R.id.recyclerHorizontal;
      RecyclerView recyclerHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (recyclerHorizontal == null) {
        break missingId;
      }

      id = R.id.recyclerView;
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

      id = R.id.txtDescripton;
      TextView txtDescripton = ViewBindings.findChildViewById(rootView, id);
      if (txtDescripton == null) {
        break missingId;
      }

      id = R.id.txtRoomsCount;
      TextView txtRoomsCount = ViewBindings.findChildViewById(rootView, id);
      if (txtRoomsCount == null) {
        break missingId;
      }

      id = R.id.txtSave;
      TextView txtSave = ViewBindings.findChildViewById(rootView, id);
      if (txtSave == null) {
        break missingId;
      }

      return new SheetEditvastuBinding((RelativeLayout) rootView, edtSearch, imgPlaces, imgTitle,
          recyclerHorizontal, recyclerView, rlHeader, txtCancel, txtDescripton, txtRoomsCount,
          txtSave);
    }
    // Resource names take the form package:type/entry, so a missing search field reports
    // "com.zalmenex.vastufy:id/edtSearch".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
