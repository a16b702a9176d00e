/*
 * Holds two mutable strings, day and night, as a data class.
 */
package com.quanorix.steward.kt

data class Wid(
        var day: String,
        var night: String
)
