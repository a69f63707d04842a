/*
 * Shows Date items as calendar cells, each with a day number and a weekday name, and tracks one
 * selected cell by position. Selection is set by index through selectedPosition or by day through
 * setSelectDate, and getSelectedDate reads it back.
 */
package com.braradex.app.device.activity.play.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.braradex.app.device.R
import com.braradex.app.device.databinding.LayoutCalenderItemXBinding
import com.michalsvec.singlerowcalendar.utils.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DateAdapter :
    BaseQuickAdapter<Date, DateAdapter.DateVM>() {

    class DateVM(internal val binding: LayoutCalenderItemXBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: DateVM, position: Int, item: Date?) {
        if (item == null) return
        with(holder.binding) {
            tvDayCalendarItem.text = DateUtils.getDayNumber(item)
            val cal = Calendar.getInstance()
            cal.time = item
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so a Wednesday gives 4 and
            // reads index 3 of day_of_week; an array too short for the index leaves the text
            // empty.
            val weekDay = cal.get(Calendar.DAY_OF_WEEK)
            tvDateCalendarItem.text =
                (context.resources.getStringArray(R.array.day_of_week).getOrNull(weekDay - 1) ?: "")

            holder.binding.root.isSelected = position == selectedPosition
        }
    }

    /**
     * Holds -1 until something is selected. The setter notifies before assigning, passing false
     * for the old row and true for the new one, so the payload bind below sets isSelected without
     * a full rebind.
     */
    var selectedPosition = -1
        set(value) {
            notifyItemChanged(field, false)
            notifyItemChanged(value, true)
            field = value
        }


    fun getSelectedDate(): Date {
        // When getItem yields null, as for a position with no item, the current time is returned
        // instead.
        return getItem(selectedPosition) ?: Date()
    }

    fun setSelectDate(date: Date) {
        // Matches on the yyyy-MM-dd string, so time of day is ignored and the first item on that
        // day wins; a day not in the list leaves the selection unchanged.
        val pos =
            items.indexOfFirst {
                TimeUtils.date2String(date, "yyyy-MM-dd")== TimeUtils.date2String(it, "yyyy-MM-dd")
            }
        if (pos!=-1){
            selectedPosition = pos
        }
    }


    override fun onBindViewHolder(
        holder: DateVM,
        position: Int,
        item: Date?,
        payloads: List<Any>
    ) {
        super.onBindViewHolder(holder, position, item, payloads)
        if (payloads.isNotEmpty()){
            val b = payloads[0] as? Boolean
            if (b!=null) holder.binding.root.isSelected=b
        }
    }
    private val weekFormat = SimpleDateFormat("EE", Locale.getDefault())

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): DateVM {
        val binding = LayoutCalenderItemXBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        return DateVM(binding)
    }
}
