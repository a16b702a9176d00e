/*
 * A discover item read from assets/find.json: title, image and link.
 */
package com.raldarel.translation.model

data class ElItem(var title: String, var image: String, var link: String)
