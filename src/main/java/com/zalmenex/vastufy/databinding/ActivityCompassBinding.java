/*
 * Holds typed references to views of the compass layout, so callers read fields instead of
 * searching the view tree by id. Control runs from either inflate overload, which inflates
 * R.layout.activity_compass without attaching, may add the result to a parent, and then hands the
 * root to bind. bind looks up each required id below the root in a fixed order. It stops at the
 * first id that finds nothing and throws with that id's resource name; otherwise it passes every
 * found view to the private constructor. Every field is final and set once, and the root is
 * exposed through getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmenex.vastufy.R;

/**
 * Implements ViewBinding so code written against that interface can reach the root through
 * getRoot. The constructor is private, so instances come only from bind, and both inflate
 * overloads end in bind. Fields are public and final, so callers can use any bound view directly
 * but cannot replace one after binding. The views themselves stay mutable and live in the view
 * hierarchy; this object only holds references to them.
 */
public final class ActivityCompassBinding implements ViewBinding {
    /**
     * Root of the bound hierarchy, kept private and returned by getRoot. bind fills it by casting
     * the view it was given to RelativeLayout, so it is always that exact object and never a
     * descendant found by id. The same reference is also stored in rlDropRemoveLayer.
     */
    @NonNull
    private final RelativeLayout rootView;
    /**
     * Every view field below is filled in bind through the id spelled like the field, such as
     * R.id.imgBack for imgBack. That one-to-one spelling is what pairs each lookup with its field,
     * so renaming a field without also renaming its id and its lookup breaks the pairing.
     */
    @NonNull
    public final ImageView imgBack;
    /**
     * Each of the prefixes C, N, NE, E, SE, S, SW, W and NW has four ImageViews ending in TopLeft,
     * TopRight, BottomLeft and BottomRight. Each also has four LinearLayouts with the ll prefix
     * and the same endings. Adding another prefix therefore takes eight fields, eight constructor
     * parameters, eight assignments, eight lookups in bind and eight ids in the layout.
     */
    @NonNull
    public final ImageView imgCBottomLeft;
    @NonNull
    public final ImageView imgCBottomRight;
    @NonNull
    public final ImageView imgCTopLeft;
    @NonNull
    public final ImageView imgCTopRight;
    /**
     * Fields are ordered by name in character-code order, uppercase before lowercase, so
     * imgCTopRight comes before imgCompass because T sorts before o. The constructor parameters,
     * the assignments, the lookups in bind and the final argument list all use this same order,
     * which lets a missing or misplaced entry be spotted by comparing the lists side by side.
     */
    @NonNull
    public final ImageView imgCompass;
    @NonNull
    public final ImageView imgEBottomLeft;
    @NonNull
    public final ImageView imgEBottomRight;
    @NonNull
    public final ImageView imgETopLeft;
    @NonNull
    public final ImageView imgETopRight;
    /**
     * Typed TextView, although the surrounding img fields are ImageView. The matching local in
     * bind is also TextView and fixes the cast made there. If the layout element with this id
     * becomes another type, both the field and that local must change, or binding throws
     * ClassCastException.
     */
    @NonNull
    public final TextView imgEdit;
    @NonNull
    public final ImageView imgNBottomLeft;
    @NonNull
    public final ImageView imgNBottomRight;
    @NonNull
    public final ImageView imgNEBottomLeft;
    @NonNull
    public final ImageView imgNEBottomRight;
    @NonNull
    public final ImageView imgNETopLeft;
    @NonNull
    public final ImageView imgNETopRight;
    @NonNull
    public final ImageView imgNTopLeft;
    @NonNull
    public final ImageView imgNTopRight;
    @NonNull
    public final ImageView imgNWBottomLeft;
    @NonNull
    public final ImageView imgNWBottomRight;
    @NonNull
    public final ImageView imgNWTopLeft;
    @NonNull
    public final ImageView imgNWTopRight;
    @NonNull
    public final ImageView imgSBottomLeft;
    @NonNull
    public final ImageView imgSBottomRight;
    @NonNull
    public final ImageView imgSEBottomLeft;
    @NonNull
    public final ImageView imgSEBottomRight;
    @NonNull
    public final ImageView imgSETopLeft;
    @NonNull
    public final ImageView imgSETopRight;
    @NonNull
    public final ImageView imgSTopLeft;
    @NonNull
    public final ImageView imgSTopRight;
    @NonNull
    public final ImageView imgSWBottomLeft;
    @NonNull
    public final ImageView imgSWBottomRight;
    @NonNull
    public final ImageView imgSWTopLeft;
    @NonNull
    public final ImageView imgSWTopRight;
    /**
     * imgToolTip1 and imgToolTip2 share their numeric suffix with rlToolTip1, rlToolTip2,
     * txtToolTip1 and txtToolTip2. This class links them only by that suffix: each is a separate
     * reference found by its own id.
     */
    @NonNull
    public final ImageView imgToolTip1;
    @NonNull
    public final ImageView imgToolTip2;
    @NonNull
    public final ImageView imgWBottomLeft;
    @NonNull
    public final ImageView imgWBottomRight;
    @NonNull
    public final ImageView imgWTopLeft;
    @NonNull
    public final ImageView imgWTopRight;
    /**
     * imghandrag and imgtooltipHand start with a lowercase letter after img, which is why they
     * sort after every uppercase-led img field. Their ids in bind use the same spelling, and Java
     * identifiers are case-sensitive, so a rename must keep the exact case in field, parameter and
     * id alike.
     */
    @NonNull
    public final ImageView imghandrag;
    @NonNull
    public final ImageView imgtooltipHand;
    /**
     * First field of the LinearLayout part of the corner grid. Each ll corner has an img corner
     * with the same prefix and ending, for example llNETopRight and imgNETopRight. The binding
     * stores them as unrelated fields, so whether one contains the other depends only on the
     * layout, not on anything here.
     */
    @NonNull
    public final LinearLayout llCBottomLeft;
    @NonNull
    public final LinearLayout llCBottomRight;
    @NonNull
    public final LinearLayout llCTopLeft;
    @NonNull
    public final LinearLayout llCTopRight;
    /**
     * llCenter and rlCenter are different views with different ids, even though both names carry
     * Center. One is a LinearLayout and the other a RelativeLayout, and bind finds each with its
     * own lookup.
     */
    @NonNull
    public final LinearLayout llCenter;
    @NonNull
    public final LinearLayout llEBottomLeft;
    @NonNull
    public final LinearLayout llEBottomRight;
    @NonNull
    public final LinearLayout llETopLeft;
    @NonNull
    public final LinearLayout llETopRight;
    @NonNull
    public final LinearLayout llNBottomLeft;
    @NonNull
    public final LinearLayout llNBottomRight;
    @NonNull
    public final LinearLayout llNEBottomLeft;
    @NonNull
    public final LinearLayout llNEBottomRight;
    @NonNull
    public final LinearLayout llNETopLeft;
    @NonNull
    public final LinearLayout llNETopRight;
    @NonNull
    public final LinearLayout llNTopLeft;
    @NonNull
    public final LinearLayout llNTopRight;
    @NonNull
    public final LinearLayout llNWBottomLeft;
    @NonNull
    public final LinearLayout llNWBottomRight;
    @NonNull
    public final LinearLayout llNWTopLeft;
    @NonNull
    public final LinearLayout llNWTopRight;
    /**
     * Like llCenter, this LinearLayout has a RelativeLayout namesake, rlNorthWest. Center and
     * NorthWest are the only full-word names that appear with both an ll and an rl field.
     */
    @NonNull
    public final LinearLayout llNorthWest;
    @NonNull
    public final LinearLayout llSBottomLeft;
    @NonNull
    public final LinearLayout llSBottomRight;
    @NonNull
    public final LinearLayout llSEBottomLeft;
    @NonNull
    public final LinearLayout llSEBottomRight;
    @NonNull
    public final LinearLayout llSETopLeft;
    @NonNull
    public final LinearLayout llSETopRight;
    @NonNull
    public final LinearLayout llSTopLeft;
    @NonNull
    public final LinearLayout llSTopRight;
    @NonNull
    public final LinearLayout llSWBottomLeft;
    @NonNull
    public final LinearLayout llSWBottomRight;
    @NonNull
    public final LinearLayout llSWTopLeft;
    @NonNull
    public final LinearLayout llSWTopRight;
    @NonNull
    public final LinearLayout llViewGuide;
    @NonNull
    public final LinearLayout llWBottomLeft;
    @NonNull
    public final LinearLayout llWBottomRight;
    @NonNull
    public final LinearLayout llWTopLeft;
    @NonNull
    public final LinearLayout llWTopRight;
    /**
     * bind only checks that a RecyclerView with this id exists below the root. Nothing here sets
     * an adapter or a layout manager, so those come from the layout attributes or from whoever
     * uses the binding.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout rlAngleLayer;
    @NonNull
    public final RelativeLayout rlBack;
    @NonNull
    public final RelativeLayout rlCenter;
    @NonNull
    public final RelativeLayout rlCompassLayer;
    /**
     * Not found by id: bind casts the root itself into this field, so rlDropRemoveLayer and
     * getRoot() always return the same object. Changing this view, for example its visibility or
     * its listeners, changes the root for every user of the binding.
     */
    @NonNull
    public final RelativeLayout rlDropRemoveLayer;
    /**
     * The rl fields from here on are each found by their own id. Unlike rlDropRemoveLayer, none of
     * them can be the root, because findChildViewById searches only the root's descendants and
     * never returns the view it starts from.
     */
    @NonNull
    public final RelativeLayout rlEast;
    @NonNull
    public final RelativeLayout rlNorth;
    @NonNull
    public final RelativeLayout rlNorthEast;
    @NonNull
    public final RelativeLayout rlNorthWest;
    /**
     * The spelling rlSothEast is shared by this field, the constructor parameter, the assignment
     * and the id used in bind. Any rename has to touch the layout id and all of these places
     * together, or the lookup line stops compiling.
     */
    @NonNull
    public final RelativeLayout rlSothEast;
    @NonNull
    public final RelativeLayout rlSouth;
    @NonNull
    public final RelativeLayout rlSouthWest;
    @NonNull
    public final RelativeLayout rlToolTip1;
    @NonNull
    public final RelativeLayout rlToolTip2;
    @NonNull
    public final RelativeLayout rlToolTipLayer;
    @NonNull
    public final RelativeLayout rlWest;
    @NonNull
    public final TextView txtAngleDirections;
    /**
     * There is one Bubbles TextView for each of the nine prefixes used by the corner grid: C, E,
     * N, NE, NW, S, SE, SW and W. bind finds each one with its own lookup.
     */
    @NonNull
    public final TextView txtCBubbles;
    @NonNull
    public final TextView txtCheckScore;
    @NonNull
    public final TextView txtDegree;
    @NonNull
    public final TextView txtDegreeSymbol;
    @NonNull
    public final TextView txtEBubbles;
    @NonNull
    public final TextView txtHome;
    @NonNull
    public final TextView txtLatLong;
    @NonNull
    public final TextView txtNBubbles;
    @NonNull
    public final TextView txtNEBubbles;
    @NonNull
    public final TextView txtNWBubbles;
    @NonNull
    public final TextView txtReadMore;
    @NonNull
    public final TextView txtSBubbles;
    @NonNull
    public final TextView txtSEBubbles;
    @NonNull
    public final TextView txtSWBubbles;
    @NonNull
    public final TextView txtSkip;
    @NonNull
    public final TextView txtSkip2;
    @NonNull
    public final TextView txtToolTip1;
    @NonNull
    public final TextView txtToolTip2;
    /**
     * Last field in name order. This view is also the constructor's final parameter, the final
     * assignment, bind's final lookup and the final argument, so a view added after it in order
     * goes after it in every one of those lists.
     */
    @NonNull
    public final TextView txtWBubbles;

    /**
     * Takes one argument per field, in exactly the field order. Long runs of neighbours share a
     * type, such as the ImageView and LinearLayout stretches. If two same-typed arguments are
     * swapped at the call in bind, the code still compiles but binds the wrong view to a field.
     * The argument list at the end of bind must therefore match this parameter list name for name.
     */
    private ActivityCompassBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBack,
                                   @NonNull ImageView imgCBottomLeft, @NonNull ImageView imgCBottomRight,
                                   @NonNull ImageView imgCTopLeft, @NonNull ImageView imgCTopRight,
                                   @NonNull ImageView imgCompass, @NonNull ImageView imgEBottomLeft,
                                   @NonNull ImageView imgEBottomRight, @NonNull ImageView imgETopLeft,
                                   @NonNull ImageView imgETopRight, @NonNull TextView imgEdit,
                                   @NonNull ImageView imgNBottomLeft, @NonNull ImageView imgNBottomRight,
                                   @NonNull ImageView imgNEBottomLeft, @NonNull ImageView imgNEBottomRight,
                                   @NonNull ImageView imgNETopLeft, @NonNull ImageView imgNETopRight,
                                   @NonNull ImageView imgNTopLeft, @NonNull ImageView imgNTopRight,
                                   @NonNull ImageView imgNWBottomLeft, @NonNull ImageView imgNWBottomRight,
                                   @NonNull ImageView imgNWTopLeft, @NonNull ImageView imgNWTopRight,
                                   @NonNull ImageView imgSBottomLeft, @NonNull ImageView imgSBottomRight,
                                   @NonNull ImageView imgSEBottomLeft, @NonNull ImageView imgSEBottomRight,
                                   @NonNull ImageView imgSETopLeft, @NonNull ImageView imgSETopRight,
                                   @NonNull ImageView imgSTopLeft, @NonNull ImageView imgSTopRight,
                                   @NonNull ImageView imgSWBottomLeft, @NonNull ImageView imgSWBottomRight,
                                   @NonNull ImageView imgSWTopLeft, @NonNull ImageView imgSWTopRight,
                                   @NonNull ImageView imgToolTip1, @NonNull ImageView imgToolTip2,
                                   @NonNull ImageView imgWBottomLeft, @NonNull ImageView imgWBottomRight,
                                   @NonNull ImageView imgWTopLeft, @NonNull ImageView imgWTopRight,
                                   @NonNull ImageView imghandrag, @NonNull ImageView imgtooltipHand,
                                   @NonNull LinearLayout llCBottomLeft, @NonNull LinearLayout llCBottomRight,
                                   @NonNull LinearLayout llCTopLeft, @NonNull LinearLayout llCTopRight,
                                   @NonNull LinearLayout llCenter, @NonNull LinearLayout llEBottomLeft,
                                   @NonNull LinearLayout llEBottomRight, @NonNull LinearLayout llETopLeft,
                                   @NonNull LinearLayout llETopRight, @NonNull LinearLayout llNBottomLeft,
                                   @NonNull LinearLayout llNBottomRight, @NonNull LinearLayout llNEBottomLeft,
                                   @NonNull LinearLayout llNEBottomRight, @NonNull LinearLayout llNETopLeft,
                                   @NonNull LinearLayout llNETopRight, @NonNull LinearLayout llNTopLeft,
                                   @NonNull LinearLayout llNTopRight, @NonNull LinearLayout llNWBottomLeft,
                                   @NonNull LinearLayout llNWBottomRight, @NonNull LinearLayout llNWTopLeft,
                                   @NonNull LinearLayout llNWTopRight, @NonNull LinearLayout llNorthWest,
                                   @NonNull LinearLayout llSBottomLeft, @NonNull LinearLayout llSBottomRight,
                                   @NonNull LinearLayout llSEBottomLeft, @NonNull LinearLayout llSEBottomRight,
                                   @NonNull LinearLayout llSETopLeft, @NonNull LinearLayout llSETopRight,
                                   @NonNull LinearLayout llSTopLeft, @NonNull LinearLayout llSTopRight,
                                   @NonNull LinearLayout llSWBottomLeft, @NonNull LinearLayout llSWBottomRight,
                                   @NonNull LinearLayout llSWTopLeft, @NonNull LinearLayout llSWTopRight,
                                   @NonNull LinearLayout llViewGuide, @NonNull LinearLayout llWBottomLeft,
                                   @NonNull LinearLayout llWBottomRight, @NonNull LinearLayout llWTopLeft,
                                   @NonNull LinearLayout llWTopRight, @NonNull RecyclerView recyclerView,
                                   @NonNull RelativeLayout rlAngleLayer, @NonNull RelativeLayout rlBack,
                                   @NonNull RelativeLayout rlCenter, @NonNull RelativeLayout rlCompassLayer,
                                   @NonNull RelativeLayout rlDropRemoveLayer, @NonNull RelativeLayout rlEast,
                                   @NonNull RelativeLayout rlNorth, @NonNull RelativeLayout rlNorthEast,
                                   @NonNull RelativeLayout rlNorthWest, @NonNull RelativeLayout rlSothEast,
                                   @NonNull RelativeLayout rlSouth, @NonNull RelativeLayout rlSouthWest,
                                   @NonNull RelativeLayout rlToolTip1, @NonNull RelativeLayout rlToolTip2,
                                   @NonNull RelativeLayout rlToolTipLayer, @NonNull RelativeLayout rlWest,
                                   @NonNull TextView txtAngleDirections, @NonNull TextView txtCBubbles,
                                   @NonNull TextView txtCheckScore, @NonNull TextView txtDegree,
                                   @NonNull TextView txtDegreeSymbol, @NonNull TextView txtEBubbles,
                                   @NonNull TextView txtHome, @NonNull TextView txtLatLong,
                                   @NonNull TextView txtNBubbles, @NonNull TextView txtNEBubbles,
                                   @NonNull TextView txtNWBubbles, @NonNull TextView txtReadMore,
                                   @NonNull TextView txtSBubbles, @NonNull TextView txtSEBubbles,
                                   @NonNull TextView txtSWBubbles, @NonNull TextView txtSkip,
                                   @NonNull TextView txtSkip2, @NonNull TextView txtToolTip1,
                                   @NonNull TextView txtToolTip2, @NonNull TextView txtWBubbles) {
        // Plain reference copies: no view is inflated, searched or checked here. bind calls this
        // only after every lookup has found its view.
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.imgCBottomLeft = imgCBottomLeft;
        this.imgCBottomRight = imgCBottomRight;
        this.imgCTopLeft = imgCTopLeft;
        this.imgCTopRight = imgCTopRight;
        this.imgCompass = imgCompass;
        this.imgEBottomLeft = imgEBottomLeft;
        this.imgEBottomRight = imgEBottomRight;
        this.imgETopLeft = imgETopLeft;
        this.imgETopRight = imgETopRight;
        this.imgEdit = imgEdit;
        this.imgNBottomLeft = imgNBottomLeft;
        this.imgNBottomRight = imgNBottomRight;
        this.imgNEBottomLeft = imgNEBottomLeft;
        this.imgNEBottomRight = imgNEBottomRight;
        this.imgNETopLeft = imgNETopLeft;
        this.imgNETopRight = imgNETopRight;
        this.imgNTopLeft = imgNTopLeft;
        this.imgNTopRight = imgNTopRight;
        this.imgNWBottomLeft = imgNWBottomLeft;
        this.imgNWBottomRight = imgNWBottomRight;
        this.imgNWTopLeft = imgNWTopLeft;
        this.imgNWTopRight = imgNWTopRight;
        this.imgSBottomLeft = imgSBottomLeft;
        this.imgSBottomRight = imgSBottomRight;
        this.imgSEBottomLeft = imgSEBottomLeft;
        this.imgSEBottomRight = imgSEBottomRight;
        this.imgSETopLeft = imgSETopLeft;
        this.imgSETopRight = imgSETopRight;
        this.imgSTopLeft = imgSTopLeft;
        this.imgSTopRight = imgSTopRight;
        this.imgSWBottomLeft = imgSWBottomLeft;
        this.imgSWBottomRight = imgSWBottomRight;
        this.imgSWTopLeft = imgSWTopLeft;
        this.imgSWTopRight = imgSWTopRight;
        this.imgToolTip1 = imgToolTip1;
        this.imgToolTip2 = imgToolTip2;
        this.imgWBottomLeft = imgWBottomLeft;
        this.imgWBottomRight = imgWBottomRight;
        this.imgWTopLeft = imgWTopLeft;
        this.imgWTopRight = imgWTopRight;
        this.imghandrag = imghandrag;
        this.imgtooltipHand = imgtooltipHand;
        this.llCBottomLeft = llCBottomLeft;
        this.llCBottomRight = llCBottomRight;
        this.llCTopLeft = llCTopLeft;
        this.llCTopRight = llCTopRight;
        this.llCenter = llCenter;
        this.llEBottomLeft = llEBottomLeft;
        this.llEBottomRight = llEBottomRight;
        this.llETopLeft = llETopLeft;
        this.llETopRight = llETopRight;
        this.llNBottomLeft = llNBottomLeft;
        this.llNBottomRight = llNBottomRight;
        this.llNEBottomLeft = llNEBottomLeft;
        this.llNEBottomRight = llNEBottomRight;
        this.llNETopLeft = llNETopLeft;
        this.llNETopRight = llNETopRight;
        this.llNTopLeft = llNTopLeft;
        this.llNTopRight = llNTopRight;
        this.llNWBottomLeft = llNWBottomLeft;
        this.llNWBottomRight = llNWBottomRight;
        this.llNWTopLeft = llNWTopLeft;
        this.llNWTopRight = llNWTopRight;
        this.llNorthWest = llNorthWest;
        this.llSBottomLeft = llSBottomLeft;
        this.llSBottomRight = llSBottomRight;
        this.llSEBottomLeft = llSEBottomLeft;
        this.llSEBottomRight = llSEBottomRight;
        this.llSETopLeft = llSETopLeft;
        this.llSETopRight = llSETopRight;
        this.llSTopLeft = llSTopLeft;
        this.llSTopRight = llSTopRight;
        this.llSWBottomLeft = llSWBottomLeft;
        this.llSWBottomRight = llSWBottomRight;
        this.llSWTopLeft = llSWTopLeft;
        this.llSWTopRight = llSWTopRight;
        this.llViewGuide = llViewGuide;
        this.llWBottomLeft = llWBottomLeft;
        this.llWBottomRight = llWBottomRight;
        this.llWTopLeft = llWTopLeft;
        this.llWTopRight = llWTopRight;
        this.recyclerView = recyclerView;
        this.rlAngleLayer = rlAngleLayer;
        this.rlBack = rlBack;
        this.rlCenter = rlCenter;
        this.rlCompassLayer = rlCompassLayer;
        // Receives the same object as rootView, because bind passes the cast root for both
        // parameters.
        this.rlDropRemoveLayer = rlDropRemoveLayer;
        this.rlEast = rlEast;
        this.rlNorth = rlNorth;
        this.rlNorthEast = rlNorthEast;
        this.rlNorthWest = rlNorthWest;
        this.rlSothEast = rlSothEast;
        this.rlSouth = rlSouth;
        this.rlSouthWest = rlSouthWest;
        this.rlToolTip1 = rlToolTip1;
        this.rlToolTip2 = rlToolTip2;
        this.rlToolTipLayer = rlToolTipLayer;
        this.rlWest = rlWest;
        this.txtAngleDirections = txtAngleDirections;
        this.txtCBubbles = txtCBubbles;
        this.txtCheckScore = txtCheckScore;
        this.txtDegree = txtDegree;
        this.txtDegreeSymbol = txtDegreeSymbol;
        this.txtEBubbles = txtEBubbles;
        this.txtHome = txtHome;
        this.txtLatLong = txtLatLong;
        this.txtNBubbles = txtNBubbles;
        this.txtNEBubbles = txtNEBubbles;
        this.txtNWBubbles = txtNWBubbles;
        this.txtReadMore = txtReadMore;
        this.txtSBubbles = txtSBubbles;
        this.txtSEBubbles = txtSEBubbles;
        this.txtSWBubbles = txtSWBubbles;
        this.txtSkip = txtSkip;
        this.txtSkip2 = txtSkip2;
        this.txtToolTip1 = txtToolTip1;
        this.txtToolTip2 = txtToolTip2;
        this.txtWBubbles = txtWBubbles;
    }

    /**
     * Overrides ViewBinding.getRoot with the narrower RelativeLayout return type, which Java's
     * covariant returns allow, so callers can use RelativeLayout methods without a cast. It
     * returns the view given to bind. For the inflate overloads that is the newly inflated layout,
     * never the parent.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCompassBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false. With no parent, LayoutInflater
        // builds no LayoutParams for the root, so layout_ attributes on the root element are not
        // applied until the view is added to a container.
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null when attachToParent is true, because parent.addView is
     * called on it directly. When parent is non-null and attachToParent is false, the parent only
     * shapes the root's LayoutParams and gains no child.
     */
    @NonNull
    public static ActivityCompassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // false is passed even when the caller asks to attach. LayoutInflater.inflate with
        // attachToRoot true returns the parent instead of the inflated view. bind needs the
        // inflated view itself, both to search below it and to cast it to RelativeLayout.
        View root = inflater.inflate(R.layout.activity_compass, parent, false);
        if (attachToParent) {
            // Adds the root as the last child of parent. Because the root was inflated against
            // this parent, it already carries LayoutParams that the parent generated, so its
            // layout_ attributes take effect here.
            parent.addView(root);
        }
        // bind runs after addView. If a required view is missing, the NullPointerException is
        // thrown while the root is already a child of parent: the caller gets no binding, but the
        // parent keeps the new child.
        return bind(root);
    }

    /**
     * Accepts any view, not only one from the inflate overloads, so it can bind a tree inflated
     * elsewhere. That tree's root must be a RelativeLayout and must hold every required id
     * somewhere below it. Lookups run in field order and stop at the first miss, so at most one
     * missing id is ever reported.
     */
    @NonNull
    public static ActivityCompassBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that, after a break, it still holds the id whose
        // lookup failed. The error path after the block reads it to build the message.
        int id;
        // Labelled block used as a forward jump: break missingId skips all later lookups and the
        // return and lands on the error path. The label has the same name as the String declared
        // after the block; Java keeps labels and variables in separate namespaces, so the two
        // never clash.
        missingId:
        {
            // Each step stores the id first, then looks it up, then checks for null. The store
            // must come before the lookup so that id is already correct when the check breaks out.
            id = R.id.imgBack;
            // findChildViewById returns a generic type inferred from the declared type of the
            // local, so the cast to ImageView happens at this assignment. A view with this id but
            // of another type throws ClassCastException here instead of producing null and the
            // missing-id message.
            ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            // An R.id constant compiles only if some resource declares that id, but that resource
            // need not be the tree passed to bind. This null check is what catches an id that
            // exists in resources yet is absent below this root.
            id = R.id.imgCBottomLeft;
            ImageView imgCBottomLeft = ViewBindings.findChildViewById(rootView, id);
            if (imgCBottomLeft == null) {
                break missingId;
            }

            id = R.id.imgCBottomRight;
            ImageView imgCBottomRight = ViewBindings.findChildViewById(rootView, id);
            if (imgCBottomRight == null) {
                break missingId;
            }

            id = R.id.imgCTopLeft;
            ImageView imgCTopLeft = ViewBindings.findChildViewById(rootView, id);
            if (imgCTopLeft == null) {
                break missingId;
            }

            id = R.id.imgCTopRight;
            ImageView imgCTopRight = ViewBindings.findChildViewById(rootView, id);
            if (imgCTopRight == null) {
                break missingId;
            }

            id = R.id.imgCompass;
            ImageView imgCompass = ViewBindings.findChildViewById(rootView, id);
            if (imgCompass == null) {
                break missingId;
            }

            id = R.id.imgEBottomLeft;
            ImageView imgEBottomLeft = ViewBindings.findChildViewById(rootView, id);
            if (imgEBottomLeft == null) {
                break missingId;
            }

            id = R.id.imgEBottomRight;
            ImageView imgEBottomRight = ViewBindings.findChildViewById(rootView, id);
            if (imgEBottomRight == null) {
                break missingId;
            }

            id = R.id.imgETopLeft;
            ImageView imgETopLeft = ViewBindings.findChildViewById(rootView, id);
            if (imgETopLeft == null) {
                break missingId;
            }

            id = R.id.imgETopRight;
            ImageView imgETopRight = ViewBindings.findChildViewById(rootView, id);
            if (imgETopRight == null) {
                break missingId;
            }

            id = R.id.imgEdit;
            // The TextView type of this local decides the cast and matches the imgEdit constructor
            // parameter. If the local were typed ImageView, the call at the end of bind would not
            // compile, so the field, the parameter and this local are held to one type.
            TextView imgEdit = ViewBindings.findChildViewById(rootView, id);
            if (imgEdit == null) {
                break missingId;
            }

            id = R.id.imgNBottomLeft;
            ImageView imgNBottomLeft = ViewBindings.findChildViewById(rootView, id);
            if (imgNBottomLeft == null) {
                break missingId;
            }

            id = R.id.imgNBottomRight;
            ImageView imgNBottomRight = ViewBindings.findChildViewById(rootView, id);
            if (imgNBottomRight == null) {
                break missingId;
            }

            id = R.id.imgNEBottomLeft;
            ImageView imgNEBottomLeft = ViewBindings.findChildViewById(rootView, id);
            if (imgNEBottomLeft == null) {
                break missingId;
            }

            id = R.id.imgNEBottomRight;
            ImageView imgNEBottomRight = ViewBindings.findChildViewById(rootView, id);
            if (imgNEBottomRight == null) {
                break missingId;
            }

            id = R.id.imgNETopLeft;
            ImageView imgNETopLeft = ViewBindings.findChildViewById(rootView, id);
            if (imgNETopLeft == null) {
                break missingId;
            }

            id = R.id.imgNETopRight;
            ImageView imgNETopRight = ViewBindings.findChildViewById(rootView, id);
            if (imgNETopRight == null) {
                break missingId;
            }

            id = R.id.imgNTopLeft;
            // Worked case: the layout lacks imgNTopLeft but has every id checked before it. This
            // check then breaks with id equal to R.id.imgNTopLeft, and the message names
            // imgNTopLeft even if later views such as txtHome are also missing.
            ImageView imgNTopLeft = ViewBindings.findChildViewById(rootView, id);
            if (imgNTopLeft == null) {
                break missingId;
            }

            id = R.id.imgNTopRight;
            ImageView imgNTopRight = ViewBindings.findChildViewById(rootView, id);
            if (imgNTopRight == null) {
                break missingId;
            }

            id = R.id.imgNWBottomLeft;
            ImageView imgNWBottomLeft = ViewBindings.findChildViewById(rootView, id);
            if (imgNWBottomLeft == null) {
                break missingId;
            }

            id = R.id.imgNWBottomRight;
            ImageView imgNWBottomRight = ViewBindings.findChildViewById(rootView, id);
            if (imgNWBottomRight == null) {
                break missingId;
            }

            id = R.id.imgNWTopLeft;
            ImageView imgNWTopLeft = ViewBindings.findChildViewById(rootView, id);
            if (imgNWTopLeft == null) {
                break missingId;
            }

            id = R.id.imgNWTopRight;
            ImageView imgNWTopRight = ViewBindings.findChildViewById(rootView, id);
            if (imgNWTopRight == null) {
                break missingId;
            }

            id = R.id.imgSBottomLeft;
            ImageView imgSBottomLeft = ViewBindings.findChildViewById(rootView, id);
            if (imgSBottomLeft == null) {
                break missingId;
            }

            id = R.id.imgSBottomRight;
            ImageView imgSBottomRight = ViewBindings.findChildViewById(rootView, id);
            if (imgSBottomRight == null) {
                break missingId;
            }

            id = R.id.imgSEBottomLeft;
            ImageView imgSEBottomLeft = ViewBindings.findChildViewById(rootView, id);
            if (imgSEBottomLeft == null) {
                break missingId;
            }

            id = R.id.imgSEBottomRight;
            ImageView imgSEBottomRight = ViewBindings.findChildViewById(rootView, id);
            if (imgSEBottomRight == null) {
                break missingId;
            }

            id = R.id.imgSETopLeft;
            ImageView imgSETopLeft = ViewBindings.findChildViewById(rootView, id);
            if (imgSETopLeft == null) {
                break missingId;
            }

            id = R.id.imgSETopRight;
            ImageView imgSETopRight = ViewBindings.findChildViewById(rootView, id);
            if (imgSETopRight == null) {
                break missingId;
            }

            id = R.id.imgSTopLeft;
            ImageView imgSTopLeft = ViewBindings.findChildViewById(rootView, id);
            if (imgSTopLeft == null) {
                break missingId;
            }

            id = R.id.imgSTopRight;
            ImageView imgSTopRight = ViewBindings.findChildViewById(rootView, id);
            if (imgSTopRight == null) {
                break missingId;
            }

            id = R.id.imgSWBottomLeft;
            ImageView imgSWBottomLeft = ViewBindings.findChildViewById(rootView, id);
            if (imgSWBottomLeft == null) {
                break missingId;
            }

            id = R.id.imgSWBottomRight;
            ImageView imgSWBottomRight = ViewBindings.findChildViewById(rootView, id);
            if (imgSWBottomRight == null) {
                break missingId;
            }

            id = R.id.imgSWTopLeft;
            ImageView imgSWTopLeft = ViewBindings.findChildViewById(rootView, id);
            if (imgSWTopLeft == null) {
                break missingId;
            }

            id = R.id.imgSWTopRight;
            ImageView imgSWTopRight = ViewBindings.findChildViewById(rootView, id);
            if (imgSWTopRight == null) {
                break missingId;
            }

            id = R.id.imgToolTip1;
            ImageView imgToolTip1 = ViewBindings.findChildViewById(rootView, id);
            if (imgToolTip1 == null) {
                break missingId;
            }

            id = R.id.imgToolTip2;
            ImageView imgToolTip2 = ViewBindings.findChildViewById(rootView, id);
            if (imgToolTip2 == null) {
                break missingId;
            }

            id = R.id.imgWBottomLeft;
            ImageView imgWBottomLeft = ViewBindings.findChildViewById(rootView, id);
            if (imgWBottomLeft == null) {
                break missingId;
            }

            id = R.id.imgWBottomRight;
            ImageView imgWBottomRight = ViewBindings.findChildViewById(rootView, id);
            if (imgWBottomRight == null) {
                break missingId;
            }

            id = R.id.imgWTopLeft;
            ImageView imgWTopLeft = ViewBindings.findChildViewById(rootView, id);
            if (imgWTopLeft == null) {
                break missingId;
            }

            id = R.id.imgWTopRight;
            ImageView imgWTopRight = ViewBindings.findChildViewById(rootView, id);
            if (imgWTopRight == null) {
                break missingId;
            }

            id = R.id.imghandrag;
            ImageView imghandrag = ViewBindings.findChildViewById(rootView, id);
            if (imghandrag == null) {
                break missingId;
            }

            id = R.id.imgtooltipHand;
            ImageView imgtooltipHand = ViewBindings.findChildViewById(rootView, id);
            if (imgtooltipHand == null) {
                break missingId;
            }

            id = R.id.llCBottomLeft;
            // From here the locals are LinearLayout. The same three-step pattern applies, and each
            // local's declared type again drives the cast made at its assignment.
            LinearLayout llCBottomLeft = ViewBindings.findChildViewById(rootView, id);
            if (llCBottomLeft == null) {
                break missingId;
            }

            id = R.id.llCBottomRight;
            LinearLayout llCBottomRight = ViewBindings.findChildViewById(rootView, id);
            if (llCBottomRight == null) {
                break missingId;
            }

            id = R.id.llCTopLeft;
            LinearLayout llCTopLeft = ViewBindings.findChildViewById(rootView, id);
            if (llCTopLeft == null) {
                break missingId;
            }

            id = R.id.llCTopRight;
            LinearLayout llCTopRight = ViewBindings.findChildViewById(rootView, id);
            if (llCTopRight == null) {
                break missingId;
            }

            id = R.id.llCenter;
            LinearLayout llCenter = ViewBindings.findChildViewById(rootView, id);
            if (llCenter == null) {
                break missingId;
            }

            id = R.id.llEBottomLeft;
            LinearLayout llEBottomLeft = ViewBindings.findChildViewById(rootView, id);
            if (llEBottomLeft == null) {
                break missingId;
            }

            id = R.id.llEBottomRight;
            LinearLayout llEBottomRight = ViewBindings.findChildViewById(rootView, id);
            if (llEBottomRight == null) {
                break missingId;
            }

            id = R.id.llETopLeft;
            LinearLayout llETopLeft = ViewBindings.findChildViewById(rootView, id);
            if (llETopLeft == null) {
                break missingId;
            }

            id = R.id.llETopRight;
            LinearLayout llETopRight = ViewBindings.findChildViewById(rootView, id);
            if (llETopRight == null) {
                break missingId;
            }

            id = R.id.llNBottomLeft;
            LinearLayout llNBottomLeft = ViewBindings.findChildViewById(rootView, id);
            if (llNBottomLeft == null) {
                break missingId;
            }

            id = R.id.llNBottomRight;
            LinearLayout llNBottomRight = ViewBindings.findChildViewById(rootView, id);
            if (llNBottomRight == null) {
                break missingId;
            }

            id = R.id.llNEBottomLeft;
            LinearLayout llNEBottomLeft = ViewBindings.findChildViewById(rootView, id);
            if (llNEBottomLeft == null) {
                break missingId;
            }

            id = R.id.llNEBottomRight;
            LinearLayout llNEBottomRight = ViewBindings.findChildViewById(rootView, id);
            if (llNEBottomRight == null) {
                break missingId;
            }

            id = R.id.llNETopLeft;
            LinearLayout llNETopLeft = ViewBindings.findChildViewById(rootView, id);
            if (llNETopLeft == null) {
                break missingId;
            }

            id = R.id.llNETopRight;
            LinearLayout llNETopRight = ViewBindings.findChildViewById(rootView, id);
            if (llNETopRight == null) {
                break missingId;
            }

            id = R.id.llNTopLeft;
            LinearLayout llNTopLeft = ViewBindings.findChildViewById(rootView, id);
            if (llNTopLeft == null) {
                break missingId;
            }

            id = R.id.llNTopRight;
            LinearLayout llNTopRight = ViewBindings.findChildViewById(rootView, id);
            if (llNTopRight == null) {
                break missingId;
            }

            id = R.id.llNWBottomLeft;
            LinearLayout llNWBottomLeft = ViewBindings.findChildViewById(rootView, id);
            if (llNWBottomLeft == null) {
                break missingId;
            }

            id = R.id.llNWBottomRight;
            LinearLayout llNWBottomRight = ViewBindings.findChildViewById(rootView, id);
            if (llNWBottomRight == null) {
                break missingId;
            }

            id = R.id.llNWTopLeft;
            LinearLayout llNWTopLeft = ViewBindings.findChildViewById(rootView, id);
            if (llNWTopLeft == null) {
                break missingId;
            }

            id = R.id.llNWTopRight;
            LinearLayout llNWTopRight = ViewBindings.findChildViewById(rootView, id);
            if (llNWTopRight == null) {
                break missingId;
            }

            id = R.id.llNorthWest;
            LinearLayout llNorthWest = ViewBindings.findChildViewById(rootView, id);
            if (llNorthWest == null) {
                break missingId;
            }

            id = R.id.llSBottomLeft;
            LinearLayout llSBottomLeft = ViewBindings.findChildViewById(rootView, id);
            if (llSBottomLeft == null) {
                break missingId;
            }

            id = R.id.llSBottomRight;
            LinearLayout llSBottomRight = ViewBindings.findChildViewById(rootView, id);
            if (llSBottomRight == null) {
                break missingId;
            }

            id = R.id.llSEBottomLeft;
            LinearLayout llSEBottomLeft = ViewBindings.findChildViewById(rootView, id);
            if (llSEBottomLeft == null) {
                break missingId;
            }

            id = R.id.llSEBottomRight;
            LinearLayout llSEBottomRight = ViewBindings.findChildViewById(rootView, id);
            if (llSEBottomRight == null) {
                break missingId;
            }

            id = R.id.llSETopLeft;
            LinearLayout llSETopLeft = ViewBindings.findChildViewById(rootView, id);
            if (llSETopLeft == null) {
                break missingId;
            }

            id = R.id.llSETopRight;
            LinearLayout llSETopRight = ViewBindings.findChildViewById(rootView, id);
            if (llSETopRight == null) {
                break missingId;
            }

            id = R.id.llSTopLeft;
            LinearLayout llSTopLeft = ViewBindings.findChildViewById(rootView, id);
            if (llSTopLeft == null) {
                break missingId;
            }

            id = R.id.llSTopRight;
            LinearLayout llSTopRight = ViewBindings.findChildViewById(rootView, id);
            if (llSTopRight == null) {
                break missingId;
            }

            id = R.id.llSWBottomLeft;
            LinearLayout llSWBottomLeft = ViewBindings.findChildViewById(rootView, id);
            if (llSWBottomLeft == null) {
                break missingId;
            }

            id = R.id.llSWBottomRight;
            LinearLayout llSWBottomRight = ViewBindings.findChildViewById(rootView, id);
            if (llSWBottomRight == null) {
                break missingId;
            }

            id = R.id.llSWTopLeft;
            LinearLayout llSWTopLeft = ViewBindings.findChildViewById(rootView, id);
            if (llSWTopLeft == null) {
                break missingId;
            }

            id = R.id.llSWTopRight;
            LinearLayout llSWTopRight = ViewBindings.findChildViewById(rootView, id);
            if (llSWTopRight == null) {
                break missingId;
            }

            id = R.id.llViewGuide;
            LinearLayout llViewGuide = ViewBindings.findChildViewById(rootView, id);
            if (llViewGuide == null) {
                break missingId;
            }

            id = R.id.llWBottomLeft;
            LinearLayout llWBottomLeft = ViewBindings.findChildViewById(rootView, id);
            if (llWBottomLeft == null) {
                break missingId;
            }

            id = R.id.llWBottomRight;
            LinearLayout llWBottomRight = ViewBindings.findChildViewById(rootView, id);
            if (llWBottomRight == null) {
                break missingId;
            }

            id = R.id.llWTopLeft;
            LinearLayout llWTopLeft = ViewBindings.findChildViewById(rootView, id);
            if (llWTopLeft == null) {
                break missingId;
            }

            id = R.id.llWTopRight;
            LinearLayout llWTopRight = ViewBindings.findChildViewById(rootView, id);
            if (llWTopRight == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            // Found like the others. A view under this id that is not a RecyclerView therefore
            // fails here with ClassCastException, not with the missing-id message raised after the
            // block.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rlAngleLayer;
            RelativeLayout rlAngleLayer = ViewBindings.findChildViewById(rootView, id);
            if (rlAngleLayer == null) {
                break missingId;
            }

            id = R.id.rlBack;
            RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
            if (rlBack == null) {
                break missingId;
            }

            id = R.id.rlCenter;
            RelativeLayout rlCenter = ViewBindings.findChildViewById(rootView, id);
            if (rlCenter == null) {
                break missingId;
            }

            id = R.id.rlCompassLayer;
            RelativeLayout rlCompassLayer = ViewBindings.findChildViewById(rootView, id);
            if (rlCompassLayer == null) {
                break missingId;
            }

            // Taken by casting rootView, not by a lookup, because findChildViewById searches only
            // below the root and cannot return the root itself. If rootView is not a
            // RelativeLayout, this cast throws ClassCastException here, after the earlier lookups
            // and before the later ones run.
            RelativeLayout rlDropRemoveLayer = (RelativeLayout) rootView;

            id = R.id.rlEast;
            // Lookups resume after the root cast. Reaching this point means rootView is a
            // RelativeLayout, since a failed cast would already have ended bind.
            RelativeLayout rlEast = ViewBindings.findChildViewById(rootView, id);
            if (rlEast == null) {
                break missingId;
            }

            id = R.id.rlNorth;
            RelativeLayout rlNorth = ViewBindings.findChildViewById(rootView, id);
            if (rlNorth == null) {
                break missingId;
            }

            id = R.id.rlNorthEast;
            RelativeLayout rlNorthEast = ViewBindings.findChildViewById(rootView, id);
            if (rlNorthEast == null) {
                break missingId;
            }

            id = R.id.rlNorthWest;
            RelativeLayout rlNorthWest = ViewBindings.findChildViewById(rootView, id);
            if (rlNorthWest == null) {
                break missingId;
            }

            id = R.id.rlSothEast;
            RelativeLayout rlSothEast = ViewBindings.findChildViewById(rootView, id);
            if (rlSothEast == null) {
                break missingId;
            }

            id = R.id.rlSouth;
            RelativeLayout rlSouth = ViewBindings.findChildViewById(rootView, id);
            if (rlSouth == null) {
                break missingId;
            }

            id = R.id.rlSouthWest;
            RelativeLayout rlSouthWest = ViewBindings.findChildViewById(rootView, id);
            if (rlSouthWest == null) {
                break missingId;
            }

            id = R.id.rlToolTip1;
            RelativeLayout rlToolTip1 = ViewBindings.findChildViewById(rootView, id);
            if (rlToolTip1 == null) {
                break missingId;
            }

            id = R.id.rlToolTip2;
            RelativeLayout rlToolTip2 = ViewBindings.findChildViewById(rootView, id);
            if (rlToolTip2 == null) {
                break missingId;
            }

            id = R.id.rlToolTipLayer;
            RelativeLayout rlToolTipLayer = ViewBindings.findChildViewById(rootView, id);
            if (rlToolTipLayer == null) {
                break missingId;
            }

            id = R.id.rlWest;
            RelativeLayout rlWest = ViewBindings.findChildViewById(rootView, id);
            if (rlWest == null) {
                break missingId;
            }

            id = R.id.txtAngleDirections;
            // TextView lookups follow. Only presence and type are checked, so an id placed on the
            // wrong element still binds without error as long as that element is also a TextView.
            TextView txtAngleDirections = ViewBindings.findChildViewById(rootView, id);
            if (txtAngleDirections == null) {
                break missingId;
            }

            id = R.id.txtCBubbles;
            TextView txtCBubbles = ViewBindings.findChildViewById(rootView, id);
            if (txtCBubbles == null) {
                break missingId;
            }

            id = R.id.txtCheckScore;
            TextView txtCheckScore = ViewBindings.findChildViewById(rootView, id);
            if (txtCheckScore == null) {
                break missingId;
            }

            id = R.id.txtDegree;
            TextView txtDegree = ViewBindings.findChildViewById(rootView, id);
            if (txtDegree == null) {
                break missingId;
            }

            id = R.id.txtDegreeSymbol;
            TextView txtDegreeSymbol = ViewBindings.findChildViewById(rootView, id);
            if (txtDegreeSymbol == null) {
                break missingId;
            }

            id = R.id.txtEBubbles;
            TextView txtEBubbles = ViewBindings.findChildViewById(rootView, id);
            if (txtEBubbles == null) {
                break missingId;
            }

            id = R.id.txtHome;
            TextView txtHome = ViewBindings.findChildViewById(rootView, id);
            if (txtHome == null) {
                break missingId;
            }

            id = R.id.txtLatLong;
            TextView txtLatLong = ViewBindings.findChildViewById(rootView, id);
            if (txtLatLong == null) {
                break missingId;
            }

            id = R.id.txtNBubbles;
            TextView txtNBubbles = ViewBindings.findChildViewById(rootView, id);
            if (txtNBubbles == null) {
                break missingId;
            }

            id = R.id.txtNEBubbles;
            TextView txtNEBubbles = ViewBindings.findChildViewById(rootView, id);
            if (txtNEBubbles == null) {
                break missingId;
            }

            id = R.id.txtNWBubbles;
            TextView txtNWBubbles = ViewBindings.findChildViewById(rootView, id);
            if (txtNWBubbles == null) {
                break missingId;
            }

            id = R.id.txtReadMore;
            TextView txtReadMore = ViewBindings.findChildViewById(rootView, id);
            if (txtReadMore == null) {
                break missingId;
            }

            id = R.id.txtSBubbles;
            TextView txtSBubbles = ViewBindings.findChildViewById(rootView, id);
            if (txtSBubbles == null) {
                break missingId;
            }

            id = R.id.txtSEBubbles;
            TextView txtSEBubbles = ViewBindings.findChildViewById(rootView, id);
            if (txtSEBubbles == null) {
                break missingId;
            }

            id = R.id.txtSWBubbles;
            TextView txtSWBubbles = ViewBindings.findChildViewById(rootView, id);
            if (txtSWBubbles == null) {
                break missingId;
            }

            id = R.id.txtSkip;
            TextView txtSkip = ViewBindings.findChildViewById(rootView, id);
            if (txtSkip == null) {
                break missingId;
            }

            id = R.id.txtSkip2;
            TextView txtSkip2 = ViewBindings.findChildViewById(rootView, id);
            if (txtSkip2 == null) {
                break missingId;
            }

            id = R.id.txtToolTip1;
            TextView txtToolTip1 = ViewBindings.findChildViewById(rootView, id);
            if (txtToolTip1 == null) {
                break missingId;
            }

            id = R.id.txtToolTip2;
            TextView txtToolTip2 = ViewBindings.findChildViewById(rootView, id);
            if (txtToolTip2 == null) {
                break missingId;
            }

            id = R.id.txtWBubbles;
            // Last required id. Passing this check means every lookup in the block found its view,
            // and only then is the binding built.
            TextView txtWBubbles = ViewBindings.findChildViewById(rootView, id);
            if (txtWBubbles == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order name for name. rootView is cast
            // again here and also passed as rlDropRemoveLayer, so the root and that field are one
            // object. This return ends bind, so the code after the block runs only after a break.
            return new ActivityCompassBinding((RelativeLayout) rootView, imgBack, imgCBottomLeft, imgCBottomRight,
                    imgCTopLeft, imgCTopRight, imgCompass, imgEBottomLeft, imgEBottomRight, imgETopLeft, imgETopRight,
                    imgEdit, imgNBottomLeft, imgNBottomRight, imgNEBottomLeft, imgNEBottomRight, imgNETopLeft,
                    imgNETopRight, imgNTopLeft, imgNTopRight, imgNWBottomLeft, imgNWBottomRight, imgNWTopLeft,
                    imgNWTopRight, imgSBottomLeft, imgSBottomRight, imgSEBottomLeft, imgSEBottomRight, imgSETopLeft,
                    imgSETopRight, imgSTopLeft, imgSTopRight, imgSWBottomLeft, imgSWBottomRight, imgSWTopLeft,
                    imgSWTopRight, imgToolTip1, imgToolTip2, imgWBottomLeft, imgWBottomRight, imgWTopLeft, imgWTopRight,
                    imghandrag, imgtooltipHand, llCBottomLeft, llCBottomRight, llCTopLeft, llCTopRight, llCenter,
                    llEBottomLeft, llEBottomRight, llETopLeft, llETopRight, llNBottomLeft, llNBottomRight, llNEBottomLeft,
                    llNEBottomRight, llNETopLeft, llNETopRight, llNTopLeft, llNTopRight, llNWBottomLeft, llNWBottomRight,
                    llNWTopLeft, llNWTopRight, llNorthWest, llSBottomLeft, llSBottomRight, llSEBottomLeft, llSEBottomRight,
                    llSETopLeft, llSETopRight, llSTopLeft, llSTopRight, llSWBottomLeft, llSWBottomRight, llSWTopLeft,
                    llSWTopRight, llViewGuide, llWBottomLeft, llWBottomRight, llWTopLeft, llWTopRight, recyclerView,
                    rlAngleLayer, rlBack, rlCenter, rlCompassLayer, rlDropRemoveLayer, rlEast, rlNorth, rlNorthEast,
                    rlNorthWest, rlSothEast, rlSouth, rlSouthWest, rlToolTip1, rlToolTip2, rlToolTipLayer, rlWest,
                    txtAngleDirections, txtCBubbles, txtCheckScore, txtDegree, txtDegreeSymbol, txtEBubbles, txtHome,
                    txtLatLong, txtNBubbles, txtNEBubbles, txtNWBubbles, txtReadMore, txtSBubbles, txtSEBubbles,
                    txtSWBubbles, txtSkip, txtSkip2, txtToolTip1, txtToolTip2, txtWBubbles);
        }
        // Reached only through a break. getResourceName turns the failing int id into a full
        // resource name of the form package:id/entry, so the traced imgNTopLeft case yields a name
        // ending in id/imgNTopLeft instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // A required view missing from the tree is reported as NullPointerException. Nothing is
        // returned on this path, so callers of bind and of both inflate overloads get either a
        // fully populated binding or an exception, never a partly filled one. getResourceName
        // either returns a name or throws, so concat never receives null here.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
