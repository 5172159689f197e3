/*
 * Binds layout_button_ads, a LinearLayout root with a single required text view, btnAds. inflate
 * builds the tree and passes it to bind, which returns the binding only if that view is present.
 */
package com.zalmenex.vastufy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmenex.vastufy.R;

@SuppressWarnings("all")
public final class LayoutButtonAdsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAds;

  private LayoutButtonAdsBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAds) {
    this.rootView = rootView;
    this.btnAds = btnAds;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutButtonAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutButtonAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps root as this layout rather than the parent;
    // attachToParent true then adds it manually and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_button_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutButtonAdsBinding bind(@NonNull View rootView) {
    // With only one required child there is no labelled block: a failed lookup throws straight
    // away, naming the btnAds resource in the message.
    int id = R.id.btnAds;
    TextView btnAds = ViewBindings.findChildViewById(rootView, id);
    if (btnAds == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new LayoutButtonAdsBinding((LinearLayout) rootView, btnAds);
  }
}
