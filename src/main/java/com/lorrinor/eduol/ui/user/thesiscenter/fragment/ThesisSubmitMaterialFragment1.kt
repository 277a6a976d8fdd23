/*
 * Reads the "data" material list and the "type" int from the fragment arguments when the view is
 * built; neither value is used after that, and initData does nothing.
 */
package com.lorrinor.eduol.ui.user.thesiscenter.fragment

import android.os.Bundle

import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.RxLazyFragment
import com.lorrinor.eduol.ui.user.thesiscenter.adapter.ThesisSubmitMaterialRecycleViewAdapter
import com.lorrinor.eduol.ui.user.thesiscenter.model.StudentMaterial

import java.util.ArrayList

class ThesisSubmitMaterialFragment1 : RxLazyFragment() {

    private lateinit var thesisSubmitMaterialRecycleViewAdapter: ThesisSubmitMaterialRecycleViewAdapter
    override fun getLayoutResId(): Int {
        return R.layout.fragment_thesis_submit_material_layout1
    }

    override fun finishCreateView(state: Bundle?) {
        initView()
        initData()
    }

    private fun initView() {
        // Both arguments must exist: arguments!! throws when no Bundle is set, and the cast
        // expects an ArrayList<StudentMaterial> under "data".
        val data = arguments!!.getSerializable("data") as ArrayList<StudentMaterial>
        val type = arguments!!.getInt("type")
    }


    private fun initData() {
    }


}
