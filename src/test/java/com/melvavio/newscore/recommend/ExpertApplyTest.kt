/*
 * Fills in the expert application as a logged-in user: name, nickname and ID number, then the
 * ID-card photo. The gallery pick and the crop are answered with results, and the crop's output
 * file is written through Media, registered under MediaStore's authority. After the multipart
 * upload is checked, an SMS code is asked for and the form is submitted. The submitted postJson is
 * decrypted with AESUtil and its fields are compared with what was typed and what was uploaded.
 */
package com.melvavio.newscore.recommend

import org.junit.Rule
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import com.melvavio.data.utils.AESUtil
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.R
import com.melvavio.newscore.recommend.activity.BettingRecommendExpertRegisterActivity
import com.melvavio.stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Apply to become an expert: info, ID-card photo picked, cropped and uploaded, SMS code, submit. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExpertApplyTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()
    /** The phone's media store, as far as the crop step uses it: a row per inserted image and its file path. */
    class Media : ContentProvider() {
        // Index i holds the path of the row whose id is i + 1.
        private val paths = ArrayList<String>()
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            paths.add(values!!.getAsString(MediaStore.MediaColumns.DATA))
            // The id is the list size after the add, so the first insert gets 1.
            return ContentUris.withAppendedId(uri, paths.size.toLong())
        }
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) =
                MatrixCursor(arrayOf(MediaStore.MediaColumns.DATA)).apply { addRow(arrayOf(paths[ContentUris.parseId(uri).toInt() - 1])) }
        override fun getType(uri: Uri): String? = null
        // delete and update change nothing and report 0 rows.
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    @Before fun setUp() { AppTestSupport.server() }

    private fun type(a: Activity, id: Int, text: String) = a.findViewById<EditText>(id).setText(text)

    @Test fun applyToBecomeAnExpert() {
        // Registered before the activity launches, so its content resolver reaches Media for
        // MediaStore uris.
        Robolectric.setupContentProvider(Media::class.java, MediaStore.AUTHORITY)
        AppTestSupport.logIn()
        val a = AppTestSupport.launch<BettingRecommendExpertRegisterActivity>()
        val root = { a.window.decorView }
        awaitTexts(root, "身份信息", "下一步", "获取验证码")
        type(a, R.id.etExpertName, "张三"); type(a, R.id.etExpertNick, "球探张三"); type(a, R.id.etIdCardNum, "110101199001011234")

        // ID card: the gallery pick, then the crop writes its file, then the upload
        a.findViewById<View>(R.id.ivCardImg).performClick()
        val pick = shadowOf(a).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // Answers the pick with a gallery content uri, after which the activity asks for the crop.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/images/media/9")))
        val crop = shadowOf(a).nextStartedActivityForResult
        assertEquals("com.android.camera.action.CROP", crop.intent.action)
        // Querying this output uri gives the file path the crop is expected to write.
        val out = crop.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // Writes 64 bytes of value 7 there, as a crop would; the same bytes must appear in the
        // upload.
        a.contentResolver.query(out, null, null, null, null)!!.use { it.moveToFirst(); File(it.getString(0)).apply { parentFile?.mkdirs() }.writeBytes(ByteArray(64) { 7 }) }
        // The result carries no data; the image is only in the file written above.
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, Intent())
        // Waits for the card's close icon before the upload request is read.
        AppTestSupport.awaitUntil { a.findViewById<View>(R.id.ivCardImgClose).visibility == View.VISIBLE }
        // clone leaves the recorded body unread, since readUtf8 uses up the buffer it reads.
        val upload = lastRequest("user/uploadIdcard").body.clone().readUtf8()
        // The part is named idcard, and its content is the 64 bytes of 0x07 written above.
        assertTrue(upload.contains("name=\"idcard\"") && upload.contains("\u0007".repeat(64)))

        type(a, R.id.etPhoneNumber, "13800138000")
        tapText(root(), "获取验证码")
        // The countdown view shows once the SMS code has been asked for.
        AppTestSupport.awaitUntil { a.findViewById<View>(R.id.ll_time_content).visibility == View.VISIBLE }
        assertEquals("13800138000", lastParams("user/getsms")["phoneNum"])
        type(a, R.id.etVerifyCode, "123456")
        tapText(root(), "下一步")
        type(a, R.id.etAnalysisContent, "专注英超十年")
        // The consent is ticked before submit.
        tapText(root(), "我已阅读并同意")
        tapText(root(), "提交")
        awaitTexts(root, "审核中，请耐心等待", "完成")
        AppTestSupport.screenshot(a, "submitted")
        val postJson = lastParams("tj/experts/apply/post")["postJson"]
        // Each decrypted JSON key is mapped to its value as a string.
        val sent = org.json.JSONObject(AESUtil.decrypt(postJson)).let { j -> j.keys().asSequence().associateWith { j.getString(it) } }
        // cardUrl is not typed; it is the path the upload answered with.
        assertEquals(listOf("张三", "球探张三", "/upload/idcard/1.jpg", "13800138000", "123456", "专注英超十年"),
                listOf(sent["trueName"], sent["expertNick"], sent["cardUrl"], sent["phoneNumber"], sent["sms"], sent["desc"]))
    }
}
