package com.quanorix.steward.ir

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

/**
 * The state of a saved air conditioner remote (remoteId is the remote's primaryId).
 */
@DatabaseTable(tableName = "ac_status")
class AcStatus {
    @DatabaseField(generatedId = true)
    var id: Int = 0

    @DatabaseField
    var remoteId: Long = 0

    @DatabaseField
    var power: Boolean = false

    @DatabaseField
    var temperature: Int = 0

    @DatabaseField
    var mode: Int = 0

    @DatabaseField
    var windSpeed: Int = 0

    companion object {
        /**
         * A new remote's state: off, at 26 °C.
         */
        @JvmStatic
        fun init(): AcStatus = AcStatus().apply {
            temperature = 26
        }
    }
}
