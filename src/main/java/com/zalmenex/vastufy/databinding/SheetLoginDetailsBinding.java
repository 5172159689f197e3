/*
 * Binds the sheet_login_details layout to typed references for twelve child views under a
 * RelativeLayout root, including Material TextInputLayout and TextInputEditText fields. inflate
 * creates the tree and passes its root to bind. bind looks up every id in turn and calls the
 * private constructor only when none is missing; otherwise it throws a NullPointerException naming
 * the first absent id. Each field is final and non-null, so a binding stays tied to the one tree
 * it was made from, and a fresh tree needs a fresh bind.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class SheetLoginDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final TextInputEditText edtEmail;

  @NonNull
  public final TextInputEditText edtPassword;

  /**
   * email and password hold the TextInputLayout wrappers, while edtEmail and edtPassword hold the
   * TextInputEditText views; bind looks each one up by its own id.
   */
  @NonNull
  public final TextInputLayout email;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout llForgotPassLayer;

  @NonNull
  public final RelativeLayout llPassword;

  @NonNull
  public final TextInputLayout password;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TextView txtForgotPass;

  @NonNull
  public final TextView txtLine;

  @NonNull
  public final TextView txtTitle;

  /**
   * Reached only from bind, after each of the twelve lookups has returned a view.
   */
  private SheetLoginDetailsBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnLogin,
      @NonNull TextInputEditText edtEmail, @NonNull TextInputEditText edtPassword,
      @NonNull TextInputLayout email, @NonNull ImageView imgClose,
      @NonNull LinearLayout llForgotPassLayer, @NonNull RelativeLayout llPassword,
      @NonNull TextInputLayout password, @NonNull RelativeLayout rlHeader,
      @NonNull TextView txtForgotPass, @NonNull TextView txtLine, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.edtEmail = edtEmail;
    this.edtPassword = edtPassword;
    this.email = email;
    this.imgClose = imgClose;
    this.llForgotPassLayer = llForgotPassLayer;
    this.llPassword = llPassword;
    this.password = password;
    this.rlHeader = rlHeader;
    this.txtForgotPass = txtForgotPass;
    this.txtLine = txtLine;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetLoginDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so attachToParent must stay false here; the root is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetLoginDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent yet leaves
    // it detached, so the following addView is the only place it joins parent.
    View root = inflater.inflate(R.layout.sheet_login_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup result is assigned to its declared type without a separate check. A view with a
   * matching id but another class would therefore fail with ClassCastException at that assignment
   * rather than with the missing-view error.
   */
  @NonNull
  public static SheetLoginDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnLogin;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.edtEmail;
      TextInputEditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edtPassword;
      TextInputEditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputLayout email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.llForgotPassLayer;
      LinearLayout llForgotPassLayer = ViewBindings.findChildViewById(rootView, id);
      if (llForgotPassLayer == null) {
        break missingId;
      }

      id = R.id.llPassword;
      RelativeLayout llPassword = ViewBindings.findChildViewById(rootView, id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputLayout password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.txtForgotPass;
      TextView txtForgotPass = ViewBindings.findChildViewById(rootView, id);
      if (txtForgotPass == null) {
        break missingId;
      }

      id = R.id.txtLine;
      TextView txtLine = ViewBindings.findChildViewById(rootView, id);
      if (txtLine == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all twelve locals are non-null; the cast then needs the inflated root to
      // be a RelativeLayout.
      return new SheetLoginDetailsBinding((RelativeLayout) rootView, btnLogin, edtEmail, edtPassword,
          email, imgClose, llForgotPassLayer, llPassword, password, rlHeader, txtForgotPass,
          txtLine, txtTitle);
    }
    // getResourceName gives package:type/entry, so an absent password field reports
    // "com.zalmenex.vastufy:id/edtPassword".
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a missing view as a NullPointerException, not as a resource or inflation
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
