/*
 * Shows a fixed list of home-appliance knowledge entries from allSkillData in a vertical list
 * under a top bar. When the host is SkillActivity, the fragment adds a back button that finishes
 * that activity; in other hosts the bar shows only its title. Nothing is loaded or refreshed: the
 * adapter is built once each time the view is created.
 */
package com.raldarel.translation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.qmuiteam.qmui.widget.QMUITopBar
import com.raldarel.translation.model.allSkillData
import com.raldarel.translation.widget.SkillAdapter

class SkillFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_skill,container,false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?

    ) {
        super.onViewCreated(view, savedInstanceState)
        // Runs in onViewCreated, after the view exists, because requireView throws while the
        // fragment has no view.
        if (activity is SkillActivity){
            val imageButton = requireView().findViewById<QMUITopBar>(R.id.top_bar).addLeftBackImageButton()
            imageButton.setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View?) {
                    requireActivity().finish()
                }
            })

        }
        requireView().findViewById<QMUITopBar>(R.id.top_bar).setTitle("家电知识")
        requireView().findViewById<RecyclerView>(R.id.skill_list).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.skill_list).adapter = SkillAdapter(allSkillData)

    }
}
