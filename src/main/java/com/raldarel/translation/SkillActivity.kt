/*
 * Hosts SkillFragment in the layout's fragment_container; the fragment supplies the title, the
 * list and the back button.
 */
package com.raldarel.translation

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

class SkillActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_find)
        supportFragmentManager.beginTransaction().add(R.id.fragment_container,SkillFragment()).commit()
    }
}
