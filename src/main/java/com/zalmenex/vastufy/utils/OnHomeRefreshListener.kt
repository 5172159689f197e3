/*
 * Single-method callback that passes a boolean refresh flag to onRefreshed.
 */
package com.zalmenex.vastufy.utils

interface OnHomeRefreshListener {
    fun onRefreshed(refresh: Boolean)
}
