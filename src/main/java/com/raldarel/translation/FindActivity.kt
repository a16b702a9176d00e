/*
 * Hosts FindFragment: onCreate inflates act_find and adds a new FindFragment to
 * fragment_container.
 */
package com.raldarel.translation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class FindActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_find)
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, FindFragment()).commit()
    }
}
