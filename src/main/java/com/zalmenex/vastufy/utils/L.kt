/*
 * Wraps Timber so callers, Java ones included through @JvmStatic, log a tagged debug line in one
 * call.
 */
package com.zalmenex.vastufy.utils

import timber.log.Timber

/**
 * Short debug logger: L.m(tag, msg) logs msg at debug level under tag. A null message logs as
 * "null".
 */
object L {

    @JvmStatic
    fun m(tag: String, msg: String?) {
        Timber.tag(tag).d(msg.toString())
    }
}
