/*
 * Bottom popup with an on-screen digit keypad for entering a number from 0 up to max. The digits
 * live in inputs, and each change rebuilds the edit text from them, inserting or deleting at the
 * cursor. The system keyboard is suppressed: the field never opens it on focus, and it is hidden
 * once after the first layout. The set and go buttons parse the digits and pass the number to
 * their callbacks; set rejects values of 0 or less. Setters chain and should be called before
 * showing.
 */
package com.braradex.app.device.activity.play.popup

import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager

import com.blankj.utilcode.util.ToastUtils
import com.braradex.app.device.R
import com.braradex.core.ui.view.XEditText
import com.lxj.xpopup.core.BottomPopupView

class CustomPSPopup(activity: Context) : BottomPopupView(activity) {

    private lateinit var mXEditText: XEditText

    private var maxHeight = -1
    /**
     * Digits in display order; the edit text is always rebuilt from this list, so it is the source
     * of the entered value.
     */
    private val inputs = mutableListOf<Int>()
    private var onSetPsp: ((Int) -> Unit)? = null
    private var onGoPsp: ((Int) -> Unit)? = null
    private var onShowList: (() -> Unit)? = null
    /**
     * The hint reads max only in onCreate, while the keypad limit reads it on every key, so call
     * setMax before the popup is created.
     */
    private var max = 255

    override fun getImplLayoutId(): Int {
        return R.layout.layout_psp_action
    }

    override fun onCreate() {
        super.onCreate()
        mXEditText = findViewById(android.R.id.edit)
        mXEditText.showSoftInputOnFocus = false
        mXEditText.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself so the keyboard is hidden only after the first
                // layout pass.
                mXEditText.viewTreeObserver.removeOnGlobalLayoutListener(this)
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                    ?.hideSoftInputFromWindow(
                        mXEditText.windowToken,
                        0
                    )
            }
        })
        // Keeps the digit list in step with the text emptied by the clear action.
        mXEditText.setOnClearListener {
            inputs.clear()
        }
        mXEditText.hint = context.getString(R.string.psp_hint, max)
        findViewById<View>(R.id.btn_0).setOnClickListener {
            inputNumber(0)
        }
        findViewById<View>(R.id.btn_1).setOnClickListener {
            inputNumber(1)
        }
        findViewById<View>(R.id.btn_2).setOnClickListener {
            inputNumber(2)
        }
        findViewById<View>(R.id.btn_3).setOnClickListener {
            inputNumber(3)
        }
        findViewById<View>(R.id.btn_4).setOnClickListener {
            inputNumber(4)
        }
        findViewById<View>(R.id.btn_5).setOnClickListener {
            inputNumber(5)
        }
        findViewById<View>(R.id.btn_6).setOnClickListener {
            inputNumber(6)
        }
        findViewById<View>(R.id.btn_7).setOnClickListener {
            inputNumber(7)
        }
        findViewById<View>(R.id.btn_8).setOnClickListener {
            inputNumber(8)
        }
        findViewById<View>(R.id.btn_9).setOnClickListener {
            inputNumber(9)
        }
        findViewById<View>(R.id.btn_delete).setOnClickListener {
            remove()
        }
        findViewById<View>(android.R.id.closeButton).setOnClickListener { dismiss() }
        findViewById<View>(R.id.btn_set_psp).setOnClickListener {
            if (inputs.isNotEmpty()) {
                // Leading zeros collapse: "007" becomes 7, while "0" or "00" becomes 0 and is
                // refused with a toast.
                val index = inputs.joinToString("").toInt()
                if (index <= 0) {
                    ToastUtils.showShort(R.string.index_less_1)
                    return@setOnClickListener
                }
                onSetPsp?.invoke(index)
            }
        }
        findViewById<View>(R.id.btn_get_psp).setOnClickListener {
            if (inputs.isNotEmpty()) {
                // Unlike set, no lower bound is checked here, so 0 is passed on.
                onGoPsp?.invoke(inputs.joinToString("").toInt())
            }
        }
        findViewById<View>(R.id.btn_psp_list).setOnClickListener { onShowList?.invoke() }
    }

    private fun inputNumber(number: Int) {
        // The cursor index doubles as the list index, which relies on the text always mirroring
        // inputs one character per digit.
        val cursorPosition = mXEditText.selectionEnd
        inputs.add(cursorPosition, number)
        try {
            val s = inputs.joinToString("")
            // The digit is added first and removed again if the value is too large or will not
            // parse as an Int. Example with max 255: [2,5] plus 6 gives 256 and is dropped, while
            // [2,5] plus 5 gives 255, which is shown with the cursor moved to 3.
            if (s.toInt() <= max) {
                mXEditText.setTextEx(s)
                mXEditText.setSelection(cursorPosition + 1)
            } else {
                inputs.removeAt(cursorPosition)
            }
        } catch (e: Exception) {
            inputs.removeAt(cursorPosition)
        }
    }

    private fun remove() {
        val cursorPosition = mXEditText.selectionEnd
        // Deletes the digit left of the cursor; a cursor at 0 does nothing. Example: [1,2,3] with
        // the cursor at 2 becomes "13" with the cursor at 1.
        if (inputs.isNotEmpty() && cursorPosition in 1..inputs.size) {
            val removeIndex = cursorPosition - 1
            inputs.removeAt(removeIndex)
            mXEditText.setTextEx(inputs.joinToString(""))
            mXEditText.setSelection(removeIndex)
        }
    }

    override fun getMaxHeight(): Int {
        return maxHeight
    }

    fun setOnSetPsp(callback: (Int) -> Unit): CustomPSPopup {
        this.onSetPsp = callback
        return this
    }

    fun setOnGoPsp(callback: (Int) -> Unit): CustomPSPopup {
        this.onGoPsp = callback
        return this
    }

    fun setOnShowList(callback: () -> Unit): CustomPSPopup {
        this.onShowList = callback
        return this
    }

    fun setMax(max: Int): CustomPSPopup {
        this.max = max
        return this
    }
}
