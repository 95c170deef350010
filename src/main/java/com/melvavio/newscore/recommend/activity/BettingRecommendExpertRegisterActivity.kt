/*
 * Drives a three-panel expert application screen: a personal-details form, an analysis text panel
 * and a status panel, switched by visibility together with a progress image and three step label
 * colours. User actions call the presenter with one of the REQUEST_* codes, and the presenter
 * reports back through loading, responseData(type) and onError with that same code, so each
 * callback picks its UI update by code. The ID-card photo goes from gallery pick, to a crop
 * written into a temporary file at loadImgUri, to upload, and the resulting URL in idcardUrl is
 * required before leaving the first panel. The starting panel and the status button's behaviour
 * depend on MyApp.userInfo.user.expertsStatus, while the status text comes from the presenter's
 * getData after requestData.
 */
package com.melvavio.newscore.recommend.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.melvavio.data.BaseUrls
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getDra
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.listener.CountDownCallback
import com.melvavio.newscore.main.dialogfragment.BettingRecommendPushChooseDialogFragment
import com.melvavio.newscore.sportsinformation.activity.WebViewH5Activity
import com.melvavio.newscore.utils.CountDownUtils
import com.melvavio.newscore.utils.FileUtils
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.utils.LoginUtils
import com.melvavio.newscore.utils.ToastUtils

/**
 * 专家申请
 */
class BettingRecommendExpertRegisterActivity : ViewActivity<IBaseContract.IBettingRecommendExpertRegisterPresenter>(), IBaseContract {


    //是否同意专家申请协议
    private var isAgreeCheck: Boolean = false
    /**
     * True while the analysis panel is shown after Next; the back button then returns to the
     * details panel instead of finishing, and a successful commit resets it.
     */
    private var isBlackUserInfo: Boolean = false
    /**
     * Assigned in initView, so nothing may read them before init has run; the agreement click
     * handler swaps between them.
     */
    private lateinit var agreeCheckH: Drawable
    private lateinit var agreeCheckN: Drawable

    /**
     * Codes passed to the presenter and matched in loading, responseData(type) and onError; they
     * are a separate space from the activity-result codes below even though 0x01 and 1 are equal.
     */
    private val REQUEST_COMMINT_CODE: Int = 0x01
    private val REQUEST_CHECK_SMS_CODE: Int = 0x02
    private val REQUEST_IDCARDURL_CODE: Int = 0x03

    /**
     * Activity-result codes: IMAGE_REQUEST_CODE for the gallery pick, RESIZE_REQUEST_CODE for the
     * crop.
     */
    private val IMAGE_REQUEST_CODE: Int = 1
    private val RESIZE_REQUEST_CODE: Int = 2
    /**
     * File the crop writes into; it is uploaded after a successful crop and deleted after a
     * successful commit.
     */
    private var loadImgUri: Uri? = null
    /**
     * Index into LoginUtils.areaCodeList; 0 selects its first entry until the picker changes it,
     * and the same index feeds the SMS request.
     */
    var areaCodeIndex: Int = 0
    /**
     * Set after a successful commit so the status button just closes the screen instead of
     * branching on expertsStatus.
     */
    private var isCommitSuccess: Boolean = false
    /**
     * URL of the uploaded or prefilled ID-card image; null blocks the Next step.
     */
    private var idcardUrl: String? = null

    /**
     * lateinit and created in initView, which is why onDestroy checks isInitialized before
     * cancelling.
     */
    private lateinit var countDown: CountDownUtils
    /**
     * Countdown length and tick interval in milliseconds; onTick shows millisUntilFinished /
     * TIMEOUT_INTERVEL, so 59699 ms left shows 59 and 999 ms shows 0.
     */
    private val TIMEOUT = 59699L
    private val TIMEOUT_INTERVEL = 1000L

    override fun getViewResId(): Int {
        return R.layout.activity_betting_recommend_expert_register_layout
    }

    override fun initPresenter(): IBaseContract.IBettingRecommendExpertRegisterPresenter {
        return BettingRecommendExpertRegisterPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // FLAG_SECURE keeps the window contents out of screenshots and non-secure displays; it is
        // set before super.onCreate so the window carries it from the start.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        super.onCreate(savedInstanceState)
    }

    /**
     * initView must run first because the handlers and callbacks rely on the drawables and
     * countDown it assigns.
     */
    override fun init() {
        initView()
        initEvent()
        initData()
    }

    private fun initView() {
        findViewById<TextView>(R.id.public_txt_title).text =
                getStr(R.string.betting_recommend_expert_register_analysis_titls)
        // The !! makes a missing drawable fail here rather than later inside the agreement toggle.
        agreeCheckH = getDra(R.mipmap.btn_choice_h)!!
        agreeCheckN = getDra(R.mipmap.btn_choice_n)!!
        // setCompoundDrawables draws with each drawable's own bounds, so without these the toggle
        // icon would have zero size.
        agreeCheckH.setBounds(0, 0, agreeCheckH.minimumWidth, agreeCheckH.minimumHeight)
        agreeCheckN.setBounds(0, 0, agreeCheckN.minimumWidth, agreeCheckN.minimumHeight)

        findViewById<TextView>(R.id.tvAreaCode).text = "+" + LoginUtils.areaCodeList[areaCodeIndex]

        // While ticking, the get-code label is hidden and the seconds panel shown; onFinish
        // restores the label text and swaps back, allowing a new request.
        countDown = CountDownUtils.getDefault(TIMEOUT, TIMEOUT_INTERVEL, object : CountDownCallback {
            override fun onFinish() {
                findViewById<TextView>(R.id.tv_get_verify_code).text = getStr(R.string.verify_code_get)
                findViewById<TextView>(R.id.tv_get_verify_code).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_time_content).visibility = View.GONE
            }

            override fun onTick(millisUntilFinished: Long) {
                findViewById<TextView>(R.id.tv_get_verify_code).visibility = View.GONE

                findViewById<LinearLayout>(R.id.ll_time_content).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_verify_time).text = (millisUntilFinished / TIMEOUT_INTERVEL).toString()
            }
        })

        // expertsStatus 0 opens the details form with the first progress image; any other value
        // opens the status panel and fetches the application data for it.
        val expertsStatus = MyApp.userInfo.user.expertsStatus
        ImageLoaderUtils.setImageResId(if (expertsStatus == 0) R.mipmap.jindutiao1 else R.mipmap.jindutiao3,
                findViewById(R.id.ivProgressIcon))
        findViewById<TextView>(R.id.tvIdCard).setTextColor(if (expertsStatus == 0) getCol(mContext, R.color.white)
        else getCol(mContext, R.color.color_9DBDFF))
        findViewById<TextView>(R.id.tvOver).setTextColor(if (expertsStatus == 0) getCol(mContext, R.color.color_9DBDFF)
        else getCol(mContext, R.color.white))
        findViewById<LinearLayout>(R.id.llUserInfoContent).visibility = if (expertsStatus == 0) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.llStateContent).visibility = if (expertsStatus == 0) View.GONE else View.VISIBLE
        if (expertsStatus != 0) {
            initData()
        }
    }


    private fun initEvent() {
        findViewById<ImageView>(R.id.public_img_back).setOnClickListener {
            // On the analysis panel, back returns to the details panel with the first-step
            // progress image and colours; otherwise it closes the screen.
            if (isBlackUserInfo) {
                ImageLoaderUtils.setImageResId(R.mipmap.jindutiao1, findViewById(R.id.ivProgressIcon))
                findViewById<TextView>(R.id.tvIdCard).setTextColor(getCol(mContext, R.color.white))
                findViewById<TextView>(R.id.tvAnalysis).setTextColor(getCol(mContext, R.color.color_9DBDFF))
                findViewById<TextView>(R.id.tvOver).setTextColor(getCol(mContext, R.color.color_9DBDFF))
                findViewById<LinearLayout>(R.id.llUserInfoContent).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.llAnalysisContent).visibility = View.GONE
                isBlackUserInfo = false

            } else {
                finish()

            }

        }
        findViewById<ImageView>(R.id.ivCardImg).setOnClickListener {
            goAlbums()

        }

        // Checks run in order and stop at the first failure with its toast: name, nickname
        // present, nickname length 2 to 5 ("ab" passes, "a" or "abcdef" fail), ID number, ID image
        // URL, verification code. The phone number is not checked here. On success the analysis
        // panel replaces the form without any request.
        findViewById<TextView>(R.id.tvBtnNext).setOnClickListener {
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.etExpertName).text)) {
                ToastUtils.toast(R.string.betting_recommend_expert_register_input_hint_name)
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.etExpertNick).text)) {
                ToastUtils.toast(R.string.betting_recommend_expert_register_input_nick_toast)
                return@setOnClickListener
            }
            if (findViewById<EditText>(R.id.etExpertNick).text.length < 2 || findViewById<EditText>(R.id.etExpertNick).text.length > 5) {
                ToastUtils.toast(R.string.betting_recommend_register_nick_length)
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.etIdCardNum).text)) {
                ToastUtils.toast(R.string.user_chat_input_card)
                return@setOnClickListener
            }
            if (idcardUrl == null) {
                ToastUtils.toast(R.string.betting_recommend_expert_register_upload_idcard_img)
                return@setOnClickListener
            }

            if (TextUtils.isEmpty(findViewById<EditText>(R.id.etVerifyCode).text)) {
                ToastUtils.toast(R.string.input_verify_code_get)
                return@setOnClickListener
            }

            findViewById<EditText>(R.id.etVerifyCode).clearFocus()
            ImageLoaderUtils.setImageResId(R.mipmap.jindutiao2, findViewById(R.id.ivProgressIcon))
            findViewById<TextView>(R.id.tvAnalysis).setTextColor(getCol(mContext, R.color.white))
            findViewById<TextView>(R.id.tvIdCard).setTextColor(getCol(mContext, R.color.color_9DBDFF))
            findViewById<TextView>(R.id.tvOver).setTextColor(getCol(mContext, R.color.color_9DBDFF))
            findViewById<LinearLayout>(R.id.llUserInfoContent).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llAnalysisContent).visibility = View.VISIBLE
            isBlackUserInfo = true

        }

        // Submits the fields of both panels only when the analysis text is present and the
        // agreement is ticked; the outcome arrives in responseData or onError with
        // REQUEST_COMMINT_CODE.
        findViewById<TextView>(R.id.tvBtnAnalysis).setOnClickListener {
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.etAnalysisContent).text)) {
                ToastUtils.toast(R.string.betting_recommend_expert_register_input_desc_txt)
                return@setOnClickListener
            }
            if (!isAgreeCheck) {
                ToastUtils.toast(R.string.betting_recommend_expert_register_agree_check_tips)
                return@setOnClickListener
            }
            mPresenter.requestPush(REQUEST_COMMINT_CODE,
                    findViewById<EditText>(R.id.etExpertName).text.toString(),
                    findViewById<EditText>(R.id.etExpertNick).text.toString(),
                    findViewById<EditText>(R.id.etIdCardNum).text.toString(),
                    idcardUrl,
                    findViewById<EditText>(R.id.etAnalysisContent).text.toString(),
                    findViewById<EditText>(R.id.etPhoneNumber).text.toString(),
                    findViewById<EditText>(R.id.etVerifyCode).text.toString())
        }

        findViewById<TextView>(R.id.tv_get_verify_code).setOnClickListener {
            // The label is greyed on tap and restored to the selected colour by either
            // responseData or onError for REQUEST_CHECK_SMS_CODE. The phone number is sent as
            // typed, with the literal "experts_apply" and the area code at areaCodeIndex.
            findViewById<TextView>(R.id.tv_get_verify_code).setTextColor(getCol(mContext, R.color.txt_def_color_999))
            mPresenter.requestSendMsm(REQUEST_CHECK_SMS_CODE,
                    findViewById<EditText>(R.id.etPhoneNumber).text.toString(),
                    "experts_apply",
                    LoginUtils.areaCodeList[areaCodeIndex])

        }
        findViewById<EditText>(R.id.etAnalysisContent).addTextChangedListener(object : TextWatcher {
            // The counter shows characters left out of 50, so it goes negative when over. Typing
            // to 53 characters first shows -3/50, then setText trims to 50, which runs this method
            // again and shows 0/50; requestFocus and setSelection put the cursor back at the end.
            override fun afterTextChanged(s: Editable?) {
                val inputBody = s.toString()
                val moreNum = 50 - inputBody.length
                findViewById<TextView>(R.id.etAnalysisCount).text = "$moreNum/50"
                if (inputBody.length > 50) {
                    findViewById<EditText>(R.id.etAnalysisContent).setText(inputBody.substring(0, 50))
                    findViewById<EditText>(R.id.etAnalysisContent).requestFocus()
                    findViewById<EditText>(R.id.etAnalysisContent).setSelection(findViewById<EditText>(R.id.etAnalysisContent).text.length)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        // Stops ancestor views from intercepting touches while a finger is down on the multi-line
        // field, so drags stay with the field, and releases that on ACTION_UP. Returning false
        // leaves the EditText's own touch handling intact.
        findViewById<EditText>(R.id.etAnalysisContent).setOnTouchListener { v, event ->
            v?.parent?.requestDisallowInterceptTouchEvent(true)
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_UP -> v.parent.requestDisallowInterceptTouchEvent(false)
            }
            return@setOnTouchListener false
        }

        findViewById<TextView>(R.id.tvAgreeCheck).setOnClickListener {
            // Updates both the check icon and the submit background; submit tests isAgreeCheck
            // itself, so the background is only a visual cue.
            isAgreeCheck = !isAgreeCheck
            findViewById<TextView>(R.id.tvAgreeCheck).setCompoundDrawables(if (isAgreeCheck) agreeCheckH else agreeCheckN, null, null, null)
            findViewById<TextView>(R.id.tvBtnAnalysis).setBackgroundResource(if (isAgreeCheck) R.drawable.betting_next_btn_blue else R.drawable.tv_shape2_note)
        }

        findViewById<TextView>(R.id.tvAgreement).setOnClickListener {
            startActivity(Intent(mContext, WebViewH5Activity::class.java)
                    .putExtra("title", getStr(R.string.betting_recommend_expert_register_analysis_agreement))
                    .putExtra("showUrl", BaseUrls.BETTING_EXPERT_AGREEMENT_URL))

        }
        // After a successful commit this just closes the screen. Otherwise it branches on the
        // globally held expertsStatus: 5 shows a toast, 4 or 3 reopen the form prefilled from the
        // last fetched data, 2 closes, 1 opens the choose dialog; any other value, 0 included,
        // does nothing.
        findViewById<TextView>(R.id.tvBtnState).setOnClickListener {
            if (isCommitSuccess) {
                finish()
                return@setOnClickListener
            }
            when (MyApp.userInfo.user.expertsStatus) {
                5 -> ToastUtils.toast(R.string.betting_recommend_res_black_tips)
                4, 3 -> setExpertInfoData()
                2 -> finish()
                1 -> BettingRecommendPushChooseDialogFragment.newInstance()
                        .show(supportFragmentManager, "BettingRecommendPushChooseDialogFragment")


            }
        }

        // Clearing idcardUrl makes Next fail again until a new image is uploaded.
        findViewById<ImageView>(R.id.ivCardImgClose).setOnClickListener {
            ImageLoaderUtils.setImageResId(R.mipmap.expert_regist_idcard_def_imgpic_add, findViewById(R.id.ivCardImg))
            findViewById<ImageView>(R.id.ivCardImgClose).visibility = View.GONE
            idcardUrl = null
        }

        findViewById<TextView>(R.id.tvAreaCode).setOnClickListener {
            // options1 is the chosen row; it becomes the index used for both the label and the SMS
            // request.
            LoginUtils.chooseAreaCode(mContext, object : OnOptionsSelectListener {
                override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
                    areaCodeIndex = options1
                    findViewById<TextView>(R.id.tvAreaCode).text = "+" + LoginUtils.areaCodeList[options1]

                }
            })
        }


    }

    private fun initData() {
        mPresenter.requestData()
    }

    override fun responseData() {
        // isExpert picks icon, text and button label together: 1 gives the success set, 2 the
        // under-review set, and any other value shows icon_wrong with approveIdea passed through
        // isEmptyDef and the _again label.
        val expertInfoBean = mPresenter.getData()
        ImageLoaderUtils.setImageResId(when (expertInfoBean.isExpert) {
            1 -> R.mipmap.icon_right
            2 -> R.mipmap.icon_wait
            else -> R.mipmap.icon_wrong
        }, findViewById(R.id.ivStateIcon))

        findViewById<TextView>(R.id.tvStateDesc).text = when (expertInfoBean.isExpert) {
            1 -> getStr(R.string.betting_recommend_expert_register_success)
            2 -> getStr(R.string.betting_recommend_expert_register_under_review)
            else -> expertInfoBean.approveIdea.isEmptyDef()
        }


        findViewById<TextView>(R.id.tvBtnState).text = when (expertInfoBean.isExpert) {
            1 -> getStr(R.string.user_item_title_push)
            2 -> getStr(R.string.betting_recommend_expert_register_finish)
            else -> getStr(R.string.betting_recommend_expert_register_again)
        }

    }

    override fun responseData(type: Int) {
        // A successful commit moves straight to the status panel in its under-review state without
        // refetching, marks the commit done so the status button closes, and deletes the cropped
        // file.
        if (type == REQUEST_COMMINT_CODE) {
            findViewById<RelativeLayout>(R.id.rl_loading_content).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llAnalysisContent).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llStateContent).visibility = View.VISIBLE
            ImageLoaderUtils.setImageResId(R.mipmap.icon_wait, findViewById(R.id.ivStateIcon))
            findViewById<TextView>(R.id.tvStateDesc).text = getStr(R.string.betting_recommend_expert_register_under_review)
            findViewById<TextView>(R.id.tvBtnState).text = getStr(R.string.betting_recommend_expert_register_finish)
            isCommitSuccess = true
            isBlackUserInfo = false
            FileUtils.delTempFile(loadImgUri)
        } else if (type == REQUEST_IDCARDURL_CODE) {
            findViewById<ProgressBar>(R.id.positiveBar).visibility = View.GONE
            // The presenter's URL replaces idcardUrl even when it is null; only a non-null URL is
            // loaded into the image with its close button.
            idcardUrl = mPresenter.getIdCardPic()
            if (idcardUrl != null) {
                ImageLoaderUtils.load(mContext, idcardUrl, findViewById(R.id.ivCardImg))
                findViewById<ImageView>(R.id.ivCardImgClose).visibility = View.VISIBLE
            }
        } else if (type == REQUEST_CHECK_SMS_CODE) {
            // Only a successful send starts the countdown.
            countDown.start()
            findViewById<TextView>(R.id.tv_get_verify_code).setTextColor(getCol(mContext, R.color.txt_select_color))
        }
    }

    /**
     * Only the commit and the ID-card upload have progress views; the SMS request shows none.
     */
    override fun loading(type: Int) {
        if (type == REQUEST_COMMINT_CODE) {
            findViewById<RelativeLayout>(R.id.rl_loading_content).visibility = View.VISIBLE
        } else if (type == REQUEST_IDCARDURL_CODE) {
            findViewById<ProgressBar>(R.id.positiveBar).visibility = View.VISIBLE
        }
    }

    /**
     * Hides the matching progress view; for SMS it only restores the label colour, with no
     * countdown, so another try is possible at once.
     */
    override fun onError(type: Int) {
        if (type == REQUEST_COMMINT_CODE) {
            findViewById<RelativeLayout>(R.id.rl_loading_content).visibility = View.GONE
        } else if (type == REQUEST_IDCARDURL_CODE) {
            findViewById<ProgressBar>(R.id.positiveBar).visibility = View.GONE
        } else if (type == REQUEST_CHECK_SMS_CODE) {
            findViewById<TextView>(R.id.tv_get_verify_code).setTextColor(getCol(mContext, R.color.txt_select_color))
        }
    }

    private fun goAlbums() {
        // Below API 19 a generic image GET_CONTENT intent is used; from 19 on, a pick from
        // external image media. Either way the chosen Uri returns to onActivityResult under
        // IMAGE_REQUEST_CODE.
        val intent = if (Build.VERSION.SDK_INT < 19) {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "image/*"
            intent
        } else {
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        }
        startActivityForResult(intent, IMAGE_REQUEST_CODE)

    }

    private fun clipperBigPic(uri: Uri?) {
        // Asks a crop activity for a square 800 by 800 image. With return-data false the image is
        // not put in the result Intent but written to loadImgUri, a new file from
        // FileUtils.createImageFile, which onActivityResult later uploads. Each call replaces
        // loadImgUri.
        val intent = Intent("com.android.camera.action.CROP")
        intent.setDataAndType(uri, "image/*")
        intent.putExtra("crop", true)
        intent.putExtra("aspectX", 1)
        intent.putExtra("aspectY", 1)
        intent.putExtra("outputX", 800)
        intent.putExtra("outputY", 800)
        intent.putExtra("scale", true)
        intent.putExtra("return-data", false)
        loadImgUri = FileUtils.createImageFile(this, true)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, loadImgUri)
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString())
        startActivityForResult(intent, RESIZE_REQUEST_CODE)
    }

    override fun onDestroy() {
        // countDown is lateinit; this guard avoids an access exception if the activity is
        // destroyed before initView assigned it.
        if (::countDown.isInitialized) {
            countDown.cancel()
        }
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with no Intent are dropped before the request code is checked, so the crop
        // branch also needs a non-null Intent.
        if (data == null) {
            return
        }
        when (requestCode) {
            IMAGE_REQUEST_CODE -> clipperBigPic(data.data)
            // Uploads the file written at loadImgUri, not data.data. A cancelled crop uploads
            // nothing.
            RESIZE_REQUEST_CODE -> if (resultCode == RESULT_OK) mPresenter.upLoadingCardImg(REQUEST_IDCARDURL_CODE, loadImgUri)
        }
    }

    /**
     * Reopens the details form from the status panel using the last getData result. idcardUrl is
     * taken from that data so Next can pass without a new upload, and the close button is shown
     * regardless. The counter uses the same 50-character format as the watcher.
     */
    private fun setExpertInfoData() {
        findViewById<LinearLayout>(R.id.llStateContent).visibility = View.GONE
        findViewById<LinearLayout>(R.id.llUserInfoContent).visibility = View.VISIBLE
        val expertInfoData = mPresenter.getData()
        findViewById<EditText>(R.id.etExpertName).setText(expertInfoData.trueName.isEmptyDef())
        findViewById<EditText>(R.id.etExpertNick).setText(expertInfoData.nickName.isEmptyDef())
        findViewById<EditText>(R.id.etIdCardNum).setText(expertInfoData.idcard.isEmptyDef())
        idcardUrl = expertInfoData.idcardUrl
        ImageLoaderUtils.load(mContext, expertInfoData.idcardUrl, findViewById(R.id.ivCardImg))
        findViewById<ImageView>(R.id.ivCardImgClose).visibility = View.VISIBLE
        findViewById<EditText>(R.id.etAnalysisContent).setText(expertInfoData.expertsDes.isEmptyDef())
        findViewById<TextView>(R.id.etAnalysisCount).text = "${50 - findViewById<EditText>(R.id.etAnalysisContent).text.length}/50"

    }


}
