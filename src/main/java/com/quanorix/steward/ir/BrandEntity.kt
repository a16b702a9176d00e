package com.quanorix.steward.ir

import java.io.Serializable

/**
 * A brand of the IR index server (list_brands), of one category of devices.
 */
open class BrandEntity : Serializable {
    var id: Int = 0
    var name: String = ""
    var nameEn: String? = null
    var categoryId: Int = 0
    var categoryName: String? = null
    var icon: Int = 0
}

/**
 * The IR index server's answer to list_brands.
 */
class BrandInfo(var entity: List<BrandEntity>?)

/**
 * The IR index server's answer to list_indexes.
 */
class BrandIndexInfo(var entity: List<BrandIndex>)
