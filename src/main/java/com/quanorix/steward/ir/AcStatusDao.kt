/*
 * Inserts air conditioner states into the ac_status table through the app's single database
 * helper.
 */
package com.quanorix.steward.ir

import android.content.Context
import com.raldarel.translation.model.DatabaseHelp

class AcStatusDao(context: Context) {
    private val dao = DatabaseHelp.getHelp(context).getDao<com.j256.ormlite.dao.Dao<AcStatus, Int>, AcStatus>(AcStatus::class.java)

    fun add(status: AcStatus) {
        // create always inserts a new row.
        dao.create(status)
    }
}
