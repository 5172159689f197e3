/*
 * Paints the source through a clamped shader into a transparent bitmap of the same size. Only the
 * rounded rectangle is filled, and the source is then recycled.
 */
package com.zalmenex.vastufy.utils

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader

import com.squareup.picasso.Transformation

/**
 * Picasso transformation that rounds all four corners by radius px, inset by margin px on every
 * side. The area outside the rounded rectangle is transparent; the bitmap keeps its size.
 */
class RoundedCornersTransformation(private val radius: Int, private val margin: Int) : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val width = source.width
        val height = source.height

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.isAntiAlias = true
        paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        // With a 100x80 source, margin 4 and radius 10, the rectangle spans 4 to 96 by 4 to 76 and
        // each corner curves with a 10 px radius. Pixels outside it stay transparent.
        canvas.drawRoundRect(
            RectF(margin.toFloat(), margin.toFloat(), (width - margin).toFloat(), (height - margin).toFloat()),
            radius.toFloat(), radius.toFloat(), paint
        )
        source.recycle()
        return bitmap
    }

    /**
     * The key holds both parameters, so Picasso caches differently rounded versions of the same
     * image separately.
     */
    override fun key(): String = "RoundedTransformation(radius=$radius, margin=$margin)"
}
