/*
 * Standalone screen that shows NewsFragment by adding it to the fragment_container layout when the
 * activity is created.
 */
package com.raldarel.translation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class NewsAct : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_news)
        supportFragmentManager.beginTransaction().add(R.id.fragment_container, NewsFragment()).commit()
    }
}
