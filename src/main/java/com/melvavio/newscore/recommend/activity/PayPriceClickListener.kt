package com.melvavio.newscore.recommend.activity

import android.view.View
import android.widget.TextView
import com.melvavio.newscore.R
import com.melvavio.newscore.getStr
import com.melvavio.newscore.listener.OnMatchDateDialogListener
import com.melvavio.newscore.main.dialogfragment.BettingRecommendPriceChooseDialogFragment

/**
 * Opens the price chooser of the basketball publish screen. The list in use follows the play: the
 * jc prices while isPlayerLet is set. A pick checks that price, makes it the push price and
 * tells whether it is free ("0" shows the free label); the appended last entry is no price and
 * keeps the current one.
 */
class PayPriceClickListener(private val activity: BettingRecommendBasketPushActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        val priceList = if (activity.isPlayerLet) activity.priceJcDataList else activity.priceDataList
        val chooseDialog = BettingRecommendPriceChooseDialogFragment.newInstance(priceList)
        chooseDialog.show(activity.supportFragmentManager, "BettingRecommendPriceChooseDialogFragment")
        chooseDialog.setOnMatchDateDialogListener(object : OnMatchDateDialogListener {
            override fun onDateChoose(position: Int) {
                if (position == priceList.size - 1) {
                    return
                }
                priceList.forEach { it.check = false }
                priceList[position].check = true
                val title = priceList[position].title
                activity.pushPrice = title
                activity.isFreePriceChoose = title == "0"
                activity.findViewById<TextView>(R.id.tvPayPriceMoney).text =
                    if (title == "0") getStr(R.string.betting_head_filter_free) else "${getStr(R.string.user_wjj_bi)} $title"
            }
        })
    }
}
