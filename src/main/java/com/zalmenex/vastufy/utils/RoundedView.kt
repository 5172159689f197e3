/*
 * Reads the four corner radii once from XML attributes, rebuilds a rounded outline whenever the
 * view's size changes, and clips every draw to it. The radii never change after construction, so
 * only onSizeChanged writes the path. draw only reads the path.
 */
package com.zalmenex.vastufy.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.zalmenex.vastufy.R

/**
 * A View whose drawing, background included, is clipped to a rectangle with its own radius on
 * each corner (R.styleable.RoundedView: topLeftCornerRadius, topRightCornerRadius,
 * bottomLeftCornerRadius, bottomRightCornerRadius; all default to 0, a plain rectangle).
 */
class RoundedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var topLeftCornerRadius = 0f
    private var topRightCornerRadius = 0f
    private var bottomLeftCornerRadius = 0f
    private var bottomRightCornerRadius = 0f

    /**
     * Both are reused on every size change rather than allocated anew.
     */
    private val path = Path()
    private val rect = RectF()

    init {
        // defStyleAttr lets a theme attribute supply the radii. Any radius that neither XML nor
        // style sets falls back to 0f below.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundedView, defStyleAttr, 0)
        try {
            topLeftCornerRadius = typedArray.getDimension(R.styleable.RoundedView_topLeftCornerRadius, 0f)
            topRightCornerRadius = typedArray.getDimension(R.styleable.RoundedView_topRightCornerRadius, 0f)
            bottomLeftCornerRadius = typedArray.getDimension(R.styleable.RoundedView_bottomLeftCornerRadius, 0f)
            bottomRightCornerRadius = typedArray.getDimension(R.styleable.RoundedView_bottomRightCornerRadius, 0f)
        } finally {
            // Recycled in finally, so the TypedArray is returned even if a lookup throws.
            typedArray.recycle()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // reset drops the outline of the previous size. Without it, addRoundRect would add a
        // second shape to the old one.
        path.reset()
        // For a 200x100 view with a top-left radius of 16 and the rest 0, only the top-left corner
        // curves, as a 16 px quarter circle.
        rect.set(0f, 0f, w.toFloat(), h.toFloat())
        // Radii go clockwise from the top-left corner, an x and a y radius for each.
        path.addRoundRect(
            rect,
            floatArrayOf(
                topLeftCornerRadius, topLeftCornerRadius,
                topRightCornerRadius, topRightCornerRadius,
                bottomRightCornerRadius, bottomRightCornerRadius,
                bottomLeftCornerRadius, bottomLeftCornerRadius
            ),
            Path.Direction.CW
        )
    }

    /**
     * Overriding draw rather than onDraw puts the background inside the clip as well.
     */
    override fun draw(canvas: Canvas) {
        // The state is saved before clipping and restored to exactly that count. The clip
        // therefore covers this view only and not what the parent draws next.
        val save = canvas.save()
        canvas.clipPath(path)
        super.draw(canvas)
        canvas.restoreToCount(save)
    }
}
