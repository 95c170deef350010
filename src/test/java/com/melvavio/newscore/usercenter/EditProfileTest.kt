/*
 * Exercises the profile page of a logged-in user. It covers the shown name, phone and password
 * row, choosing a preset avatar, changing the nickname and password, and uploading a picked and
 * cropped avatar. Each change screen is launched from the intent the profile page started and
 * counts as done when it finishes; sent then reads the params of the newest matching request.
 * Media is a ContentProvider registered under MediaStore.AUTHORITY: insert keeps the DATA path the
 * app gives for the crop output, and query returns that path. The last test calls
 * UserInfoPresenter directly to check a refused upload.
 */
package com.melvavio.newscore.usercenter

import org.junit.Rule
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import com.melvavio.newscore.AppTestSupport
import com.melvavio.newscore.MyApp
import com.melvavio.newscore.R
import com.melvavio.newscore.usercenter.activity.UserCenterStarSelectionActivity
import com.melvavio.newscore.usercenter.activity.UserInfoActivity
import com.melvavio.newscore.usercenter.activity.UserInfoPresenter
import com.melvavio.newscore.usercenter.activity.UserNickNameModifyActivity
import com.melvavio.newscore.usercenter.activity.UserPasswordModifyActivity
import com.melvavio.stubs.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The profile page, a preset avatar, the nickname, the password, and an uploaded avatar. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditProfileTest {
    @get:Rule val screens = AppTestSupport.ScreensRule()

    @Before fun setUp() {
        AppTestSupport.server()
        AppTestSupport.logIn()
    }

    /**
     * Matches the path prefix after a leading slash and takes the last match, so a repeated call
     * reads the newest one.
     */
    private fun sent(path: String) = StandInServer.params(StandInServer.requests.last { it.path!!.startsWith("/$path") })

    @Test fun profilePresetAvatarNicknameAndPassword() {
        val info = AppTestSupport.launch<UserInfoActivity>()
        assertTrue(AppTestSupport.textOf(info.window.decorView).containsAll(listOf("球迷20001", "13800138000", "修改密码")))
        info.findViewById<View>(R.id.modify_avatar).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_chose_start_photo).performClick()
        assertEquals(UserCenterStarSelectionActivity::class.java.name, AppTestSupport.nextStarted()!!.component!!.className)

        val star = AppTestSupport.launch<UserCenterStarSelectionActivity>()
        val grid = star.findViewById<GridView>(R.id.gridView)
        // The adapter and the laid-out children must both reach three before a cell is clicked.
        AppTestSupport.awaitUntil { grid.adapter.count == 3 && grid.childCount == 3 }
        AppTestSupport.screenshot(star, "preset")
        // The second cell is chosen; its address head/star_2.png is what the save request must
        // carry.
        grid.getChildAt(1).findViewById<View>(R.id.imageView).performClick()
        star.findViewById<View>(R.id.public_btn_save).performClick()
        AppTestSupport.awaitUntil { star.isFinishing }
        assertTrue(sent("user/updateavatorbyurl").contains("avatorURL" to "head/star_2.png"))

        info.findViewById<View>(R.id.rl_nickname).performClick()
        assertEquals(UserNickNameModifyActivity::class.java.name, AppTestSupport.nextStarted()!!.component!!.className)
        val nick = AppTestSupport.launch<UserNickNameModifyActivity>()
        nick.findViewById<EditText>(R.id.et_nickname).setText("新球迷")
        nick.findViewById<View>(R.id.public_btn_save).performClick()
        AppTestSupport.awaitUntil { nick.isFinishing }
        assertTrue(sent("user/updatenickname").contains("nickname" to "新球迷"))

        info.findViewById<View>(R.id.rl_modifypass).performClick()
        val modify = AppTestSupport.nextStarted()!!
        // type false is read with true as the default, so the extra must really be set to false;
        // it is the mode that shows the old-password field.
        assertFalse(modify.getBooleanExtra("type", true))
        val pass = AppTestSupport.launch<UserPasswordModifyActivity>(modify)
        assertEquals(View.VISIBLE, pass.findViewById<View>(R.id.llOldPassContent).visibility)
        pass.findViewById<EditText>(R.id.et_password_old).setText("a123456")
        pass.findViewById<EditText>(R.id.et_password_new).setText("b654321")
        pass.findViewById<EditText>(R.id.et_password_confirm).setText("b654321")
        pass.findViewById<View>(R.id.tv_comfirm).performClick()
        AppTestSupport.awaitUntil { pass.isFinishing }
        // The passwords are not sent as typed but as these 32-character hex values.
        assertTrue(sent("user/updatepassword").containsAll(listOf("oldPassword" to "DC6AD0E05F582A0CC73905155DB45F61",
                "newPassword" to "27C8B03DDDA1BA71BEF32EE29FFE484E")))
    }

    @Test fun uploadedAvatarGoesUpAfterPickAndCrop() {
        // the server now gives the uploaded picture's address with the user info
        StandInServer.override("user/getuserinfo", javaClass.classLoader!!.getResource("server/user/getuserinfo.json")!!
                .readText().replace("\"imageSrc\": \"\"", "\"imageSrc\": \"head/mine.png\""))
        // Registers Media so that the app's insert for the crop output is recorded in Media.path.
        Robolectric.setupContentProvider(Media::class.java, MediaStore.AUTHORITY)
        val info = AppTestSupport.launch<UserInfoActivity>()
        info.findViewById<View>(R.id.modify_avatar).performClick()
        // The dialog's gallery button must start an ACTION_PICK for result.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.picture_selector_pick_picture_btn).performClick()
        val pick = shadowOf(info).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/images/media/7")))
        val crop = shadowOf(info).nextStartedActivityForResult
        assertEquals("com.android.camera.action.CROP", crop.intent.action)
        // the crop screen writes its picture where EXTRA_OUTPUT points
        File(Media.path!!).writeBytes(byteArrayOf(1, 2, 3))
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, Intent())
        // The request being recorded and the loading overlay hiding together mark the end of the
        // upload round trip.
        AppTestSupport.awaitUntil { StandInServer.requests.any { it.path!!.startsWith("/user/updateavator?") }
                && info.findViewById<View>(R.id.rl_loading_content).visibility == View.GONE }
        val body = StandInServer.requests.last { it.path!!.startsWith("/user/updateavator?") }.body.readUtf8()
        // The multipart body must carry both an image part and a loginToken part.
        assertTrue(body.contains("name=\"image\"") && body.contains("name=\"loginToken\""))
        // The crop file is gone after the upload.
        assertFalse(File(Media.path!!).exists())
        // The user info loaded from the overridden response now holds the uploaded address.
        assertEquals("head/mine.png", MyApp.userInfo.user.imageSrc)
    }

    @Test fun aRefusedUploadWithoutAMessageEndsTheSpinner() {
        // The upload answer has code 500 and no message, which is the case under test.
        StandInServer.override("user/updateavator", "{\"code\":\"500\"}")
        Robolectric.setupContentProvider(Media::class.java, MediaStore.AUTHORITY)
        val info = AppTestSupport.launch<UserInfoActivity>()
        // No crop runs here, so Media.path is set by hand to a real file that the upload reads
        // through query.
        Media.path = File(info.cacheDir, "crop.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }.path
        // as after the crop: the upload of the picture the media store names
        UserInfoPresenter(info).upLoadingHeadImg(Uri.parse("content://media/external/images/media/1"))
        AppTestSupport.awaitUntil { StandInServer.requests.any { it.path!!.startsWith("/user/updateavator?") }
                && info.findViewById<View>(R.id.rl_loading_content).visibility == View.GONE }
        // The toast uses its own layout, so its text is read from tv_text; with no server message
        // the fixed 图片上传失败 is shown.
        assertEquals("图片上传失败", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tv_text).text.toString())
    }

    /** The device's media store: keeps the file path the app registers for its crop output. */
    class Media : ContentProvider() {
        /**
         * The field is static, so it outlives provider instances; insert sets it, or a test sets
         * it directly.
         */
        companion object { var path: String? = null }
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            path = values!!.getAsString(MediaStore.MediaColumns.DATA)
            return Uri.withAppendedPath(uri, "1")
        }
        /**
         * Any query, whatever its URI or selection, returns one row with the recorded path in
         * DATA.
         */
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) =
                MatrixCursor(arrayOf(MediaStore.MediaColumns.DATA)).apply { addRow(arrayOf(path)) }
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }
}
