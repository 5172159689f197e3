/*
 * Binds the layout_our_apps_item layout, a RelativeLayout root with the ImageView imgAppIcon and
 * three TextViews, to typed fields. The inflate overloads build the tree and pass its root to
 * bind. bind resolves the four ids in field order and returns the holder only when every one is
 * found; otherwise it throws a NullPointerException naming the first missing id.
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

import com.zalmenex.vastufy.R;

public final class LayoutOurAppsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgAppIcon;

  @NonNull
  public final TextView txtAppDes;

  @NonNull
  public final TextView txtAppName;

  @NonNull
  public final TextView txtDownload;

  private LayoutOurAppsItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgAppIcon, @NonNull TextView txtAppDes, @NonNull TextView txtAppName,
      @NonNull TextView txtDownload) {
    this.rootView = rootView;
    this.imgAppIcon = imgAppIcon;
    this.txtAppDes = txtAppDes;
    this.txtAppName = txtAppName;
    this.txtDownload = txtDownload;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOurAppsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new tree detached; the caller places getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOurAppsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the layout's root rather than the parent, which is the view
    // bind must search; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.layout_our_apps_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is imgAppIcon, txtAppDes, txtAppName, txtDownload: with only txtDownload absent, the
   * first three lookups succeed and the message names txtDownload.
   */
  @NonNull
  public static LayoutOurAppsItemBinding bind(@NonNull View rootView) {
    // The id of the last lookup names the missing view in the exception.
    int id;
    missingId: {
      id = R.id.imgAppIcon;
      ImageView imgAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgAppIcon == null) {
        break missingId;
      }

      id = R.id.txtAppDes;
      TextView txtAppDes = ViewBindings.findChildViewById(rootView, id);
      if (txtAppDes == null) {
        break missingId;
      }

      id = R.id.txtAppName;
      TextView txtAppName = ViewBindings.findChildViewById(rootView, id);
      if (txtAppName == null) {
        break missingId;
      }

      id = R.id.txtDownload;
      TextView txtDownload = ViewBindings.findChildViewById(rootView, id);
      if (txtDownload == null) {
        break missingId;
      }

      return new LayoutOurAppsItemBinding((RelativeLayout) rootView, imgAppIcon, txtAppDes,
          txtAppName, txtDownload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
