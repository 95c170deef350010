/*
 * Shows one social-circle post with its pictures, author, zone, like count and comments, and lets
 * a logged-in user like the post or a comment and submit a new comment. init reads the post id
 * from the intent, wires the views and the comment adapter, then asks the presenter for the post.
 * Every presenter reply comes back through responseData(type), onError(type) or noData(type), and
 * the request code decides which part of the screen changes. Those replies mutate shared state:
 * the post bean, the comment list the adapter reads, and the queue of pending comment likes. A
 * swipe refresh or a return from the expert or zone screen reloads the whole post.
 */
package com.melvavio.newscore.socialcircles.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.melvavio.data.bean.socialcircles.CommentBean
import com.melvavio.data.bean.socialcircles.HomeDataBean
import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewActivity
import com.melvavio.newscore.getCol
import com.melvavio.newscore.getStr
import com.melvavio.newscore.isEmptyDef
import com.melvavio.newscore.isLogin
import com.melvavio.newscore.listener.SocialCirclesListItemListener
import com.melvavio.newscore.listener.ViewChildClickListener
import com.melvavio.newscore.socialcircles.adapter.SocialCirclesCommentAdapter
import com.melvavio.newscore.socialcircles.dialogfragment.CommentAgreementDialogFragment
import com.melvavio.newscore.socialcircles.dialogfragment.SocialCirclesMoreDialogFragment
import com.melvavio.newscore.usercenter.activity.LoginActivity
import com.melvavio.newscore.utils.ImageLoaderUtils
import com.melvavio.newscore.utils.ReportWindowUtils
import com.melvavio.newscore.widget.FullyLinearLayoutManager
import com.melvavio.newscore.widget.MediumBoldTextView
import com.melvavio.newscore.widget.MyEditText
import com.melvavio.newscore.widget.RoundImageView

import de.hdodenhof.circleimageview.CircleImageView

/**
 * Registered as the swipe layout's refresh listener in initView, so a pull-down gesture lands in
 * onRefresh.
 */
class SocialCirclesArticleInfoActivity : ViewActivity<IBaseContract.ISocialCirclesArticleInfoPresenter>(), IBaseContract, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Taken from the "thirdId" extra and sent unchanged with the post request, the post like and
     * comment submission; a missing extra stays null.
     */
    private var postId: String? = null
    /**
     * Filled only by setArticleData, so before the first successful load a tap on the zone name
     * opens its screen with a null "thirdId".
     */
    private var zoneId: String? = null
    /**
     * Like zoneId, this stays null until a post has loaded; the avatar and nickname taps forward
     * it as "thirdId".
     */
    private var userId: String? = null
    /**
     * Null until the first data reply; the post-like reply is ignored while it is null, and
     * otherwise flips this bean's like fields in place.
     */
    private var postInfoBean: HomeDataBean? = null
    /**
     * The presenter hands each code back to responseData, onError and noData, so the four codes
     * must stay distinct.
     */
    private val REQUEST_DATA_CODE = 1//文章数据
    private val REQUEST_ARTICLE_ZHAN_CODE = 2//点赞
    private val REQUEST_COMMENT_ZHAN_CODE = 3//点赞
    private val REQUEST_DATA_SUBMIT_CODE = 4//发表评论
    /**
     * The adapter holds this same list instance, so it is changed in place and followed by
     * notifyDataSetChanged; assigning a new list would leave the adapter showing the old one.
     */
    private var dataList = arrayListOf<CommentBean>()
    private lateinit var adapter: SocialCirclesCommentAdapter
    /**
     * The position of the last tapped comment row. The like response uses pendingLikeComments to
     * find its row.
     */
    private var commentPosition = 0//点击的评论位置
    /**
     * Comments whose like request has been sent, oldest first.
     */
    private val pendingLikeComments = arrayListOf<CommentBean>()
    /**
     * Non-null picture URLs in slot order one to nine, rebuilt on every load and handed whole to
     * the photo viewer.
     */
    private var imageUrlList = arrayListOf<String>()

    /**
     * The presenter gets this activity as its view and reports back through responseData.
     */
    override fun initPresenter(): IBaseContract.ISocialCirclesArticleInfoPresenter {
        return SocialCirclesArticleInfoPresenter(this)
    }

    /**
     * Left empty; replies are handled by the overload that takes a request code.
     */
    override fun responseData() {
    }

    /**
     * initView must run before initEvent, because initEvent registers listeners on the lateinit
     * adapter and would throw if it were not yet set; the first request goes out last.
     */
    override fun init() {
        postId = intent?.getStringExtra("thirdId")

        initView()
        initEvent()
        initData()
    }

    private fun initView() {
        findViewById<TextView>(R.id.public_txt_title).text = getStr(R.string.betting_recommend_article_info_title)
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener(this)

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = FullyLinearLayoutManager(getMContext())
        adapter = SocialCirclesCommentAdapter(dataList)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        findViewById<RecyclerView>(R.id.recyclerView).isNestedScrollingEnabled = false
    }

    /**
     * Wires every click and text listener; the like, comment-like and send actions each fall back
     * to the login screen when the user is not logged in.
     */
    private fun initEvent() {
        findViewById<ImageView>(R.id.public_img_back).setOnClickListener {
            // Returns result code 1 with an empty intent before closing.
            setResult(1, Intent())
            finish()
        }
        findViewById<LinearLayout>(R.id.llFabulousContent).setOnClickListener {//赞
            if (isLogin()) {
                // Sends the opposite of the current state: 0 when the post is already liked
                // (userHasZan 1), otherwise 1, which includes the case where no post has loaded
                // yet.
                getMPresenter().requestZhanData(REQUEST_ARTICLE_ZHAN_CODE, 1, postId, if (postInfoBean != null && postInfoBean!!.userHasZan == 1) 0 else 1)
            } else {
                startActivity(Intent(getMContext(), LoginActivity::class.java))
            }
        }
        adapter.setSocialCirclesListItemListener(object : SocialCirclesListItemListener {
            override fun clickActionListener(type: Int, position: Int) {
                if (isLogin()) {
                    commentPosition = position
                    val listBean = dataList[position]
                    // The bean is queued before the request goes out so the matching reply can
                    // find it; its userLiked value is only changed when that reply arrives.
                    pendingLikeComments.add(listBean)
                    getMPresenter().requestZhanData(REQUEST_COMMENT_ZHAN_CODE, 2, listBean.id, if (listBean.userLiked == 1) 0 else 1)
                } else {
                    startActivity(Intent(getMContext(), LoginActivity::class.java))
                }
            }
        })

        // The safe call sets the listener only if the layout has this view. In the menu, choice 1
        // opens the report window, choice 2 closes this screen, and any other choice does nothing.
        findViewById<ImageView>(R.id.ivMoreOperationIcon)?.setOnClickListener {
            SocialCirclesMoreDialogFragment.newInstance().run {
                show(supportFragmentManager, "SocialCirclesMoreDialogFragment")
                setMoreClickListener(object : ViewChildClickListener {
                    override fun onClick(position: Int) {
                        when (position) {
                            1 -> ReportWindowUtils.showArticleReportWindow(this@SocialCirclesArticleInfoActivity.getMContext())
                            2 -> this@SocialCirclesArticleInfoActivity.finish()
                        }
                    }
                })
            }
        }

        adapter.setReportListener(object : ViewChildClickListener {
            // Every comment's report action opens the same window as choice 1 of the post's menu.
            override fun onClick(position: Int) {//举报评论
                ReportWindowUtils.showArticleReportWindow(getMContext())
            }
        })

        // Started for a result with the post data code, so coming back triggers onActivityResult
        // and the post reloads.
        findViewById<CircleImageView>(R.id.userHeadImg).setOnClickListener {//专家info
            startActivityForResult(Intent(getMContext(), SocialCirclesExpertInfoActivity::class.java).putExtra("thirdId", userId), REQUEST_DATA_CODE)
        }
        findViewById<TextView>(R.id.tvUserNickName).setOnClickListener {//专家info
            startActivityForResult(Intent(getMContext(), SocialCirclesExpertInfoActivity::class.java).putExtra("thirdId", userId), REQUEST_DATA_CODE)
        }
        findViewById<TextView>(R.id.tvTeamName).setOnClickListener {//圆info
            startActivityForResult(Intent(getMContext(), SocialCirclesLeagueInfoActivity::class.java).putExtra("thirdId", zoneId), REQUEST_DATA_CODE)
        }

        // Only the send button's colour follows the input: highlighted while there is text, grey
        // when it is empty. The click handler checks for emptiness on its own.
        findViewById<MyEditText>(R.id.etInput).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                findViewById<TextView>(R.id.foot_match_tv_send).setTextColor(if (editable.toString().isNotEmpty()) getCol(getMContext(), R.color.txt_select_color) else getCol(getMContext(), R.color.txt_def_color_999))
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
        findViewById<TextView>(R.id.foot_match_tv_send).setOnClickListener {//发表评论
            if (isLogin()) {
                // Until the "commentPrivateKey" preference is true, tapping send only shows the
                // agreement dialog; nothing is sent and the typed text stays.
                if (!PreferenceUtil.getBoolean("commentPrivateKey", false)) {
                    CommentAgreementDialogFragment.newInstance().run {
                        show(supportFragmentManager, "CommentAgreementDialogFragment")
                    }
                } else {
                    if (!findViewById<MyEditText>(R.id.etInput).text.isNullOrEmpty()) {
                        getMPresenter().requestSubmit(REQUEST_DATA_SUBMIT_CODE, postId, findViewById<MyEditText>(R.id.etInput).text.toString())//发表评论
                        // The input is cleared as soon as the request is sent; the comment appears
                        // in the list only when the submit reply arrives.
                        findViewById<MyEditText>(R.id.etInput).setText("")
                        hideKeyBoard()
                    }
                }
            } else {
                startActivity(Intent(getMContext(), LoginActivity::class.java))
            }
        }

        // A tap on the post body area dismisses the soft keyboard.
        findViewById<LinearLayout>(R.id.llInfoContent).setOnClickListener {
            hideKeyBoard()
        }

        // Each of the nine picture views opens the viewer with the full imageUrlList. The fallback
        // index, used only while postInfoBean is null, is the view's slot number from 0 to 8.
        findViewById<RoundImageView>(R.id.tvImgViewOne).setOnClickListener {
            // "type" is the tapped image's index in imageUrlList.
            startActivity(Intent(getMContext(), SocialCirclesPhotoViewActivity::class.java).putExtra("type", postInfoBean?.pictureIndex(0) ?: 0).putStringArrayListExtra("data_bean", imageUrlList))
        }
        findViewById<RoundImageView>(R.id.tvImgViewTwo).setOnClickListener {
            startActivity(Intent(getMContext(), SocialCirclesPhotoViewActivity::class.java).putExtra("type", postInfoBean?.pictureIndex(1) ?: 1).putStringArrayListExtra("data_bean", imageUrlList))
        }
        findViewById<RoundImageView>(R.id.tvImgViewThree).setOnClickListener {
            startActivity(Intent(getMContext(), SocialCirclesPhotoViewActivity::class.java).putExtra("type", postInfoBean?.pictureIndex(2) ?: 2).putStringArrayListExtra("data_bean", imageUrlList))
        }
        findViewById<RoundImageView>(R.id.tvImgViewFour).setOnClickListener {
            startActivity(Intent(getMContext(), SocialCirclesPhotoViewActivity::class.java).putExtra("type", postInfoBean?.pictureIndex(3) ?: 3).putStringArrayListExtra("data_bean", imageUrlList))
        }
        findViewById<RoundImageView>(R.id.tvImgViewFive).setOnClickListener {
            startActivity(Intent(getMContext(), SocialCirclesPhotoViewActivity::class.java).putExtra("type", postInfoBean?.pictureIndex(4) ?: 4).putStringArrayListExtra("data_bean", imageUrlList))
        }
        findViewById<RoundImageView>(R.id.tvImgViewSix).setOnClickListener {
            startActivity(Intent(getMContext(), SocialCirclesPhotoViewActivity::class.java).putExtra("type", postInfoBean?.pictureIndex(5) ?: 5).putStringArrayListExtra("data_bean", imageUrlList))
        }
        findViewById<RoundImageView>(R.id.tvImgViewSeven).setOnClickListener {
            startActivity(Intent(getMContext(), SocialCirclesPhotoViewActivity::class.java).putExtra("type", postInfoBean?.pictureIndex(6) ?: 6).putStringArrayListExtra("data_bean", imageUrlList))
        }
        findViewById<RoundImageView>(R.id.tvImgViewEight).setOnClickListener {
            startActivity(Intent(getMContext(), SocialCirclesPhotoViewActivity::class.java).putExtra("type", postInfoBean?.pictureIndex(7) ?: 7).putStringArrayListExtra("data_bean", imageUrlList))
        }
        findViewById<RoundImageView>(R.id.tvImgViewNine).setOnClickListener {
            startActivity(Intent(getMContext(), SocialCirclesPhotoViewActivity::class.java).putExtra("type", postInfoBean?.pictureIndex(8) ?: 8).putStringArrayListExtra("data_bean", imageUrlList))
        }
    }

    /**
     * Used on start, on swipe refresh and after any child screen returns; each call reloads the
     * post and its comments.
     */
    private fun initData() {
        getMPresenter().requestData(REQUEST_DATA_CODE, postId)//请求数据
    }

    /**
     * Applies a successful presenter reply; the request code chooses whether to redraw the whole
     * post, flip a post or comment like, or add the new comment.
     */
    override fun responseData(type: Int) {
        if (type == REQUEST_DATA_CODE) {
            // The refresh spinner is stopped first, so it stops even when the reply carries no
            // post.
            findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
            postInfoBean = getMPresenter().getArticleData().postInfo
            setArticleData()
            // The comments are replaced only when the reply has at least one. A null or empty list
            // leaves the earlier comments on screen.
            if (getMPresenter().getArticleData().userCommentList != null && getMPresenter().getArticleData().userCommentList?.size != 0) {
                dataList.clear()
                dataList.addAll(getMPresenter().getArticleData().userCommentList!!)
                adapter.notifyDataSetChanged()
            }
        } else if (type == REQUEST_ARTICLE_ZHAN_CODE) {//文章赞
            if (postInfoBean == null) return
            // The new state is computed here, not read from the server: userHasZan 0 with likeNum
            // 5 becomes 1 and 6, and 1 with 5 becomes 0 and 4. Any other value leaves both fields
            // as they are, but the count and icon are still redrawn.
            when (postInfoBean!!.userHasZan) {
                0 -> {
                    postInfoBean!!.userHasZan = 1
                    postInfoBean!!.likeNum += 1
                }
                1 -> {
                    postInfoBean!!.userHasZan = 0
                    postInfoBean!!.likeNum -= 1
                }
            }
            findViewById<TextView>(R.id.tvFabulous).text = postInfoBean!!.likeNum.toString()
            ImageLoaderUtils.setImageResId(if (postInfoBean!!.userHasZan == 1) R.mipmap.btn_dianzhan_h else R.mipmap.btn_dianzhan_n, findViewById(R.id.ivFabulousIcon))
        } else if (type == REQUEST_COMMENT_ZHAN_CODE) {//评论赞
            // Uses the comment whose like request was sent first and is still pending.
            if (pendingLikeComments.isEmpty()) return
            // Replies are matched to taps first in, first out. The bean is the object held in
            // dataList, so changing it in place changes its row once the adapter is notified.
            val bean = pendingLikeComments.removeAt(0)
            when (bean.userLiked) {
                0 -> {
                    bean.userLiked = 1
                    bean.likeNum += 1
                }
                1 -> {
                    bean.userLiked = 0
                    bean.likeNum -= 1
                }
            }
            adapter.notifyDataSetChanged()
        } else if (type == REQUEST_DATA_SUBMIT_CODE) {//提交评论
            // The new comment is placed at the top, and the count shows the size of the list on
            // screen: three comments shown become four.
            dataList.add(0, getMPresenter().getCommentData()!!)
            adapter.notifyDataSetChanged()

            findViewById<TextView>(R.id.tvChatCount).text = dataList.size.toString()
        }
    }

    /**
     * Does nothing when no post has loaded. zoneId and userId are captured first so the avatar,
     * nickname and zone taps open the right screens.
     */
    private fun setArticleData() {
        if (postInfoBean == null) return
        zoneId = postInfoBean?.zoneId
        userId = postInfoBean?.userId
        // Hides the chat row and the list-style picture block, and shows the detail picture block
        // that holds the nine slots.
        findViewById<LinearLayout>(R.id.llChatContent).visibility = View.GONE
        findViewById<View>(R.id.viewInfoView).visibility = View.GONE
        findViewById<LinearLayout>(R.id.llListImgContent).visibility = View.GONE
        findViewById<LinearLayout>(R.id.llListInfoImgContent).visibility = View.VISIBLE
        // Null pictures are skipped, so a URL's index can differ from its slot: with picOne null
        // and picTwo set, picTwo's URL sits at index 0.
        imageUrlList.clear()
        if (postInfoBean!!.picOne != null) imageUrlList.add(postInfoBean!!.picOne!!)
        if (postInfoBean!!.picTwo != null) imageUrlList.add(postInfoBean!!.picTwo!!)
        if (postInfoBean!!.picThre != null) imageUrlList.add(postInfoBean!!.picThre!!)
        if (postInfoBean!!.picFour != null) imageUrlList.add(postInfoBean!!.picFour!!)
        if (postInfoBean!!.picFive != null) imageUrlList.add(postInfoBean!!.picFive!!)
        if (postInfoBean!!.picSix != null) imageUrlList.add(postInfoBean!!.picSix!!)
        if (postInfoBean!!.picSeve != null) imageUrlList.add(postInfoBean!!.picSeve!!)
        if (postInfoBean!!.picEigh != null) imageUrlList.add(postInfoBean!!.picEigh!!)
        if (postInfoBean!!.picNine != null) imageUrlList.add(postInfoBean!!.picNine!!)
        // Each slot is visible only when its own URL is non-null.
        findViewById<RoundImageView>(R.id.tvImgViewOne).visibility = if (postInfoBean!!.picOne != null) View.VISIBLE else View.GONE
        findViewById<RoundImageView>(R.id.tvImgViewTwo).visibility = if (postInfoBean!!.picTwo != null) View.VISIBLE else View.GONE
        findViewById<RoundImageView>(R.id.tvImgViewThree).visibility = if (postInfoBean!!.picThre != null) View.VISIBLE else View.GONE
        findViewById<RoundImageView>(R.id.tvImgViewFour).visibility = if (postInfoBean!!.picFour != null) View.VISIBLE else View.GONE
        findViewById<RoundImageView>(R.id.tvImgViewFive).visibility = if (postInfoBean!!.picFive != null) View.VISIBLE else View.GONE
        findViewById<RoundImageView>(R.id.tvImgViewSix).visibility = if (postInfoBean!!.picSix != null) View.VISIBLE else View.GONE
        findViewById<RoundImageView>(R.id.tvImgViewSeven).visibility = if (postInfoBean!!.picSeve != null) View.VISIBLE else View.GONE
        findViewById<RoundImageView>(R.id.tvImgViewEight).visibility = if (postInfoBean!!.picEigh != null) View.VISIBLE else View.GONE
        findViewById<RoundImageView>(R.id.tvImgViewNine).visibility = if (postInfoBean!!.picNine != null) View.VISIBLE else View.GONE

        // Slots are loaded even when hidden, with img_defect as the placeholder image.
        ImageLoaderUtils.load(getMContext(), isEmptyDef(postInfoBean!!.picOne), R.mipmap.img_defect, findViewById(R.id.tvImgViewOne))
        ImageLoaderUtils.load(getMContext(), isEmptyDef(postInfoBean!!.picTwo), R.mipmap.img_defect, findViewById(R.id.tvImgViewTwo))
        ImageLoaderUtils.load(getMContext(), isEmptyDef(postInfoBean!!.picThre), R.mipmap.img_defect, findViewById(R.id.tvImgViewThree))
        ImageLoaderUtils.load(getMContext(), isEmptyDef(postInfoBean!!.picFour), R.mipmap.img_defect, findViewById(R.id.tvImgViewFour))
        ImageLoaderUtils.load(getMContext(), isEmptyDef(postInfoBean!!.picFive), R.mipmap.img_defect, findViewById(R.id.tvImgViewFive))
        ImageLoaderUtils.load(getMContext(), isEmptyDef(postInfoBean!!.picSix), R.mipmap.img_defect, findViewById(R.id.tvImgViewSix))
        ImageLoaderUtils.load(getMContext(), isEmptyDef(postInfoBean!!.picSeve), R.mipmap.img_defect, findViewById(R.id.tvImgViewSeven))
        ImageLoaderUtils.load(getMContext(), isEmptyDef(postInfoBean!!.picEigh), R.mipmap.img_defect, findViewById(R.id.tvImgViewEight))
        ImageLoaderUtils.load(getMContext(), isEmptyDef(postInfoBean!!.picNine), R.mipmap.img_defect, findViewById(R.id.tvImgViewNine))
        findViewById<TextView>(R.id.tvUserNickName).text = isEmptyDef(postInfoBean!!.userName)
        findViewById<TextView>(R.id.tvUserTime).text = isEmptyDef(postInfoBean!!.showTime)
        findViewById<MediumBoldTextView>(R.id.tvTitle).text = isEmptyDef(postInfoBean!!.topic)
        // Title and body are hidden when null; the title's line limit and ellipsis are removed so
        // it shows in full.
        findViewById<MediumBoldTextView>(R.id.tvTitle).visibility = if (postInfoBean!!.topic != null) View.VISIBLE else View.GONE
        findViewById<MediumBoldTextView>(R.id.tvTitle).maxLines = Integer.MAX_VALUE
        findViewById<MediumBoldTextView>(R.id.tvTitle).ellipsize = null
        findViewById<TextView>(R.id.tvTextContent).text = isEmptyDef(postInfoBean!!.content)
        findViewById<TextView>(R.id.tvTextContent).visibility = if (postInfoBean!!.content != null) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tvTeamName).text = isEmptyDef(postInfoBean!!.zoneName)
        // Both counts come from the server here. Later like replies change the like count on
        // screen and new comments change the comment count.
        findViewById<TextView>(R.id.tvChatCount).text = postInfoBean!!.commentNum.toString()
        findViewById<TextView>(R.id.tvFabulous).text = postInfoBean!!.likeNum.toString()

        ImageLoaderUtils.load(getMContext(), isEmptyDef(postInfoBean!!.userLogo), R.mipmap.center_head, findViewById(R.id.userHeadImg))
        // Uses the same icon choice as the post-like reply, so a reload and a like reply show the
        // same state.
        ImageLoaderUtils.setImageResId(if (postInfoBean!!.userHasZan == 1) R.mipmap.btn_dianzhan_h else R.mipmap.btn_dianzhan_n, findViewById(R.id.ivFabulousIcon))
        initAdvert()//广告
    }

    /**
     * Uses the window token of the chat input row to hide the soft keyboard.
     */
    private fun hideKeyBoard() {
        val imm = findViewById<LinearLayout>(R.id.llChatInputContent).context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(findViewById<LinearLayout>(R.id.llChatInputContent).windowToken, 0)
    }

    /**
     * Empty; called at the end of each setArticleData.
     */
    private fun initAdvert() {
    }

    /**
     * The swipe gesture simply repeats the initial request.
     */
    override fun onRefresh() {
        initData()
    }

    override fun onError(type: Int) {
        // A failed comment like drops its pending entry, so later replies still find their own
        // comments.
        if (type == REQUEST_COMMENT_ZHAN_CODE && pendingLikeComments.isNotEmpty()) pendingLikeComments.removeAt(0)
        // For a failed post load only the spinner stops; the post and comments on screen stay as
        // they were.
        if (type == REQUEST_DATA_CODE) findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
    }

    /**
     * An empty post reply only stops the spinner; postInfoBean and the comments keep their earlier
     * values.
     */
    override fun noData(type: Int) {
        if (type == REQUEST_DATA_CODE) findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
    }

    override fun onResume() {
        super.onResume()
        // Like requests sent while resumed are ended at pause without any reply.
        pendingLikeComments.clear()
    }

    /**
     * Reloads on every returning result, whatever the request or result code, including a
     * cancelled child screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        onRefresh()
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The base class inflates this layout; every view id used above must exist in it, apart from
     * the optional more-menu icon.
     */
    override fun getViewResId(): Int {
        return R.layout.activity_social_circles_article_info_layout
    }
}
