package com.quanorix.steward.ir

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.io.Serializable

/**
 * One IR code set (index) of a brand; a saved remote is one row of this table.
 */
@DatabaseTable(tableName = "remote_index")
class BrandIndex : Serializable {
    @DatabaseField(id = true)
    var id: Int = 0

    @DatabaseField
    var categoryId: Int = 0

    @DatabaseField
    var categoryName: String? = null

    @DatabaseField
    var brandId: Int = 0

    @DatabaseField
    var brandName: String? = null

    @DatabaseField
    var nameEn: String? = null

    @DatabaseField
    var icon: Int = 0

    @DatabaseField
    var primaryId: Long? = null
}
