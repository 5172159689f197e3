/*
 * Wraps the activity_vastu layout in one object holding typed references to its top and bottom
 * containers and three pairs of triangle, circle and square images. Callers either inflate the
 * layout, which always ends in bind, or pass an already inflated root straight to bind. bind
 * resolves every required child by id once, so later code reads fields instead of searching the
 * tree. It stops with a NullPointerException naming the first id it cannot find, and getRoot and
 * dropLayout return the same LinearLayout.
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
public final class ActivityVastuBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final ImageView circleImage;

  @NonNull
  public final ImageView circleImage1;

  /**
   * bind assigns the root itself here rather than looking up a child, so this field and getRoot
   * return the same view.
   */
  @NonNull
  public final LinearLayout dropLayout;

  @NonNull
  public final ImageView squareImage;

  @NonNull
  public final ImageView squareImage1;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final ImageView triangleImage;

  @NonNull
  public final ImageView triangleImage1;

  /**
   * Private so that instances come only from bind, after every argument has been found non-null.
   */
  private ActivityVastuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull ImageView circleImage,
      @NonNull ImageView circleImage1, @NonNull LinearLayout dropLayout,
      @NonNull ImageView squareImage, @NonNull ImageView squareImage1,
      @NonNull LinearLayout topContainer, @NonNull ImageView triangleImage,
      @NonNull ImageView triangleImage1) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.circleImage = circleImage;
    this.circleImage1 = circleImage1;
    this.dropLayout = dropLayout;
    this.squareImage = squareImage;
    this.squareImage1 = squareImage1;
    this.topContainer = topContainer;
    this.triangleImage = triangleImage;
    this.triangleImage1 = triangleImage1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVastuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVastuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because an attaching inflate returns the parent instead of
    // the new view; the parent still supplies layout params, and the addView below attaches root,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_vastu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVastuBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives all eight lookups one shared error path; id is set before each
    // search so that, after a break, it still holds the id that was not found.
    missingId: {
      // Lookups run in this order, so if circleImage and squareImage are both absent, only
      // circleImage is reported.
      id = R.id.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.circleImage;
      ImageView circleImage = ViewBindings.findChildViewById(rootView, id);
      if (circleImage == null) {
        break missingId;
      }

      id = R.id.circleImage1;
      ImageView circleImage1 = ViewBindings.findChildViewById(rootView, id);
      if (circleImage1 == null) {
        break missingId;
      }

      LinearLayout dropLayout = (LinearLayout) rootView;

      id = R.id.squareImage;
      ImageView squareImage = ViewBindings.findChildViewById(rootView, id);
      if (squareImage == null) {
        break missingId;
      }

      id = R.id.squareImage1;
      ImageView squareImage1 = ViewBindings.findChildViewById(rootView, id);
      if (squareImage1 == null) {
        break missingId;
      }

      id = R.id.top_container;
      LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.triangleImage;
      ImageView triangleImage = ViewBindings.findChildViewById(rootView, id);
      if (triangleImage == null) {
        break missingId;
      }

      id = R.id.triangleImage1;
      ImageView triangleImage1 = ViewBindings.findChildViewById(rootView, id);
      if (triangleImage1 == null) {
        break missingId;
      }

      return new ActivityVastuBinding((LinearLayout) rootView, bottomContainer, circleImage,
          circleImage1, dropLayout, squareImage, squareImage1, topContainer, triangleImage,
          triangleImage1);
    }
    // getResourceName returns the package-qualified name, e.g.
    // com.zalmenex.vastufy:id/bottom_container, which the message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
