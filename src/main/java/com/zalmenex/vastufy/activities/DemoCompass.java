/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.zalmenex.vastufy.activities;

class DemoCompass {
}
