/*
 * Extension helpers for text views. One runs a callback on next, done, send or go IME actions or
 * an Enter key-down. One sets underline painting, one sets the enabled state, and one turns
 * XEditText text changes into a conflated Flow of strings that registers its listener when
 * collected and clears it on cancellation.
 */
package com.braradex.core.common.ktx

import android.graphics.Paint
import android.text.Editable
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.braradex.core.ui.view.XEditText
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import reactivecircus.flowbinding.common.checkMainThread

/**
 *  监听键盘点击事件
 */
fun TextView.onEditorActionListener(block: () -> Unit) =
    setOnEditorActionListener { _, actionId, event ->
        val imeAction = arrayOf(
            EditorInfo.IME_ACTION_NEXT,
            EditorInfo.IME_ACTION_DONE,
            EditorInfo.IME_ACTION_SEND,
            EditorInfo.IME_ACTION_GO
        )
        // 输入法动作，或按下回车键
        if (actionId in imeAction ||
            (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
        ) {
            block.invoke()
        }
        // Returning true consumes every editor action, including ones that did not run the block.
        true
    }

fun TextView.underline() {
    // Assigning flags replaces all existing paint flags with only the underline flag, so
    // antialiasing is turned back on next.
    paint.flags = Paint.UNDERLINE_TEXT_FLAG
    paint.isAntiAlias = true
}

fun View.updateEnabled(enabled: Boolean = true) {
    isEnabled = enabled
}


/**
 * 返回XEditText的 onTextChange flow
 */
fun XEditText.onTextChange(): Flow<String> {
    return callbackFlow {
        // Collection has to start on the main thread.
        checkMainThread()
        val listener = object : XEditText.OnXTextChangeListener {
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                val text = s?.toString() ?: ""
                // trySend does not suspend, and a null sequence is sent as an empty string; with
                // conflate a slow collector only sees the newest text.
                trySend(text)
            }

            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }
        }
        setOnXTextChangeListener(listener)
        awaitClose { setOnXTextChangeListener(null) }
    }.conflate()
}
