/*
 * Wraps one WeatherResult as the data class's single mutable result property.
 */
package com.quanorix.steward.kt

data class WeatherData(
        var result: WeatherResult
)
