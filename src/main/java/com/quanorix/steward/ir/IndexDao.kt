/*
 * Reads and writes saved remotes in the remote_index table through the app's single database
 * helper.
 */
package com.quanorix.steward.ir

import android.content.Context
import com.raldarel.translation.model.DatabaseHelp

/**
 * The saved remotes.
 */
class IndexDao(context: Context) {
    private val dao = DatabaseHelp.getHelp(context).getDao<com.j256.ormlite.dao.Dao<BrandIndex, Int>, BrandIndex>(BrandIndex::class.java)

    fun add(index: BrandIndex) {
        // createOrUpdate keys on the index id, so saving the same index twice replaces its row
        // instead of adding a second one.
        dao.createOrUpdate(index)
    }

    fun delete(index: BrandIndex) {
        dao.delete(index)
    }

    fun getAll(): List<BrandIndex> = dao.queryForAll()
}
