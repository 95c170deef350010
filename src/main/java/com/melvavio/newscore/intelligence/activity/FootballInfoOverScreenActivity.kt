/*
 * Lets the user pick which football leagues to show, then hands the chosen league ids back to the
 * calling screen. The caller passes a league list and a comma-separated string of already selected
 * ids. The leagues are split into top and other lists, each shown in its own grid adapter. A
 * running count of hidden matches, meaning the summed num of unchecked leagues, is kept in step by
 * the checkbox callbacks and the hot, all and inverse buttons. Submit joins the checked ids with
 * commas and returns them under result code 1.
 */
package com.melvavio.newscore.intelligence.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import com.melvavio.data.bean.intelligencebean.FootballOverLeagueInfoBean
import com.melvavio.newscore.R
import com.melvavio.newscore.base.BaseActivity
import com.melvavio.newscore.getStr
import com.melvavio.newscore.intelligence.adapter.FootInfoOverScreenAdapter
import com.melvavio.newscore.listener.FootBallInfoScreenCallBack
import com.melvavio.newscore.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_info_over_match_screen.*

/**
 * @Description  综合界面赛事筛选
 **/

class FootballInfoOverScreenActivity : BaseActivity() {
    // Passed to setResult instead of RESULT_OK, so the caller has to test for result code 1.
    private val JUMP_SCREEN_BACK = 1;  //数据筛选回退
    private var adapterTop: FootInfoOverScreenAdapter? = null;
    private var adapterOther: FootInfoOverScreenAdapter? = null;
    // Sum over unchecked leagues of num, where a league with num 0 counts as 1. Every handler
    // below has to keep this in step with the isClick flags.
    private var clickCount = 0; //隐藏的比赛数量
    private var leagueIds: String? = null;  //已选择的赛事id
    var leagueInfo: ArrayList<FootballOverLeagueInfoBean>? = null;  //赛事数据
    var leagueTop: ArrayList<FootballOverLeagueInfoBean> = arrayListOf();  //赛事数据
    var leagueOther: ArrayList<FootballOverLeagueInfoBean> = arrayListOf();  //赛事数据


    // The extras must be read before initView, because initView classifies leagueInfo and marks
    // the selected ids.
    override fun init() {
        if (null != intent) {
            leagueInfo = intent?.getParcelableArrayListExtra("leagueInfo");
            leagueIds = intent?.getStringExtra("leagueIds");
        }
        initView();
        initEvent();
    }

    override fun getViewResId() = R.layout.activity_info_over_match_screen

    private fun initView() {
        public_btn_filter.visibility = View.GONE;
        public_btn_set.visibility = View.GONE;
        public_txt_title.text = getStr(R.string.foot_info_over_date_screen_title);

        if (null != leagueInfo) {
            // For example, leagueIds "3,7" gives ["3","7"]. Each leagueId is compared as a string,
            // so league 3 is checked and league 5 is unchecked.
            val checkList = leagueIds?.split(",");
            //分类
            leagueInfo?.forEach {
                //按已选择的赛事id设置选中状态
                if (!checkList.isNullOrEmpty()) {
                    it.isClick = checkList.contains(it.leagueId.toString());
                }
                if (!it.isClick) {
                    // A league with num 5 left unchecked adds 5 to the hidden count. One with num
                    // 0 still adds 1.
                    clickCount += if (it.num == 0) 1 else it.num;
                }

                // Only ifTop == 1 goes to the top grid. Any other value falls into the other grid.
                if (it.ifTop == 1) {
                    leagueTop.add(it);
                } else {
                    leagueOther.add(it);
                }
            }
        }
        tv_match_hide_number.text = clickCount.toString();
        adapterTop = FootInfoOverScreenAdapter(this, leagueTop);
        grid_view_top_match.adapter = adapterTop;
        adapterOther = FootInfoOverScreenAdapter(this, leagueOther);
        grid_view_other_match.adapter = adapterOther;

        //回调点击全部以便获取数量
        adapterTop?.setFootBallInfoScreenCallBack(object : FootBallInfoScreenCallBack {
            override fun isCheck(position: Int, view: View) {
                // Copies the checkbox state into the bean, so later redraws and the submit step
                // see the user's choice.
                leagueTop[position].isClick = (view as CheckBox).isChecked;
                // 更新隐藏的比赛数量
                val num = if (leagueTop[position].num == 0) 1 else leagueTop[position].num
                if (view.isChecked == true) {
                    // Checking a league shows its matches again, so its weight comes off the
                    // hidden count. Unchecking adds the weight back.
                    clickCount -= num
                } else {
                    clickCount += num
                }
                tv_match_hide_number.text = clickCount.toString();
            }
        })

        adapterOther?.setFootBallInfoScreenCallBack(object : FootBallInfoScreenCallBack {
            override fun isCheck(position: Int, view: View) {
                // Does the same as the top callback, but indexes into leagueOther, the list that
                // backs the second grid.
                leagueOther[position].isClick = (view as CheckBox).isChecked;
                // 更新隐藏的比赛数量
                val num = if (leagueOther[position].num == 0) 1 else leagueOther[position].num
                if (view.isChecked == true) {
                    clickCount -= num
                } else {
                    clickCount += num
                }
                tv_match_hide_number.text = clickCount.toString();
            }
        })
    }

    private fun initEvent() {
        public_img_back.setOnClickListener {
            finish();
        }
        //选择热门
        tv_match_hot_btn.setOnClickListener {
            clickCount = 0;
            leagueTop.forEach {
                it.isClick = true;
            }
            leagueOther.forEach {
                it.isClick = false;
                clickCount += if (it.num == 0) 1 else it.num
            }
            adapterTop?.notifyDataSetChanged();
            adapterOther?.notifyDataSetChanged();
            tv_match_hide_number.text = clickCount.toString();
        }
        //选择全部
        tv_match_all_btn.setOnClickListener {
            // Zero is correct here, since every league ends up checked.
            clickCount = 0;
            leagueTop.forEach {
                it.isClick = true;
            }
            leagueOther.forEach {
                it.isClick = true;
            }
            adapterTop?.notifyDataSetChanged();
            adapterOther?.notifyDataSetChanged();
            tv_match_hide_number.text = clickCount.toString();
        }
        //选择反选
        tv_match_inverse_btn.setOnClickListener {
            // The count is rebuilt from scratch after each flip instead of being adjusted. A
            // league that was checked with num 4 becomes unchecked and adds 4.
            clickCount = 0;
            leagueTop.forEach {
                it.isClick = !it.isClick;
                if (!it.isClick) {
                    clickCount += if (it.num == 0) 1 else it.num;
                }
            }
            leagueOther.forEach {
                it.isClick = !it.isClick;
                if (!it.isClick) {
                    clickCount += if (it.num == 0) 1 else it.num;
                }
            }
            adapterTop?.notifyDataSetChanged();
            adapterOther?.notifyDataSetChanged();
            tv_match_hide_number.text = clickCount.toString();
        }

        //选择提交
        bt_submit_btn.setOnClickListener {
            val builder: StringBuilder = StringBuilder();
            leagueTop.forEach {
                if (it.isClick) {
                    builder.append(it.leagueId).append(",");
                }
            }
            leagueOther.forEach {
                if (it.isClick) {
                    builder.append(it.leagueId).append(",");
                }
            }
            var ids = builder.toString();
            if (!TextUtils.isEmpty(ids)) {
                // Drops the trailing comma, so "3,7," becomes "3,7".
                ids = ids.substring(0, ids.length - 1);
            }
            // An empty string means no league was checked. The screen shows a toast and stays open
            // instead of returning an empty filter.
            if (TextUtils.isEmpty(ids)) {
                ToastUtils.toast(R.string.at_least_one_race);
                return@setOnClickListener;
            }
            val intent = Intent();
            intent?.putExtra("leagueIds", ids);
            setResult(JUMP_SCREEN_BACK, intent);
            finish();
        }


    }


}
