/*
 * Binds NightVisionItem entries into setting-list rows, showing the title and summary strings and
 * flagging the row at selectedPosition.
 */
package com.braradex.app.device.activity.settings

import android.view.View

import com.blankj.utilcode.util.LogUtils
import com.braradex.app.device.activity.settings.adapter.BaseSettingItemAdapter

class NightVisionItemAdapter<T> : BaseSettingItemAdapter<NightVisionItem<T>>() {

    override fun onBindViewHolder(holder: VM, position: Int, item: NightVisionItem<T>?) {
        // Null items are skipped, so the holder keeps whatever it showed before.
        item ?: return
        LogUtils.e(">>>>>>> selectedPosition = $selectedPosition")
        with(holder.binding){
            text1.setText(item.titleRes)
            text2.run {
                visibility = if (item.summaryRes != 0) {
                    // A summaryRes of 0 means no summary, so setText only gets a real resource id.
                    setText(item.summaryRes)
                    View.VISIBLE
                }else
                    View.GONE
            }

            text2.visibility = View.VISIBLE
            // Only the row whose position equals selectedPosition is selected; with
            // selectedPosition 2, row 2 is true and every other row is false.
            root.isSelected = position == selectedPosition
        }

    }

}
