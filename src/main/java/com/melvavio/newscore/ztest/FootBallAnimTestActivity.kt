/*
 * Test screen that turns button taps into made-up match live events and hands each one to
 * AnimationFootBallFrameLayout.setTestAnim, so every animation can be started by hand. init calls
 * initEvent, which attaches one click listener per button. Each listener calls setAnim with a
 * fixed event code, and setAnim wraps that code, plus optional play info, in a MatchTextLive whose
 * other fields are fixed. No state is kept between taps: every tap builds a new event object and
 * looks the animation view up again.
 */
package com.melvavio.newscore.ztest

import android.widget.Button
import com.melvavio.data.bean.scoredatalisfootballbean.headbean.MatchTextLive
import com.melvavio.newscore.R
import com.melvavio.newscore.base.BaseActivity
import com.melvavio.newscore.widget.AnimationFootBallFrameLayout

class FootBallAnimTestActivity : BaseActivity() {
    /**
     * Layout for this screen; every button id used in initEvent and the animationFrameLayout id
     * used in setAnim must exist in it.
     */
    override fun getViewResId(): Int {
        return R.layout.activity_football_anim_test_layout
    }

    /**
     * The only setup step is registering the button listeners, so nothing plays until a button is
     * tapped.
     */
    override fun init() {
        initEvent()
    }

    /**
     * Each listener passes a constant code string to setAnim. Home and Guest buttons come in pairs
     * whose codes differ by exactly 1024, for example 1024 and 2048, or 1039 and 2063. Most
     * buttons without a Home or Guest prefix send codes below 1024.
     */
    private fun initEvent() {
        // These first buttons carry codes with no team side; click listeners run on the main
        // thread, so setAnim and the view update happen there.
        findViewById<Button>(R.id.btKaiShang).setOnClickListener { setAnim("10") }
        findViewById<Button>(R.id.btJieshuShang).setOnClickListener { setAnim("1") }
        findViewById<Button>(R.id.btKaiXia).setOnClickListener { setAnim("12") }
        findViewById<Button>(R.id.btJieshuXia).setOnClickListener { setAnim("3") }
        findViewById<Button>(R.id.btZhanTing).setOnClickListener { setAnim("302") }
        findViewById<Button>(R.id.btHuiFu).setOnClickListener { setAnim("517") }
        findViewById<Button>(R.id.btZhongDuan).setOnClickListener { setAnim("515") }
        findViewById<Button>(R.id.btHeShui).setOnClickListener { setAnim("311") }
        findViewById<Button>(R.id.btShoutShang).setOnClickListener { setAnim("132") }
        findViewById<Button>(R.id.btShangTing).setOnClickListener { setAnim("260") }
        findViewById<Button>(R.id.btVarJinQiu).setOnClickListener { setAnim("102") }
        findViewById<Button>(R.id.btVarHongPai).setOnClickListener { setAnim("105") }
        findViewById<Button>(R.id.btHomeJinGong).setOnClickListener { setAnim("1024") }
        findViewById<Button>(R.id.btGuestJinGong).setOnClickListener { setAnim("2048") }
        findViewById<Button>(R.id.btHomeWeiXianJinGong).setOnClickListener { setAnim("1026") }
        findViewById<Button>(R.id.btGuestWeiXianJinGong).setOnClickListener { setAnim("2050") }
        findViewById<Button>(R.id.btHomeShenZheng1).setOnClickListener { setAnim("1039") }
        findViewById<Button>(R.id.btGuestShenZheng1).setOnClickListener { setAnim("2063") }
        findViewById<Button>(R.id.btHomeShenPian1).setOnClickListener { setAnim("1040") }
        findViewById<Button>(R.id.btGuestShenPian1).setOnClickListener { setAnim("2064") }
        // These send the same codes as the ShenZheng 1 buttons, so both variants build identical
        // events. By contrast, the ShenPian 2 buttons below send 1041 and 2065, one above their 1
        // variants.
        findViewById<Button>(R.id.btHomeShenZheng2).setOnClickListener { setAnim("1039") }
        findViewById<Button>(R.id.btGuestShenZheng2).setOnClickListener { setAnim("2063") }
        findViewById<Button>(R.id.btHomeShenPian2).setOnClickListener { setAnim("1041") }
        findViewById<Button>(R.id.btGuestShenPian2).setOnClickListener { setAnim("2065") }
        findViewById<Button>(R.id.btHomeQiuMenQiu).setOnClickListener { setAnim("1053") }
        findViewById<Button>(R.id.btGuestQiuMenQiu).setOnClickListener { setAnim("2077") }
        findViewById<Button>(R.id.btHomeJieWaiQiu).setOnClickListener { setAnim("1054") }
        findViewById<Button>(R.id.btGuestJieWaiQiu).setOnClickListener { setAnim("2078") }
        findViewById<Button>(R.id.btHomeJiaoQiu1).setOnClickListener { setAnim("1025") }
        findViewById<Button>(R.id.btGuestJiaoQiu1).setOnClickListener { setAnim("2049") }
        // Same codes as the JiaoQiu 1 buttons, 1025 and 2049, so the 1 and 2 buttons produce the
        // same event.
        findViewById<Button>(R.id.btHomeJiaoQiu2).setOnClickListener { setAnim("1025") }
        findViewById<Button>(R.id.btGuestJiaoQiu2).setOnClickListener { setAnim("2049") }
        findViewById<Button>(R.id.btHomeYueWei).setOnClickListener { setAnim("1043") }
        findViewById<Button>(R.id.btGuestYueWei).setOnClickListener { setAnim("2067") }
        findViewById<Button>(R.id.btHomeDianQiu).setOnClickListener { setAnim("1031") }
        findViewById<Button>(R.id.btGuestDianQiu).setOnClickListener { setAnim("2055") }
        findViewById<Button>(R.id.btHomeDianQiuFaShi).setOnClickListener { setAnim("1060") }
        findViewById<Button>(R.id.btGuestDianQiuFaShi).setOnClickListener { setAnim("2084") }
        findViewById<Button>(R.id.btHomeHongPai).setOnClickListener { setAnim("1032") }
        findViewById<Button>(R.id.btGuestHongPai).setOnClickListener { setAnim("2056") }
        findViewById<Button>(R.id.btHomeHuangPai).setOnClickListener { setAnim("1034") }
        findViewById<Button>(R.id.btGuestHuangPai).setOnClickListener { setAnim("2058") }
        findViewById<Button>(R.id.btHomeShaoZhi).setOnClickListener { setAnim("1042") }
        findViewById<Button>(R.id.btGuestShaoZhi).setOnClickListener { setAnim("2066") }
        findViewById<Button>(R.id.btHomeHuanRen).setOnClickListener { setAnim("1055") }
        findViewById<Button>(R.id.btGuestHuanRen).setOnClickListener { setAnim("2079") }
        findViewById<Button>(R.id.btHomeRYQ).setOnClickListener { setAnim("1028") }
        findViewById<Button>(R.id.btGuestRYQ).setOnClickListener { setAnim("2052") }
        // Each FK button sends two events in a fixed order. First comes 1027 (2051 for Guest) with
        // no play info, then 1028 (2052) with the FK tag as playInfo. The tag is the only thing
        // that differs among one team's FK buttons. The untagged 1028 alone is what btHomeRYQ
        // sends.
        findViewById<Button>(R.id.btHomeFK2).setOnClickListener {
            setAnim("1027")
            setAnim("1028", "FK2")
        }
        findViewById<Button>(R.id.btGuestFK2).setOnClickListener {
            setAnim("2051")
            setAnim("2052", "FK2")
        }
        findViewById<Button>(R.id.btHomeFK4).setOnClickListener {
            setAnim("1027")
            setAnim("1028", "FK4")
        }
        findViewById<Button>(R.id.btGuestFK4).setOnClickListener {
            setAnim("2051")
            setAnim("2052", "FK4")
        }
        findViewById<Button>(R.id.btHomeFK3_1).setOnClickListener {
            setAnim("1027")
            setAnim("1028", "FK3L")
        }
        findViewById<Button>(R.id.btGuestFK3_1).setOnClickListener {
            setAnim("2051")
            setAnim("2052", "FK3L")
        }
        findViewById<Button>(R.id.btHomeFK3_2).setOnClickListener {
            setAnim("1027")
            setAnim("1028", "FK3R")
        }
        findViewById<Button>(R.id.btGuestFK3_2).setOnClickListener {
            setAnim("2051")
            setAnim("2052", "FK3R")
        }
        findViewById<Button>(R.id.btHomeFK1).setOnClickListener {
            setAnim("1027")
            setAnim("1028", "FK1")
        }
        findViewById<Button>(R.id.btGuestFK1).setOnClickListener {
            setAnim("2051")
            setAnim("2052", "FK1")
        }
        findViewById<Button>(R.id.btHomeJQ).setOnClickListener { setAnim("1029") }
        findViewById<Button>(R.id.btGuestJQ).setOnClickListener { setAnim("2053") }
        findViewById<Button>(R.id.btHomeJQQX).setOnClickListener { setAnim("1030") }
        findViewById<Button>(R.id.btGuestJQQX).setOnClickListener { setAnim("2054") }
        findViewById<Button>(R.id.btHomeKongQiu).setOnClickListener { setAnim("1051") }
        findViewById<Button>(R.id.btGuestKongQiu).setOnClickListener { setAnim("2075") }
        findViewById<Button>(R.id.btHomeQiuChuDiXian).setOnClickListener { setAnim("1066") }
        findViewById<Button>(R.id.btGuestQiuChuDiXian).setOnClickListener { setAnim("2090") }
        findViewById<Button>(R.id.btQiuChuBianJie).setOnClickListener { setAnim("228") }
        findViewById<Button>(R.id.btPaoYinBi).setOnClickListener { setAnim("137") }
        findViewById<Button>(R.id.btJinChang).setOnClickListener { setAnim("133") }
        findViewById<Button>(R.id.btLieDui).setOnClickListener { setAnim("134") }
        findViewById<Button>(R.id.btWoShou).setOnClickListener { setAnim("136") }
        // btQiangDuan has no Guest counterpart, and its code 1058 falls among the Home codes
        // rather than below 1024.
        findViewById<Button>(R.id.btQiangDuan).setOnClickListener { setAnim("1058") }
    }


    //test
    private fun setAnim(code: String, playInfo: String? = null) {
        // Builds a MatchTextLive from 15 positional arguments. The code goes first and playInfo
        // thirteenth, the sixth and seventh are fixed texts, and all others are empty strings.
        // Because the arguments are positional, any change to MatchTextLive's parameter order
        // would silently shift these values into other fields. playInfo defaults to null, so every
        // single-code button sends null there. The view is found by id on each call rather than
        // cached.
        findViewById<AnimationFootBallFrameLayout>(R.id.animationFrameLayout).setTestAnim(

            MatchTextLive(
                code,
                "",
                "",
                "",
                "",
                "88",
                "补时3分钟",
                "",
                "",
                "",
                "",
                "",
                playInfo,
                "",
                ""
            )

        )
    }
}
