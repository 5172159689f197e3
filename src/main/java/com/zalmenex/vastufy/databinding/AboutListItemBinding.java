/*
 * Binds the about_list_item layout to typed view references: inflate creates the view tree and
 * passes it to bind, which looks up each required child by id and builds the binding through the
 * private constructor. The root must be a LinearLayout and every required child must exist,
 * otherwise bind throws instead of returning a partial binding.
 */
package com.zalmenex.vastufy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmenex.vastufy.R;

public final class AboutListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgAbout;

  @NonNull
  public final LinearLayout llRootLayer;

  @NonNull
  public final TextView txtDescripton;

  @NonNull
  public final TextView txtTitle;

  private AboutListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgAbout,
      @NonNull LinearLayout llRootLayer, @NonNull TextView txtDescripton,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgAbout = imgAbout;
    this.llRootLayer = llRootLayer;
    this.txtDescripton = txtDescripton;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the single addView below decides attachment; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.about_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutListItemBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so a break reports the first missing view; if imgAbout exists
    // but txtDescripton does not, the message names txtDescripton and txtTitle is never looked up.
    missingId: {
      id = R.id.imgAbout;
      ImageView imgAbout = ViewBindings.findChildViewById(rootView, id);
      if (imgAbout == null) {
        break missingId;
      }

      // The root itself serves as llRootLayer, so it needs no lookup and cannot be missing.
      LinearLayout llRootLayer = (LinearLayout) rootView;

      id = R.id.txtDescripton;
      TextView txtDescripton = ViewBindings.findChildViewById(rootView, id);
      if (txtDescripton == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new AboutListItemBinding((LinearLayout) rootView, imgAbout, llRootLayer, txtDescripton,
          txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
