/*
 * Picks the NewsAdapter row type for each News item from its ad field, its position and whether
 * all three thumbnails are non-empty.
 */
package com.raldarel.translation.widget

import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.raldarel.translation.R
import com.raldarel.translation.model.News

class MyMultiTypeDelegate : BaseMultiTypeDelegate<News>() {

    init {
        addItemType(1, R.layout.skill_view_layout)
        addItemType(2, R.layout.skill_view_layout2)
        addItemType(3, R.layout.skill_item_layout)
    }

    override fun getItemType(data: List<News>, position: Int): Int {
        val news = data[position]

        return getType(position, news)
    }

    // 1: single image, 2: three images (every third item), 3: ad
    private fun getType(pos: Int, news: News): Int {
        val hasImage = !news.thumbnail_pic_s.isNullOrEmpty()
                && !news.thumbnail_pic_s02.isNullOrEmpty()
                && !news.thumbnail_pic_s03.isNullOrEmpty()

        // Checked first, so an ad item is type 3 at any position.
        if (news.adInfo != null) {
            return 3
        }

        // For example, position 6 with three thumbnails gives 2, while positions 0 and 4, or
        // position 6 lacking thumbnail_pic_s03, give 1.
        return if (pos == 0 || pos % 3 != 0 || !hasImage) {
            1
        } else {
            2
        }
    }

}
