/*
 * Holds mutable id, province, city and district strings as a data class.
 */
package com.quanorix.steward.model

data class ACity(
        var id: String,
        var province: String,
        var city: String,
        var district: String
)
