/*
 * Shows a centered popup with a month-by-month calendar for picking one day between a lower bound
 * 100 years back and today. onCreate sets up the week header, the day binder, the scroll range and
 * the previous/next buttons. After that, each month scroll runs updateTitle, which refreshes the
 * year, the month name and the button alpha. A tap on a day goes through DayViewContainer to the
 * private setSelectDate. That method rebinds the old and new cells, passes the start of the day to
 * the onDateChange callback and dismisses the popup. The public setSelectDate, setToday and
 * onDateChange only store values and return the popup for chaining.
 */
package com.braradex.app.message.popup

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.braradex.app.device.R
import com.braradex.app.device.databinding.LayoutCalendarDayBinding
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.core.atStartOfMonth
import com.kizitonwose.calendar.core.daysOfWeek
import com.kizitonwose.calendar.core.nextMonth
import com.kizitonwose.calendar.core.previousMonth
import com.kizitonwose.calendar.view.CalendarView
import com.kizitonwose.calendar.view.MonthDayBinder
import com.kizitonwose.calendar.view.ViewContainer
import com.lxj.xpopup.core.CenterPopupView
import com.michalsvec.singlerowcalendar.utils.DateUtils
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import java.util.Locale

class CalendarPopup(activity: Context) : CenterPopupView(activity) {
    override fun getImplLayoutId(): Int {
        return R.layout.layout_calendar_pop_up
    }

    /**
     * Sets the upper bound for selection in bind and in the click handler; setToday can replace
     * it, while minDay below is computed once from the value it holds at construction.
     */
    private var today = LocalDate.now()
    private var selectDate = today
    /**
     * Earliest selectable day: if today is the 10th of a month in year Y, minDay is the 10th of
     * that month in year Y−100.
     */
    private val minDay = today.minusYears(100)
    private lateinit var startMonth: YearMonth
    private lateinit var endMonth: YearMonth

    override fun onCreate() {
        super.onCreate()
        yearTv = findViewById(R.id.tv_year)
        monthTv = findViewById(R.id.tv_month)
        monthCalendarView = findViewById(R.id.exOneCalendar)
        // Header labels are assigned by position, so each child of the exWeek row must be a
        // TextView and takes the day_of_week entry with the same index.
        val daysOfWeek = resources.getStringArray(R.array.day_of_week)
        (findViewById<View>(R.id.exWeek) as? LinearLayout)?.children
            ?.map { it as TextView }
            ?.forEachIndexed { index, tv ->
                tv.text = daysOfWeek[index]
            }
        monthCalendarView.dayBinder = object : MonthDayBinder<DayViewContainer> {
            override fun create(view: View) = DayViewContainer(view)
            override fun bind(container: DayViewContainer, data: CalendarDay) {
                container.day = data
                val date = data.date
                container.textView.text = data.date.dayOfMonth.toString()
                // Only days of the displayed month can get the selected style; leading and
                // trailing days from neighbouring months always fall to the grey branch.
                if (data.position == DayPosition.MonthDate) {
                    if (selectDate == data.date) {
                        container.textView.setBackgroundResource(R.drawable.bg_calendar_selected)
                        container.textView.setTextColor(
                            ContextCompat.getColor(
                                context,
                                com.braradex.core.ui.R.color.white
                            )
                        )
                    } else if (date.isAfter(today) || minDay.isAfter(date)) {
                        // Outside the selectable range
                        container.textView.background = null
                        container.textView.setTextColor(
                            ContextCompat.getColor(
                                context,
                                com.braradex.core.ui.R.color.black30
                            )
                        )
                    } else {
                        // The background is cleared because day containers are reused while
                        // scrolling and may still hold the selected drawable.
                        container.textView.background = null
                        container.textView.setTextColor(
                            ContextCompat.getColor(
                                context,
                                com.braradex.core.ui.R.color.black90
                            )
                        )
                    }
                } else {
                    container.textView.background = null
                    container.textView.setTextColor(
                        ContextCompat.getColor(
                            context,
                            com.braradex.core.ui.R.color.black30
                        )
                    )
                }
            }
        }
        // The scrollable range runs from the month containing minDay through the current month, so
        // no month outside it can be reached.
        val currentMonth = YearMonth.now()
        endMonth = currentMonth
        startMonth = YearMonth.of(minDay.year, minDay.month)
        val firstDayOfWeek = daysOfWeek().first()
        monthCalendarView.setup(startMonth, endMonth, firstDayOfWeek)
        // The popup opens on the month of selectDate, so setSelectDate(Date) has to be called
        // before the popup is created to change the starting month.
        monthCalendarView.scrollToDate(selectDate)
        monthCalendarView.monthScrollListener = {
            updateTitle()
        }
        btnNext = findViewById(R.id.btn_next)
        btnNext.setOnClickListener {
            monthCalendarView.findFirstVisibleMonth()?.let {
                val nextMonth = it.yearMonth.nextMonth
                // Each button moves one month from the first visible month and does nothing at
                // either end of the range; updateTitle dims the buttons at those ends.
                if (nextMonth <= endMonth) {
                    monthCalendarView.scrollToMonth(nextMonth)
                }
            }
        }
        btnPrev = findViewById(R.id.btn_prev)
        btnPrev.setOnClickListener {
            monthCalendarView.findFirstVisibleMonth()?.let {
                val preMonth = it.yearMonth.previousMonth
                if (preMonth >= startMonth) {
                    monthCalendarView.scrollToMonth(preMonth)
                }
            }
        }
    }

    private lateinit var monthCalendarView: CalendarView
    private lateinit var btnNext: View
    private lateinit var btnPrev: View
    private lateinit var yearTv: TextView
    private lateinit var monthTv: TextView

    inner class DayViewContainer(view: View) : ViewContainer(view) {
        /**
         * Assigned on every bind before the view can be clicked, so the click handler always acts
         * on the day currently shown in this cell.
         */
        lateinit var day: CalendarDay
        val textView: AppCompatTextView = LayoutCalendarDayBinding.bind(view).calendarDayText

        init {
            view.setOnClickListener {
                setSelectDate(day)
            }
        }
    }

    private var onDateChange: ((Date) -> Unit)? = null

    private fun updateTitle() {
        monthCalendarView.findFirstVisibleMonth()?.let {
            LogUtils.e("start = ${startMonth.monthValue}, end = ${endMonth.monthValue}, current = ${it.yearMonth.monthValue}")
            btnPrev.alpha = if (it.yearMonth == startMonth) 0.4f else 1f
            btnNext.alpha = if (it.yearMonth == endMonth) 0.4f else 1f
            // Local midnight on the first day of the visible month becomes a Date only so the year
            // and month formatters below can read it.
            val dateFrom = Date.from(
                it.yearMonth.atStartOfMonth().atStartOfDay(
                    ZoneId.systemDefault()
                ).toInstant()
            )
            yearTv.text = SimpleDateFormat(
                context.getString(R.string.format_year),
                Locale.getDefault()
            ).format(dateFrom)
            monthTv.text = DateUtils.getMonth3LettersName(dateFrom)
        }
    }


    fun setSelectDate(date: Date): CalendarPopup {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Calendar.MONTH is zero-based, so a value of 2 for March becomes 3 for LocalDate; the
        // calendar view is not refreshed here.
        selectDate = LocalDate.of(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        return this
    }

    fun onDateChange(onChange: (Date) -> Unit): CalendarPopup {
        this.onDateChange = onChange
        return this
    }

    fun setToday(today: Date): CalendarPopup {
        val calendar = Calendar.getInstance()
        calendar.time = today
        this.today = LocalDate.of(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        return this
    }

    private fun setSelectDate(day: CalendarDay) {
        val date = day.date
        // Taps on days after today or before minDay are ignored and the popup stays open, which
        // matches the grey styling these days get in bind.
        if (date.isAfter(today)) {
            return
        }
        if (minDay.isAfter(date)) {
            return
        }
        if (!selectDate.isEqual(date)) {
            // The old day is rebound before selectDate changes and the new one after, so the
            // highlight moves from one cell to the other.
            monthCalendarView.notifyDateChanged(selectDate)
            selectDate = date
            monthCalendarView.notifyDateChanged(day.date)
            // A tapped in- or out-date belongs to a neighbouring month, so the calendar scrolls
            // there to show the new selection.
            if (day.position != DayPosition.MonthDate) {
                monthCalendarView.scrollToDate(day.date)
            }

            val atStartDay = date.atStartOfDay(ZoneId.systemDefault())
            // The callback receives local midnight of the picked day; tapping the day that is
            // already selected skips the callback but still dismisses.
            onDateChange?.invoke(Date.from(atStartDay.toInstant()))
        }
        dismiss()
    }

    override fun getPopupWidth(): Int {
        // For example, a 1080 px screen at density 3 gives 1080 − 96 = 984 px, which leaves 16 dp
        // on each side of the centered popup.
        return ScreenUtils.getScreenWidth() - SizeUtils.dp2px(32f)
    }

    override fun doAfterShow() {
        super.doAfterShow()
        // Sets the title and button alpha for the first month shown, before any scroll has
        // triggered the listener.
        updateTitle()
    }
}
