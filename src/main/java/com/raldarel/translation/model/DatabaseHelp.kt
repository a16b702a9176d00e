/*
 * Opens the app's SQLite file steward.db at version 1 and creates the brand, remote index and air
 * conditioner status tables the first time. The DAO classes get their ORMLite daos from the helper
 * that getHelp hands out.
 */
package com.raldarel.translation.model

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.j256.ormlite.support.ConnectionSource
import com.j256.ormlite.table.TableUtils
import com.quanorix.steward.ir.AcStatus
import com.quanorix.steward.ir.BrandIndex

class DatabaseHelp private constructor(val app: Context) :
    OrmLiteSqliteOpenHelper(app, "steward.db", null, 1) {

    override fun onCreate(database: SQLiteDatabase, connectionSource: ConnectionSource) {
        TableUtils.createTable(connectionSource, Brand::class.java)
        TableUtils.createTable(connectionSource, BrandIndex::class.java)
        TableUtils.createTable(connectionSource, AcStatus::class.java)
    }

    override fun onUpgrade(database: SQLiteDatabase, connectionSource: ConnectionSource, oldVersion: Int, newVersion: Int) {}

    companion object {
        private var help: DatabaseHelp? = null

        /**
         * One helper for the application.
         */
        @JvmStatic
        @Synchronized
        fun getHelp(context: Context?): DatabaseHelp {
            val app = context!!.applicationContext
            // Reuses the cached helper while the application context is the same object, and
            // otherwise builds and caches a new one. @Synchronized keeps two threads from each
            // building a helper.
            return help?.takeIf { it.app === app } ?: DatabaseHelp(app).also { help = it }
        }
    }
}
