/*
 * Activity base that keeps one OkHttp WebSocket open. A subclass calls initWebTopicAndSocketUri to
 * build the client and request, then calls connectWebSocket. On open, unless chatRoom is true, a
 * plain JSON subscription with the device token, topic and userId is sent. Incoming text and
 * binary frames are decrypted with AESUtil and passed to onTextResult. Failures reconnect after
 * one second, and a "Ping" heartbeat runs every ten seconds; both use the handler inherited from
 * BaseActivity, whose onDestroy clears them.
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

abstract class BaseWebSocketActivity : BaseActivity() {
    /**
     * Seconds, used for the read, write and connect timeouts alike.
     */
    private val DEFUAL_TIMEOUT: Long = 5

    /**
     * 10,000 ms, so one Ping every 10 seconds.
     */
    private val HEARTBEAT_TIME: Long = 1000 * 10

    /**
     * Created once and reused across reconnects; it stops only when BaseActivity.onDestroy clears
     * the handler.
     */
    private var heartbeatRunnable: Runnable? = null
    private var mClient: OkHttpClient? = null
    private var ws: WebSocket? = null
    private var request: Request? = null
    private var webSocketTopic: String? = null
    private var userId: String? = null
    /**
     * Only true skips the subscription message; false and null both send it.
     */
    private var chatRoom: Boolean? = false

    /**
     * Must run before connectWebSocket; otherwise request is null and connecting does nothing.
     */
    protected fun initWebTopicAndSocketUri(webSocketUri: String, webSocketTopic: String? = null, userId: String? = null, chatRoom: Boolean? = false) {
        this.webSocketTopic = webSocketTopic
        this.userId = userId
        this.chatRoom = chatRoom

        mClient = OkHttpClient.Builder()
                .readTimeout(DEFUAL_TIMEOUT, TimeUnit.SECONDS)//设置读取超时时间
                .writeTimeout(DEFUAL_TIMEOUT, TimeUnit.SECONDS)//设置写的超时时间
                .connectTimeout(DEFUAL_TIMEOUT, TimeUnit.SECONDS)//设置连接超时时间
                .build()

        request = Request.Builder()
                .get()
                .url(webSocketUri)
                .build()
        L.d(TAG, "WebSocket webSocketUri:$webSocketUri" + "  webSocketTopic:$webSocketTopic" + "  userId:$userId")

    }


    protected fun connectWebSocket() {

        if (request == null) {
            return
        }

        // Closing the previous socket with status 1001 keeps a reconnect from leaving two sockets
        // open.
        if (ws != null) {
            ws!!.close(1001, "close")
            ws = null
        }
        // If the client was never built, ws stays null, but the heartbeat is still scheduled and
        // simply sends nothing.
        ws = if (mClient != null) mClient!!.newWebSocket(request!!, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                super.onOpen(webSocket, response)
                L.d(TAG, "WebSocket State = onOpen")
                if (chatRoom != true && ws != null) {
                    val topic = JsonObject()
                    val token = PreferenceUtil.getString("deviceToken", "")
                    topic.addProperty("device", token ?: "")
                    topic.addProperty("topic", webSocketTopic)
                    topic.addProperty("userId", userId)
                    if (ws != null) {
                        ws?.send(topic.toString())
                    }
                    L.d(TAG, "topic:" + topic)
                }
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                super.onMessage(webSocket, text)
                if (!TextUtils.isEmpty(text)) {
                    val afterString = AESUtil.decrypt(text)
                    // Compares the raw frame, not the decrypted text, with "Pong"; frames that
                    // decrypt to an empty string are dropped.
                    if (!TextUtils.isEmpty(afterString) && text != "Pong") {
                        L.d(TAG, "WebSocket State = onMessage: $afterString")
                        onTextResult(afterString)
                    }
                }
            }

            override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                super.onMessage(webSocket, bytes)
                // Binary frames are read as UTF-8 and go through the same path as text frames.
                if (!TextUtils.isEmpty(bytes.utf8())) {
                    val afterString = AESUtil.decrypt(bytes.utf8())
                    if (!TextUtils.isEmpty(afterString) && bytes.utf8() != "Pong") {
                        L.d(TAG, "WebSocket State = onMessage: $afterString")
                        onTextResult(afterString)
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
                // Try to reconnect after a short delay
                getHandler().postDelayed(object : Runnable {
                    override fun run() {
                        if (!isDestroyed) {
                            connectWebSocket()
                        }
                    }
                }, 1000)
            }
        }) else null
        // The null check inside createHeartbeat stops repeated connects from stacking extra ping
        // loops.
        createHeartbeat()
    }

    private fun createHeartbeat() {
        if (heartbeatRunnable == null) {
            heartbeatRunnable = object : Runnable {
                override fun run() {
                    if (ws != null) {
                        ws!!.send("Ping")
                    }
                    // Reschedules even while ws is null, so pings resume on their own after a
                    // reconnect.
                    getHandler().postDelayed(this, HEARTBEAT_TIME)
                    L.d(TAG, "WebSocket send Ping......")
                }
            }
            getHandler().postDelayed(heartbeatRunnable!!, HEARTBEAT_TIME)
        }
    }

    /**
     * Does not stop the heartbeat; later pings are skipped while ws is null, and a normal close
     * reaches onClosed, which does not reconnect.
     */
    protected fun closeWebSocket() {
        if (ws != null) {
            ws!!.close(1001, "close")
            ws = null
        }
    }

    /**
     * Silently dropped when no socket is open. The payload is encrypted, unlike Ping and the
     * subscription message.
     */
    protected fun sendMsg(sendMsg: String) {
        if (ws != null) {
            ws!!.send(AESUtil.encrypt(sendMsg))
        }
    }

    override fun onDestroy() {
        // super.onDestroy runs first and clears the handler, cancelling both the heartbeat and any
        // pending reconnect before the socket is closed with status 1002.
        super.onDestroy()
        if (ws != null) {
            ws!!.close(1002, "exit close")
        }
        ws = null
    }

    /**
     * Called directly from the OkHttp listener, so it runs on OkHttp's thread; implementations
     * must switch to the main thread before touching views.
     */
    abstract protected fun onTextResult(text: String)
}
