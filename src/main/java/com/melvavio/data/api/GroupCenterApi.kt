/*
 * Declares the group chat HTTP endpoints as a Retrofit service. A Retrofit instance generates the
 * implementation and resolves each relative path against its base URL. Every method returns an
 * RxJava Observable that sends its request only when subscribed. Calls come in four shapes: plain
 * GET queries; form-encoded POSTs built from @Field values; POSTs that carry loginToken as a query
 * parameter next to a caller-built RequestBody with JSON headers; and multipart uploads whose
 * parts the caller assembles. The methods share no state. The configured converter turns each
 * response into the declared bean type.
 */
package com.melvavio.data.api

import com.melvavio.data.bean.BaseJsonResult
import com.melvavio.data.bean.groupbean.GroupBaseResultBean
import com.melvavio.data.bean.groupbean.GroupChatGifBean
import com.melvavio.data.bean.groupbean.GroupChatToolsBean
import com.melvavio.data.bean.groupbean.GroupCreateLevelPriceBean
import com.melvavio.data.bean.groupbean.GroupCreateOrderNumberBean
import com.melvavio.data.bean.groupbean.GroupCreatePayMoneyBean
import com.melvavio.data.bean.groupbean.GroupCreateRoomStateBean
import com.melvavio.data.bean.groupbean.GroupCurrentMatchListBean
import com.melvavio.data.bean.groupbean.GroupHotSortListBean
import com.melvavio.data.bean.groupbean.GroupInfoBean
import com.melvavio.data.bean.groupbean.GroupLevelUpsBean
import com.melvavio.data.bean.groupbean.GroupMemberListBean
import com.melvavio.data.bean.groupbean.GroupMsgChatJsonBean
import com.melvavio.data.bean.groupbean.GroupMsgListBean
import com.melvavio.data.bean.groupbean.GroupNotifyMsgBean
import com.melvavio.data.bean.groupbean.GroupPayChatOddsBean
import com.melvavio.data.bean.groupbean.GroupQueryBalanceBean
import com.melvavio.data.bean.groupbean.GroupQueryOrderNumberBean
import com.melvavio.data.bean.groupbean.GroupRecommendListBean
import com.melvavio.data.bean.groupbean.GroupRedBagInfoBean
import com.melvavio.data.bean.groupbean.GroupRedBagReceiveBean
import com.melvavio.data.bean.groupbean.GroupRenewLevelPriceBean
import com.melvavio.data.bean.groupbean.OnLineImgBean
import com.melvavio.data.bean.groupbean.OnLineMsgDataBean
import com.melvavio.data.bean.groupbean.PropBean
import com.melvavio.data.bean.groupbean.PropListBean

import io.reactivex.Observable

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface GroupCenterApi {

    /**
     * 获取群聊礼物列表
     */
    @GET("groupchatapi/gif/list")
    fun getGroupChatGifList(): Observable<GroupChatGifBean>

    /**
     * 发送群聊赠送礼物
     */
    @FormUrlEncoded
    @POST("groupchatapi/gif/send")
    fun sendGroupChatGif(@Field("userId") userId: String?, @Field("id") id: String?, @Field("roomId") roomId: Int): Observable<BaseJsonResult>

    /**
     * 发送群聊赠送道具
     */
    @FormUrlEncoded
    @POST("groupchatapi/tools/send")
    fun sendGroupChatTools(@Field("userId") userId: String?, @Field("id") id: String?, @Field("roomId") roomId: Int, @Field("total") total: String?): Observable<BaseJsonResult>
    /**
     * 获取群聊赠送道具列表
     */
    @GET("groupchatapi/tools/list")
    fun getGroupChatToolsList(@Query("userId") userId: String): Observable<GroupChatToolsBean>
    /**
     * 使用群聊加速
     */
    @GET("mission/guess/v01/add")
    fun getGroupChatPropAddPro(@Query("userId") userId: String, @Query("matchId") matchId: String?, @Query("guessId") guessId: Int): Observable<BaseJsonResult>

    /**
     * 查询当前道具进度和赔率
     */
    @GET("mission/guess/v01/ratio")
    fun getGroupChatPropGetPro(@Query("userId") userId: String, @Query("matchId") matchId: String?): Observable<PropBean>

    /**
     * 按日期查询群聊道具竞猜列表
     */
    @GET("mission/guess/v01/datelist")
    fun getGroupChatPropList(@Query("userId") userId: String, @Query("pageNo") pageNo: Int, @Query("limit") limit: String,
                             @Query("dateBegin") dateBegin: String?, @Query("dateEnd") dateEnd: String?): Observable<PropListBean>

    /**
     * 群聊改变视频直播
     */
    @GET("groupchatapi/roominfo/changeMatch")
    fun getGroupMatchAnimChanger(@Query("loginToken") loginToken: String, @Query("userId") userId: String,
                                    @Query("roomId") roomId: Int, @Query("thirdId") thirdId: String): Observable<GroupBaseResultBean>

    /**
     * 关闭群聊视频播放
     */
    @GET("groupchatapi/roominfo/deleteMatch")
    fun getGroupCloseMatchAnim(@Query("loginToken") loginToken: String, @Query("userId") userId: String,
                                 @Query("thirdId") thirdId: String?, @Query("roomId") roomId: Int): Observable<String>

    /**
     * 群聊获取语音直播
     */
    @GET("groupchatapi/room/member/operate/getLive")
    fun getGroupVoiceLivePlayer(@Query("loginToken") loginToken: String, @Query("userId") userId: String,
                                 @Query("roomId") roomId: Int, @Query("memberId") memberId: String): Observable<GroupBaseResultBean>

    /**
     * 群聊开播语音直播
     */
    @GET("groupchatapi/room/member/operate/sendLive")
    fun getGroupVoiceLiveAdd(@Query("loginToken") loginToken: String, @Query("userId") userId: String,
                            @Query("roomId") roomId: Int, @Query("memberId") memberId: String): Observable<GroupBaseResultBean>

    /**
     * 群聊停止语音直播
     */
    @GET("groupchatapi/room/member/operate/closeLive")
    fun getGroupVoiceLiveClose(@Query("loginToken") loginToken: String, @Query("userId") userId: String,
                              @Query("roomId") roomId: Int, @Query("memberId") memberId: String): Observable<GroupBaseResultBean>

    /**
     * 查询群聊赔率
     */
    @GET("footballapi/core/findscolls")
    fun getGroupOddsData(@Query("loginToken") loginToken: String, @Query("status") status: String, @Query("thirdId") thirdId: String?):
            Observable<GroupPayChatOddsBean>

    /**
     * 群聊 > 设置 > 提交修改群名称
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("groupchatapi/roominfo/updateRoomName")
    fun modifyGroupName(@Query("loginToken") loginToken: String, @Body body: RequestBody): Observable<GroupBaseResultBean>

    /**
     * 群聊 > 设置 > 提交修改群描述
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("groupchatapi/roominfo/updateRoomDesc")
    fun modifyGroupDesc(@Query("loginToken") loginToken: String, @Body body: RequestBody): Observable<GroupBaseResultBean>

    /**
     * 群聊 > 设置 > 提交修改群头像
     */
    @Multipart
    @POST("groupchatapi/roominfo/updateRoomImg")
    fun modifyGroupImg(@Part imgs: List<MultipartBody.Part>): Observable<ResponseBody>

    /**
     * 群聊 > 设置 > 提交修改群验证
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("groupchatapi/roominfo/updateRoomValiType")
    fun modifyGroupJoinStyle(@Query("loginToken") loginToken: String, @Body body: RequestBody): Observable<GroupBaseResultBean>

    /**
     * 群聊 > 设置 > 提交修改群成员修改群昵称
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("groupchatapi/room/member/operate/updateNickname")
    fun modifyGroupMemberName(@Query("loginToken") loginToken: String, @Body body: RequestBody): Observable<GroupBaseResultBean>

    /**
     * 群聊解散接口
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("groupchatapi/roominfo/dismiss")
    fun putGroupDismiss(@Query("loginToken") loginToken: String, @Body body: RequestBody): Observable<GroupBaseResultBean>

    /**
     * 获取群聊筛选列表（下拉列表）
     */
    @GET("groupchatapi/room/type/category")
    fun getGroupHotLeagueList(@Query("loginToken") loginToken: String, @Query("id") id: Int): Observable<GroupHotSortListBean>

    /**
     * 获取群聊筛选列表数据
     */
    @GET("groupchatapi/room/type/groupList")
    fun getGroupLeagueGroupList(@Query("loginToken") loginToken: String, @Query("id") id: Int): Observable<GroupRecommendListBean>
    /**
     * 根据memberId查询加入的所有群信息接口
     */
    @GET("groupchatapi/roominfo/queryRoomInfos/{memberId}")
    fun getGroupMsgList(@Path("memberId") memberId: String, @Query("loginToken") loginToken: String): Observable<GroupMsgListBean>

    /**
     * 根据userId和roomId查询单个群详细信息接口
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("groupchatapi/room/member/operate/group/info")
    fun getGroupInfoByUserIdAndRoomId(@Query("loginToken") loginToken: String, @Body body: RequestBody): Observable<GroupInfoBean>

    /**
     * 查询推荐群列表
     */
    @GET("groupchatapi/room/member/operate/recommended")
    fun getGroupRecommendList(@Query("loginToken") loginToken: String): Observable<GroupRecommendListBean>

    /**
     * 查询搜索群信息接口
     */
    @GET("groupchatapi/room/member/operate/search")
    fun getGroupSearchList(@Query("loginToken") loginToken: String, @Query("keyword") keyword: String): Observable<GroupRecommendListBean>

    /**
     * 查询热门联赛标签接口
     */
    @GET("groupchatapi/room/type/top")
    fun getGroupRecommendHotType(@Query("loginToken") loginToken: String): Observable<GroupHotSortListBean>
    /**
     * 通过id获取群信息接口
     */
    @GET("groupchatapi/roominfo/{roomId}")
    fun getGroupInfoByRoomId(@Path("roomId") roomId: Int, @Query("loginToken") loginToken: String): Observable<GroupInfoBean>

    /**
     * 通过id获取群成员接口
     */
    @GET("groupchatapi/roommember/queryRoomMembers/{roomId}")
    fun getGroupMemberList(@Path("roomId") roomId: Int, @Query("loginToken") loginToken: String): Observable<GroupMemberListBean>

    /**
     * 查询离线用户列表
     */
    @GET("groupchatapi/roommember/queryNoActives/{roomId}")
    fun getGroupNoActivesMemberList(@Path("roomId") roomId: Int, @Query("loginToken") loginToken: String): Observable<GroupMemberListBean>

    /**
     * 举报群成员
     */
    @FormUrlEncoded
    @POST("groupchatapi/roommember/corruption")
    fun putRepository(@Field("informanterId") informanterId: String?, @Field("suspecterId") suspecterId: String?, @Field("type") type: Int): Observable<GroupBaseResultBean>

    /**
     * 群成员拉黑
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("groupchatapi/room/admin/operate/fobid")
    fun getGroupMemberPullBlack(@Query("loginToken") loginToken: String, @Body body: RequestBody): Observable<GroupBaseResultBean>

    /**
     * 生成支付订单号
     */
    @FormUrlEncoded
    @POST("groupchatapi/room/pay/create")
    fun getGroupCreateOrderNumber(@Field("loginToken") loginToken: String, @Field("productId") productId: Int?, @Field("memberId") memberId:String,
                                  @Field("payType") payType: Int?, @Field("roomId") roomId: Int?, @Field("matchTime") matchTime:String?,
                                  @Field("matchId") matchId:String?, @Field("roomName") roomName:String?, @Field("roomDesc") roomDesc:String?,
                                  @Field("joinMoney") joinMoney:String?): Observable<GroupCreateOrderNumberBean>


    /**
     * 查询支付结果
     */
    @GET("groupchatapi/room/pay/info")
    fun getGroupQueryOrderNumber(@Query("payCode") payCode: String?, @Query("loginToken") loginToken: String): Observable<GroupQueryOrderNumberBean>
    /**
     * 查询余额
     */
    @FormUrlEncoded
    @POST("user/pay/balance")
    fun getQueryBalance(@Field("loginToken") loginToken: String, @Field("userId") userId: String?): Observable<GroupQueryBalanceBean>

    /**
     * 群聊支付扣费
     */
    @FormUrlEncoded
    @POST("groupchatapi/roominfo/cost")
    fun getGroupPayResult(@Field("payCode") payCode: String?, @Field("loginToken") loginToken: String?, @Field("roomName") roomName: String?): Observable<GroupBaseResultBean>

    /**
     * 查询群通知消息
     */
    @GET("groupchatapi/roomnotice/queryNotices/{memberId}")
    fun getGroupNotifyMsgList(@Path("memberId") memberId: String, @Query("loginToken") loginToken: String): Observable<GroupNotifyMsgBean>

    /**
     * 群通知消息操作
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("groupchatapi/roomnotice/operate")
    fun putGroupNotifyMsgOperate(@Query("loginToken") loginToken: String, @Body body: RequestBody): Observable<GroupBaseResultBean>

    /**
     * 群聊提交群公告
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("groupchatapi/roommember/updRoomNotice")
    fun commitRoomNotice(@Query("loginToken") loginToken: String, @Body body: RequestBody): Observable<String>

    /**
     * 查询群消息接口（聊天对话）
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("groupchatapi/message/getMessageList")
    fun getGroupMsgChartList(@Query("loginToken") loginToken: String, @Query("umDeviceToken") umDeviceToken: String,
                             @Query("chatType") chatType: Int, @Body body: RequestBody): Observable<GroupMsgChatJsonBean>

    /**
     * 删除群成员
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("groupchatapi/roommember/delete")
    fun getGroupMemberDel(@Query("loginToken") loginToken: String, @Body body: RequestBody): Observable<GroupBaseResultBean>

    /**
     * 根据成员获取群列表接口
     */
    @GET("groupchatapi/room/member/operate/list")
    fun getGroupCardRoomList(@Query("loginToken") loginToken: String, @Query("memberId") memberId: String): Observable<GroupRecommendListBean>

    /**
     * 申请加入群
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("groupchatapi/room/member/operate/join")
    fun getGroupJoinApply(@Query("loginToken") loginToken: String, @Body body: RequestBody): Observable<GroupBaseResultBean>
    /**
     * 群聊发送专家卡片
     */
    @GET("groupchatapi/sender/usercard")
    fun putGroupChatExpertCard(@Query("userId") userId: String, @Query("roomId") roomId: Int): Observable<BaseJsonResult>

    /**
     * 群聊发送投注卡
     */
    @GET("groupchatapi/sender/tjcard")
    fun putGroupChatBettingCard(@Query("userId") userId: String, @Query("id") id: String?, @Query("roomId") roomId: Int): Observable<BaseJsonResult>

    /**
     * 退出群
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("groupchatapi/room/member/operate/quit")
    fun getGroupQuitApply(@Query("loginToken") loginToken: String, @Body body: RequestBody): Observable<GroupBaseResultBean>

    /**
     * 批量删除群成员
     */
    @Multipart
    @POST("groupchatapi/roommember/batchDelete")
    fun delBatchMemberByIds(@Part ids: List<MultipartBody.Part>): Observable<ResponseBody>

    /**
     * 群聊禁言接口
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("groupchatapi/room/admin/operate/disableSendMsg")
    fun getGroupMemberDisable(@Query("loginToken") loginToken: String, @Body body: RequestBody): Observable<GroupBaseResultBean>

    /**
     * 群聊解除禁言接口
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("groupchatapi/room/admin/operate/enableSendMsg")
    fun getGroupMemberEnalble(@Query("loginToken") loginToken: String, @Body body: RequestBody): Observable<GroupBaseResultBean>

    /**
     * 创建比赛聊天室
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("groupchatapi/roominfo/createMatchRoom")
    fun getCreateByMatchIdToRoomId(@Query("loginToken") loginToken: String, @Query("matchId") matchId: String): Observable<GroupBaseResultBean>

    /**
     * 创建球队聊天室
     */
    @GET("groupchatapi/roominfo/createTeamRoom")
    fun getGroupCreateTeamRoom(@Query("loginToken") loginToken: String, @Query("userId") userId: String, @Query("matchId") matchId: String?,
                               @Query("home") home: Int): Observable<GroupBaseResultBean>

    /**
     * 查询比赛群列表接口
     */
    @GET("groupchatapi/room/member/operate/getMatchGroupList")
    fun getGroupMatchList(@Query("matchId") matchId: String?, @Query("loginToken") loginToken: String): Observable<GroupCurrentMatchListBean>

    /**
     * 查询创建群组规则接口
     */
    @GET("groupchatapi/roomlevel/queryAll")
    fun getGroupCreateLevelPrice(@Query("loginToken") loginToken: String): Observable<GroupCreateLevelPriceBean>

    /**
     * 查询比赛群支付信息
     */
    @GET("groupchatapi/roomlevel/getMatchPayInfo")
    fun getGroupCreatePayMoney(@Query("memberId") memberId: String, @Query("loginToken") loginToken: String): Observable<GroupCreatePayMoneyBean>

    /**
     * 校验比赛群创建状态
     */
    @GET("groupchatapi/roominfo/validateInMatch")
    fun getGroupCreateTeamRoomState(@Query("loginToken") loginToken: String,
                                    @Query("userId") userId: String, @Query("matchId") matchId: String?): Observable<GroupCreateRoomStateBean>

    /**
     * 查询群组升级列表
     */
    @GET("groupchatapi/roomlevel/queryUps/{roomId}")
    fun getGroupUpsList(@Path("roomId") roomId: Int, @Query("loginToken") loginToken: String): Observable<GroupLevelUpsBean>

    /**
     * 查询群组续费价格
     */
    @GET("groupchatapi/roomlevel/queryContinues/{roomId}")
    fun getGroupRenewLevelPrice(@Path("roomId") roomId: Int, @Query("loginToken") loginToken: String): Observable<GroupRenewLevelPriceBean>


    /*
    * 群消息（红包）
    */
    /**
     * 群红包发送
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("groupchatapi/redpackets/send")
    fun sendGroupRedBag(@Query("loginToken") loginToken: String, @Body body: RequestBody): Observable<GroupBaseResultBean>

    /**
     * 群红包点击
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("groupchatapi/redpackets/click")
    fun getGroupRedBagClick(@Query("loginToken") loginToken: String, @Body body: RequestBody): Observable<GroupRedBagReceiveBean>

    /**
     * 群红包领取
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("groupchatapi/redpackets/get")
    fun getGroupRedBagReceive(@Query("loginToken") loginToken: String, @Body body: RequestBody): Observable<GroupRedBagReceiveBean>

    /**
     * 群红包当前详情
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("groupchatapi/room/red/detail/list")
    fun getGroupRedBagCurrentList(@Query("loginToken") loginToken: String, @Body body: RequestBody): Observable<GroupRedBagInfoBean>

    /**
     * 群红包领取详情
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("groupchatapi/room/red/detail/received/list")
    fun getGroupRedBagReceiveList(@Query("loginToken") loginToken: String, @Body body: RequestBody): Observable<GroupRedBagInfoBean>

    /**
     * 群红包发送详情
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("groupchatapi/room/red/detail/sendOut/list")
    fun getGroupRedBagSendList(@Query("loginToken") loginToken: String, @Body body: RequestBody): Observable<GroupRedBagInfoBean>

    /**
     * 快聊短信验证码校验
     */
    @GET("groupchatapi/syn/validate/phone")
    fun getFastChatValMsm(@Query("userId") userId: String?, @Query("sms") sms: String?): Observable<BaseJsonResult>

    /**
     * 查询客服信息
     */
    @GET("kefuservice/getConsumerMessageList")
    fun getOnlineServiceList(@Query("userId") userId: String, @Query("type") type: String): Observable<OnLineMsgDataBean>
    /**
     * 上传客服图片
     */
    @Multipart
    @POST("kefuservice/upload")
    fun sendOnlineServiceImg(@Part part : MultipartBody.Part):Observable<OnLineImgBean>
}
