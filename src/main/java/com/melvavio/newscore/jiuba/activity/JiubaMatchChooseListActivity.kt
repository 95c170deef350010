/*
 * Hosts a two-tab match picker that swaps a football list fragment and a basketball list fragment
 * in the flContent container. init hides the plain title and the extra tab buttons, then shows the
 * football tab. The football and basketball radio buttons call switchFragment, which records the
 * chosen index and replaces the container content with a freshly built fragment.
 */
package com.melvavio.newscore.jiuba.activity

import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.melvavio.newscore.R
import com.melvavio.newscore.base.BaseActivity
import com.melvavio.newscore.jiuba.fragment.JiubaSignalChooseBasketListFragment
import com.melvavio.newscore.jiuba.fragment.JiubaSignalChooseFootListFragment

class JiubaMatchChooseListActivity : BaseActivity()  {
  private var currentFragment : Fragment?  = null
  /**
   * 0 means football and 1 means basketball; starting at 0 makes the football list the first one
   * shown.
   */
  private var currentFragmentIndex : Int  = 0
  override fun getViewResId(): Int  = R.layout.activity_jiuba_match_choose_list_layout

  override fun init() {
    initView()
    initEvent()
  }

  private fun initView() {
    findViewById<TextView>(R.id.public_txt_title).visibility = View.GONE
    findViewById<RadioGroup>(R.id.bf_tittle_ll).visibility = View.VISIBLE
    findViewById<RadioButton>(R.id.tvBtnDj).visibility = View.GONE
    findViewById<RadioButton>(R.id.tvBtnTennis).visibility = View.GONE
    switchFragment(currentFragmentIndex )
  }

  private fun initEvent() {
    findViewById<ImageView>(R.id.public_img_back)?.apply {
      setOnClickListener(object : View.OnClickListener{
        override fun onClick(v : View) {
         finish()
        }
      })
    }


    findViewById<RadioButton>(R.id.tvBtnFootball).setOnClickListener(object : View.OnClickListener{
      override fun onClick(v : View) {
       // The index check keeps a tap on the tab that is already selected from building and
       // committing a new fragment.
       if(currentFragmentIndex != 0 ) {
         switchFragment(0)
       }
      }
    })

    findViewById<RadioButton>(R.id.tvBtnBasketball).setOnClickListener(object : View.OnClickListener{
      override fun onClick(v : View) {
        if(currentFragmentIndex != 1 ) {
          switchFragment(1)
        }
      }
    })

  }

  private fun switchFragment(p : Int ) {
    currentFragmentIndex = p
    // Only 0 and 1 are handled; any other value changes the index but leaves currentFragment as it
    // was.
    when (p) {
      0-> {
        currentFragment = JiubaSignalChooseFootListFragment.newInstance()
      }
      1 -> {
        currentFragment = JiubaSignalChooseBasketListFragment.newInstance()
      }
    }
    // replace() removes whatever fragment is in flContent, so the previous tab's fragment and its
    // state are dropped rather than hidden.
    currentFragment?.apply {
      supportFragmentManager.beginTransaction()
        .replace(R.id.flContent, this)
        .commit()
    }
  }

}
