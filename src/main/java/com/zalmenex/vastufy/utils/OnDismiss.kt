/*
 * Single-method callback fired with no arguments through onDismiss.
 */
package com.zalmenex.vastufy.utils

interface OnDismiss {
    fun onDismiss()
}
