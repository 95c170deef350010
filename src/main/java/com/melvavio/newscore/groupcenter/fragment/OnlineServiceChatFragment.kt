/*
 * Runs a chat with online customer service. History is requested from the presenter first, and the
 * web socket is connected only after that request ends, in responseData or noData. Incoming socket
 * text is tagged with its messageType and passed through the handler to handlerMessage, which
 * appends types 1 and 2 to dataList. Typed text is sent as messageType 1. An image is picked from
 * the gallery, cropped and uploaded by the presenter, and its returned URL is sent as messageType
 * 2.
 */
package com.melvavio.newscore.groupcenter.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Message
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.melvavio.data.BaseUrls
import com.melvavio.data.bean.groupbean.ReceiveOnLineMsgBean
import com.melvavio.data.bean.groupbean.SendOnLineMsgBean
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.base.contract.IBaseContract
import com.melvavio.newscore.base.contract.ViewFragment
import com.melvavio.newscore.groupcenter.adapter.OnLineServiceAdapter
import com.melvavio.newscore.utils.FileUtils
import com.melvavio.newscore.utils.HandlerUtils
import com.melvavio.newscore.widget.MyEditText
import com.melvavio.newscore.widget.MyRecyclerView
import org.json.JSONObject

class OnlineServiceChatFragment : ViewFragment<IBaseContract.IOnlineServiceChatPresenter>(), IBaseContract, HandlerUtils.OnReceiveMessageListener {

    private val REQUEST_CODE_LIST = 1
    private val REQUEST_CODE_IMG = 2
    /**
     * The same instance is handed to the adapter, so every update is made in place with clear and
     * add on it.
     */
    private var dataList = ArrayList<ReceiveOnLineMsgBean>()
    private lateinit var adapter: OnLineServiceAdapter


    override fun initPresenter(): IBaseContract.IOnlineServiceChatPresenter {
        return OnlineServiceChatPresenter(this)
    }

    override fun getViewResId(): Int {
        return R.layout.fragment_online_service_chart_layout
    }

    override fun init() {
        initView()
        initData()
        // Only sets the socket address from the user id; the connection is opened later by
        // connectWebSocket, once history has loaded or failed.
        initWebSocket()
        initEvent()
    }

    private fun initView() {
        val recyclerView = requireView().findViewById<MyRecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        adapter = OnLineServiceAdapter(dataList)
        requireView().findViewById<MyRecyclerView>(R.id.recycler_view).adapter = adapter
    }

    override fun responseData() {

    }

    private fun initWebSocket() {
        initWebTopicAndSocketUri(BaseUrls.WS_SERVICE_ONLINE_CHART + MyApp.userInfo.user.userId, null, null, true)
    }


    private fun initData() {
        mPresenter.requestData(REQUEST_CODE_LIST)
    }

    private fun initEvent() {
        val etInput = requireView().findViewById<MyEditText>(R.id.etInput)
        etInput?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only editor action 4 sends; returning true for every action consumes the event
                // either way.
                if (actionId == 4) {
                    val msg = requireView().findViewById<MyEditText>(R.id.etInput)?.text.toString()

                    sendMsg(Gson().toJson(SendOnLineMsgBean(message = msg,messageType= "1")))
                    requireView().findViewById<MyEditText>(R.id.etInput).setText("")
                }
                return true
            }

        })

        requireView().findViewById<ImageView>(R.id.ivOtherIcon)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                goAlbums()
            }
        })
    }

    private var sendImgUri: Uri? = null  //裁剪后图片的输出Uri

    private val IMAGE_REQUEST_CODE_ONE = 3
    private val RESIZE_REQUEST_CODE_ONE = 33

    private fun goAlbums() {
        val intent: Intent
        if (Build.VERSION.SDK_INT < 19) {
            intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "image/*"
        } else {
            intent = Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        }
        startActivityForResult(intent, IMAGE_REQUEST_CODE_ONE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Both the gallery result and the crop result need a non-null Intent; a result without one
        // is ignored.
        if (data == null) {
            return
        }

        // A gallery pick goes straight to cropping without a resultCode check. Only the crop step
        // must report RESULT_OK before the file at sendImgUri is uploaded.
        if (requestCode == IMAGE_REQUEST_CODE_ONE) {
            clipperBigPic(data.data)
        } else if (requestCode == RESIZE_REQUEST_CODE_ONE && resultCode == Activity.RESULT_OK) {
            mPresenter.requestImg(REQUEST_CODE_IMG, FileUtils.getCropFile(sendImgUri))
        }
    }

    private fun clipperBigPic(uri: Uri?) {
        val intent = Intent("com.android.camera.action.CROP")
        intent.setDataAndType(uri, "image/*")
        intent.putExtra("crop", true)
        intent.putExtra("aspectX", 6)
        intent.putExtra("aspectY", 5)
        //设置缩放
        intent.putExtra("scale", true)
        //指定裁剪相片统一存放地址
        sendImgUri = FileUtils.createImageFile(mContext, true)
        // sendImgUri is created before the crop starts because onActivityResult later reads the
        // cropped file from it, not from the returned Intent.
        intent.putExtra("output", sendImgUri)


        // 设置输出图片的格式
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString())
        startActivityForResult(intent, RESIZE_REQUEST_CODE_ONE)
    }

    override fun responseData(type: Int) {
        if (type == REQUEST_CODE_LIST) {
            dataList.clear()
            // Copies the presenter list into the adapter list. The presenter calls responseData
            // only for a non-empty list, so dataList.size - 1 is a valid last index.
            dataList.addAll(mPresenter.getData())
            adapter.notifyDataSetChanged()
            requireView().findViewById<MyRecyclerView>(R.id.recycler_view)?.scrollToPosition(dataList.size - 1)
            connectWebSocket()
        } else if (type == REQUEST_CODE_IMG) {
            // The uploaded image URL becomes the message body with messageType 2, a type that
            // handlerMessage also accepts.
            val s = Gson().toJson(SendOnLineMsgBean(mPresenter.getImgUrl(), messageType = "2"))
            sendMsg(s)
        }

    }

    override fun noData(type: Int) {
        // An empty or failed history load still connects the socket so live messages arrive.
        if (type == REQUEST_CODE_LIST) {
            connectWebSocket()
        }
    }

    override fun onTextResult(text: String) {
        // Type stays 0 when the text is not JSON, or messageType is missing or not numeric;
        // handlerMessage then drops it. For example, messageType "2" gives arg1 2 and the message
        // is shown.
        var type = 0
        try {
            //解析字符串
            val jsonObject = JSONObject(text)
            val jsonMessageType = jsonObject.getString("messageType")
            type = Integer.parseInt(jsonMessageType)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The list and adapter are changed in handlerMessage, not here; the raw text travels in
        // obj and the type in arg1.
        val msg = Message.obtain()
        msg.obj = text
        msg.arg1 = type
        handler.sendMessage(msg)
    }

    override fun handlerMessage(msg: Message) {
        if (msg.arg1 == 1 || msg.arg1 == 2) {
            var commonMsgBean: ReceiveOnLineMsgBean? = null
            try {
                // A payload that fails to parse leaves the bean null and adds nothing.
                commonMsgBean = Gson().fromJson(msg.obj.toString(), ReceiveOnLineMsgBean::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (commonMsgBean != null) {
                dataList.add(commonMsgBean)
                try {
                    // Notifies only the appended last row; any exception from the adapter is
                    // swallowed, leaving the item in dataList.
                    adapter.notifyItemInserted(dataList.size - 1)
                } catch (e: Exception) {

                }
                requireView().findViewById<MyRecyclerView>(R.id.recycler_view)?.scrollToPosition(dataList.size - 1)
            }
        }
    }
}
