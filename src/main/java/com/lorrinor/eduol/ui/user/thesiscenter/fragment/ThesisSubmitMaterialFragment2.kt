/*
 * Shows the stage label for the highest material type in the "data" argument, shows the first
 * material's name, and lists every material in a vertical RecyclerView. Item clicks have no
 * effect, and initData does nothing.
 */
package com.lorrinor.eduol.ui.user.thesiscenter.fragment

import android.os.Bundle
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.base.RxLazyFragment
import com.lorrinor.eduol.ui.user.thesiscenter.adapter.ThesisSubmitMaterialRecycleViewAdapter
import com.lorrinor.eduol.ui.user.thesiscenter.model.StudentMaterial

import java.util.ArrayList

class ThesisSubmitMaterialFragment2 : RxLazyFragment() {
    private lateinit var thesisSubmitMaterialRecycleViewAdapter: ThesisSubmitMaterialRecycleViewAdapter

    override fun getLayoutResId(): Int {
        return R.layout.fragment_thesis_submit_material_layout2
    }

    override fun finishCreateView(state: Bundle?) {
        initView()
        initData()
    }

    private fun initView() {
        // Requires an arguments Bundle holding an ArrayList<StudentMaterial> under "data";
        // otherwise the !! or the cast throws.
        val data = arguments!!.getSerializable("data") as ArrayList<StudentMaterial>
        // Starting at -1 lets any real type win the comparison. For example, types 1, 3 and 2 give
        // 3, which shows "初稿".
        var maxType: Int = -1
        for (data in data) {
            if (data.type > maxType) {
                maxType = data.type
                data.pass
            }
        }

        val typeTextView: TextView =requireView().findViewById(R.id.typeTextView)
        // Only types 1 to 5 have a label. Any other value, including -1 from an empty list, leaves
        // the text blank.
        typeTextView.text = when (maxType) {
            1 -> {
                "论文题目"
            }
            2 -> {
                "开题报告"
            }
            3 -> {
                "初稿"
            }
            4 -> {
                "修改稿"
            }
            5 -> {
                "最终稿"
            }
            else -> {
                ""
            }
        }
        val majorNameTextView: TextView =requireView().findViewById(R.id.majorNameTextView)
        // Shows the name of the first material. An empty list leaves the label blank.
        majorNameTextView.text = data?.firstOrNull()?.name

        val recyclerView: RecyclerView =requireView().findViewById(R.id.recyclerView)

        // The adapter receives the same list that was read from the arguments, so the rows are
        // shown in their stored order.
        thesisSubmitMaterialRecycleViewAdapter = ThesisSubmitMaterialRecycleViewAdapter(
            requireActivity(),
            data,
            object :
                OnItemViewClickListener<StudentMaterial> {
                override fun onItemViewClick(position: Int, data: StudentMaterial) {
                }

            })

        recyclerView.adapter = thesisSubmitMaterialRecycleViewAdapter
        recyclerView.layoutManager = LinearLayoutManager(
            requireActivity(),
            RecyclerView.VERTICAL,
            false
        )
    }


    private fun initData() {
    }


}
