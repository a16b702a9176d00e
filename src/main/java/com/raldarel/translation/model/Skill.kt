package com.raldarel.translation.model

import com.raldarel.translation.R

/**
 * A tip about household appliances; cover is a drawable and link a page that ships with the app.
 */
data class Skill(var title: String, var time: String, var cover: Int, var link: String)

val allSkillData: MutableList<Skill>
    get() = mutableListOf(
        Skill("空调省电的五个小窍门", "2020-06-18", R.drawable.icon1, "file:///android_asset/skill.html#ac"),
        Skill("电视遥控失灵怎么办", "2020-07-02", R.drawable.icon3, "file:///android_asset/skill.html#tv"),
        Skill("风扇清洁与保养", "2020-07-15", R.drawable.icon2, "file:///android_asset/skill.html#fan"),
        Skill("空气净化器滤网多久换一次", "2020-08-01", R.drawable.icon6, "file:///android_asset/skill.html#filter")
    )
