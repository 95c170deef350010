/*
 * Wraps ShareSDK for two flows. showShare opens the one-key share UI for a single named platform,
 * filling title, text and comment from the arguments and adding platform-specific fields.
 * loginOther starts a third-party login for a platform. Both flows first check that the platform's
 * client app is installed, and if it is not, they only show the same install tip toast.
 */
package com.melvavio.newscore.utils

import android.graphics.BitmapFactory
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.onekeyshare.OnekeyShare
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.tencent.qzone.QZone
import com.mob.MobSDK
import com.melvavio.data.utils.L
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef

object MobTechUtils {

    fun showShare(shareTitle: String?, shareContent: String?, shareUrl: String?, platform: String, imgUrls: Array<String>?) {
        val isClientInstalled = ShareSDK.getPlatform(platform).isClientValid
        if (isClientInstalled) {
            val oks = OnekeyShare()
            oks.setPlatform(platform)
            oks.setTitle(isEmptyDef(shareTitle)) //设置信息
            oks.setText(isEmptyDef(shareContent))
            oks.setComment(isEmptyDef(shareContent)) //分享人的评论

            // Only QQ and QZone get the link, site fields and launcher icon as image data;
            // SinaWeibo gets imgUrls; any other platform is shared with only the title, text and
            // comment.
            when (platform) {
                QQ.NAME, QZone.NAME -> {            //QQ、QQ空间
                    oks.setTitleUrl(isEmptyDef(shareUrl))
                    oks.setUrl(isEmptyDef(shareUrl))                // 网友点进链接后，可以看到分享的详情
                    oks.setSite(getStr(R.string.app_name))     // site是分享此内容的网站名称，仅在QQ空间使用
                    oks.setSiteUrl(isEmptyDef(shareUrl))        // siteUrl是分享此内容的网站地址
                    oks.setImageData(BitmapFactory.decodeResource(MyApp.appcontext.resources, R.mipmap.ic_launcher));
                }
                SinaWeibo.NAME -> {                 //新浪微博
                    oks.setImageArray(imgUrls)
                }
            }
            // 启动分享GUI
            oks.show(MobSDK.getContext());
        } else {
            ToastUtils.toast(R.string.login_other_tips_install_desc)
        }
    }


    fun loginOther(platform: String) {
        var plat = ShareSDK.getPlatform(platform)
        if (plat.isClientValid) {
            // Clears any stored authorization first, so the user is asked to authorize again
            // instead of reusing a previous account.
            plat.removeAccount(true)
            plat.SSOSetting(false)
            plat.platformActionListener = object : PlatformActionListener {
                override fun onComplete(target: Platform?, action: Int, data: HashMap<String, Any>?) {
                    L.d("onComplete ~~~~~~~~")
                }

                override fun onError(target: Platform?, action: Int, throwable: Throwable?) {
                    L.d("onError ~~~~~~~~")
                }

                override fun onCancel(target: Platform?, action: Int) {
                    L.d("onCancel ~~~~~~~~")
                }
            }
            // Requests the current user's info, which triggers authorization; the outcome reaches
            // only the listener set above.
            plat.showUser(null)
        } else {
            ToastUtils.toast(R.string.login_other_tips_install_desc)
        }
    }
}
