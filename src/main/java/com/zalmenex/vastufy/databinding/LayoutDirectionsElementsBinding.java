/*
 * Gives typed access to the six child views of the layout_directions_elements layout. Either
 * inflate overload builds the view tree and hands its root to bind, which looks up each child by
 * id and throws a NullPointerException naming the first id it cannot find. When every view is
 * found, the private constructor stores the root and the children in final fields, set once.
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

public final class LayoutDirectionsElementsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgElement;

  @NonNull
  public final ImageView imgPlanet;

  @NonNull
  public final LinearLayout llElement;

  @NonNull
  public final LinearLayout llPlanet;

  @NonNull
  public final TextView txtElement;

  @NonNull
  public final TextView txtPlanet;

  private LayoutDirectionsElementsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgElement, @NonNull ImageView imgPlanet, @NonNull LinearLayout llElement,
      @NonNull LinearLayout llPlanet, @NonNull TextView txtElement, @NonNull TextView txtPlanet) {
    this.rootView = rootView;
    this.imgElement = imgElement;
    this.imgPlanet = imgPlanet;
    this.llElement = llElement;
    this.llPlanet = llPlanet;
    this.txtElement = txtElement;
    this.txtPlanet = txtPlanet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDirectionsElementsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new tree detached; the caller adds getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDirectionsElementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. With true the inflater would return the parent,
    // and bind would search from the wrong view, so attaching is done by addView below.
    View root = inflater.inflate(R.layout.layout_directions_elements, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first absent view in field order: with imgPlanet and txtElement both missing, the
   * message names only imgPlanet.
   */
  @NonNull
  public static LayoutDirectionsElementsBinding bind(@NonNull View rootView) {
    // The id of the last lookup names the missing view in the exception.
    int id;
    missingId: {
      id = R.id.imgElement;
      ImageView imgElement = ViewBindings.findChildViewById(rootView, id);
      if (imgElement == null) {
        break missingId;
      }

      id = R.id.imgPlanet;
      ImageView imgPlanet = ViewBindings.findChildViewById(rootView, id);
      if (imgPlanet == null) {
        break missingId;
      }

      id = R.id.llElement;
      LinearLayout llElement = ViewBindings.findChildViewById(rootView, id);
      if (llElement == null) {
        break missingId;
      }

      id = R.id.llPlanet;
      LinearLayout llPlanet = ViewBindings.findChildViewById(rootView, id);
      if (llPlanet == null) {
        break missingId;
      }

      id = R.id.txtElement;
      TextView txtElement = ViewBindings.findChildViewById(rootView, id);
      if (txtElement == null) {
        break missingId;
      }

      id = R.id.txtPlanet;
      TextView txtPlanet = ViewBindings.findChildViewById(rootView, id);
      if (txtPlanet == null) {
        break missingId;
      }

      return new LayoutDirectionsElementsBinding((LinearLayout) rootView, imgElement, imgPlanet,
          llElement, llPlanet, txtElement, txtPlanet);
    }
    // getResourceName gives the id's package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
