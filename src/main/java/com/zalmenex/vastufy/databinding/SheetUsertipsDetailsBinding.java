/*
 * Binds the sheet_usertips_details layout, keeping its LinearLayout root and six child views,
 * among them an ExoPlayer PlayerView and a RecyclerView. inflate creates the view tree and passes
 * it to bind, which finds each child by id and builds the binding. If any id is not found, bind
 * throws a NullPointerException naming the first one. The binding only holds references and
 * configures none of these views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmenex.vastufy.R;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Instances are obtained only from inflate or bind.
 */
public final class SheetUsertipsDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgRemediesIcon;

  @NonNull
  public final ImageView imgTopBg;

  /**
   * Only located here; no player is attached to it by this class.
   */
  @NonNull
  public final PlayerView playerView;

  /**
   * Only located here; no adapter or layout manager is set by this class.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtDone;

  @NonNull
  public final TextView txtTitle;

  /**
   * Receives views already checked by bind; a swap between the two ImageView or the two TextView
   * parameters would compile without error.
   */
  private SheetUsertipsDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgRemediesIcon, @NonNull ImageView imgTopBg,
      @NonNull PlayerView playerView, @NonNull RecyclerView recyclerView, @NonNull TextView txtDone,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgRemediesIcon = imgRemediesIcon;
    this.imgTopBg = imgTopBg;
    this.playerView = playerView;
    this.recyclerView = recyclerView;
    this.txtDone = txtDone;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetUsertipsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetUsertipsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root for bind. A null parent with
    // attachToParent true fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.sheet_usertips_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetUsertipsDetailsBinding bind(@NonNull View rootView) {
    // id follows each lookup, so a break leaves it at the first missing view. For example, if
    // imgRemediesIcon and imgTopBg are present but playerView is absent, the message names
    // playerView.
    int id;
    missingId: {
      id = R.id.imgRemediesIcon;
      ImageView imgRemediesIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgRemediesIcon == null) {
        break missingId;
      }

      id = R.id.imgTopBg;
      ImageView imgTopBg = ViewBindings.findChildViewById(rootView, id);
      if (imgTopBg == null) {
        break missingId;
      }

      id = R.id.playerView;
      // The assignment casts to PlayerView, so a different view class at this id throws
      // ClassCastException rather than the missing-view error.
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.txtDone;
      TextView txtDone = ViewBindings.findChildViewById(rootView, id);
      if (txtDone == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root cast runs only after all six children are found.
      return new SheetUsertipsDetailsBinding((LinearLayout) rootView, imgRemediesIcon, imgTopBg,
          playerView, recyclerView, txtDone, txtTitle);
    }
    // The id is turned into its package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
