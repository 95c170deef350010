/*
 * Base fragment that keeps one OkHttp WebSocket: initWebTopicAndSocketUri must run first to build
 * the client and request, then connectWebSocket opens the socket and starts the heartbeat.
 * Incoming frames are decrypted with AESUtil and passed to the subclass's onTextResult, and
 * sendMsg encrypts outgoing text. The ws field marks the current socket, and the listener
 * callbacks compare against it so that replaced or closed sockets stop delivering and
 * reconnecting.
 */
package com.melvavio.newscore.base

import android.text.TextUtils
import com.google.gson.JsonObject
import com.melvavio.data.utils.AESUtil
import com.melvavio.data.utils.L
import com.melvavio.data.utils.PreferenceUtil
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

abstract class BaseWebSocketFragment : BaseFragment() {
    private var request: Request? = null
    private var mClient: OkHttpClient? = null
    private var ws: WebSocket? = null
    private var webSocketTopic: String? = null
    private var userId: String? = null
    private var heartbeatRunnable: Runnable? = null
    /**
     * Used for the read, write and connect timeouts, in seconds.
     */
    private val DEFUAL_TIMEOUT: Long = 5
    /**
     * Delay between heartbeat Pings in milliseconds, so one Ping every 10 s.
     */
    private val HEARTBEAT_TIME: Long = 10000
    /**
     * When true, onOpen sends no registration message.
     */
    private var chatRoom: Boolean? = false

    /**
     * 初始化webSocket地址、topic和userId
     */
    protected fun initWebTopicAndSocketUri(webSocketUri: String, webSocketTopic: String? = null, userId: String? = null, chatRoom: Boolean? = false) {
        this.webSocketTopic = webSocketTopic
        this.userId = userId
        this.chatRoom = chatRoom
        // Builds a new client on each call; calling this again affects only the next
        // connectWebSocket, not an already open socket.
        mClient = OkHttpClient.Builder()
                .readTimeout(DEFUAL_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFUAL_TIMEOUT, TimeUnit.SECONDS)
                .connectTimeout(DEFUAL_TIMEOUT, TimeUnit.SECONDS)
                .build()
        request = Request.Builder()
                .get()
                .url(webSocketUri)
                .build()
        L.d(TAG, "WebSocket webSocketUri:$webSocketUri  webSocketTopic:$webSocketTopic  userId:$userId")
    }

    /**
     * 连接webSocket
     */
    protected fun connectWebSocket() {
        // Without a prior initWebTopicAndSocketUri call there is no request, so nothing connects.
        if (request == null) {
            return
        }
        if (ws != null) {
            // The old socket is closed and dropped first, so its late callbacks fail the identity
            // checks below.
            ws?.close(1001, "close")
            ws = null
        }
        // ws stays null if mClient is null; request!! cannot throw after the check above.
        ws = mClient?.newWebSocket(request!!, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                super.onOpen(webSocket, response)
                L.d(TAG, "WebSocket State = onOpen")
                if (chatRoom != true) {
                    //首次连接时发送deviceToken、topic和userId
                    if (ws != null) {
                        val jsonObject = JsonObject()
                        jsonObject.addProperty("device", PreferenceUtil.getString("deviceToken", "") ?: "")
                        jsonObject.addProperty("topic", webSocketTopic)
                        jsonObject.addProperty("userId", userId)
                        // The registration JSON goes out unencrypted, unlike text passed to
                        // sendMsg.
                        ws?.send(jsonObject.toString())
                        L.d(TAG, "topic:$jsonObject")
                    }
                }
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                super.onMessage(webSocket, text)
                if (webSocket !== ws) return // a socket closed by onDestroyView or a reconnect delivers no more
                if (!TextUtils.isEmpty(text)) {
                    val textDecrypt = AESUtil.decrypt(text)
                    // The Pong check compares the raw frame, so a Pong reply is dropped even if
                    // decrypt returns text for it.
                    if (!TextUtils.isEmpty(textDecrypt) && text != "Pong") {
                        L.d(TAG, "WebSocket State = onMessage: $textDecrypt")
                        onTextResult(textDecrypt)
                    }
                }
            }

            override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                super.onMessage(webSocket, bytes)
                if (webSocket !== ws) return // a socket closed by onDestroyView or a reconnect delivers no more
                // Binary frames are read as UTF-8 and go through the same decrypt step and Pong
                // filter as text frames.
                if (!TextUtils.isEmpty(bytes.utf8())) {
                    val textDecrypt = AESUtil.decrypt(bytes.utf8())
                    if (!TextUtils.isEmpty(textDecrypt) && bytes.utf8() != "Pong") {
                        L.d(TAG, "WebSocket State = onMessage: $textDecrypt")
                        onTextResult(textDecrypt)
                    }
                }
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                super.onClosed(webSocket, code, reason)
                L.d(TAG, "WebSocket State = onClosed")
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                super.onFailure(webSocket, t, response)
                t.printStackTrace()
                L.d(TAG, "WebSocket State = onFailure:$t")
                if (webSocket !== ws) return // only the current socket reconnects, never one closed by onDestroyView
                // Each failure of the current socket schedules another attempt 1 second later, so
                // retries repeat until a connection opens.
                handler.postDelayed({
                    //连接失败后1秒重连
                    connectWebSocket()
                }, 1000)
            }
        })
        // Runs on every connect, including reconnects, but createHeartbeat schedules only once.
        createHeartbeat()
    }

    protected abstract fun onTextResult(text: String)

    /**
     * 发送心跳，保持链接
     */
    private fun createHeartbeat() {
        // The null check keeps a single heartbeat loop however many times connectWebSocket runs.
        if (heartbeatRunnable == null) {
            heartbeatRunnable = object : Runnable {
                override fun run() {
                    // Goes to whichever socket ws holds at that moment; while ws is null the send
                    // is skipped, but the runnable still reposts itself.
                    ws?.send("Ping")
                    handler.postDelayed(this, HEARTBEAT_TIME)
                    L.d(TAG, "WebSocket send Ping......")
                }
            }
            handler.postDelayed(heartbeatRunnable!!, HEARTBEAT_TIME)
        }
    }

    protected fun closeWebSocket() {
        // Any pending heartbeat keeps running, and a later connectWebSocket opens a fresh socket.
        ws?.close(1001, "close")
        ws = null
    }

    protected fun sendMsg(sendMsg: String) {
        // Nothing is sent while no socket is open.
        ws?.send(AESUtil.encrypt(sendMsg))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // With ws set to null, the listener ignores this socket's remaining messages and failures.
        ws?.close(1002, "exit close")
        ws = null
    }
}
