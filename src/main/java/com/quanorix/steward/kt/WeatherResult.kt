/*
 * Groups a city name, a realtime Weather and a mutable FutureWeather list.
 */
package com.quanorix.steward.kt

data class WeatherResult(
        var city: String,
        var realtime: Weather,
        var future: MutableList<FutureWeather>
)
