/*
 * Hosts one of four sport score lists (football, basketball, e-sports, tennis) as a child fragment
 * in fl_content and keeps the shared title bar buttons in step with whichever child is shown. The
 * chosen sport is read from PreferenceUtil under "scoreChooseType" when the fragment is
 * constructed, so the last sport is restored, and switchFragment writes a fixed number for each
 * sport back to it. init runs initView, which sets button states and attaches the first child, and
 * then initEvent, which wires the click listeners. Every click is routed by currentFragmentIndex
 * and, for football, by footFragmentCurrentInedx, then cast to the matching child type and
 * forwarded to it. setHeadDateShow is public and updates the football sub-page position and the
 * icons that depend on it.
 */
package com.melvavio.newscore.base.score

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.newscore.R
import com.melvavio.newscore.backgroundAlpha
import com.melvavio.newscore.AIPURSUIT_FRAGMENT
import com.melvavio.newscore.BASKET_BALL_FRAGMENT
import com.melvavio.newscore.E_SPORTS_FRAGMENT
import com.melvavio.newscore.FOCUS_FRAGMENT
import com.melvavio.newscore.FOOT_BALL_FRAGMENT
import com.melvavio.newscore.IMMEDIA_FRAGMENT
import com.melvavio.newscore.TENNIS_BALL_FRAGMENT
import com.melvavio.newscore.base.BaseFragment
import com.melvavio.newscore.listener.IHomePagerJumpListener
import com.melvavio.newscore.main.MainActivity
import com.melvavio.newscore.utils.ImageLoaderUtils

/**
 * 球賽狀況父类fragment
 */

class BaseScoreFragment : BaseFragment() {

    /**
     * Child that is attached now, or null before the first switchFragment. The listeners cast it
     * to a sport-specific class, so it must always be set together with currentFragmentIndex.
     */
    private var currentFragment: Fragment? = null
    /**
     * Read once when the fragment is constructed, with 0 as the default. switchFragment overwrites
     * it before it builds a child.
     */
    private var currentFragmentIndex: Int = PreferenceUtil.getInt("scoreChooseType", 0)//当前显示的为第几个fragment   默认为足球
    /**
     * Football sub-page position. switchFragment resets it to 0, and setHeadDateShow sets it only
     * while football is shown. The filter button, the set button and the popup all branch on it.
     */
    private var footFragmentCurrentInedx: Int = 0//足球子fragment

    override fun getViewResId(): Int = R.layout.fragment_base_score_list

    /**
     * initView must run first. It attaches the child that the listeners later cast.
     */
    override fun init() {
        initView()
        initEvent()
    }

    private fun initView() {
        // Shows the radio group and all three buttons and hides the text titles. switchFragment
        // then hides some of these again for sports other than football.
        requireView().findViewById<RadioGroup>(R.id.bf_tittle_ll).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.public_txt_title).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.public_txt_title_foot).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.public_btn_set).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.public_btn_filter).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.public_img_left_search).visibility = View.VISIBLE

        ImageLoaderUtils.setImageResId(R.mipmap.nav_icon_shezhi, requireView().findViewById(R.id.public_img_back))
        ImageLoaderUtils.setImageResId(R.mipmap.nav_icon_shaixuan, requireView().findViewById(R.id.public_btn_filter))
        // Stored "scoreFootStyleType" 0 gives foot_score_changer_icon. Any other value gives the
        // odds icon, the same rule used in setHeadDateShow and in the set-button toggle.
        ImageLoaderUtils.setImageResId(
            if (PreferenceUtil.getInt("scoreFootStyleType", 0) == 0)
                R.mipmap.foot_score_changer_icon else R.mipmap.foot_score_changer_odds_icon, requireView().findViewById(R.id.public_btn_set)
        )

        // 根據shareperferences里存的來設置哪一個fragment
        requireView().findViewById<RadioButton>(R.id.tvBtnFootball).isChecked = currentFragmentIndex == FOOT_BALL_FRAGMENT
        requireView().findViewById<RadioButton>(R.id.tvBtnBasketball).isChecked = currentFragmentIndex == BASKET_BALL_FRAGMENT
        requireView().findViewById<RadioButton>(R.id.tvBtnDj).isChecked = currentFragmentIndex == E_SPORTS_FRAGMENT
        requireView().findViewById<RadioButton>(R.id.tvBtnTennis).isChecked = currentFragmentIndex == TENNIS_BALL_FRAGMENT

        // If the stored index matches none of the four sport constants, the when in switchFragment
        // matches no branch, currentFragment stays null and no child is attached.
        switchFragment(currentFragmentIndex)
    }

    /**
     * fragment 切换
     * @param position 切换的第几个子类
     * @param code 传给足球fragment的初始页面
     */
    private fun switchFragment(position: Int, code: Int? = 0) {
        // The index must be updated before the football branch calls setHeadDateShow, because that
        // method does nothing unless the index is already FOOT_BALL_FRAGMENT.
        currentFragmentIndex = position
        // The sub-page is reset for every sport. For football it is then overwritten with code
        // through setHeadDateShow.
        footFragmentCurrentInedx = 0//默认显示第0个足球列表fragment
        when (position) {
            FOOT_BALL_FRAGMENT -> {
                // A new child is built on every switch, so nothing from an earlier child is kept.
                // code picks its starting sub-page.
                currentFragment = BaseScoreFootBallFragment.newInstance(code)
                requireView().findViewById<RadioButton>(R.id.tvBtnFootball).isChecked = true
                requireView().findViewById<ImageView>(R.id.public_img_back).visibility = View.VISIBLE
                // A null code counts as sub-page 0. This call also restores the filter and
                // left-search visibility that the other sports hide.
                setHeadDateShow(code ?: 0)
                PreferenceUtil.commitInt("scoreChooseType", 0)
            }
            // Basketball keeps the back button (settings icon) but hides the filter and
            // left-search buttons.
            BASKET_BALL_FRAGMENT -> {
                currentFragment = BaseScoreBasketBallFragment.newInstance()
                requireView().findViewById<ImageView>(R.id.public_img_back).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.public_btn_filter).visibility = View.INVISIBLE
                requireView().findViewById<ImageView>(R.id.public_img_left_search).visibility = View.INVISIBLE
                ImageLoaderUtils.setImageResId(R.mipmap.nav_icon_shezhi, requireView().findViewById(R.id.public_img_back))
                ImageLoaderUtils.setImageResId(R.mipmap.nav_icon_shaixuan, requireView().findViewById<ImageView>(R.id.public_btn_set))
                PreferenceUtil.commitInt("scoreChooseType", 1)
            }
            // E-sports and tennis also hide the back button, so its listener has no branch for
            // them.
            E_SPORTS_FRAGMENT -> {
                currentFragment = BaseScoreESportsFragment.newInstance()
                requireView().findViewById<ImageView>(R.id.public_img_back).visibility = View.INVISIBLE
                requireView().findViewById<ImageView>(R.id.public_btn_filter).visibility = View.INVISIBLE
                requireView().findViewById<ImageView>(R.id.public_img_left_search).visibility = View.INVISIBLE
                ImageLoaderUtils.setImageResId(R.mipmap.nav_icon_shaixuan, requireView().findViewById(R.id.public_btn_set))
                PreferenceUtil.commitInt("scoreChooseType", 2)
            }
            TENNIS_BALL_FRAGMENT -> {
                currentFragment = BaseScoreTennisFragment.newInstance()
                requireView().findViewById<ImageView>(R.id.public_img_back).visibility = View.INVISIBLE
                requireView().findViewById<ImageView>(R.id.public_btn_filter).visibility = View.INVISIBLE
                requireView().findViewById<ImageView>(R.id.public_img_left_search).visibility = View.INVISIBLE
                ImageLoaderUtils.setImageResId(R.mipmap.nav_icon_shaixuan, requireView().findViewById(R.id.public_btn_set))
                PreferenceUtil.commitInt("scoreChooseType", 3)
            }
        }
        // replace removes the previous child. commit is asynchronous, so the new child's view may
        // not exist when this method returns.
        currentFragment?.let {
            childFragmentManager.beginTransaction().replace(R.id.fl_content, it).commit()
        }
    }

    private fun initEvent() {
        // The guard stops a repeat tap on the current sport from rebuilding its child and
        // resetting its sub-page.
        requireView().findViewById<RadioButton>(R.id.tvBtnFootball).setOnClickListener {
            if (currentFragmentIndex != FOOT_BALL_FRAGMENT) {
                switchFragment(FOOT_BALL_FRAGMENT)
            }
        }

        requireView().findViewById<RadioButton>(R.id.tvBtnBasketball).setOnClickListener {
            if (currentFragmentIndex != BASKET_BALL_FRAGMENT) {
                switchFragment(BASKET_BALL_FRAGMENT)
            }
        }

        requireView().findViewById<RadioButton>(R.id.tvBtnDj).setOnClickListener {
            if (currentFragmentIndex != E_SPORTS_FRAGMENT) {
                switchFragment(E_SPORTS_FRAGMENT)
            }
        }

        requireView().findViewById<RadioButton>(R.id.tvBtnTennis).setOnClickListener {
            if (currentFragmentIndex != TENNIS_BALL_FRAGMENT) {
                switchFragment(TENNIS_BALL_FRAGMENT)
            }
        }

        // Only football and basketball react here. The cast matches the sport that the index
        // names.
        requireView().findViewById<ImageView>(R.id.public_img_back).setOnClickListener {
            when (currentFragmentIndex) {
                FOOT_BALL_FRAGMENT -> (currentFragment as BaseScoreFootBallFragment).settingJump()
                BASKET_BALL_FRAGMENT -> (currentFragment as BaseScoreBasketBallFragment).settingJump()

            }
        }

        requireView().findViewById<ImageView>(R.id.public_btn_filter).setOnClickListener {
            when (currentFragmentIndex) {
                FOOT_BALL_FRAGMENT -> {//点击搜索  首页不显示搜索按钮  显示筛选按钮
                    // On the immediate and focus sub-pages this button shows the filter icon and
                    // opens the popup. On other football sub-pages setHeadDateShow gives it the
                    // search icon, so it jumps to search.
                    if (footFragmentCurrentInedx == IMMEDIA_FRAGMENT || footFragmentCurrentInedx == FOCUS_FRAGMENT) {
                        footBallFilerTypeChoose()//足球筛选选项
                    } else {
                        (currentFragment as BaseScoreFootBallFragment).searchMatchJump()
                    }
                }
                BASKET_BALL_FRAGMENT -> {
                    (currentFragment as BaseScoreBasketBallFragment).searchMatchJump()
                }
                E_SPORTS_FRAGMENT -> {

                }
                TENNIS_BALL_FRAGMENT -> {

                }

            }
        }

        // Only football reacts here. setHeadDateShow makes this button visible only on the
        // immediate and focus sub-pages.
        requireView().findViewById<ImageView>(R.id.public_img_left_search).setOnClickListener {
            when (currentFragmentIndex) {
                FOOT_BALL_FRAGMENT -> {//搜索
                    (currentFragment as BaseScoreFootBallFragment).searchMatchJump()
                }

            }
        }


        //赛事筛选、变盘切换
        requireView().findViewById<ImageView>(R.id.public_btn_set).setOnClickListener {
            when (currentFragmentIndex) {
                FOOT_BALL_FRAGMENT -> {//变盘
                    when (footFragmentCurrentInedx) {
                        IMMEDIA_FRAGMENT, FOCUS_FRAGMENT -> {
                            // Toggles the display style. A stored 0 becomes 3 and the odds icon is
                            // shown; on the next tap the stored 3 becomes 0 and the changer icon
                            // is shown. The child is told to refresh only after the new value has
                            // been committed.
                            var multiple = if (PreferenceUtil.getInt("scoreFootStyleType", 0) == 0) 3 else 0
                            ImageLoaderUtils.setImageResId(
                                if (multiple == 0) R.mipmap.foot_score_changer_icon
                                else R.mipmap.foot_score_changer_odds_icon, requireView().findViewById(R.id.public_btn_set)
                            )
                            PreferenceUtil.commitInt("scoreFootStyleType", multiple)
                            (currentFragment as BaseScoreFootBallFragment).scoreStyleChanger()//刷新列表
                        }
                        // On this sub-page setHeadDateShow gives the set button the search icon,
                        // so a tap here jumps to search.
                        AIPURSUIT_FRAGMENT -> {
                            (currentFragment as BaseScoreFootBallFragment).searchMatchJump()
                        }
                        else -> {
                            // Other football sub-pages show the filter icon on this button, so it
                            // opens the same popup as the filter button.
                            footBallFilerTypeChoose()//足球筛选选项
                        }
                    }

                }
                BASKET_BALL_FRAGMENT -> {//赛事筛选
                    (currentFragment as BaseScoreBasketBallFragment).screenMatchJump()
                }
                E_SPORTS_FRAGMENT -> {
                    (currentFragment as BaseScoreESportsFragment).screenMatchJump()
                }
                TENNIS_BALL_FRAGMENT -> {
                    (currentFragment as BaseScoreTennisFragment).screenMatchJump()
                }
            }
        }


        //首页跳转到比分页
        (mContext as MainActivity).setIHomePagerJumpListenerToScore(object : IHomePagerJumpListener {
            // Registered with the host activity, and mContext must be a MainActivity or the cast
            // throws. Code 7 opens football on AIPURSUIT_FRAGMENT, code 3 opens football on
            // IMMEDIA_FRAGMENT, and other codes are ignored. The football child is rebuilt even
            // when football is already shown.
            override fun pagerJump(code: Int) {
                when (code) {
                    7 -> {
                        switchFragment(FOOT_BALL_FRAGMENT, AIPURSUIT_FRAGMENT)
                    }

                    3 -> {
                        switchFragment(FOOT_BALL_FRAGMENT, IMMEDIA_FRAGMENT)
                    }
                }
            }
        })

    }

    /**
     * 足球按钮筛选  选项弹窗
     */
    private fun footBallFilerTypeChoose() {
        // Builds and shows the football filter popup. Each option forwards a number to the
        // football child's screenMatchJump and then closes the popup.
        val view = LayoutInflater.from(mContext).inflate(R.layout.fragment_football_filtrate_alertdialog, null)
        val match = view.findViewById<TextView>(R.id.alert_match)
        val odds = view.findViewById<TextView>(R.id.alert_odds)
        val paiming = view.findViewById<TextView>(R.id.alert_paiming)
        val state = view.findViewById<TextView>(R.id.alert_state)
        val condition = view.findViewById<TextView>(R.id.alert_condition)
        val arrowsOne = view.findViewById<ImageView>(R.id.ivArrowOne)
        val arrowsTwo = view.findViewById<ImageView>(R.id.ivArrowTwo)

        // The two arrows are exclusive: arrow one on the immediate and focus sub-pages, arrow two
        // elsewhere. The state and condition options below follow the child's own
        // currentFragmentId, not footFragmentCurrentInedx.
        arrowsOne.visibility = if (footFragmentCurrentInedx == IMMEDIA_FRAGMENT || footFragmentCurrentInedx == FOCUS_FRAGMENT) View.VISIBLE else View.GONE
        //箭头两种状态设置：0或4显示第一个箭头，其他显示第二个
        arrowsTwo.visibility = if (footFragmentCurrentInedx == IMMEDIA_FRAGMENT || footFragmentCurrentInedx == FOCUS_FRAGMENT) View.GONE else View.VISIBLE

        //比赛状况筛选选项  足球子fragment为0时显示
        state.visibility = if ((currentFragment as BaseScoreFootBallFragment).currentFragmentId == IMMEDIA_FRAGMENT) View.VISIBLE else View.GONE

        //赛事条件筛选（列表更多筛选）  足球子fragment为0时显示
        condition.visibility = if ((currentFragment as BaseScoreFootBallFragment).currentFragmentId == IMMEDIA_FRAGMENT) View.VISIBLE else View.GONE

        // The set button is passed as the initial content, but contentView is replaced with the
        // inflated layout before the popup is shown.
        val popupWindow = PopupWindow(requireView().findViewById<View>(R.id.public_btn_set))
        popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // A transparent background together with isOutsideTouchable lets a tap outside the popup
        // close it.
        popupWindow.setBackgroundDrawable(ColorDrawable(0x00000000));

        //点击外部popueWindow消失
        popupWindow.isOutsideTouchable = true

        //设置popupWindow之外背景变暗
        backgroundAlpha(mContext, 0.7f)
        //设置可以获取集点
        popupWindow.isFocusable = true

        // Content, size and focus are all set before showAsDropDown, so they are in effect when
        // the popup appears.
        popupWindow.contentView = view

        // Always anchored under the set button, even when the filter button opened it.
        popupWindow.showAsDropDown(requireView().findViewById<ImageView>(R.id.public_btn_set))
        // Restores the full brightness dimmed by backgroundAlpha(0.7f), whether the popup is
        // closed by an option or by an outside tap.
        popupWindow.setOnDismissListener {
            backgroundAlpha(mContext, 1f)//恢复屏幕透明度
        }

        //赛事筛选
        match.setOnClickListener(object : View.OnClickListener {
            // Options map to screenMatchJump arguments: match 0, odds 1, ranking 2, state 3,
            // condition 4.
            override fun onClick(v: View?) {
                (currentFragment as BaseScoreFootBallFragment).screenMatchJump(0)
                popupWindow.dismiss()
            }
        })

        //让球和大小球
        odds.setOnClickListener {

            (currentFragment as BaseScoreFootBallFragment).screenMatchJump(1)
            popupWindow.dismiss()
        }

        //排名筛选
        paiming.setOnClickListener {
            (currentFragment as BaseScoreFootBallFragment).screenMatchJump(2)
            popupWindow.dismiss()
        }

        //赛况筛选
        state.setOnClickListener {
            (currentFragment as BaseScoreFootBallFragment).screenMatchJump(3)
            popupWindow.dismiss()
        }

        //比赛条件筛选跳转
        condition.setOnClickListener {
            (currentFragment as BaseScoreFootBallFragment).screenMatchJump(4)
            popupWindow.dismiss()
        }
    }

    /**
     * 根据足球子fragment位置设置标题栏按钮
     * @param position 足球子fragment位置
     */
    fun setHeadDateShow(position: Int) {
        // Calls made while another sport is shown change nothing, not even the stored sub-page.
        if (currentFragmentIndex == FOOT_BALL_FRAGMENT) {
            footFragmentCurrentInedx = position
            // Example: for AIPURSUIT_FRAGMENT the back button gets the date icon, the filter
            // button is hidden, left search is gone and the set button gets the search icon. For
            // immediate or focus, the filter button shows the filter icon and the set button shows
            // the style icon.
            ImageLoaderUtils.setImageResId(
                if (footFragmentCurrentInedx == AIPURSUIT_FRAGMENT) R.mipmap.cpi_date_img
                else R.mipmap.nav_icon_shezhi, requireView().findViewById(R.id.public_img_back)
            )

            requireView().findViewById<ImageView>(R.id.public_btn_filter).visibility =
                if (footFragmentCurrentInedx == AIPURSUIT_FRAGMENT) View.INVISIBLE else View.VISIBLE


            requireView().findViewById<ImageView>(R.id.public_img_left_search).visibility =
                if (footFragmentCurrentInedx == IMMEDIA_FRAGMENT || footFragmentCurrentInedx == FOCUS_FRAGMENT) View.VISIBLE else View.GONE


            when (footFragmentCurrentInedx) {
                AIPURSUIT_FRAGMENT -> {
                    ImageLoaderUtils.setImageResId(R.mipmap.nav_icon_sousuo, requireView().findViewById(R.id.public_btn_set))
                }
                IMMEDIA_FRAGMENT, FOCUS_FRAGMENT -> {
                    ImageLoaderUtils.setImageResId(R.mipmap.nav_icon_shaixuan, requireView().findViewById(R.id.public_btn_filter))
                    ImageLoaderUtils.setImageResId(
                        if (PreferenceUtil.getInt("scoreFootStyleType", 0) == 0)
                            R.mipmap.foot_score_changer_icon else R.mipmap.foot_score_changer_odds_icon, requireView().findViewById(R.id.public_btn_set)
                    )
                }
                else -> {
                    // On any other sub-page the filter button becomes search and the set button
                    // becomes filter, which matches the branches in initEvent.
                    ImageLoaderUtils.setImageResId(R.mipmap.nav_icon_sousuo, requireView().findViewById(R.id.public_btn_filter))
                    ImageLoaderUtils.setImageResId(R.mipmap.nav_icon_shaixuan, requireView().findViewById(R.id.public_btn_set))
                }

            }
        }

    }

    /**
     * 再次点击比分列表刷新list
     */
    fun clickRefresh() {
        // E-sports has no branch, so a repeat tap while it is shown does nothing.
        when (currentFragmentIndex) {
            FOOT_BALL_FRAGMENT -> {
                (currentFragment as BaseScoreFootBallFragment).clickRefresh()
            }
            BASKET_BALL_FRAGMENT -> {
                (currentFragment as BaseScoreBasketBallFragment).clickRefresh()
            }
            TENNIS_BALL_FRAGMENT -> {
                (currentFragment as BaseScoreTennisFragment).clickRefresh()
            }
        }

    }


    /**
     * Empty. Each child loads its own list.
     */
    override fun fetchData() {


    }




    companion object {

        fun newInstance(): BaseScoreFragment = BaseScoreFragment()

        /**
         * Lives in the companion object, so all instances share it. It is kept only in memory and
         * starts as false in each new process.
         */
        private var isCurCompanyOddsShow: Boolean = false

        fun isCurCompanyOddsShow(): Boolean = isCurCompanyOddsShow


        /**
         * The parameter has the same name as the property, so the class name qualifies the
         * assignment.
         */
        fun setCurCompanyOddsShow(isCurCompanyOddsShow: Boolean) {
            BaseScoreFragment.isCurCompanyOddsShow = isCurCompanyOddsShow
        }

    }


}
