package com.quanorix.steward

/**
 * The remote screen of a saved air purifier; it works as the air conditioner's, with its own keys.
 */
class AirFilterActivity : AirCondActivity() {
    override val layout = R.layout.act_air_filter
}
