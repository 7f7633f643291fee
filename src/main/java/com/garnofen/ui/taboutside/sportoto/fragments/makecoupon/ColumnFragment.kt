package com.garnofen.ui.taboutside.sportoto.fragments.makecoupon

import android.os.Bundle
import android.view.View
import com.garnofen.webapi.sportoto.model.SporTotoProgram

class ColumnFragment : BaseColumnFragment() {

    private var columnPosition: Int = 0

    /**
     * Counts rows with at least one flag. For example, with 15 rows and 3 marked, complete is
     * false and partlyMarked is true. With all 15 marked, complete is true and partlyMarked is false.
     */
    public override fun onRowChanged(sporTotoProgram: SporTotoProgram) {
        var count = 0
        for (program in programs) {
            count += if (program.countFlags() == 0) 0 else 1
        }

        complete = count == programs.size
        val partlyMarked = count in 1..14

        programListener?.apply {
            setColumnSelection(complete, columnPosition, partlyMarked)
            setProgramList(columnPosition, programs)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without the position argument, programs is left unset and no adapter is set up.
        if (arguments != null && arguments!!.containsKey("ColumnPosition")) {
            columnPosition = arguments!!.getInt("ColumnPosition")
            programs = arguments!!.getParcelableArrayList("SportotoProgram")
            programs?.apply {
                setupAdapter()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        @JvmStatic
        fun newInstance(position: Int, sporTotoProgram: ArrayList<SporTotoProgram>): ColumnFragment {
            val fragment = ColumnFragment()
            val args = Bundle()
            args.putInt("ColumnPosition", position)
            args.putSerializable("SportotoProgram", sporTotoProgram)
            fragment.arguments = args

            return fragment
        }
    }
}
