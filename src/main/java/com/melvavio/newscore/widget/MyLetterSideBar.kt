/*
 * Draws a vertical column of index labels and reports which label the finger is over.
 * setNavigationData and onSizeChanged clear the cached Paint, so the next onDraw renders all
 * labels into an off-screen bitmap. Later draws only copy that bitmap. onTouchEvent maps the touch
 * y back to a label with the same centered layout that onDraw uses, so the two must change
 * together.
 */
package com.melvavio.newscore.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.melvavio.newscore.R
import com.melvavio.newscore.utils.ToastUtils

class MyLetterSideBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {
    private var letters = ArrayList<String>()
    private var itemHeight = -1f
    private var paint: Paint? = null
    private var letterBitmap: Bitmap? = null

    /**
     * Copies the labels and turns each "#" into 热. Clearing paint makes the next draw rebuild the
     * bitmap with the new labels.
     */
    fun setNavigationData(datas: List<String>) {
        letters.clear()
        for (item in datas) {
            if (item == "#") {
                letters.add("热")
            } else {
                letters.add(item)
            }
        }
        paint = null
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        itemHeight = -1f
        paint = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (letters.size == 0) {
            return
        }
        if (itemHeight == -1f) {
            // This is computed on the first draw after each size change, as 26 slots with integer
            // division, so a height of 530 gives 20 px.
            itemHeight = (height / 26).toFloat()
        }

        if (paint == null) {
            paint = Paint()
            // 定义画布
            val mCanvas = Canvas()
            // 定义画笔
            paint!!.textSize = 40f
            paint!!.color = Color.rgb(34, 34, 34)
            paint!!.flags = Paint.ANTI_ALIAS_FLAG
            // 初始化画布
            letterBitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
            mCanvas.setBitmap(letterBitmap)
            //画 每个字母
            val stark_x = measuredWidth / 2f
            var stark_y = 0f
            for (i in letters.indices) {
                val item = letters[i]
                val string_len = paint!!.measureText(letters[i])
                // The label block is centered vertically: with height 530, 20 px slots and 10
                // labels it starts at 165, and label i has its baseline at 165 + (i + 1) * 20, so
                // 185 for the first.
                stark_y = (height - itemHeight * letters.size) / 2f
                mCanvas.drawText(
                    item,
                    stark_x - string_len / 2,
                    stark_y + i * itemHeight + itemHeight,
                    paint!!
                )
            }
        }
        // 给父组件的画布画上一 bitmap
        if (letterBitmap != null) {
            canvas.drawBitmap(letterBitmap!!, 0f, 0f, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val top = (height - itemHeight * letters.size) / 2.0.toFloat()
                // Uses the same top as onDraw: with top 165 and 20 px slots, y = 200 gives (200 -
                // 165) / 20 = 1.75, truncated to index 1; toInt rounds toward zero, so a touch
                // less than one slot above the block also gives index 0.
                val index = ((event.y - top) / itemHeight).toInt()
                if (index >= 0 && index < letters.size) {
                    // Runs on every DOWN and MOVE inside the block, so the toast and the listener
                    // repeat while the finger stays on one label.
                    ToastUtils.toastShort(letters[index])
                    onTouchingWordChangedListenerL?.onTouchingWordChanged(letters[index])
                }
                // Returning true for ACTION_DOWN keeps the rest of the gesture coming to this
                // view.
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_OUTSIDE -> {
                // 触摸抬起，无背景
                setBackgroundResource(R.color.transparency)
                return true
            }
            else -> return false
        }
    }


    private var onTouchingWordChangedListenerL: OnTouchingWordChangedListener? = null
    fun setOnTouchingWordChangedListener(onTouchingWordChangedListenerL: OnTouchingWordChangedListener) {
        this.onTouchingWordChangedListenerL = onTouchingWordChangedListenerL
    }

    interface OnTouchingWordChangedListener {
        fun onTouchingWordChanged(word: String)
    }
}
