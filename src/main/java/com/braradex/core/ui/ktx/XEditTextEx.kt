/*
 * Lets a caller pass a single lambda for just one of XEditText's three change callbacks. Each
 * function builds an anonymous OnXTextChangeListener that forwards that one callback and leaves
 * the other two empty. Every call hands a new listener to setOnXTextChangeListener, so XEditText
 * decides how several calls on the same field combine.
 */
package com.braradex.core.ui.ktx

import android.text.Editable
import com.braradex.core.ui.view.XEditText

fun XEditText.beforeTextChanged(block: (CharSequence?, start: Int, count: Int, after: Int) -> Unit){
    setOnXTextChangeListener(object : XEditText.OnXTextChangeListener {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
            // Arguments pass through in the order the listener receives them, so the lambda sees
            // count before after.
            block(s, start, count, after)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    })
}

fun XEditText.onTextChanged(block: (s: CharSequence?, start: Int, before: Int, count: Int) -> Unit){
    setOnXTextChangeListener(object : XEditText.OnXTextChangeListener {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Here before comes ahead of count, matching this callback's own order rather than the
            // beforeTextChanged lambda's.
            block(s, start, before, count)
        }

    })
}

fun XEditText.afterTextChanged(block: (s: Editable?) -> Unit){
    setOnXTextChangeListener(object : XEditText.OnXTextChangeListener {
        override fun afterTextChanged(s: Editable?) {
            block(s)
        }

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    })
}
