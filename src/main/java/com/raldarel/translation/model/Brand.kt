package com.raldarel.translation.model

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import com.quanorix.steward.ir.BrandEntity

/**
 * A brand of the fixed lists in Brand_data.kt; type is the kind of device, 1 to 6, and filePath
 * its icon.
 */
@DatabaseTable(tableName = "cache_file_info")
class Brand : BrandEntity() {
    @DatabaseField(generatedId = true)
    var fileId: Int = 0

    @DatabaseField
    var type: Int = 0

    @DatabaseField
    var filePath: Int = 0
}
