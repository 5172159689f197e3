/*
 * Turns a loaded image into a circular avatar. transform cuts the centred square out of the source
 * and paints it through a clamped shader onto a new transparent ARGB bitmap as an anti-aliased
 * circle. It recycles every intermediate, so only the returned bitmap stays alive.
 */
package com.zalmenex.vastufy.utils

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader

import com.squareup.picasso.Transformation

/**
 * Picasso transformation that crops the image to its centred square and masks it to a circle.
 * The corners outside the circle are transparent.
 */
class CircleTransform : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        // For a 300x200 source, size is 200, x is 50 and y is 0, so 50 px are trimmed from each
        // side. When the difference is odd, as with a width of 301, the extra pixel is dropped on
        // the right or bottom.
        val size = Math.min(source.width, source.height)
        val x = (source.width - size) / 2
        val y = (source.height - size) / 2

        val squared = Bitmap.createBitmap(source, x, y, size, size)
        // createBitmap may hand back the source itself when nothing is cropped; Picasso requires
        // the source to be recycled only when a different bitmap is returned.
        if (squared != source) source.recycle()

        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.shader = BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.isAntiAlias = true
        val r = size / 2f
        canvas.drawCircle(r, r, r, paint)
        // The circle now holds the pixels, so squared is recycled here. When no crop happened,
        // squared is the source itself, so either way the source ends recycled.
        squared.recycle()
        return bitmap
    }

    /**
     * Picasso caches results by this key. The key carries no parameters because every instance
     * draws the same.
     */
    override fun key(): String = "circle"
}
