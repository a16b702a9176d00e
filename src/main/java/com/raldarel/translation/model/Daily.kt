package com.raldarel.translation.model

/**
 * An event that happened on this day in history.
 */
data class DailyEvent(var day: String?, var date: String?, var title: String?, var e_id: String?)

data class DailyData(var result: MutableList<DailyEvent>?)

data class DailyPic(var pic_title: String?, var url: String?)

data class DailyDetail(var e_id: String?, var title: String?, var content: String?, var picUrl: List<DailyPic>?)

data class DailyDetailData(var result: List<DailyDetail>?)
