/*
 * Holds a named object's rectangle as four integer edges, kept from removal by code shrinkers.
 */
package com.velbero.jni

import androidx.annotation.Keep

@Keep
data class InteractiveObject(
    val objectName: String,
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int,
)
