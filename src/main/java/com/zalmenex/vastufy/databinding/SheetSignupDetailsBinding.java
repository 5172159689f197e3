/*
 * Holds typed references to the root LinearLayout of sheet_signup_details and twenty-seven views
 * inside it. These include six TextInputEditText fields, three TextInputLayout views, a RadioGroup
 * with three MaterialRadioButtons, several LinearLayout and RelativeLayout containers, images and
 * text views. Both inflate overloads hand the tree to bind, which looks up all twenty-seven by id
 * in a fixed order. bind builds the binding only when every lookup succeeds; otherwise it throws a
 * NullPointerException naming the first id it could not find. Each field is final and non-null, so
 * callers can use any view without null checks.
 */
package com.zalmenex.vastufy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmenex.vastufy.R;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Created only through inflate or bind, because the constructor is private.
 */
public final class SheetSignupDetailsBinding implements ViewBinding {
  /**
   * Exposed through getRoot with the narrowed LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnChangePass and btnSignup are typed as TextView, so a Button in the layout still binds,
   * since Button extends TextView.
   */
  @NonNull
  public final TextView btnChangePass;

  @NonNull
  public final TextView btnSignup;

  /**
   * Each TextInputEditText lookup is cast to that class, so replacing one with a plain EditText in
   * the layout makes bind throw ClassCastException.
   */
  @NonNull
  public final TextInputEditText edtConfirmNewPass;

  @NonNull
  public final TextInputEditText edtEmail;

  @NonNull
  public final TextInputEditText edtName;

  @NonNull
  public final TextInputEditText edtNewPassword;

  @NonNull
  public final TextInputEditText edtOldPass;

  @NonNull
  public final TextInputEditText edtPassword;

  @NonNull
  public final TextView hintBDate;

  @NonNull
  public final ImageView imbBg;

  @NonNull
  public final ImageView imgClose;

  /**
   * llChangePassLayer and llSignupLayer are both required. findViewById ignores visibility, so
   * either layer may be hidden with GONE and still bind, but removing one from the layout makes
   * bind throw.
   */
  @NonNull
  public final LinearLayout llChangePassLayer;

  /**
   * Typed as RelativeLayout, so the view at this id in the layout must stay a RelativeLayout or a
   * subclass of it.
   */
  @NonNull
  public final RelativeLayout llPassword;

  @NonNull
  public final LinearLayout llSignupLayer;

  /**
   * A TextInputLayout, separate from edtPassword, which is the TextInputEditText.
   */
  @NonNull
  public final TextInputLayout password;

  @NonNull
  public final MaterialRadioButton radioFemale;

  /**
   * radioGroup and the three buttons are looked up independently; nothing here checks that the
   * buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final MaterialRadioButton radioMale;

  @NonNull
  public final MaterialRadioButton radioNotBinary;

  /**
   * Bound from the id relation_profile, the only field in this class whose name differs from its
   * id.
   */
  @NonNull
  public final LinearLayout relationProfile;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tlName;

  @NonNull
  public final TextView txtDob;

  @NonNull
  public final TextView txtPlace;

  @NonNull
  public final TextView txtSignUp;

  @NonNull
  public final TextView txtTime;

  /**
   * Takes twenty-eight arguments, which bind passes by position. Swapping two parameters of the
   * same type, such as two TextViews, would silently swap the views without any compile error.
   */
  private SheetSignupDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView btnChangePass,
      @NonNull TextView btnSignup, @NonNull TextInputEditText edtConfirmNewPass,
      @NonNull TextInputEditText edtEmail, @NonNull TextInputEditText edtName,
      @NonNull TextInputEditText edtNewPassword, @NonNull TextInputEditText edtOldPass,
      @NonNull TextInputEditText edtPassword, @NonNull TextView hintBDate,
      @NonNull ImageView imbBg, @NonNull ImageView imgClose,
      @NonNull LinearLayout llChangePassLayer, @NonNull RelativeLayout llPassword,
      @NonNull LinearLayout llSignupLayer, @NonNull TextInputLayout password,
      @NonNull MaterialRadioButton radioFemale, @NonNull RadioGroup radioGroup,
      @NonNull MaterialRadioButton radioMale, @NonNull MaterialRadioButton radioNotBinary,
      @NonNull LinearLayout relationProfile, @NonNull RelativeLayout rlHeader,
      @NonNull TextInputLayout tilEmail, @NonNull TextInputLayout tlName, @NonNull TextView txtDob,
      @NonNull TextView txtPlace, @NonNull TextView txtSignUp, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.btnChangePass = btnChangePass;
    this.btnSignup = btnSignup;
    this.edtConfirmNewPass = edtConfirmNewPass;
    this.edtEmail = edtEmail;
    this.edtName = edtName;
    this.edtNewPassword = edtNewPassword;
    this.edtOldPass = edtOldPass;
    this.edtPassword = edtPassword;
    this.hintBDate = hintBDate;
    this.imbBg = imbBg;
    this.imgClose = imgClose;
    this.llChangePassLayer = llChangePassLayer;
    this.llPassword = llPassword;
    this.llSignupLayer = llSignupLayer;
    this.password = password;
    this.radioFemale = radioFemale;
    this.radioGroup = radioGroup;
    this.radioMale = radioMale;
    this.radioNotBinary = radioNotBinary;
    this.relationProfile = relationProfile;
    this.rlHeader = rlHeader;
    this.tilEmail = tilEmail;
    this.tlName = tlName;
    this.txtDob = txtDob;
    this.txtPlace = txtPlace;
    this.txtSignUp = txtSignUp;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetSignupDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout params unresolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetSignupDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the layout root rather than parent. Attaching is
    // done below, so attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.sheet_signup_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetSignupDetailsBinding bind(@NonNull View rootView) {
    // id is overwritten before every lookup, so a break leaves the failing id in it. For example,
    // if btnChangePass and btnSignup are found but edtConfirmNewPass is not, the third lookup
    // breaks and the message names edtConfirmNewPass; the remaining twenty-four views are never
    // searched.
    int id;
    missingId: {
      id = R.id.btnChangePass;
      TextView btnChangePass = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePass == null) {
        break missingId;
      }

      id = R.id.btnSignup;
      TextView btnSignup = ViewBindings.findChildViewById(rootView, id);
      if (btnSignup == null) {
        break missingId;
      }

      id = R.id.edtConfirmNewPass;
      TextInputEditText edtConfirmNewPass = ViewBindings.findChildViewById(rootView, id);
      if (edtConfirmNewPass == null) {
        break missingId;
      }

      id = R.id.edtEmail;
      TextInputEditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edtName;
      TextInputEditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.edtNewPassword;
      TextInputEditText edtNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtNewPassword == null) {
        break missingId;
      }

      id = R.id.edtOldPass;
      TextInputEditText edtOldPass = ViewBindings.findChildViewById(rootView, id);
      if (edtOldPass == null) {
        break missingId;
      }

      id = R.id.edtPassword;
      TextInputEditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.hintBDate;
      TextView hintBDate = ViewBindings.findChildViewById(rootView, id);
      if (hintBDate == null) {
        break missingId;
      }

      id = R.id.imbBg;
      ImageView imbBg = ViewBindings.findChildViewById(rootView, id);
      if (imbBg == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.llChangePassLayer;
      LinearLayout llChangePassLayer = ViewBindings.findChildViewById(rootView, id);
      if (llChangePassLayer == null) {
        break missingId;
      }

      // Cast to RelativeLayout on assignment; a view of another class here throws
      // ClassCastException before the null check.
      id = R.id.llPassword;
      RelativeLayout llPassword = ViewBindings.findChildViewById(rootView, id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.llSignupLayer;
      LinearLayout llSignupLayer = ViewBindings.findChildViewById(rootView, id);
      if (llSignupLayer == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputLayout password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.radioFemale;
      MaterialRadioButton radioFemale = ViewBindings.findChildViewById(rootView, id);
      if (radioFemale == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radioMale;
      MaterialRadioButton radioMale = ViewBindings.findChildViewById(rootView, id);
      if (radioMale == null) {
        break missingId;
      }

      id = R.id.radioNotBinary;
      MaterialRadioButton radioNotBinary = ViewBindings.findChildViewById(rootView, id);
      if (radioNotBinary == null) {
        break missingId;
      }

      // The id keeps its underscore form here, unlike the field relationProfile.
      id = R.id.relation_profile;
      LinearLayout relationProfile = ViewBindings.findChildViewById(rootView, id);
      if (relationProfile == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.tilEmail;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.tlName;
      TextInputLayout tlName = ViewBindings.findChildViewById(rootView, id);
      if (tlName == null) {
        break missingId;
      }

      id = R.id.txtDob;
      TextView txtDob = ViewBindings.findChildViewById(rootView, id);
      if (txtDob == null) {
        break missingId;
      }

      id = R.id.txtPlace;
      TextView txtPlace = ViewBindings.findChildViewById(rootView, id);
      if (txtPlace == null) {
        break missingId;
      }

      id = R.id.txtSignUp;
      TextView txtSignUp = ViewBindings.findChildViewById(rootView, id);
      if (txtSignUp == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // All twenty-seven views are non-null at this point. The root cast comes last, so a root
      // that is not a LinearLayout throws ClassCastException here.
      return new SheetSignupDetailsBinding((LinearLayout) rootView, btnChangePass, btnSignup,
          edtConfirmNewPass, edtEmail, edtName, edtNewPassword, edtOldPass, edtPassword, hintBDate,
          imbBg, imgClose, llChangePassLayer, llPassword, llSignupLayer, password, radioFemale,
          radioGroup, radioMale, radioNotBinary, relationProfile, rlHeader, tilEmail, tlName, txtDob,
          txtPlace, txtSignUp, txtTime);
    }
    // Reached only through a break; the leftover id is turned into its package:id/name form so the
    // message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
