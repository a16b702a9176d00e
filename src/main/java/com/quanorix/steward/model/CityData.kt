/*
 * Wraps a mutable list of ACity entries as the result property.
 */
package com.quanorix.steward.model

data class CityData(
        var result: MutableList<ACity>
)
