/*
 * Shows a screen of smart-data tool entries, the user's avatar and VIP status, and a grid of price
 * options for buying VIP. init builds the views, wires the listeners, then asks the presenter to
 * load data with REQUEST_CODE_DATA. The presenter answers through loading, responseData(type) or
 * noData(type), and the request code decides how each answer is handled. dataList is shared by the
 * grid adapter, the option listener and the buy dialog, and priceChooseIndex marks the selected
 * entry in it. A purchase needs the agreement toggle on and a confirm in
 * SmartVipBuyDialogFragment; a buy response reloads the data, and noData code 555 opens the
 * recharge page.
 */
package com.melvavio.newscore.smartbigdata.activity

import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.melvavio.data.bean.smartbigdata.SmartPriceBean
import com.melvavio.data.bean.smartbigdata.SmartVipInfoBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getDra
import com.melvavio.newscore.getStr
import com.melvavio.newscore.listener.OnMatchDateDialogListener
import com.melvavio.newscore.listener.ViewOnClickListener
import com.melvavio.newscore.main.MainActivity
import com.melvavio.newscore.main.dialogfragment.BuyReadAgreementDialogFragment
import com.melvavio.newscore.smartbigdata.adapter.SmartBigPriceOptionGridAdapter
import com.melvavio.newscore.smartbigdata.dialogfargment.SmartVipBuyDialogFragment
import com.melvavio.newscore.usercenter.activity.RechargeActivity
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.utils.ToastUtils
import com.melvavio.newscore.widget.MyGridView
import de.hdodenhof.circleimageview.CircleImageView

/**
 *  智能·智能化大数据分析
 */
class SmartBigDataListActivity : ViewActivity<IBaseContract.ISmartBigDataListPresenter>(),
        IBaseContract {

    /**
     * Request codes passed to the presenter and echoed back to responseData and noData, so a load
     * answer can be told from a purchase answer.
     */
    private val REQUEST_CODE_DATA = 1
    private val REQUEST_CODE_BUY = 2

    /**
     * Starts false each time the activity is created; the buy button refuses to open the purchase
     * dialog until the user has toggled it on.
     */
    private var isAgreeCheck = false

    private lateinit var adapter: SmartBigPriceOptionGridAdapter

    /**
     * This same list instance is handed to the adapter in initView, so it is only changed in place
     * with clear and addAll; assigning a new list would leave the adapter showing the old one.
     */
    private var dataList: ArrayList<SmartPriceBean> = ArrayList()

    /**
     * Checked and unchecked icons for the agreement text, swapped by the tvAgreeCheck click
     * handler.
     */
    private lateinit var agreeCheckH: Drawable
    private lateinit var agreeCheckN: Drawable

    /**
     * Index into dataList of the selected price option; it is kept, not reset, when the data is
     * reloaded.
     */
    private var priceChooseIndex = 0

    override fun initPresenter(): IBaseContract.ISmartBigDataListPresenter {
        return SmartBigDataListPresenter(this)
    }

    /**
     * Order matters: initEvent registers a listener on the lateinit adapter created in initView,
     * and initData runs last so that presenter callbacks find the views and adapter ready.
     */
    override fun init() {
        initView()
        initEvent()
        initData()
    }

    private fun initView() {
        findViewById<TextView>(R.id.public_txt_title).text = getStr(R.string.user_ai_modem_title)

        ImageLoaderUtils.setImageResId(R.mipmap.bj_gz, findViewById<ImageView>(R.id.ivImg))

        ImageLoaderUtils.setImageResId(R.mipmap.data_img_a, findViewById<ImageView>(R.id.ivImgA))
        ImageLoaderUtils.setImageResId(R.mipmap.data_img_b, findViewById<ImageView>(R.id.ivImgB))
        ImageLoaderUtils.setImageResId(R.mipmap.data_img_c, findViewById<ImageView>(R.id.ivImgC))
        ImageLoaderUtils.setImageResId(R.mipmap.data_img_d, findViewById<ImageView>(R.id.ivImgD))
        ImageLoaderUtils.setImageResId(R.mipmap.data_img_e, findViewById<ImageView>(R.id.ivImgE))
        ImageLoaderUtils.setImageResId(R.mipmap.data_img_f, findViewById<ImageView>(R.id.ivImgF))
        ImageLoaderUtils.setImageResId(R.mipmap.data_img_g, findViewById<ImageView>(R.id.ivImgG))
        ImageLoaderUtils.setImageResId(R.mipmap.data_img_h, findViewById<ImageView>(R.id.ivImgH))
        ImageLoaderUtils.setImageResId(R.mipmap.data_img_i, findViewById<ImageView>(R.id.ivImgI))
        ImageLoaderUtils.setImageResId(R.mipmap.data_img_j, findViewById<ImageView>(R.id.ivImgJ))
        ImageLoaderUtils.setImageResId(R.mipmap.data_img_k, findViewById<ImageView>(R.id.ivImgK))

        // Bounds are set because setCompoundDrawables draws with the drawable's existing bounds,
        // unlike setCompoundDrawablesWithIntrinsicBounds; with empty bounds the icon would not
        // appear.
        agreeCheckH = getDra(R.mipmap.btn_choice_h)!!
        agreeCheckN = getDra(R.mipmap.btn_choice_n)!!

        agreeCheckH.setBounds(0, 0,
                agreeCheckH.minimumWidth,
                agreeCheckH.minimumHeight)

        agreeCheckN.setBounds(0, 0,
                agreeCheckN.minimumWidth,
                agreeCheckN.minimumHeight)

        // Avatar and nickname are read once from MyApp's user info at creation and are not
        // refreshed by later responses.
        ImageLoaderUtils.load(mContext, MyApp.getUserInfo().user.imageSrc, findViewById<CircleImageView>(R.id.userHeadImg))

        findViewById<TextView>(R.id.tvUserNickName).text = MyApp.getUserInfo().user.nickName

        adapter = SmartBigPriceOptionGridAdapter(mContext, dataList)

        findViewById<MyGridView>(R.id.gridView).adapter = adapter
    }

    private fun initEvent() {
        findViewById<ImageView>(R.id.public_img_back).setOnClickListener {
            finish()
        }

        // Unlike the other tiles, this one opens MainActivity with type_key set and closes this
        // screen; the rest open on top and leave it on the back stack.
        findViewById<ImageView>(R.id.ivImgA).setOnClickListener {
            startActivity(Intent(mContext, MainActivity::class.java).putExtra("type_key", true))
            finish()
        }

        // Type extras 1 to 4 share one match list screen; values 5 and 6 are sent to
        // HistoricalCompensationActivity.
        findViewById<ImageView>(R.id.ivImgB).setOnClickListener {
            startActivity(Intent(mContext, SmartBigDataMatchListActivity::class.java).putExtra("type", 1))
        }

        findViewById<ImageView>(R.id.ivImgC).setOnClickListener {
            startActivity(Intent(mContext, SmartBigDataMatchListActivity::class.java).putExtra("type", 2))
        }

        findViewById<ImageView>(R.id.ivImgD).setOnClickListener {
            startActivity(Intent(mContext, SmartBigDataMatchListActivity::class.java).putExtra("type", 3))
        }

        findViewById<ImageView>(R.id.ivImgE).setOnClickListener {
            startActivity(Intent(mContext, SmartBigDataMatchListActivity::class.java).putExtra("type", 4))
        }

        findViewById<ImageView>(R.id.ivImgF).setOnClickListener {
            startActivity(Intent(mContext, DimensionCalculatorActivity::class.java))
        }

        findViewById<ImageView>(R.id.ivImgG).setOnClickListener {
            startActivity(Intent(mContext, HistoricalCompensationActivity::class.java).putExtra("type", 5))
        }

        findViewById<ImageView>(R.id.ivImgH).setOnClickListener {
            startActivity(Intent(mContext, HistoricalCompensationActivity::class.java).putExtra("type", 6))
        }

        findViewById<ImageView>(R.id.ivImgI).setOnClickListener {
            startActivity(Intent(mContext, PeakValueCompensationActivity::class.java))
        }

        findViewById<ImageView>(R.id.ivImgJ).setOnClickListener {
            startActivity(Intent(mContext, DiffCompensationActivity::class.java))
        }

        findViewById<ImageView>(R.id.ivImgK).setOnClickListener {
            startActivity(Intent(mContext, MeasurementActivity::class.java))
        }

        findViewById<TextView>(R.id.tvAgreeCheck).setOnClickListener {
            isAgreeCheck = !isAgreeCheck
            // The icon follows the flag on every tap, so a tap while checked shows agreeCheckN
            // again.
            findViewById<TextView>(R.id.tvAgreeCheck).setCompoundDrawables(if (isAgreeCheck) agreeCheckH else agreeCheckN, null, null, null)
        }

        findViewById<TextView>(R.id.tvAgreement).setOnClickListener {
            BuyReadAgreementDialogFragment.newInstance().show(supportFragmentManager, "BuyReadAgreementDialogFragment")
        }

        findViewById<TextView>(R.id.tvBtnBuy).setOnClickListener {
            if (!isAgreeCheck) {
                ToastUtils.toast(R.string.user_recharge_agreement_tips_desc)
                return@setOnClickListener
            }
            // Reached only with the agreement checked; otherwise a toast asks the user to accept
            // it.
            buyDialogShow()
        }

        adapter.setOnMatchDateDialogListener(object : OnMatchDateDialogListener {
            // Clears every isClick before setting the chosen one, so exactly one option is
            // highlighted. The price is divided by 100 in integer arithmetic, so a salePrice of
            // 1999 shows as 19.
            override fun onDateChoose(position: Int) {
                priceChooseIndex = position
                var money: Int

                for (item in dataList) {
                    item.isClick = false
                }

                dataList[priceChooseIndex].isClick = true
                adapter.notifyDataSetChanged()

                money = if (dataList[priceChooseIndex].salePrice == 0) {
                    0
                } else {
                    dataList[priceChooseIndex].salePrice / 100
                }

                findViewById<TextView>(R.id.tvBuyMoney)?.text = getStr(R.string.smart_buy_price_desc_title) + money
            }
        })
    }

    /**
     * Computes the shown amount from the selected option and opens the confirm dialog; the
     * purchase request is only sent from the dialog's click.
     */
    private fun buyDialogShow() {
        // Without price options there is nothing to buy.
        if (dataList.isEmpty()) return

        // Same conversion as in onDateChoose: 2500 becomes 25, and 0 stays 0.
        val show: Int = if (dataList[priceChooseIndex].salePrice == 0) {
            0
        } else {
            dataList[priceChooseIndex].salePrice / 100
        }

        val smartVipBuyDialogFragment = SmartVipBuyDialogFragment.newInstance(show)
        smartVipBuyDialogFragment.show(supportFragmentManager, "SmartVipBuyDialogFragment")
        // The listener reads dataList[priceChooseIndex].type at click time, so the purchase uses
        // whatever option is selected when the user confirms.
        smartVipBuyDialogFragment.setViewOnClickListener(object : ViewOnClickListener {
            override fun onClick() {
                mPresenter.requestBuy(REQUEST_CODE_BUY, dataList[priceChooseIndex].type)
            }
        })
    }

    private fun initData() {
        mPresenter.requestData(REQUEST_CODE_DATA)
    }

    /**
     * Left empty; this screen handles every presenter answer through the typed overload below.
     */
    override fun responseData() {

    }

    /**
     * The loading overlay is hidden first for every request code, whether load or buy.
     */
    override fun responseData(type: Int) {
        findViewById<RelativeLayout>(R.id.loadingContent).visibility = View.GONE
        if (type == REQUEST_CODE_DATA) {
            val data: SmartVipInfoBean? = mPresenter.getData()
            // The list is cleared before refilling; if saleList is null or empty it stays empty,
            // and the grid shows no options.
            dataList.clear()
            if (data?.saleList != null) {
                if (data.saleList?.size != 0) {
                    dataList.addAll(data.saleList!!)
                    for (item in dataList) {
                        item.isClick = false
                    }
                    // Re-highlights the option at the kept priceChooseIndex so the selection
                    // survives a reload, such as the one after a purchase.
                    dataList[priceChooseIndex].isClick = true
                }
            }
            adapter.notifyDataSetChanged()

            // getOrNull covers an empty list, so the label shows 0 instead of reading past the
            // end.
            val money: Int = if ((dataList.getOrNull(priceChooseIndex)?.salePrice ?: 0) == 0) {
                0
            } else {
                dataList[priceChooseIndex].salePrice / 100
            }

            findViewById<TextView>(R.id.tvBuyMoney)?.text = getStr(R.string.smart_buy_price_desc_title) + money

            // Status 1 is treated as VIP: VIP text shown, red description, the bj_huang
            // background, expiry time visible and the smart_buy_vip_btn_xufei button label. Any
            // other status, including null data, gives the non-VIP layout.
            findViewById<TextView>(R.id.tvDescToVip)?.visibility =
                    if (data?.status == 1) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.tvDescToNotVip)?.visibility =
                    if (data?.status == 1) View.GONE else View.VISIBLE
            findViewById<TextView>(R.id.tvVipDesc)?.text =
                    getStr(if (data?.status != 1) R.string.smart_main_vip_desc_user_not else R.string.smart_main_vip_desc_user_vip)
            findViewById<TextView>(R.id.tvVipDesc)?.setTextColor(getCol(mContext,
                    if (data?.status != 1) R.color.color_484F61 else R.color.color_FF2C00))
            findViewById<RelativeLayout>(R.id.rlVipBg)?.setBackgroundResource(
                    if (data?.status != 1) R.mipmap.bj_hui else R.mipmap.bj_huang)
            findViewById<TextView>(R.id.tvVipDateTime)?.text =
                    "${getStr(R.string.smart_buy_tips_end_time_title)}${data?.endTime}"
            findViewById<TextView>(R.id.tvVipDateTime)?.visibility =
                    if (data?.status == 1) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.tvBtnBuy)?.text =
                    getStr(if (data?.status != 1)
                        R.string.smart_buy_vip_btn_txt else R.string.smart_buy_vip_btn_xufei)
        } else if (type == REQUEST_CODE_BUY) {
            // A buy answer triggers a fresh load so that the VIP status, expiry and prices on
            // screen come from the server again.
            initData()
        }
    }

    /**
     * Shows the same overlay for both request codes; responseData and noData hide it again.
     */
    override fun loading(type: Int) {
        findViewById<RelativeLayout>(R.id.loadingContent).visibility = View.VISIBLE
    }

    /**
     * Every code hides the overlay; only 555 does more.
     */
    override fun noData(type: Int) {
        findViewById<RelativeLayout>(R.id.loadingContent).visibility = View.GONE
        // 555: balance too low, open the recharge page
        if (type == 555) {
            startActivity(Intent(mContext, RechargeActivity::class.java).putExtra("type", 1))
        }
    }

    /**
     * Layout that supplies every view id looked up by findViewById in this activity.
     */
    override fun getViewResId(): Int {
        return R.layout.activity_smart_big_data_list_layout
    }
}
