package com.melvavio.stubs.server

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.melvavio.data.utils.AESUtil
import okhttp3.HttpUrl
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Stand-in for the app's server (its REST paths and its score / chat WebSockets), on
 * 127.0.0.1 over plain http and ws, built on OkHttp's MockWebServer. Not the real server: every
 * answer comes from a file on the class path under server/ (the folder stubs/server/data):
 * - a request for path p (leading and trailing "/" dropped) is answered with server/p.json, GET and
 *   POST alike, or with server/p@name=value.json when the request carries parameter name with that
 *   value (query, form body or top-level field of a JSON body; the first such file in request
 *   order wins), or before that with server/p@a=x@b=y.json when it carries both (in that order);
 *   no file: 404;
 * - in a file, a JSON value {"$aes": X} is sent as the string AESUtil.encrypt(X) (X as JSON text,
 *   or X itself when it is a string);
 * - a WebSocket request for p is upgraded when server/p.frames (or a variant as above) exists; each
 *   line of it is one JSON frame, sent AESUtil-encrypted when the socket opens. The plain "Ping"
 *   heartbeat is answered with a plain "Pong"; every message the app sends is recorded; a JSON
 *   message with a "topic" T gets the frames of server/p@topic=T.frames;
 * BaseUrls reads the JVM property "newscore.server" (host:port) once, early (MyApp's start-up
 * already loads it), so the build sets that property for the whole test JVM to a port it
 * reserved, and start() listens there; without the property, start() takes a free port and sets
 * it. Tests use the rest (override, push, requests, messages, reset).
 */
object StandInServer {
    private var server: MockWebServer? = null
    private val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()
    private val overrides = ConcurrentHashMap<String, MockResponse>()
    private val sockets = CopyOnWriteArrayList<WebSocket>()

    /** The HTTP requests answered so far (WebSocket upgrades included), oldest first. */
    val requests = CopyOnWriteArrayList<RecordedRequest>()

    /** The WebSocket messages the app sent, decrypted where they were encrypted. */
    val messages = CopyOnWriteArrayList<String>()

    /**
     * Starts the server once (later calls give the running one) and returns its base url. BaseUrls
     * reads the address once per class loader, so tests keep one server for the whole run and call
     * reset() between tests rather than stop().
     */
    @Synchronized
    fun start(): String {
        if (server == null) {
            server = MockWebServer().apply {
                dispatcher = object : Dispatcher() {
                    override fun dispatch(request: RecordedRequest): MockResponse = answer(request)
                }
                val given = System.getProperty("newscore.server")
                start(InetAddress.getByName("127.0.0.1"), given?.substringAfterLast(':')?.toInt() ?: 0)
                System.setProperty("newscore.server", "127.0.0.1:$port")
            }
        }
        return baseUrl
    }

    val baseUrl: String get() = "http://127.0.0.1:${server!!.port}/"

    @Synchronized
    fun stop() {
        server?.shutdown()
        server = null
    }

    /** Forgets overrides, recorded requests and messages. */
    fun reset() {
        overrides.clear(); requests.clear(); messages.clear()
    }

    /** From now on path (as in the data files) is answered with response instead of its file. */
    fun override(path: String, response: MockResponse) {
        overrides[path.trim('/')] = response
    }

    fun override(path: String, json: String, code: Int = 200) =
        override(path, MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json; charset=utf-8").setBody(json))

    /** Sends one JSON frame, encrypted, to every open socket. */
    fun push(frame: String) = sockets.forEach { it.send(AESUtil.encrypt(frame)) }

    /** The parameters of a request: its query, then its form or JSON-object body. */
    fun params(request: RecordedRequest): List<Pair<String, String>> {
        val url = request.requestUrl
        val list = (0 until url.querySize()).map { url.queryParameterName(it) to (url.queryParameterValue(it) ?: "") }.toMutableList()
        val body = request.body.clone().readUtf8()
        val type = request.getHeader("Content-Type") ?: ""
        if (type.startsWith("application/x-www-form-urlencoded")) {
            HttpUrl.get("http://form/?$body").let { f -> (0 until f.querySize()).mapTo(list) { f.queryParameterName(it) to (f.queryParameterValue(it) ?: "") } }
        } else if (type.startsWith("application/json") && body.trim().startsWith("{")) {
            JsonParser.parseString(body).asJsonObject.entrySet().filter { it.value.isJsonPrimitive }.mapTo(list) { it.key to it.value.asString }
        }
        return list
    }

    private fun answer(request: RecordedRequest): MockResponse {
        requests.add(request)
        val path = request.requestUrl.pathSegments().joinToString("/").trim('/')
        val socket = "websocket".equals(request.getHeader("Upgrade"), ignoreCase = true)
        overrides[path]?.let { return it }
        val given = params(request).filter { !it.second.contains('/') }.map { "${it.first}=${it.second}" }
        val pairs = given.flatMapIndexed { i, a -> given.drop(i + 1).map { b -> "$path@$a@$b" } }
        val candidates = pairs + given.map { "$path@$it" } + path
        val name = candidates.firstOrNull { resource(it, socket) != null } ?: return MockResponse().setResponseCode(404).setBody("no stand-in data for $path")
        val text = resource(name, socket)!!.readText()
        if (socket) return MockResponse().withWebSocketUpgrade(FrameSocket(path, frames(text)))
        return MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(withAes(text))
    }

    private fun resource(name: String, socket: Boolean) =
        StandInServer::class.java.classLoader.getResource("server/$name" + if (socket) ".frames" else ".json")

    /** The file text [text] as it is sent: each {"$aes": X} encrypted. */
    fun withAes(text: String): String {
        fun walk(e: JsonElement): JsonElement = when {
            e.isJsonObject && e.asJsonObject.size() == 1 && e.asJsonObject.has("\$aes") -> {
                val x = walk(e.asJsonObject.get("\$aes"))
                JsonPrimitive(AESUtil.encrypt(if (x.isJsonPrimitive && x.asJsonPrimitive.isString) x.asString else gson.toJson(x)))
            }
            e.isJsonObject -> JsonObject().also { o -> e.asJsonObject.entrySet().forEach { o.add(it.key, walk(it.value)) } }
            e.isJsonArray -> e.asJsonArray.let { a -> com.google.gson.JsonArray().also { n -> a.forEach { n.add(walk(it)) } } }
            else -> e
        }
        return try { gson.toJson(walk(JsonParser.parseString(text))) } catch (e: Exception) { text }
    }

    private fun frames(text: String) = text.lines().filter { it.isNotBlank() }

    /**
     * One socket of path p. A JSON message with a "topic" T (the app subscribes that way right
     * after opening) is answered with the frames of server/p@topic=T.frames when that file exists.
     */
    private class FrameSocket(private val path: String, private val frames: List<String>) : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            sockets.add(webSocket)
            frames.forEach { webSocket.send(AESUtil.encrypt(it)) }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            if (text == "Ping") webSocket.send("Pong")
            val message = AESUtil.decrypt(text).ifEmpty { text }
            messages.add(message)
            val topic = try { JsonParser.parseString(message).asJsonObject.get("topic")?.asString } catch (e: Exception) { null }
            if (topic != null) resource("$path@topic=$topic", true)?.let { r -> frames(r.readText()).forEach { webSocket.send(AESUtil.encrypt(it)) } }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            sockets.remove(webSocket)
            webSocket.close(code, null)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            sockets.remove(webSocket)
        }
    }
}
