/*
 * Shows short toasts through the application context, either as the platform's default text toast
 * or as an inflated custom layout placed at the centre of the screen. The variants that return the
 * Toast let callers cancel it; toastShort cancels its own toast instead.
 */
package com.melvavio.newscore.utils

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.getStr
import java.util.Timer
import java.util.TimerTask

object ToastUtils{
    fun toast(resId: Int):Toast {
       val toast = Toast.makeText(MyApp.appcontext, getStr(resId), Toast.LENGTH_SHORT)
        toast.show()
        return  toast
    }

    fun toast(message:String?):Toast {
        // A null message shows an empty toast rather than failing.
        val toast = Toast.makeText(MyApp.appcontext, message ?: "", Toast.LENGTH_SHORT)
        toast.show()
        return  toast
    }

    //居中显示的toast
    fun toastCenter(message: String?):Toast {
        val toast = Toast(MyApp.appcontext)
        val inflate: View = LayoutInflater.from(MyApp.appcontext).inflate(R.layout.toast_show_center_dialog_layout, null)
        val tvText: TextView = inflate.findViewById(R.id.tv_text)
        tvText.text = message ?: ""
        toast.view = inflate
        toast.duration = Toast.LENGTH_SHORT
        // The custom view with Gravity.CENTER and zero offsets places the text in the middle of
        // the screen instead of the default bottom position.
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
        return toast
    }
    //居中显示的toast
     fun toastCenter(resId: Int):Toast {
        val toast = Toast(MyApp.appcontext)
        val inflate: View = LayoutInflater.from(MyApp.appcontext).inflate(R.layout.toast_show_center_dialog_layout, null)
        val tvText: TextView = inflate.findViewById(R.id.tv_text)
        tvText.text = getStr(resId)
        toast.view = inflate
        toast.duration = Toast.LENGTH_SHORT
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
        return toast
    }

     fun toastShort(message: String) {
        val toast = Toast(MyApp.appcontext)
        val inflate: View = LayoutInflater.from(MyApp.appcontext).inflate(R.layout.toast_show_dialog_layout, null)
        val tvText: TextView = inflate.findViewById(R.id.tv_text)
        tvText.text = message
        toast.view = inflate
        toast.duration = Toast.LENGTH_SHORT
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
        // The Timer cancels the toast after 500 ms, which is shorter than LENGTH_SHORT, and then
        // cancels itself so its background thread stops. As a result, cancel is called off the
        // main thread.
        val timer = Timer()
        timer.schedule(object:TimerTask(){
            override fun run() {
                toast.cancel()
                timer.cancel()
            }

        },500L)
    }
}
