/*
 * Names the five bottom tabs as enum constants.
 */
package com.zalmenex.vastufy.utils

enum class BottonTabItems {
    HOME, PLANNER, DISCOVER, TRANSITS, RITUALS;
}
