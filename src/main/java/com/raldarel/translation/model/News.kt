package com.raldarel.translation.model

import com.bytedance.sdk.openadsdk.TTNativeExpressAd

/**
 * A headline of the news server; a feed ad row has type 3 and its ad in adInfo.
 */
data class News(
    var uniquekey: String?,
    var title: String?,
    var date: String?,
    var category: String?,
    var author_name: String?,
    var url: String?,
    var thumbnail_pic_s: String?,
    var thumbnail_pic_s02: String?,
    var thumbnail_pic_s03: String?,
    var type: Int,
    @Transient var adInfo: TTNativeExpressAd?
)

data class NewsResult(var data: MutableList<News>)

data class NewsData(var result: NewsResult)
