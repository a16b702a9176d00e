/*
 * Builds fixed Brand lists, one top-level function per device category. Each function creates a
 * new ArrayList and fills it with freshly constructed Brand objects. It sets each object's type,
 * name and filePath by property assignment, then returns the list as a MutableList. Within one
 * list every entry has the same type number and the same drawable resource from R. The functions
 * share no state, so they can be called in any order and as often as needed.
 */
package com.quanorix.steward.model

import com.quanorix.steward.R
import com.raldarel.translation.model.Brand

/**
 * Returns 13 brands, each with type 1 and R.drawable.icon1. The list order is exactly the order
 * the entries are added below, so place a new brand where it should appear.
 */
fun getAirCon(): MutableList<Brand> {
    val mList: ArrayList<Brand> = arrayListOf()
    // brand is a var that gets a new Brand() before each entry. Reusing one instance would make
    // every list slot point at the same object, and all of them would show the last name assigned.
    var brand = Brand()
    // The same brand name turns up in several lists, e.g. Haier here and in getTV, getBox and
    // getFan. These are separate objects, and only type tells those entries apart, so compare type
    // as well as name.
    brand.type = 1
    brand.name = "格力 Gree"
    brand.filePath = R.drawable.icon1
    mList.add(brand)
    brand = Brand()
    brand.type = 1
    brand.name = "海尔 Haier"
    brand.filePath = R.drawable.icon1
    mList.add(brand)
    brand = Brand()
    brand.type = 1
    brand.name = "海信 Hisense"
    brand.filePath = R.drawable.icon1
    mList.add(brand)
    brand = Brand()
    brand.type = 1
    brand.name = "美的 Midea"
    brand.filePath = R.drawable.icon1
    mList.add(brand)
    brand = Brand()
    brand.type = 1
    brand.name = "松下 Panasonic"
    brand.filePath = R.drawable.icon1
    mList.add(brand)
    brand = Brand()
    brand.type = 1
    brand.name = "TCL TCL"
    brand.filePath = R.drawable.icon1
    mList.add(brand)
    brand = Brand()
    brand.type = 1
    brand.name = "志高 Chigo"
    brand.filePath = R.drawable.icon1
    mList.add(brand)
    brand = Brand()
    brand.type = 1
    brand.name = "格兰仕 Galanz"
    brand.filePath = R.drawable.icon1
    mList.add(brand)
    brand = Brand()
    brand.type = 1
    brand.name = "科龙 Kelon"
    brand.filePath = R.drawable.icon1
    mList.add(brand)
    brand = Brand()
    brand.type = 1
    brand.name = "奥克斯 Aux"
    brand.filePath = R.drawable.icon1
    mList.add(brand)
    brand = Brand()
    brand.type = 1
    brand.name = "大金 DaiKin"
    brand.filePath = R.drawable.icon1
    mList.add(brand)
    brand = Brand()
    brand.type = 1
    brand.name = "日立 Hitachi"
    brand.filePath = R.drawable.icon1
    mList.add(brand)
    brand = Brand()
    brand.type = 1
    brand.name = "三菱电机 Mitsubishi Electric"
    brand.filePath = R.drawable.icon1
    mList.add(brand)

    // The list comes from a fresh arrayListOf() on every call, so a caller may add or remove
    // entries without changing what later calls return.
    return mList
}

/**
 * Returns 13 brands with type 3 and R.drawable.icon3. Type values do not follow the order of the
 * functions in this file: getFan uses 2 while getTV and getBox use 3 and 4. Match on the value
 * itself, not on a function's position.
 */
fun getTV(): MutableList<Brand> {
    val mList: ArrayList<Brand> = arrayListOf()
    var brand = Brand()
    brand.type = 3
    brand.name = "长虹 ChangHong"
    brand.filePath = R.drawable.icon3
    mList.add(brand)
    brand = Brand()
    brand.type = 3
    brand.name = "飞利浦 Philips"
    brand.filePath = R.drawable.icon3
    mList.add(brand)
    brand = Brand()
    brand.type = 3
    brand.name = "海信 Hisense"
    brand.filePath = R.drawable.icon3
    mList.add(brand)
    brand = Brand()
    brand.type = 3
    brand.name = "美的 Midea"
    brand.filePath = R.drawable.icon3
    mList.add(brand)
    brand = Brand()
    brand.type = 3
    brand.name = "松下 Panasonic"
    brand.filePath = R.drawable.icon3
    mList.add(brand)
    brand = Brand()
    brand.type = 3
    brand.name = "康佳 KonKa"
    brand.filePath = R.drawable.icon3
    mList.add(brand)
    brand = Brand()
    brand.type = 3
    brand.name = "TCL TCL"
    brand.filePath = R.drawable.icon3
    mList.add(brand)
    brand = Brand()
    brand.type = 3
    brand.name = "海尔 Haier"
    brand.filePath = R.drawable.icon3
    mList.add(brand)
    brand = Brand()
    brand.type = 3
    brand.name = "三星 Samsung"
    brand.filePath = R.drawable.icon3
    mList.add(brand)
    brand = Brand()
    brand.type = 3
    brand.name = "索尼 Sony"
    brand.filePath = R.drawable.icon3
    mList.add(brand)
    brand = Brand()
    brand.type = 3
    brand.name = "创维 Skyworth"
    brand.filePath = R.drawable.icon3
    mList.add(brand)
    brand = Brand()
    brand.type = 3
    brand.name = "夏普 Sharp"
    brand.filePath = R.drawable.icon3
    mList.add(brand)
    brand = Brand()
    brand.type = 3
    brand.name = "长城 Great Wall"
    brand.filePath = R.drawable.icon3
    mList.add(brand)

    return mList
}

/**
 * Returns 10 brands with type 4 and R.drawable.icon4. Several names, such as ChangHong, KonKa, TCL
 * and Skyworth, also appear in getTV with type 3.
 */
fun getBox(): MutableList<Brand> {
    val mList: ArrayList<Brand> = arrayListOf()
    var brand = Brand()
    brand.type = 4
    brand.name = "长虹 ChangHong"
    brand.filePath = R.drawable.icon4
    mList.add(brand)
    brand = Brand()
    brand.type = 4
    brand.name = "烽火 FibeHome"
    brand.filePath = R.drawable.icon4
    mList.add(brand)
    brand = Brand()
    brand.type = 4
    brand.name = "海信 Hisense"
    brand.filePath = R.drawable.icon4
    mList.add(brand)
    brand = Brand()
    brand.type = 4
    brand.name = "华为 HUAWEI"
    brand.filePath = R.drawable.icon4
    mList.add(brand)
    brand = Brand()
    brand.type = 4
    brand.name = "中兴 ZTE"
    brand.filePath = R.drawable.icon4
    mList.add(brand)
    brand = Brand()
    brand.type = 4
    brand.name = "同洲 Coship"
    brand.filePath = R.drawable.icon4
    mList.add(brand)
    brand = Brand()
    brand.type = 4
    brand.name = "康佳 KonKa"
    brand.filePath = R.drawable.icon4
    mList.add(brand)
    brand = Brand()
    brand.type = 4
    brand.name = "TCL TCL"
    brand.filePath = R.drawable.icon4
    mList.add(brand)
    brand = Brand()
    brand.type = 4
    brand.name = "海尔 Haier"
    brand.filePath = R.drawable.icon4
    mList.add(brand)
    brand = Brand()
    brand.type = 4
    brand.name = "创维 Skyworth"
    brand.filePath = R.drawable.icon4
    mList.add(brand)

    return mList
}

/**
 * Returns 13 brands with type 2 and R.drawable.icon2. Names are display strings whose spacing and
 * case vary between lists, e.g. "格力 Gree" here and "格力GREE" in getAirFilter. Compare them exactly
 * as written.
 */
fun getFan(): MutableList<Brand> {
    val mList: ArrayList<Brand> = arrayListOf()
    var brand = Brand()
    brand.type = 2
    brand.name = "美的 Midea"
    brand.filePath = R.drawable.icon2
    mList.add(brand)
    brand = Brand()
    brand.type = 2
    brand.name = "奥克斯 Aux"
    brand.filePath = R.drawable.icon2
    mList.add(brand)
    brand = Brand()
    brand.type = 2
    brand.name = "澳柯玛 AUCMA"
    brand.filePath = R.drawable.icon2
    mList.add(brand)
    brand = Brand()
    brand.type = 2
    brand.name = "艾美特 AIRMETE"
    brand.filePath = R.drawable.icon2
    mList.add(brand)
    brand = Brand()
    brand.type = 2
    brand.name = "康佳 KONKA"
    brand.filePath = R.drawable.icon2
    mList.add(brand)
    brand = Brand()
    brand.type = 2
    brand.name = "格力 Gree"
    brand.filePath = R.drawable.icon2
    mList.add(brand)
    brand = Brand()
    brand.type = 2
    brand.name = "飞利浦 Philips"
    brand.filePath = R.drawable.icon2
    mList.add(brand)
    brand = Brand()
    brand.type = 2
    brand.name = "先科 SINGFUN"
    brand.filePath = R.drawable.icon2
    mList.add(brand)
    brand = Brand()
    brand.type = 2
    brand.name = "美菱 Meiling"
    brand.filePath = R.drawable.icon2
    mList.add(brand)
    brand = Brand()
    brand.type = 2
    brand.name = "志高 Chigo"
    brand.filePath = R.drawable.icon2
    mList.add(brand)
    brand = Brand()
    brand.type = 2
    brand.name = "海尔 Haier"
    brand.filePath = R.drawable.icon2
    mList.add(brand)
    brand = Brand()
    brand.type = 2
    brand.name = "长虹 ChangHong"
    brand.filePath = R.drawable.icon2
    mList.add(brand)
    brand = Brand()
    brand.type = 2
    brand.name = "荣事达 Royalstar"
    brand.filePath = R.drawable.icon2
    mList.add(brand)

    return mList
}

/**
 * Returns 7 brands with type 5 and R.drawable.icon5. Some name strings carry leading or trailing
 * spaces or have no Latin part, so trim or match them with that in mind.
 */
fun getLight(): MutableList<Brand> {
    val mList: ArrayList<Brand> = arrayListOf()
    var brand = Brand()
    brand.type = 5
    brand.name = "雷士 NVC"
    brand.filePath = R.drawable.icon5
    mList.add(brand)
    brand = Brand()
    brand.type = 5
    brand.name = "欧普照明 OPPLE"
    brand.filePath = R.drawable.icon5
    mList.add(brand)
    brand = Brand()
    brand.type = 5
    brand.name = "飞利浦 PHILIPS "
    brand.filePath = R.drawable.icon5
    mList.add(brand)
    brand = Brand()
    brand.type = 5
    brand.name = "佛山照明"
    brand.filePath = R.drawable.icon5
    mList.add(brand)
    brand = Brand()
    brand.type = 5
    brand.name = "公牛 BULL"
    brand.filePath = R.drawable.icon5
    mList.add(brand)
    brand = Brand()
    brand.type = 5
    brand.name = "小米 MI"
    brand.filePath = R.drawable.icon5
    mList.add(brand)
    brand = Brand()
    brand.type = 5
    brand.name = " 洛林 ROLin"
    brand.filePath = R.drawable.icon5
    mList.add(brand)

    return mList
}

/**
 * Returns 6 brands with type 6 and R.drawable.icon6. This is the shortest list in the file, built
 * the same way as the others with a new Brand per entry.
 */
fun getAirFilter(): MutableList<Brand> {
    val mList: ArrayList<Brand> = arrayListOf()
    var brand = Brand()
    brand.type = 6
    brand.name = "霍尼韦尔 Honeywell"
    brand.filePath = R.drawable.icon6
    mList.add(brand)
    brand = Brand()
    brand.type = 6
    brand.name = "飞利浦 PHILIPS "
    brand.filePath = R.drawable.icon6
    mList.add(brand)
    brand = Brand()
    brand.type = 6
    brand.name = "美的 Midea"
    brand.filePath = R.drawable.icon6
    mList.add(brand)
    brand = Brand()
    brand.type = 6
    brand.name = "布鲁雅尔 Blueair"
    brand.filePath = R.drawable.icon6
    mList.add(brand)
    brand = Brand()
    brand.type = 6
    brand.name = "夏普 Sharp"
    brand.filePath = R.drawable.icon6
    mList.add(brand)
    brand = Brand()
    brand.type = 6
    brand.name = "格力GREE"
    brand.filePath = R.drawable.icon6
    mList.add(brand)

    return mList
}
