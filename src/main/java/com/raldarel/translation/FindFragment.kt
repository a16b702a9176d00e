/*
 * Shows a two-column grid of items loaded by AssetUtil.getData. When the host is FindActivity, it
 * also adds a back button to the top bar. onCreateView only inflates the layout; all wiring
 * happens in onViewCreated, when requireView already returns the inflated view.
 */
package com.raldarel.translation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.widget.QMUITopBar
import com.raldarel.translation.utils.AssetUtil
import com.raldarel.translation.widget.FindAdapter
import com.raldarel.translation.widget.SpacesItemDecoration

class FindFragment : Fragment() {


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_find, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.skill_list).layoutManager = GridLayoutManager(
            context,
            2
        )
        // SpacesItemDecoration receives a spacing of 12 for the gaps between grid cells.
        requireView().findViewById<RecyclerView>(R.id.skill_list)
            .addItemDecoration(SpacesItemDecoration(12))
        // The data is loaded once from AssetUtil.getData with the fragment's current context, each
        // time the view is created.
        requireView().findViewById<RecyclerView>(R.id.skill_list).adapter =
            FindAdapter(AssetUtil.getData(context))
        requireView().findViewById<QMUITopBar>(R.id.top_bar).setTitle("发现")

        // Only a FindActivity host gets a back button, because the button finishes that activity;
        // under any other host the top bar shows just its title.
        if (activity is FindActivity) {
            requireView().findViewById<QMUITopBar>(R.id.top_bar).run {
                addLeftBackImageButton()
                    .apply {
                        setImageResource(R.drawable.back)
                        setOnClickListener {
                            (activity as FindActivity).finish()
                        }
                    }
            }
        }
    }


}
