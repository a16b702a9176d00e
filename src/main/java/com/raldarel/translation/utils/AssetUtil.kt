package com.raldarel.translation.utils

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.raldarel.translation.model.ElItem

object AssetUtil {
    /**
     * The discover items that ship with the app in assets/find.json.
     */
    @JvmStatic
    fun getData(context: Context?): MutableList<ElItem> {
        return context!!.assets.open("find.json").reader().use {
            Gson().fromJson(it, object : TypeToken<MutableList<ElItem>>() {}.type)
        }
    }
}
