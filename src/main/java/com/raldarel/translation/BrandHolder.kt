/*
 * Binds one Brand to a row by showing its name, and on tap opens AdaptActivity with that Brand
 * under the "data:info" extra, then finishes the current screen.
 */
package com.raldarel.translation

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.quanorix.steward.AdaptActivity
import com.raldarel.translation.model.Brand

class BrandHolder(var mView: View) : RecyclerView.ViewHolder(mView) {

    fun setData(brand: Brand) {
        val name = mView.findViewById<TextView>(R.id.tv_name)
        name.text = brand.name
        // The click handler casts the row's context to AppCompatActivity, so the row must be
        // inflated from such an activity or the tap throws.
        mView.setOnClickListener {
            val intent = Intent(mView.context, AdaptActivity::class.java)
            intent.putExtra("data:info", brand)
            mView.context.startActivity(intent)
            (mView.context as AppCompatActivity).finish()
        }

    }
}
