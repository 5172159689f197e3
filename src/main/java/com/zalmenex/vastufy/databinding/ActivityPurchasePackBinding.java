/*
 * Binds the activity_purchase_pack layout to typed references so callers reach its views through
 * fields instead of repeated id lookups. A caller either inflates the layout with one of the two
 * inflate methods, which both end in bind, or passes an already inflated view straight to bind.
 * bind looks up each required id in a fixed order and only calls the private constructor once
 * every lookup has succeeded, so a returned object never holds a null view. If any id is absent,
 * bind throws a NullPointerException naming that id instead of returning a partial object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zalmenex.vastufy.R;
import com.zalmenex.vastufy.utils.RoundedView;

public final class ActivityPurchasePackBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose RelativeLayout return type lets callers
   * hand the whole screen to setContentView or a parent container.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * findChildViewById is generic, so the view found under this id must really be a
   * LottieAnimationView; any other class fails in bind with a ClassCastException rather than the
   * missing-view NullPointerException.
   */
  @NonNull
  public final LottieAnimationView animationView;

  /**
   * Declared as a plain View, so any view class carrying this id satisfies bind; callers must cast
   * it themselves to reach subclass methods.
   */
  @NonNull
  public final View basicView;

  @NonNull
  public final ImageView imgBusiness;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgPrivacy;

  @NonNull
  public final ImageView imgPro;

  @NonNull
  public final ImageView imgProPlus;

  @NonNull
  public final ImageView imgRemedies;

  @NonNull
  public final ImageView imgScore;

  @NonNull
  public final ImageView imgSignificance;

  @NonNull
  public final ImageView imgTips;

  @NonNull
  public final ImageView imgUnlimited;

  /**
   * Held as a RelativeLayout, so the layout must use that class under this id; bind casts the
   * lookup result to the declared type.
   */
  @NonNull
  public final RelativeLayout llAccountSettings;

  @NonNull
  public final RelativeLayout rlBasicLayer;

  @NonNull
  public final RelativeLayout rlBusinessLayer;

  @NonNull
  public final RelativeLayout rlDirectionsSignificance;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlProLayer;

  @NonNull
  public final RelativeLayout rlProPlus;

  @NonNull
  public final RelativeLayout rlRemedies;

  @NonNull
  public final RelativeLayout rlTips;

  @NonNull
  public final RelativeLayout rlUnlimited;

  /**
   * The view under this id must be a RoundedView or a subclass of it, or the assignment in bind
   * fails with a ClassCastException.
   */
  @NonNull
  public final RoundedView roundView;

  @NonNull
  public final TextView txtBasicTitle;

  @NonNull
  public final TextView txtBusinessTitle;

  @NonNull
  public final TextView txtLearnMore;

  @NonNull
  public final TextView txtOnePack;

  @NonNull
  public final TextView txtProPlusTitle;

  @NonNull
  public final TextView txtProTitle;

  @NonNull
  public final TextView txtSixProfilePack;

  @NonNull
  public final TextView txtSubscriptionDes;

  @NonNull
  public final TextView txtSubscriptionTitle;

  @NonNull
  public final TextView txtThreePack;

  @NonNull
  public final TextView txtUnlimitedPack;

  @NonNull
  public final TextView txtUnlimitedTitle;

  /**
   * Like basicView, this and the next two fields are typed as View, so bind accepts any widget
   * class under their ids.
   */
  @NonNull
  public final View viewPro;

  @NonNull
  public final View viewUnlimited;

  @NonNull
  public final View viewproplus;

  /**
   * Private, so bind is the only path to an instance, and bind calls it only after all lookups
   * have returned non-null views.
   */
  private ActivityPurchasePackBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull View basicView,
      @NonNull ImageView imgBusiness, @NonNull ImageView imgClose, @NonNull ImageView imgPrivacy,
      @NonNull ImageView imgPro, @NonNull ImageView imgProPlus, @NonNull ImageView imgRemedies,
      @NonNull ImageView imgScore, @NonNull ImageView imgSignificance, @NonNull ImageView imgTips,
      @NonNull ImageView imgUnlimited, @NonNull RelativeLayout llAccountSettings,
      @NonNull RelativeLayout rlBasicLayer, @NonNull RelativeLayout rlBusinessLayer,
      @NonNull RelativeLayout rlDirectionsSignificance, @NonNull RelativeLayout rlHeader,
      @NonNull RelativeLayout rlProLayer, @NonNull RelativeLayout rlProPlus,
      @NonNull RelativeLayout rlRemedies, @NonNull RelativeLayout rlTips,
      @NonNull RelativeLayout rlUnlimited, @NonNull RoundedView roundView,
      @NonNull TextView txtBasicTitle, @NonNull TextView txtBusinessTitle,
      @NonNull TextView txtLearnMore, @NonNull TextView txtOnePack,
      @NonNull TextView txtProPlusTitle, @NonNull TextView txtProTitle,
      @NonNull TextView txtSixProfilePack, @NonNull TextView txtSubscriptionDes,
      @NonNull TextView txtSubscriptionTitle, @NonNull TextView txtThreePack,
      @NonNull TextView txtUnlimitedPack, @NonNull TextView txtUnlimitedTitle, @NonNull View viewPro,
      @NonNull View viewUnlimited, @NonNull View viewproplus) {
    // Each parameter goes to the field of the same name. Many parameters share a type, so the
    // argument order in bind must match this list exactly: swapping two TextView arguments would
    // still compile but wire the wrong views.
    this.rootView = rootView;
    this.animationView = animationView;
    this.basicView = basicView;
    this.imgBusiness = imgBusiness;
    this.imgClose = imgClose;
    this.imgPrivacy = imgPrivacy;
    this.imgPro = imgPro;
    this.imgProPlus = imgProPlus;
    this.imgRemedies = imgRemedies;
    this.imgScore = imgScore;
    this.imgSignificance = imgSignificance;
    this.imgTips = imgTips;
    this.imgUnlimited = imgUnlimited;
    this.llAccountSettings = llAccountSettings;
    this.rlBasicLayer = rlBasicLayer;
    this.rlBusinessLayer = rlBusinessLayer;
    this.rlDirectionsSignificance = rlDirectionsSignificance;
    this.rlHeader = rlHeader;
    this.rlProLayer = rlProLayer;
    this.rlProPlus = rlProPlus;
    this.rlRemedies = rlRemedies;
    this.rlTips = rlTips;
    this.rlUnlimited = rlUnlimited;
    this.roundView = roundView;
    this.txtBasicTitle = txtBasicTitle;
    this.txtBusinessTitle = txtBusinessTitle;
    this.txtLearnMore = txtLearnMore;
    this.txtOnePack = txtOnePack;
    this.txtProPlusTitle = txtProPlusTitle;
    this.txtProTitle = txtProTitle;
    this.txtSixProfilePack = txtSixProfilePack;
    this.txtSubscriptionDes = txtSubscriptionDes;
    this.txtSubscriptionTitle = txtSubscriptionTitle;
    this.txtThreePack = txtThreePack;
    this.txtUnlimitedPack = txtUnlimitedPack;
    this.txtUnlimitedTitle = txtUnlimitedTitle;
    this.viewPro = viewPro;
    this.viewUnlimited = viewUnlimited;
    this.viewproplus = viewproplus;
  }

  /**
   * Returns the same root instance on each call; the covariant RelativeLayout type saves callers a
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root element's layout_ attributes are not
   * turned into LayoutParams until something later adds the root to a container.
   */
  @NonNull
  public static ActivityPurchasePackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchasePackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams; attachToRoot
    // stays false because LayoutInflater would otherwise return the parent, and bind needs the
    // inflated root itself.
    View root = inflater.inflate(R.layout.activity_purchase_pack, parent, false);
    // Callers must supply a non-null parent whenever attachToParent is true, since it is
    // dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation can succeed even when the layout lacks a required id; such a layout only fails
    // here, inside bind.
    return bind(root);
  }

  /**
   * Also usable on a view tree inflated elsewhere, as long as it comes from this layout or one
   * with the same ids and view classes.
   */
  @NonNull
  public static ActivityPurchasePackBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block gives every failed lookup a single exit: the success path returns from
    // inside it, so code after the block runs only after a break.
    missingId: {
      id = R.id.animation_view;
      // The generic return is cast to the target type at this assignment, so a view of the wrong
      // class throws ClassCastException here before the null check is reached.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.basicView;
      View basicView = ViewBindings.findChildViewById(rootView, id);
      if (basicView == null) {
        break missingId;
      }

      id = R.id.imgBusiness;
      ImageView imgBusiness = ViewBindings.findChildViewById(rootView, id);
      if (imgBusiness == null) {
        break missingId;
      }

      // Example: if the animation view, basicView and imgBusiness are found but imgClose is not,
      // id still holds R.id.imgClose at the break, and the exception names imgClose.
      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgPrivacy;
      ImageView imgPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (imgPrivacy == null) {
        break missingId;
      }

      id = R.id.imgPro;
      ImageView imgPro = ViewBindings.findChildViewById(rootView, id);
      if (imgPro == null) {
        break missingId;
      }

      id = R.id.imgProPlus;
      ImageView imgProPlus = ViewBindings.findChildViewById(rootView, id);
      if (imgProPlus == null) {
        break missingId;
      }

      id = R.id.imgRemedies;
      ImageView imgRemedies = ViewBindings.findChildViewById(rootView, id);
      if (imgRemedies == null) {
        break missingId;
      }

      id = R.id.imgScore;
      ImageView imgScore = ViewBindings.findChildViewById(rootView, id);
      if (imgScore == null) {
        break missingId;
      }

      id = R.id.imgSignificance;
      ImageView imgSignificance = ViewBindings.findChildViewById(rootView, id);
      if (imgSignificance == null) {
        break missingId;
      }

      id = R.id.imgTips;
      ImageView imgTips = ViewBindings.findChildViewById(rootView, id);
      if (imgTips == null) {
        break missingId;
      }

      id = R.id.imgUnlimited;
      ImageView imgUnlimited = ViewBindings.findChildViewById(rootView, id);
      if (imgUnlimited == null) {
        break missingId;
      }

      id = R.id.llAccountSettings;
      RelativeLayout llAccountSettings = ViewBindings.findChildViewById(rootView, id);
      if (llAccountSettings == null) {
        break missingId;
      }

      id = R.id.rlBasicLayer;
      RelativeLayout rlBasicLayer = ViewBindings.findChildViewById(rootView, id);
      if (rlBasicLayer == null) {
        break missingId;
      }

      id = R.id.rlBusinessLayer;
      RelativeLayout rlBusinessLayer = ViewBindings.findChildViewById(rootView, id);
      if (rlBusinessLayer == null) {
        break missingId;
      }

      id = R.id.rlDirectionsSignificance;
      RelativeLayout rlDirectionsSignificance = ViewBindings.findChildViewById(rootView, id);
      if (rlDirectionsSignificance == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rlProLayer;
      RelativeLayout rlProLayer = ViewBindings.findChildViewById(rootView, id);
      if (rlProLayer == null) {
        break missingId;
      }

      id = R.id.rlProPlus;
      RelativeLayout rlProPlus = ViewBindings.findChildViewById(rootView, id);
      if (rlProPlus == null) {
        break missingId;
      }

      id = R.id.rlRemedies;
      RelativeLayout rlRemedies = ViewBindings.findChildViewById(rootView, id);
      if (rlRemedies == null) {
        break missingId;
      }

      id = R.id.rlTips;
      RelativeLayout rlTips = ViewBindings.findChildViewById(rootView, id);
      if (rlTips == null) {
        break missingId;
      }

      id = R.id.rlUnlimited;
      RelativeLayout rlUnlimited = ViewBindings.findChildViewById(rootView, id);
      if (rlUnlimited == null) {
        break missingId;
      }

      id = R.id.roundView;
      RoundedView roundView = ViewBindings.findChildViewById(rootView, id);
      if (roundView == null) {
        break missingId;
      }

      id = R.id.txtBasicTitle;
      TextView txtBasicTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtBasicTitle == null) {
        break missingId;
      }

      id = R.id.txtBusinessTitle;
      TextView txtBusinessTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtBusinessTitle == null) {
        break missingId;
      }

      id = R.id.txtLearnMore;
      TextView txtLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (txtLearnMore == null) {
        break missingId;
      }

      id = R.id.txtOnePack;
      TextView txtOnePack = ViewBindings.findChildViewById(rootView, id);
      if (txtOnePack == null) {
        break missingId;
      }

      id = R.id.txtProPlusTitle;
      TextView txtProPlusTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtProPlusTitle == null) {
        break missingId;
      }

      id = R.id.txtProTitle;
      TextView txtProTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtProTitle == null) {
        break missingId;
      }

      id = R.id.txtSixProfilePack;
      TextView txtSixProfilePack = ViewBindings.findChildViewById(rootView, id);
      if (txtSixProfilePack == null) {
        break missingId;
      }

      id = R.id.txtSubscriptionDes;
      TextView txtSubscriptionDes = ViewBindings.findChildViewById(rootView, id);
      if (txtSubscriptionDes == null) {
        break missingId;
      }

      id = R.id.txtSubscriptionTitle;
      TextView txtSubscriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubscriptionTitle == null) {
        break missingId;
      }

      id = R.id.txtThreePack;
      TextView txtThreePack = ViewBindings.findChildViewById(rootView, id);
      if (txtThreePack == null) {
        break missingId;
      }

      id = R.id.txtUnlimitedPack;
      TextView txtUnlimitedPack = ViewBindings.findChildViewById(rootView, id);
      if (txtUnlimitedPack == null) {
        break missingId;
      }

      id = R.id.txtUnlimitedTitle;
      TextView txtUnlimitedTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtUnlimitedTitle == null) {
        break missingId;
      }

      id = R.id.viewPro;
      View viewPro = ViewBindings.findChildViewById(rootView, id);
      if (viewPro == null) {
        break missingId;
      }

      id = R.id.viewUnlimited;
      View viewUnlimited = ViewBindings.findChildViewById(rootView, id);
      if (viewUnlimited == null) {
        break missingId;
      }

      id = R.id.viewproplus;
      View viewproplus = ViewBindings.findChildViewById(rootView, id);
      if (viewproplus == null) {
        break missingId;
      }

      // The root is cast only after all 38 child lookups succeed, so a root that is not a
      // RelativeLayout surfaces as a ClassCastException at this point.
      return new ActivityPurchasePackBinding((RelativeLayout) rootView, animationView, basicView,
          imgBusiness, imgClose, imgPrivacy, imgPro, imgProPlus, imgRemedies, imgScore,
          imgSignificance, imgTips, imgUnlimited, llAccountSettings, rlBasicLayer, rlBusinessLayer,
          rlDirectionsSignificance, rlHeader, rlProLayer, rlProPlus, rlRemedies, rlTips,
          rlUnlimited, roundView, txtBasicTitle, txtBusinessTitle, txtLearnMore, txtOnePack,
          txtProPlusTitle, txtProTitle, txtSixProfilePack, txtSubscriptionDes, txtSubscriptionTitle,
          txtThreePack, txtUnlimitedPack, txtUnlimitedTitle, viewPro, viewUnlimited, viewproplus);
    }
    // id still holds the value set just before the failing lookup; getResourceName turns it into a
    // string of the form package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so the method's @NonNull promise
    // holds for every value it returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
