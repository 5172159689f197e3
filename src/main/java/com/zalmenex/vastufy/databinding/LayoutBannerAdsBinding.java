/*
 * Binds layout_banner_ads: a LinearLayout root with an ads image and a nested LinearLayout.
 * inflate builds the tree and passes it to bind, which resolves both children by id and throws a
 * NullPointerException naming whichever is missing first.
 */
package com.zalmenex.vastufy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmenex.vastufy.R;

@SuppressWarnings("all")
public final class LayoutBannerAdsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgAds;

  /**
   * Looked up by id, unlike rootView, which bind takes directly from its argument.
   */
  @NonNull
  public final LinearLayout llBannerAds;

  private LayoutBannerAdsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgAds,
      @NonNull LinearLayout llBannerAds) {
    this.rootView = rootView;
    this.imgAds = imgAds;
    this.llBannerAds = llBannerAds;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBannerAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBannerAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; addView attaches afterwards, so root always refers to
    // the banner layout rather than the parent.
    View root = inflater.inflate(R.layout.layout_banner_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBannerAdsBinding bind(@NonNull View rootView) {
    int id;
    // imgAds is checked before llBannerAds, so when both are absent the exception names imgAds.
    missingId: {
      id = R.id.imgAds;
      ImageView imgAds = ViewBindings.findChildViewById(rootView, id);
      if (imgAds == null) {
        break missingId;
      }

      id = R.id.llBannerAds;
      LinearLayout llBannerAds = ViewBindings.findChildViewById(rootView, id);
      if (llBannerAds == null) {
        break missingId;
      }

      return new LayoutBannerAdsBinding((LinearLayout) rootView, imgAds, llBannerAds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
