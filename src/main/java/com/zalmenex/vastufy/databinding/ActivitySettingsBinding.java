/*
 * Wraps the inflated settings screen: a RelativeLayout root with nineteen required children. These
 * are three images, ten clickable rows, the premium block and five texts. The two inflate
 * overloads both end in bind, which finds every child by id under the given root and only then
 * calls the private constructor. Callers read the public final fields, which are set once and
 * never reassigned.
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
 * Binding for R.layout.activity_settings: the profile and premium header, the social links and one
 * row per setting. Every field is non-null once bind returns.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * The root the layout inflates to. getRoot returns this single view, and it is the view to show
   * or add to a parent.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageFacebook;

  @NonNull
  public final ImageView imageInstagram;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final LinearLayout llAccountSettings;

  @NonNull
  public final LinearLayout llHelp;

  @NonNull
  public final LinearLayout llLogout;

  @NonNull
  public final LinearLayout llNotifications;

  @NonNull
  public final LinearLayout llPrivacyPolicy;

  @NonNull
  public final LinearLayout llRateApp;

  @NonNull
  public final LinearLayout llShareApps;

  @NonNull
  public final LinearLayout llUserLogedInLayer;

  @NonNull
  public final LinearLayout lldelete;

  /**
   * Looked up as a RelativeLayout, unlike the rows. The view under this id must keep that type, or
   * the assignment in bind throws a ClassCastException instead of the missing-view message.
   */
  @NonNull
  public final RelativeLayout rlPremium;

  @NonNull
  public final TextView tvProfileCount;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final TextView txtPremium;

  @NonNull
  public final TextView txtPremiumDes;

  @NonNull
  public final TextView txtProfileName;

  /**
   * Private, so the only way to get a binding is bind, which has already checked every argument.
   * The parameter order matches the single call in bind.
   */
  private ActivitySettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageFacebook, @NonNull ImageView imageInstagram,
      @NonNull ImageView imgBack, @NonNull LinearLayout llAbout,
      @NonNull LinearLayout llAccountSettings, @NonNull LinearLayout llHelp,
      @NonNull LinearLayout llLogout, @NonNull LinearLayout llNotifications,
      @NonNull LinearLayout llPrivacyPolicy, @NonNull LinearLayout llRateApp,
      @NonNull LinearLayout llShareApps, @NonNull LinearLayout llUserLogedInLayer,
      @NonNull LinearLayout lldelete, @NonNull RelativeLayout rlPremium,
      @NonNull TextView tvProfileCount, @NonNull TextView txtEmail, @NonNull TextView txtPremium,
      @NonNull TextView txtPremiumDes, @NonNull TextView txtProfileName) {
    this.rootView = rootView;
    this.imageFacebook = imageFacebook;
    this.imageInstagram = imageInstagram;
    this.imgBack = imgBack;
    this.llAbout = llAbout;
    this.llAccountSettings = llAccountSettings;
    this.llHelp = llHelp;
    this.llLogout = llLogout;
    this.llNotifications = llNotifications;
    this.llPrivacyPolicy = llPrivacyPolicy;
    this.llRateApp = llRateApp;
    this.llShareApps = llShareApps;
    this.llUserLogedInLayer = llUserLogedInLayer;
    this.lldelete = lldelete;
    this.rlPremium = rlPremium;
    this.tvProfileCount = tvProfileCount;
    this.txtEmail = txtEmail;
    this.txtPremium = txtPremium;
    this.txtPremiumDes = txtPremiumDes;
    this.txtProfileName = txtProfileName;
  }

  /**
   * Returns the RelativeLayout itself, narrower than the View the ViewBinding interface asks for,
   * so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's own layout_ attributes have no parent to apply to and
   * nothing is attached.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent. The parent is still given to the inflater with
   * false, so the root's layout params are built for it even when it is not attached.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource and the ids in bind must stay in step, or bind throws on the first id
    // the layout lacks.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind also works on a root inflated elsewhere, as long as that root is a RelativeLayout and
   * holds all nineteen ids below it.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the labeled block with id still holding that view's ID, so the
    // exception names the first missing view in lookup order.
    int id;
    missingId: {
      id = R.id.imageFacebook;
      ImageView imageFacebook = ViewBindings.findChildViewById(rootView, id);
      if (imageFacebook == null) {
        break missingId;
      }

      id = R.id.imageInstagram;
      ImageView imageInstagram = ViewBindings.findChildViewById(rootView, id);
      if (imageInstagram == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.llAbout;
      LinearLayout llAbout = ViewBindings.findChildViewById(rootView, id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.llAccountSettings;
      LinearLayout llAccountSettings = ViewBindings.findChildViewById(rootView, id);
      if (llAccountSettings == null) {
        break missingId;
      }

      id = R.id.llHelp;
      LinearLayout llHelp = ViewBindings.findChildViewById(rootView, id);
      if (llHelp == null) {
        break missingId;
      }

      id = R.id.llLogout;
      LinearLayout llLogout = ViewBindings.findChildViewById(rootView, id);
      if (llLogout == null) {
        break missingId;
      }

      id = R.id.llNotifications;
      LinearLayout llNotifications = ViewBindings.findChildViewById(rootView, id);
      if (llNotifications == null) {
        break missingId;
      }

      id = R.id.llPrivacyPolicy;
      LinearLayout llPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.llRateApp;
      LinearLayout llRateApp = ViewBindings.findChildViewById(rootView, id);
      if (llRateApp == null) {
        break missingId;
      }

      id = R.id.llShareApps;
      LinearLayout llShareApps = ViewBindings.findChildViewById(rootView, id);
      if (llShareApps == null) {
        break missingId;
      }

      id = R.id.llUserLogedInLayer;
      LinearLayout llUserLogedInLayer = ViewBindings.findChildViewById(rootView, id);
      if (llUserLogedInLayer == null) {
        break missingId;
      }

      id = R.id.lldelete;
      LinearLayout lldelete = ViewBindings.findChildViewById(rootView, id);
      if (lldelete == null) {
        break missingId;
      }

      id = R.id.rlPremium;
      RelativeLayout rlPremium = ViewBindings.findChildViewById(rootView, id);
      if (rlPremium == null) {
        break missingId;
      }

      id = R.id.tvProfileCount;
      TextView tvProfileCount = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileCount == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      TextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txtPremium;
      TextView txtPremium = ViewBindings.findChildViewById(rootView, id);
      if (txtPremium == null) {
        break missingId;
      }

      id = R.id.txtPremiumDes;
      TextView txtPremiumDes = ViewBindings.findChildViewById(rootView, id);
      if (txtPremiumDes == null) {
        break missingId;
      }

      id = R.id.txtProfileName;
      TextView txtProfileName = ViewBindings.findChildViewById(rootView, id);
      if (txtProfileName == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null. The root cast is the last check,
      // so a root of another type fails here with a ClassCastException.
      return new ActivitySettingsBinding((RelativeLayout) rootView, imageFacebook, imageInstagram,
          imgBack, llAbout, llAccountSettings, llHelp, llLogout, llNotifications, llPrivacyPolicy,
          llRateApp, llShareApps, llUserLogedInLayer, lldelete, rlPremium, tvProfileCount, txtEmail,
          txtPremium, txtPremiumDes, txtProfileName);
    }
    // Example: if llHelp is absent, id still holds R.id.llHelp, and the message ends with its
    // package:type/entry name as getResourceName returns it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
