/*
 * Collects the settings for a new room (title, background image, free or paid, live now or
 * scheduled, duration, price, reserve time, agreement) and hands them to the presenter. init fills
 * default texts and wires the listeners. Radio buttons flip isFree and isLive, and
 * showChooseContent re-derives which sections are visible. The picker dialogs and the image-choice
 * launcher write their results into TextViews and fields. The create button checks those values,
 * reads the TextViews back into strings for mPresenter.requestData, and the loading, responseData
 * and noData overrides drive the overlay and the exit to the chat room.
 */
package com.melvavio.newscore.jiuba.activity

import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import com.melvavio.data.BaseUrls
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.getDra
import com.melvavio.newscore.getStr
import com.melvavio.newscore.listener.JiubaCreateChooseListener
import com.melvavio.newscore.main.dialogfragment.JiubaCreateChooseDialogFragment
import com.melvavio.newscore.sportsinformation.activity.WebViewH5Activity
import com.melvavio.newscore.utils.DateUtil
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.utils.JiubaConstants
import com.melvavio.newscore.utils.ToastUtils
import com.melvavio.newscore.widget.RoundImageView

/**
 * @Description 久八创建房间信息界面
 */
class JiubaCreateInfoActivity : ViewActivity<IBaseContract.IJiubaCreateInfoPresenter>(),
    IBaseContract {

    /**
     * Zero-based index into JiubaConstants.choosePicList, set only by the picker result; it is
     * sent one-based, so index 2 goes out as "3".
     */
    private var bgChooseIndex = 0 //背景图选择位置
    /**
     * Flipped by tvAgreeCheck; creation is refused while false, and it also picks the checkbox
     * drawable and button background.
     */
    private var isAgreeCheck = false //协议是否打钩
    /**
     * Becomes true only after the picker returns resultCode 1, so the default bgChooseIndex of 0
     * is never sent unless the user actually picked an image.
     */
    private var isBgChoose = false //背景图是否选择

    /**
     * When true the request carries price "0" and an empty duration, and the price and time
     * sections are hidden.
     */
    private var isFree = true //是否免费
    /**
     * When true the request carries an empty reserve time and live flag 1; when false it carries
     * the reserve text and flag 0.
     */
    private var isLive = true //是否直播

    /**
     * Assigned in initView; setLoginBtnState reads them, so any use before initView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var agreeCheckH: Drawable //打钩
    private lateinit var agreeCheckN: Drawable //非打钩

    /**
     * 直播时长数据集合
     */
    val durationList = arrayListOf<String>(
        "2" + getStr(R.string.jiuba_me_center_room_push_title_time_desc),
        "3" + getStr(R.string.jiuba_me_center_room_push_title_time_desc),
        "4" + getStr(R.string.jiuba_me_center_room_push_title_time_desc),
        "5" + getStr(R.string.jiuba_me_center_room_push_title_time_desc),
        "6" + getStr(R.string.jiuba_me_center_room_push_title_time_desc),
        "7" + getStr(R.string.jiuba_me_center_room_push_title_time_desc),
        "8" + getStr(R.string.jiuba_me_center_room_push_title_time_desc),
        "9" + getStr(R.string.jiuba_me_center_room_push_title_time_desc),
        "10" + getStr(R.string.jiuba_me_center_room_push_title_time_desc),
        "11" + getStr(R.string.jiuba_me_center_room_push_title_time_desc),
        "12" + getStr(R.string.jiuba_me_center_room_push_title_time_desc)
    )

    /**
     * 直播价格数据集合
     */
    val priceList = arrayListOf<String>(
        "18" + getStr(R.string.user_wjj_bi),
        "28" + getStr(R.string.user_wjj_bi),
        "38" + getStr(R.string.user_wjj_bi),
        "58" + getStr(R.string.user_wjj_bi)
    )

    /**
     * 预约直播时间集合
     */
    val timeList = arrayListOf<String>(
        DateUtil.getonthAgoHH(1),
        DateUtil.getonthAgoHH(2),
        DateUtil.getonthAgoHH(3),
        DateUtil.getonthAgoHH(4),
        DateUtil.getonthAgoHH(5),
        DateUtil.getonthAgoHH(6)
    )

    /**
     * Supplies the presenter whose requestData and getRoomId the create flow and responseData call
     * through mPresenter.
     */
    override fun initPresenter(): IBaseContract.IJiubaCreateInfoPresenter {
        return JiubaCreateInfoPresenter(this)
    }

    /**
     * initView must run first so the drawables and default texts exist before any listener can
     * fire.
     */
    override fun init() {
        initView()
        initEvent()
    }

    private fun initView() {
        // The !! throws if getDra yields null for either checkbox image.
        agreeCheckH = getDra(R.mipmap.btn_choice_h)!!
        agreeCheckN = getDra(R.mipmap.btn_choice_n)!!
        // Bounds are required because setCompoundDrawables, unlike the intrinsic-bounds variant,
        // draws nothing for a drawable with empty bounds.
        agreeCheckH.setBounds(
            0, 0, agreeCheckH.minimumWidth,
            agreeCheckH.minimumHeight
        )
        agreeCheckN.setBounds(
            0, 0, agreeCheckN.minimumWidth,
            agreeCheckN.minimumHeight
        )
        //设置标题
        findViewById<TextView>(R.id.public_txt_title)?.text =
            getStr(R.string.jiuba_me_center_title_create_me)

        // Each picker defaults to its first entry, so the create handler can parse the texts even
        // if no dialog was opened, e.g. duration starts as "2" plus the unit text.
        findViewById<TextView>(R.id.tvRoomTime)?.text = durationList[0]
        findViewById<TextView>(R.id.tvRoomPrice)?.text = priceList[0]
        findViewById<TextView>(R.id.tvReserveTime)?.text = timeList[0]
    }

    private fun initEvent() {
        //返回
        findViewById<ImageView>(R.id.public_img_back)?.setOnClickListener {
            finish()
        }
        //标题
        findViewById<EditText>(R.id.etjbTitle)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // setText inside this callback re-enters afterTextChanged; the second pass sees
            // exactly 30 characters and stops, so there is no loop. A 31-character paste is cut to
            // its first 30 with the cursor moved to the end.
            override fun afterTextChanged(s: Editable) {
                val curString = s.toString()
                //超过30个字符时截断
                if (curString.length > 30) {
                    //截取字符
                    findViewById<EditText>(R.id.etjbTitle).setText(curString.substring(0, 30))
                    //聚焦输入框
                    findViewById<EditText>(R.id.etjbTitle).requestFocus()
                    //将光标定在内容的最后面
                    findViewById<EditText>(R.id.etjbTitle).setSelection(findViewById<EditText>(R.id.etjbTitle).text.length)
                }
            }
        })
        //背景图选择
        findViewById<RoundImageView>(R.id.ivPicImg)?.setOnClickListener {
            // The result comes back through choosePicLauncher, which is registered as a property
            // so it exists before the activity starts, as registerForActivityResult requires.
            choosePicLauncher.launch(Intent(this, JiubaPicChooseActivity::class.java))
        }
        //免费
        findViewById<RadioButton>(R.id.rbFree)?.setOnClickListener {
            // Each radio handler only sets one flag; showChooseContent recomputes every section
            // from both flags together.
            isFree = true
            showChooseContent()
        }
        //设置金额
        findViewById<RadioButton>(R.id.rbPrice)?.setOnClickListener {
            isFree = false
            showChooseContent()
        }
        //设置时间--直播
        findViewById<RadioButton>(R.id.tbLive)?.setOnClickListener {
            isLive = true
            showChooseContent()
        }
        //设置时间--预约
        findViewById<RadioButton>(R.id.tbReserve)?.setOnClickListener {
            isLive = false
            showChooseContent()
        }
        //协议选择
        findViewById<TextView>(R.id.tvAgreeCheck)?.setOnClickListener {
            // Each tap toggles the state, then refreshes the checkbox icon and button look.
            isAgreeCheck = !isAgreeCheck
            setLoginBtnState()
        }
        //协议
        findViewById<TextView>(R.id.tvAgreement)?.setOnClickListener {
            //启动h5页，展示文本直播规范
            startActivity(
                Intent(getMContext(), WebViewH5Activity::class.java)
                    .putExtra(
                        "title",
                        getStr(R.string.jiuba_me_center_create_room_title_create_agreement_title)
                    )
                    .putExtra("showUrl", BaseUrls.JIUBA_TEXT_LIVE_AGREEMENT_H5_URL)
            )
        }
        //直播时长
        findViewById<TextView>(R.id.tvRoomTime)?.setOnClickListener {
            // Mode 0 shows durationList. The listener is attached right after show; the dialog's
            // transaction is committed later, so it is in place before the user can pick. An empty
            // value leaves the previous text.
            val jiubaCreateChooseDialogFragment =
                JiubaCreateChooseDialogFragment.newInstance(0, durationList)
            jiubaCreateChooseDialogFragment.show(
                supportFragmentManager,
                "JiubaCreateChooseDialogFragment"
            )
            jiubaCreateChooseDialogFragment.setJiubaCreateChooseListener(object :
                JiubaCreateChooseListener {
                override fun onClick(value: String) {
                    if (!TextUtils.isEmpty(value)) {
                        findViewById<TextView>(R.id.tvRoomTime)?.text = value
                    }
                }
            })
        }
        //直播价格
        findViewById<TextView>(R.id.tvRoomPrice)?.setOnClickListener {
            // Same flow in mode 1 over priceList, writing into tvRoomPrice.
            val jiubaCreateChooseDialogFragment =
                JiubaCreateChooseDialogFragment.newInstance(1, priceList)
            jiubaCreateChooseDialogFragment.show(
                supportFragmentManager,
                "JiubaCreateChooseDialogFragment"
            )
            jiubaCreateChooseDialogFragment.setJiubaCreateChooseListener(object :
                JiubaCreateChooseListener {
                override fun onClick(value: String) {
                    if (!TextUtils.isEmpty(value)) {
                        findViewById<TextView>(R.id.tvRoomPrice)?.text = value
                    }
                }
            })
        }
        //预约直播时间
        findViewById<TextView>(R.id.tvReserveTime)?.setOnClickListener {
            // Same flow in mode 2 over timeList, writing into tvReserveTime.
            val jiubaCreateChooseDialogFragment =
                JiubaCreateChooseDialogFragment.newInstance(2, timeList)
            jiubaCreateChooseDialogFragment.show(
                supportFragmentManager,
                "JiubaCreateChooseDialogFragment"
            )
            jiubaCreateChooseDialogFragment.setJiubaCreateChooseListener(object :
                JiubaCreateChooseListener {
                override fun onClick(value: String) {
                    if (!TextUtils.isEmpty(value)) {
                        findViewById<TextView>(R.id.tvReserveTime)?.text = value
                    }
                }
            })
        }
        //创建直播
        findViewById<TextView>(R.id.tvCreateBtn)?.setOnClickListener {
            // Checks run in the order title, background, agreement; the first failure shows its
            // toast and aborts, so only one message appears per tap.
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.etjbTitle).text)) {
                ToastUtils.toast(R.string.jiuba_me_center_room_push_title_tips)
                return@setOnClickListener
            }
            if (!isBgChoose) {
                ToastUtils.toast(R.string.jiuba_me_center_room_push_bg_tips)
                return@setOnClickListener
            }
            if (!isAgreeCheck) {
                ToastUtils.toast(R.string.jiuba_me_center_room_push_title_tips_agree)
                return@setOnClickListener
            }
            //需要发送的数据
            val roomTime = findViewById<TextView>(R.id.tvRoomTime).text.toString()
                .substring(
                    0,
                    findViewById<TextView>(R.id.tvRoomTime).text.toString().length - 2
                )
            // Both the price and duration strings drop their last two characters to strip the
            // appended unit text, leaving just the number, e.g. "18" plus a two-character unit
            // gives "18".
            val roomPrice = findViewById<TextView>(R.id.tvRoomPrice).text.toString()
                .substring(
                    0,
                    findViewById<TextView>(R.id.tvRoomPrice).text.toString().length - 2
                )
            // Argument order is title, one-based image index, price ("0" when free), reserve time
            // ("" when live), duration ("" when free), then live flag 1 or 0; the last two are
            // passed as null.
            mPresenter.requestData(
                findViewById<EditText>(R.id.etjbTitle)?.text.toString(),
                "${bgChooseIndex + 1}",
                if (isFree) "0" else roomPrice,
                if (isLive) "" else findViewById<TextView>(R.id.tvReserveTime).text.toString(),
                if (isFree) "" else roomTime,
                if (isLive) 1 else 0,
                null,
                null
            )

        }
    }


    /**
     * 选择内容展示
     */
    private fun showChooseContent() {
        // Free shows only the free description. Paid and live adds the choice and price sections.
        // Paid and reserved also shows the time section.
        findViewById<LinearLayout>(R.id.llChooseContentTwo)?.visibility =
            if (isFree) View.GONE else View.VISIBLE
        findViewById<LinearLayout>(R.id.llSettingPriceContent)?.visibility =
            if (isFree) View.GONE else View.VISIBLE
        findViewById<LinearLayout>(R.id.llSettingTimeContent)?.visibility =
            if (isFree || isLive) View.GONE else View.VISIBLE
        findViewById<LinearLayout>(R.id.llFreeDescContent)?.visibility =
            if (isFree) View.VISIBLE else View.GONE
    }

    /**
     * 设置按钮状态
     */
    private fun setLoginBtnState() {
        // Swaps the left drawable to match the agreement state; the other sides are cleared.
        findViewById<TextView>(R.id.tvAgreeCheck)?.setCompoundDrawables(
            if (isAgreeCheck) agreeCheckH else agreeCheckN,
            null,
            null,
            null
        )
        // Only the background changes with the agreement state; the button stays clickable and the
        // create handler enforces the agreement itself.
        findViewById<TextView>(R.id.tvCreateBtn)?.setBackgroundResource(if (isAgreeCheck) R.drawable.tv_shape else R.drawable.tv_shape_note)
    }


    /**
     * 打开图片选择界面
     */
    private val choosePicLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Only resultCode 1 counts; any other code leaves the earlier choice as it was. A
            // missing "type" extra falls back to index 0.
            if (it.resultCode == 1) {
                bgChooseIndex = it.data?.getIntExtra("type", 0) ?: 0
                ImageLoaderUtils.setImageResId(
                    JiubaConstants.choosePicList[bgChooseIndex],
                    findViewById<RoundImageView>(R.id.ivPicImg)
                )
                isBgChoose = true
            }
        }

    /**
     * Shows the full-screen loading overlay.
     */
    override fun loading() {
        findViewById<RelativeLayout>(R.id.rl_loading_content)?.visibility = View.VISIBLE
    }

    /**
     * Hides the overlay, sets result code 1 for the caller, then closes this screen and opens the
     * chat room with the room id taken from the presenter.
     */
    override fun responseData() {
        findViewById<RelativeLayout>(R.id.rl_loading_content)?.visibility = View.GONE
        setResult(1, Intent())
        finish()
        startActivity(
            Intent(getMContext(), JiubaChatRoomActivity::class.java)
                .putExtra("thirdId", mPresenter.getRoomId())
        )
    }

    /**
     * Only hides the overlay, so the form stays filled and the user can tap create again.
     */
    override fun noData() {
        findViewById<RelativeLayout>(R.id.rl_loading_content)?.visibility = View.GONE
    }

    /**
     * Layout inflated for this screen; all view ids used above must exist in it.
     */
    override fun getViewResId(): Int {
        return R.layout.activity_jiuba_create_info_layout
    }
}
