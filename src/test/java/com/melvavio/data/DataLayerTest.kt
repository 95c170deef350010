/*
 * Each test resets StandInServer, seeds the user agent preference and builds a fresh DataManager.
 * It then calls a repository method, blocks on the result or waits for its error, and inspects
 * what the server recorded. assertSigned checks the common parameters and the signature of a
 * recorded request. The error tests override the answer for the home list path only.
 */
package com.melvavio.data

import android.app.Application
import com.melvavio.data.bean.scoredatalisfootballbean.headbean.MatchDetailBean
import com.melvavio.data.utils.AESUtil
import com.melvavio.data.utils.PreferenceUtil
import com.melvavio.data.utils.Sign
import com.melvavio.stubs.server.StandInServer
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.HttpException
import java.io.IOException

/**
 * The data layer as the app builds it (DataManager through DaggerDataComponent, Retrofit, OkHttp
 * and both interceptors) against the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataLayerTest {
    /**
     * Must match the path that getHomeListData requests, or the overrides below never apply.
     */
    private val jiubaPath = "groupchatapi/jiubamanager/getjiubalist"
    private lateinit var dataManager: DataManager

    @Before
    fun setUp() {
        StandInServer.start()
        // Reset clears earlier tests' requests and overrides, so single() sees only this test's
        // request.
        StandInServer.reset()
        PreferenceUtil.init(RuntimeEnvironment.getApplication())
        // assertSigned expects exactly this value both in the User-Agent header and in the
        // userAgent parameter.
        PreferenceUtil.commitString(BaseParams.USER_AGENT_STRING_KEY, "NewsCore/3.0.2 (test)")
        dataManager = DataManager()
    }

    @Test
    fun formPostIsSignedAndComesBackAsBeans() {
        val bean = dataManager.jiubaCenterRepository.getHomeListData("9901").blockingFirst()

        assertEquals(listOf("501", "502"), bean.data?.jiubaInfoList?.map { it.roomId })
        // single() fails on zero requests or more than one, which pins the call to exactly one
        // request.
        val request = StandInServer.requests.single()
        assertEquals("POST", request.method)
        assertEquals("9901", assertSigned(request)["matchId"])
    }

    @Test
    fun encryptedDataOfAGetDecryptsIntoABean() {
        val result = dataManager.scoreDetailsFootBallRepository.getFootballDetailsDataNew("9901").blockingFirst()

        assertEquals("9901", assertSigned(StandInServer.requests.single())["thirdId"])
        // The raw data must be cipher text, so the plain team name cannot appear in it before
        // decryption.
        assertFalse(result.data!!.contains("曼联"))
        val match = AESUtil.jsonToBean(result.data, MatchDetailBean())
        assertEquals(listOf("曼联", "切尔西"), listOf(match.homeTeamInfo?.name, match.guestTeamInfo?.name))
        // the plain heartbeat answer is no cipher text: the socket code drops it by its empty result
        assertEquals("", AESUtil.decrypt("Pong"))
    }

    @Test
    fun serverErrorReachesOnError() {
        StandInServer.override(jiubaPath, """{"code":"500","msg":"error"}""", 500)

        // await() waits for the terminal event. A 500 status surfaces as an HttpException carrying
        // that code.
        dataManager.jiubaCenterRepository.getHomeListData("9901").test().await()
            .assertError { it is HttpException && it.code() == 500 }
    }

    @Test
    fun brokenConnectionReachesOnError() {
        // The server drops the connection before answering, which arrives as an IOException.
        StandInServer.override(jiubaPath, MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START))

        dataManager.jiubaCenterRepository.getHomeListData("9901").test().await()
            .assertError(IOException::class.java)
    }

    /**
     * The common parameters of BaseParams, the user agent from the preferences and exactly one
     * sign, the one Sign gives over the path and the other parameters. Returns the parameters.
     */
    private fun assertSigned(request: RecordedRequest): Map<String, String> {
        // The parameters come as name-value pairs, so a repeated name stays visible to the count
        // below, while toMap keeps the last value.
        val params = StandInServer.params(request)
        val byName = params.toMap()
        assertEquals(listOf("8", "Android", "2", "8"), listOf("comId", "platform", "appType", "timeZone").map { byName[it] })
        assertEquals("NewsCore/3.0.2 (test)", request.getHeader("User-Agent"))
        assertEquals("NewsCore/3.0.2 (test)", byName["userAgent"])
        assertEquals(1, params.count { it.first == "sign" })
        // The expected sign is recomputed from the encoded path and every parameter except sign
        // itself.
        assertEquals(Sign.getSign(request.requestUrl.encodedPath(), byName - "sign"), byName["sign"])
        return byName
    }
}
