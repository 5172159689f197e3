/*
 * Inflates the create-profile sheet layout and binds its RelativeLayout root to an EditText, two
 * ImageViews, a plain View and three TextViews. bind checks seven ids in order and either returns
 * a binding with every field non-null or throws naming the first id that was not found. Callers
 * reach the views only through the public final fields, after one of the inflate methods or bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmenex.vastufy.R;

public final class SheetCreateProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imghome;

  /**
   * Plain View type, so any widget with this id satisfies the lookup.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final TextView txtDescripton;

  @NonNull
  public final TextView txtSave;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so only bind, after all checks, can build an instance.
   */
  private SheetCreateProfileBinding(@NonNull RelativeLayout rootView, @NonNull EditText edtName,
      @NonNull ImageView imgClose, @NonNull ImageView imghome, @NonNull View lineView,
      @NonNull TextView txtDescripton, @NonNull TextView txtSave, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.edtName = edtName;
    this.imgClose = imgClose;
    this.imghome = imghome;
    this.lineView = lineView;
    this.txtDescripton = txtDescripton;
    this.txtSave = txtSave;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetCreateProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; layout params from a parent are not applied to
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetCreateProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView below does, and attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.sheet_create_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The id variable tracks the lookup in progress, so with edtName present but imgClose missing,
   * the exception reports imgClose, formatted through getResourceName.
   */
  @NonNull
  public static SheetCreateProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.edtName;
      // findChildViewById returns a generic type, so an id that points to a non-EditText view
      // throws ClassCastException on assignment, not the missing-view error.
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imghome;
      ImageView imghome = ViewBindings.findChildViewById(rootView, id);
      if (imghome == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.txtDescripton;
      TextView txtDescripton = ViewBindings.findChildViewById(rootView, id);
      if (txtDescripton == null) {
        break missingId;
      }

      id = R.id.txtSave;
      TextView txtSave = ViewBindings.findChildViewById(rootView, id);
      if (txtSave == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new SheetCreateProfileBinding((RelativeLayout) rootView, edtName, imgClose, imghome,
          lineView, txtDescripton, txtSave, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
