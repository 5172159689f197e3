/*
 * Binds layout_dashboard_greets: a RelativeLayout root with a settings image and date and greeting
 * text views. inflate builds the tree and passes it to bind, which looks each child up once by id,
 * so callers read fields instead of searching the tree. bind throws a NullPointerException naming
 * the first missing id.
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

@SuppressWarnings("all")
public final class LayoutDashboardGreetsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgSettings;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtGreetMsg;

  private LayoutDashboardGreetsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgSettings, @NonNull TextView txtDate, @NonNull TextView txtGreetMsg) {
    this.rootView = rootView;
    this.imgSettings = imgSettings;
    this.txtDate = txtDate;
    this.txtGreetMsg = txtGreetMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDashboardGreetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDashboardGreetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params here; addView attaches the returned
    // root afterwards, so bind receives this layout's root and not the parent.
    View root = inflater.inflate(R.layout.layout_dashboard_greets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDashboardGreetsBinding bind(@NonNull View rootView) {
    int id;
    // On a null lookup control jumps past the return with id still holding the failed id, e.g.
    // R.id.txtDate when the date view is absent.
    missingId: {
      id = R.id.imgSettings;
      ImageView imgSettings = ViewBindings.findChildViewById(rootView, id);
      if (imgSettings == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtGreetMsg;
      TextView txtGreetMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtGreetMsg == null) {
        break missingId;
      }

      // The cast of the root to RelativeLayout throws ClassCastException if the layout's top view
      // is of another type.
      return new LayoutDashboardGreetsBinding((RelativeLayout) rootView, imgSettings, txtDate,
          txtGreetMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
