/*
 * Declares the Retrofit endpoints for managing and browsing jiuba rooms: listing created and
 * joined rooms, room details and the home list, creating, renewing and closing a room, switching
 * its match, banning a user, and loading its chat history. Every call returns an RxJava Observable
 * that sends its request when subscribed. Most results come back as the shared BaseJsonResult
 * wrapper.
 */
package com.melvavio.data.api

import com.melvavio.data.bean.BaseJsonResult
import com.melvavio.data.bean.groupbean.GroupMsgChatJsonBean
import com.melvavio.data.bean.groupbean.JiubaCreateListBean
import com.melvavio.data.bean.groupbean.JiubaHomeListBean
import com.melvavio.data.bean.groupbean.RoomInfoBean

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface JiubaCenterApi {

    /**
     * 我创建的酒吧
     */
    @FormUrlEncoded
    @POST("groupchatapi/jiubamanager/getjiubacreatedlist")
    fun getCreateRoomList(@Field("bazhuId") bazhuId: String?): Observable<JiubaCreateListBean>

    /**
     * 我加入的酒吧
     */
    @FormUrlEncoded
    @POST("groupchatapi/jiubamanager/getjoinrecords")
    fun getJoinRoomList(@Field("userId") userId: String?, @Field("roomId") roomId: String?): Observable<JiubaCreateListBean>

    /**
     * 酒吧信息
     */
    @FormUrlEncoded
    @POST("groupchatapi/jiubamanager/getjiubainfo")
    fun getJiubaRoomInfo(@Field("userId") userId: String?, @Field("roomId") roomId: String?): Observable<RoomInfoBean>

    /**
     * 酒吧列表
     */
    @FormUrlEncoded
    @POST("groupchatapi/jiubamanager/getjiubalist")
    fun getHomeListData(@Field("matchId") matchId: String?): Observable<JiubaHomeListBean>

    /**
     * 酒吧切换球赛
     */
    @FormUrlEncoded
    @POST("groupchatapi/jiubamanager/switchmatch")
    fun getJiubaRoomChanger(@Field("userId") userId: String?, @Field("roomId") roomId: String?,
                            @Field("matchId") matchId: String?, @Field("sportType") sportType: Int): Observable<BaseJsonResult>
    /**
     * 查询创建酒吧条件
     */
    @FormUrlEncoded
    @POST("groupchatapi/jiubamanager/preparecreatejiuba")
    fun getCreateRoomState(@Field("userId") userId: String?): Observable<BaseJsonResult>

    /**
     * 提交创建房间
     */
    @FormUrlEncoded
    @POST("groupchatapi/jiubamanager/createjiuba")
    fun putCreateRoomSubmit(@Field("roomName") roomName: String?, @Field("roomBg") roomBg: String?,
                            @Field("roomPrice") roomPrice: String?, @Field("onTime") onTime: String?,
                            @Field("keepHour") keepHour: String?, @Field("roomStatus") roomStatus: Int,
                            @Field("roomDesc") roomDesc: String?, @Field("userId") userId: String?,
                            @Field("welcomeText") welcomeText: String?): Observable<BaseJsonResult>

    /**
     * 续费
     */
    @FormUrlEncoded
    @POST("groupchatapi/jiubamanager/payjiuba")
    fun putJiubaRoomPay(@Field("userId") userId: String?, @Field("roomId") roomId: String?): Observable<BaseJsonResult>

    /**
     * 关闭
     */
    @FormUrlEncoded
    @POST("groupchatapi/jiubamanager/closejiuba")
    fun putJiubaRoomClose(@Field("userId") userId: String?, @Field("roomId") roomId: String?): Observable<BaseJsonResult>

    /**
     * 禁言
     */
    @FormUrlEncoded
    @POST("groupchatapi/jiubamanager/addbaneduser")
    fun putJiubaRoomNoSpeaking(@Field("userId") userId: String?, @Field("roomId") roomId: String?, @Field("banId") banId: String?): Observable<BaseJsonResult>

    /**
     * 查询酒吧消息接口（聊天对话）
     */
    @GET("groupchatapi/jiubamanager/getJiubaMessageList")
    fun getJiubaRoomChatList(@Query("userId") userId: String?, @Query("roomId") roomId: String?): Observable<GroupMsgChatJsonBean>
}
