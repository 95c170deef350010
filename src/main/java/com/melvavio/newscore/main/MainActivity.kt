/*
 * Hosts the four bottom tabs and routes every tab change through switchFragment, which hands the
 * chosen fragment's class and a position-based tag to FragmentUtils and keeps the radio buttons
 * and showFragmentIndex in step. Tab changes come from radio taps, onNewIntent extras and
 * TASK_MENU_JUMP_CODE_BREAK results; the registered score-side IHomePagerJumpListener also
 * receives a page code. Notification extras from launch and new intents go to notifyClickJump.
 * init asks MainPresenter for version info, whose reply arrives through responseData and may lead
 * into the install-permission flow handled by the two result callbacks.
 */
package com.melvavio.newscore.main

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.melvavio.data.BaseUrls
import com.melvavio.data.bean.userinfobean.UserInfoBean
import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.newscore.backgroundAlpha
import com.melvavio.newscore.exitApp
import com.melvavio.newscore.getCol
import com.melvavio.newscore.notifyClickJump
import com.melvavio.newscore.saveUserInfo
import com.melvavio.newscore.R
import com.melvavio.newscore.TASK_MENU_JUMP_CODE_BREAK
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.base.score.BaseScoreFragment
import com.melvavio.newscore.databasefootball.activity.DataBaseFootballMainActivity
import com.melvavio.newscore.listener.IHomePagerJumpListener
import com.melvavio.newscore.main.fragment.HomePagerFragment
import com.melvavio.newscore.socialcircles.activity.SocialCirclesHomeActivity
import com.melvavio.newscore.usercenter.UserCenterFragment
import com.melvavio.newscore.utils.FragmentUtils
import com.melvavio.newscore.utils.ToastUtils
import com.melvavio.newscore.utils.VersionUpDataUtils

import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : ViewActivity<IBaseContract.IMainPresenter>(),
    IBaseContract {

    // Index of the tab last shown; starting at SCORE_FRAGMENT (1) makes initFragment open the
    // score tab first.
    private var showFragmentIndex: Int = SCORE_FRAGMENT
    // Fragment instances in tab order; switchFragment uses only their classes, so positions 0..3
    // must match the companion constants.
    private val fragments: MutableList<Fragment> = mutableListOf()
    // Stays null until initFragment; while null, switchFragment sets currentFragment to null and
    // shows nothing.
    private var fragmentManager: FragmentManager? = null
    // Fragment returned by the last FragmentUtils.switchFragment call, passed back as the one
    // being left on the next switch.
    private var currentFragment: Fragment? = null

    private var exitTime: Long = 0//退出时间

    private var doubleClickTime: Long = 0L

    private var meClickTime: Long = 0L

    // Set through setIHomePagerJumpListenerToScore, where a later call replaces the earlier
    // listener; while null, the pagerJump calls are skipped.
    private var jumpListenerScore: IHomePagerJumpListener? = null

    // Tab indices shared by fragments, switchFragment and the radio buttons; each value must match
    // its add position in initFragment.
    companion object {
        private var HOME_FRAGMENT: Int = 0
        private var SCORE_FRAGMENT = 1
        var ZLK_FRAGMENT = 2
        private var ME_FRAGMENT: Int = 3//我的
    }

    override fun initPresenter(): IBaseContract.IMainPresenter = MainPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)//屏幕禁止息屏
        super.onCreate(savedInstanceState)
        // Extras absent from the launch intent arrive as null and are passed on as such.
        val dataBean = intent?.getStringExtra("data_bean")
        val showUrl = intent?.getStringExtra("showUrl")
        val typeKey = intent?.getStringExtra("type_key")
        notifyClickJump(mContext, dataBean, showUrl, typeKey)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls see this intent instead of the launching one.
        setIntent(intent)
        // Defaults to SCORE_FRAGMENT (1) when the extra is missing; it must lie in 0..3, since
        // fragments[position] throws otherwise.
        var currentIndex: Int = SCORE_FRAGMENT
        if (intent != null) {
            currentIndex = intent.getIntExtra("currentIndex", currentIndex)
        }
        // A true type_key flag overrides currentIndex: the score tab opens and its listener gets
        // page code 7.
        if (intent?.getBooleanExtra("type_key", false) == true) {
            jumpPagerToAiScore()
        } else {
            switchFragment(currentIndex)
        }
        val dataBean = intent?.getStringExtra("data_bean")
        val showUrl = intent?.getStringExtra("showUrl")
        val typeKey = intent?.getStringExtra("type_key")
        notifyClickJump(mContext, dataBean, showUrl, typeKey)
    }

    override fun init() {
        // initFragment runs first so fragmentManager and the fragments list exist before any
        // listener can call switchFragment.
        initFragment()
        initEvent()
        initVersionUpData()
    }

    /**
     * 初始化fragment
     */
    private fun initFragment() {
        // Add order defines the tab indices: 0 HOME_FRAGMENT, 1 SCORE_FRAGMENT, 2 ZLK_FRAGMENT, 3
        // ME_FRAGMENT.
        fragments.add(HomePagerFragment.newInstance())
        fragments.add(BaseScoreFragment.newInstance())
        fragments.add(DataBaseFootballMainActivity())
        fragments.add(UserCenterFragment.newInstance())
        fragmentManager = supportFragmentManager
        switchFragment(showFragmentIndex)
    }

    private fun initEvent() {
        // Maps the checked radio button to its tab index; ids not listed are ignored.
        mRadioGroup.setOnCheckedChangeListener { group, _ ->
            when (group?.checkedRadioButtonId) {
                R.id.rb_main_home -> switchFragment(HOME_FRAGMENT)
                R.id.rb_main_score -> switchFragment(SCORE_FRAGMENT)
                R.id.rb_main_zlk -> switchFragment(ZLK_FRAGMENT)
                R.id.rb_main_me -> switchFragment(ME_FRAGMENT)
            }
        }
        rb_main_me.setOnClickListener {
            // Only in test state: a second click within 2000 ms, e.g. at 0 and 1500 ms, opens the
            // configuration popup and resets the time to 0 so the next click starts a new pair.
            if (BaseUrls.IS_TEST_STATE) {
                if (System.currentTimeMillis() - meClickTime > 2000) {
                    meClickTime = System.currentTimeMillis()
                } else {
                    meClickTime = 0
                    configureApiChanger()
                }
            }
        }
        rb_main_score.setOnClickListener { doubleClickRefresh() }
    }

    /**
     * 监听系统返回事件
     * 按两次退出应用程序
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is always consumed: a press more than 2000 ms after the recorded one shows a toast
        // and records its time, a quicker one, e.g. 1200 ms later, calls exitApp.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - exitTime > 2000) {
                ToastUtils.toast(R.string.main_exit_text)
                exitTime = System.currentTimeMillis()
            } else {
                exitApp()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 双击刷新数据
     */
    private fun doubleClickRefresh() {
        // Clicks at 0 and 400 ms refresh; at 0 and 600 ms the second only records its time. The
        // cast fails unless currentFragment is a BaseScoreFragment at that moment.
        if (System.currentTimeMillis() - doubleClickTime > 500) {
            doubleClickTime = System.currentTimeMillis()
        } else {
            (currentFragment as BaseScoreFragment).clickRefresh()
        }
    }

    /**
     * 加载Fragment
     */
    private fun switchFragment(position: Int) {
        // Passes the class of the fragment at position and the tag simpleName plus position, e.g.
        // BaseScoreFragment1 for index 1; the fragment returned becomes currentFragment.
        currentFragment = fragmentManager?.let {
            FragmentUtils.switchFragment(
                it, R.id.ly_content, currentFragment
                , fragments[position].javaClass
                , null, false, fragments[position].javaClass.simpleName + position, false
            )
        }
        // Keeps only the matching radio button checked, also when the switch came from an intent
        // or an activity result.
        rb_main_home.isChecked = position == HOME_FRAGMENT
        rb_main_score.isChecked = position == SCORE_FRAGMENT
        rb_main_zlk.isChecked = position == ZLK_FRAGMENT
        rb_main_me.isChecked = position == ME_FRAGMENT
        showFragmentIndex = position
    }


    private fun initVersionUpData() {
        mPresenter.requestVersionUpData()
    }

    override fun responseData() {
        // Reads the UpdataInfo the presenter stored; the update prompt appears only when its data
        // field is neither null nor empty.
        val data = mPresenter.getData()
        if (!data.data.isNullOrEmpty())
            VersionUpDataUtils.promptVersionUp(mContext, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Granted: the install check goes ahead. Denied or empty result: opens the matching
        // settings screen with the same request code, so onActivityResult re-runs the install
        // check on return.
        if (requestCode == VersionUpDataUtils.INSTALL_APK_REQUESTCODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                VersionUpDataUtils.checkInstallApk(mContext)
            } else {
                val intent: Intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//Android8.0及以上权限列表对应的Intent Action不同，需要做区分
                    Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                } else {
                    Intent(Settings.ACTION_SECURITY_SETTINGS)
                }
                startActivityForResult(intent, VersionUpDataUtils.INSTALL_APK_REQUESTCODE)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == VersionUpDataUtils.INSTALL_APK_REQUESTCODE) {
            VersionUpDataUtils.checkInstallApk(mContext)
        } else if (requestCode == TASK_MENU_JUMP_CODE_BREAK) {
            // Result codes 3 and 6 switch tabs; 4 and 5 start SocialCirclesHomeActivity.
            when (resultCode) {
                3, 4, 5, 6 -> {
                    when (resultCode) {
                        3 -> {
                            switchFragment(SCORE_FRAGMENT)
                            // pagerJump receives requestCode, the TASK_MENU_JUMP_CODE_BREAK value,
                            // not resultCode; result codes other than 3 to 6 are ignored.
                            jumpListenerScore?.pagerJump(requestCode)
                        }
                        6 -> {
                            switchFragment(HOME_FRAGMENT)
                        }
                        else -> {
                            val intent = Intent(mContext, SocialCirclesHomeActivity::class.java)
                            startActivity(intent)
                        }
                    }
                }
            }
        }
    }

    fun setIHomePagerJumpListenerToScore(jumpListener: IHomePagerJumpListener) {
        jumpListenerScore = jumpListener
    }


    fun jumpPagerToAiScore() {
        // Switches to the score tab first, then sends page code 7; without a registered listener
        // only the switch happens.
        switchFragment(SCORE_FRAGMENT)
        jumpListenerScore?.pagerJump(7)
    }


    /**
     * 配置项修改弹窗
     */
    private fun configureApiChanger() {
        // Builds a popup above the me tab, dims the window to 0.7 alpha until it is dismissed,
        // highlights the stored choice, and on a choice stores it and restarts the app.
        val inflate = LayoutInflater.from(mContext)
            .inflate(R.layout.fragment_configure_choose_alertdialog, null)
        val tvTest: TextView = inflate.findViewById(R.id.tvTest)
        val tvOnline: TextView = inflate.findViewById(R.id.tvOnline)
        val popupWindow = PopupWindow(rb_main_me)

        popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.setBackgroundDrawable(ColorDrawable(0))
        // 设置好参数之后再show
        popupWindow.isOutsideTouchable = true

        backgroundAlpha(mContext, 0.7f)
        popupWindow.isFocusable = true
        popupWindow.contentView = inflate
        val location = IntArray(2)
        rb_main_me.getLocationOnScreen(location)
        // Placed one tab width left of and two tab heights above the tab's top-left corner, e.g. a
        // tab at (540, 1800) sized 270×120 puts it at (270, 1560).
        popupWindow.showAtLocation(
            rb_main_me,
            Gravity.NO_GRAVITY,
            //x轴边距
            location[0] - rb_main_me.width,
            //y周边距
            location[1] - rb_main_me.height * 2
        )
        // Restores full alpha on every dismissal, including the dismiss calls in the click
        // handlers.
        popupWindow.setOnDismissListener {
            backgroundAlpha(mContext, 1.0f)
        }
        // Defaults to 1 when nothing is stored; 1 highlights tvTest, 2 tvOnline, any other value
        // neither.
        val configureChooseType = PreferenceUtil.getInt("configureChooseType", 1)
        tvTest.setTextColor(if (configureChooseType == 1) getCol(mContext, R.color.txt_select_color) else getCol(mContext, R.color.txt_def_color_333))
        tvOnline.setTextColor(if (configureChooseType == 2) getCol(mContext, R.color.txt_select_color) else getCol(mContext, R.color.txt_def_color_333))

        tvTest.setOnClickListener {
            tvTest.setTextColor(getCol(mContext, R.color.txt_select_color))
            tvOnline.setTextColor(getCol(mContext, R.color.txt_def_color_333))
            PreferenceUtil.commitInt("configureChooseType", 1)
            popupWindow.dismiss()
            restartApp()
        }
        tvOnline.setOnClickListener {
            tvTest.setTextColor(getCol(mContext, R.color.txt_def_color_333))
            tvOnline.setTextColor(getCol(mContext, R.color.txt_select_color))
            PreferenceUtil.commitInt("configureChooseType", 2)
            popupWindow.dismiss()
            restartApp()
        }
    }


    // Replaces the saved user info with a fresh UserInfoBean, then after 1000 ms starts this
    // package's launch intent with FLAG_ACTIVITY_CLEAR_TOP and calls exitApp.
    private fun restartApp() {
        saveUserInfo(UserInfoBean())
        rb_main_me.postDelayed({
            //启动应用，参数为需要自动启动的应用的包名
            val intent = mContext.packageManager.getLaunchIntentForPackage(mContext.packageName)
            intent!!.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            exitApp()
        }, 1000)
    }

    override fun getViewResId(): Int = R.layout.activity_main
}
