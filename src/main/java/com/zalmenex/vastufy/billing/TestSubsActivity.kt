/*
 * Declares TestSubsActivity as an empty class with no members or supertype.
 */
package com.zalmenex.vastufy.billing

class TestSubsActivity
