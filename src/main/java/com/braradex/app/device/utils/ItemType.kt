/*
 * Source-only IntDef that limits annotated ints to PickerAdapter's two item-type constants.
 */
package com.braradex.app.device.utils

import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@IntDef(
    PickerAdapter.ITEM_TYPE,
    PickerAdapter.EMPTY_TYPE,
)
annotation class ItemType
