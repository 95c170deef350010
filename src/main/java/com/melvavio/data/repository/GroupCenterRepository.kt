/*
 * Exposes the calls of GroupCenterApi to the rest of the app by forwarding each method to the
 * matching API method and returning its result unchanged. The injected API is the only state, and
 * no method depends on another being called first. No argument is checked, converted or defaulted
 * here, so nulls and empty strings reach the API exactly as given. Each return type is inferred
 * from GroupCenterApi, so a change to an API signature changes the repository's signature with it.
 */
package com.melvavio.data.repository

import com.melvavio.data.api.GroupCenterApi

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Part

/**
 * Receives the API through the constructor and keeps it as its only field. Every method is a
 * single-expression delegation with no retry, threading or error handling of its own, so failures
 * surface only through whatever the API method returns or throws.
 */
class GroupCenterRepository(private val groupCenterApi: GroupCenterApi) {


    /**
     * The parameter order differs from the API: callers pass the token first, and it is forwarded
     * second, after memberId. Both are String, so swapping them at either end would still compile
     * but send each value in the other's place.
     */
    fun getGroupMsgList(loginToken: String, memberId: String) = groupCenterApi.getGroupMsgList(memberId, loginToken)

    fun getGroupCreateLevelPrice(loginToken: String) = groupCenterApi.getGroupCreateLevelPrice(loginToken)
    /**
     * Here roomId comes before the token, as in several room-scoped calls below. The repository
     * uses no single argument order, so each method's order has to be read on its own.
     */
    fun getGroupRenewLevelPrice(roomId: Int, loginToken: String) = groupCenterApi.getGroupRenewLevelPrice(roomId, loginToken)
    /**
     * Forwards the token, device token, chatType and body in the same order they arrive.
     * loginToken and umDeviceToken are both String, so only their position tells them apart.
     */
    fun getGroupMsgChartList(loginToken: String, umDeviceToken: String, chatType: Int, body: RequestBody) =
            groupCenterApi.getGroupMsgChartList(loginToken, umDeviceToken, chatType, body)

    fun getGroupMemberList(roomId: Int, loginToken: String) = groupCenterApi.getGroupMemberList(roomId, loginToken)
    fun getGroupInfoByRoomId(roomId: Int, loginToken: String) = groupCenterApi.getGroupInfoByRoomId(roomId, loginToken)

    fun getGroupInfoByUserIdAndRoomId(loginToken: String, body: RequestBody) =
            groupCenterApi.getGroupInfoByUserIdAndRoomId(loginToken, body)

    fun getGroupRecommendList(loginToken: String) = groupCenterApi.getGroupRecommendList(loginToken)
    fun getGroupRecommendHotType(loginToken: String) = groupCenterApi.getGroupRecommendHotType(loginToken)
    fun getGroupSearchList(loginToken: String, keyword: String) =
            groupCenterApi.getGroupSearchList(loginToken, keyword)

    fun getGroupJoinApply(loginToken: String, body: RequestBody) = groupCenterApi.getGroupJoinApply(loginToken, body)
    fun getGroupQuitApply(loginToken: String, body: RequestBody) = groupCenterApi.getGroupQuitApply(loginToken, body)
    fun modifyGroupName(loginToken: String, body: RequestBody) = groupCenterApi.modifyGroupName(loginToken, body)
    fun modifyGroupDesc(loginToken: String, body: RequestBody) = groupCenterApi.modifyGroupDesc(loginToken, body)
    fun modifyGroupJoinStyle(loginToken: String, body: RequestBody) = groupCenterApi.modifyGroupJoinStyle(loginToken, body)
    fun modifyGroupMemberName(loginToken: String, body: RequestBody) = groupCenterApi.modifyGroupMemberName(loginToken, body)
    /**
     * Unlike the token-taking calls around it, this forwards only the list of multipart parts, so
     * anything the API needs must travel inside those parts. The same list object is passed on,
     * not a copy.
     */
    fun modifyGroupImg(imgs: MutableList<MultipartBody.Part>) = groupCenterApi.modifyGroupImg(imgs)
    fun getGroupNotifyMsgList(memberId: String, loginToken: String) = groupCenterApi.getGroupNotifyMsgList(memberId, loginToken)
    fun putGroupNotifyMsgOperate(loginToken: String, body: RequestBody) = groupCenterApi.putGroupNotifyMsgOperate(loginToken, body)
    fun putGroupDismiss(token: String, parameter: RequestBody) = groupCenterApi.putGroupDismiss(token, parameter)

    fun getGroupUpsList(roomId: Int, loginToken: String) = groupCenterApi.getGroupUpsList(roomId, loginToken)

    /**
     * All ten values are forwarded by position. matchTime, matchId, roomName, roomDesc and
     * joinMoney are all String?, and productId, payType and roomId are all Int?, so reordering
     * either group here or in the API still compiles. Each position must therefore match
     * GroupCenterApi exactly, and any null is passed on as null.
     */
    fun getGroupCreateOrderNumber(loginToken: String, productId: Int?, memberId: String, payType: Int?,
                                  roomId: Int?, matchTime: String?, matchId: String?, roomName: String?,
                                  roomDesc: String?, joinMoney: String?) =
            groupCenterApi.getGroupCreateOrderNumber(loginToken, productId, memberId, payType,
                    roomId, matchTime, matchId, roomName, roomDesc, joinMoney)

    /**
     * payCode comes first here, ahead of the token, and may be null; it is forwarded without a
     * check.
     */
    fun getGroupQueryOrderNumber(payCode: String?, loginToken: String) =
            groupCenterApi.getGroupQueryOrderNumber(payCode, loginToken)

    fun getQueryBalance(loginToken: String, userId: String?) = groupCenterApi.getQueryBalance(loginToken, userId)
    /**
     * This is the only method in the class whose loginToken is nullable, so a null token is passed
     * straight through to the API.
     */
    fun getGroupPayResult(payCode: String?, loginToken: String?, roomName: String?) =
            groupCenterApi.getGroupPayResult(payCode, loginToken, roomName)

    fun getGroupMatchList(matchId: String?, loginToken: String) = groupCenterApi.getGroupMatchList(matchId, loginToken)
    fun getGroupCreatePayMoney(memberId: String, loginToken: String) =
            groupCenterApi.getGroupCreatePayMoney(memberId, loginToken)

    fun getGroupMemberDisable(loginToken: String, body: RequestBody) =
            groupCenterApi.getGroupMemberDisable(loginToken, body)

    fun getGroupMemberEnalble(loginToken: String, body: RequestBody) =
            groupCenterApi.getGroupMemberEnalble(loginToken, body)

    fun getGroupMemberDel(loginToken: String, body: RequestBody) =
            groupCenterApi.getGroupMemberDel(loginToken, body)

    fun getGroupMemberPullBlack(loginToken: String, body: RequestBody) =
            groupCenterApi.getGroupMemberPullBlack(loginToken, body)

    fun getGroupOddsData(loginToken: String, status: String, thirdId: String?) =
            groupCenterApi.getGroupOddsData(loginToken, status, thirdId)

    fun getGroupRedBagClick(loginToken: String, body: RequestBody) = groupCenterApi.getGroupRedBagClick(loginToken, body)
    fun getGroupRedBagReceive(loginToken: String, body: RequestBody) = groupCenterApi.getGroupRedBagReceive(loginToken, body)
    fun sendGroupRedBag(loginToken: String, body: RequestBody) = groupCenterApi.sendGroupRedBag(loginToken, body)
    fun getGroupRedBagCurrentList(loginToken: String, body: RequestBody) = groupCenterApi.getGroupRedBagCurrentList(loginToken, body)
    fun getGroupRedBagReceiveList(loginToken: String, body: RequestBody) = groupCenterApi.getGroupRedBagReceiveList(loginToken, body)
    fun getGroupRedBagSendList(loginToken: String, body: RequestBody) = groupCenterApi.getGroupRedBagSendList(loginToken, body)
    fun getGroupCardRoomList(loginToken: String, memberId: String) = groupCenterApi.getGroupCardRoomList(loginToken, memberId)
    fun getGroupHotLeagueList(loginToken: String, id: Int) = groupCenterApi.getGroupHotLeagueList(loginToken, id)
    fun getGroupLeagueGroupList(loginToken: String, id: Int) = groupCenterApi.getGroupLeagueGroupList(loginToken, id)
    fun getGroupNoActivesMemberList(roomId: Int, loginToken: String) = groupCenterApi.getGroupNoActivesMemberList(roomId, loginToken)
    /**
     * Like modifyGroupImg, this takes no token. The ids travel only inside the multipart parts,
     * which are forwarded as the same list object.
     */
    fun delBatchMemberByIds(@Part ids: MutableList<MultipartBody.Part>) = groupCenterApi.delBatchMemberByIds(ids)
    fun commitRoomNotice(loginToken: String, body: RequestBody) = groupCenterApi.commitRoomNotice(loginToken, body)
    fun getCreateByMatchIdToRoomId(loginToken: String, matchId: String) = groupCenterApi.getCreateByMatchIdToRoomId(loginToken, matchId)

    /**
     * Neither id here is a login token. Both may be null and are forwarded together with type as
     * given.
     */
    fun putRepository(informanterId: String?, suspecterId: String?, type: Int) = groupCenterApi.putRepository(informanterId, suspecterId, type)
    fun getGroupVoiceLiveAdd(loginToken: String, userId: String, roomId: Int, memberId: String) = groupCenterApi.getGroupVoiceLiveAdd(loginToken, userId, roomId, memberId)
    fun getGroupVoiceLiveClose(loginToken: String, userId: String, roomId: Int, memberId: String) = groupCenterApi.getGroupVoiceLiveClose(loginToken, userId, roomId, memberId)
    fun getGroupVoiceLivePlayer(loginToken: String, userId: String, roomId: Int, memberId: String) = groupCenterApi.getGroupVoiceLivePlayer(loginToken, userId, roomId, memberId)
    fun getGroupMatchAnimChanger(loginToken: String, userId: String, roomId: Int, thirdId: String) = groupCenterApi.getGroupMatchAnimChanger(loginToken, userId, roomId, thirdId)
    fun getGroupCreateTeamRoom(loginToken: String, userId: String, matchId: String?, home: Int) = groupCenterApi.getGroupCreateTeamRoom(loginToken, userId, matchId, home)
    fun getGroupCreateTeamRoomState(loginToken: String, userId: String, matchId: String?) = groupCenterApi.getGroupCreateTeamRoomState(loginToken, userId, matchId)
    fun getGroupCloseMatchAnim(loginToken: String, userId: String, thirdId: String?, roomId: Int) = groupCenterApi.getGroupCloseMatchAnim(loginToken, userId, thirdId, roomId)

    /**
     * From here on, the chat calls identify the caller by userId instead of a login token, and
     * matchId may be null.
     */
    fun getGroupChatPropGetPro(userId: String, matchId: String?) = groupCenterApi.getGroupChatPropGetPro(userId, matchId)
    fun getGroupChatPropAddPro(userId: String, matchId: String?, guessId: Int) = groupCenterApi.getGroupChatPropAddPro(userId, matchId, guessId)
    /**
     * Paging values are forwarded raw: pageNo is an Int while limit is a String. A null dateBegin
     * or dateEnd is passed on unchanged rather than replaced with a default.
     */
    fun getGroupChatPropList(userId: String, pageNo: Int, limit: String, dateBegin: String?, dateEnd: String?) = groupCenterApi.getGroupChatPropList(userId, pageNo, limit, dateBegin, dateEnd)
    fun getGroupChatGifList() = groupCenterApi.getGroupChatGifList()
    fun sendGroupChatGif(userId: String?, id: String?, roomId: Int) = groupCenterApi.sendGroupChatGif(userId, id, roomId)
    fun getGroupChatToolsList(userId: String) = groupCenterApi.getGroupChatToolsList(userId)
    fun sendGroupChatTools(userId: String?, id: String?, roomId: Int, total: String?) = groupCenterApi.sendGroupChatTools(userId, id, roomId, total)
    fun putGroupChatBettingCard(userId: String, id: String?, roomId: Int) = groupCenterApi.putGroupChatBettingCard(userId, id, roomId)
    fun putGroupChatExpertCard(userId: String, roomId: Int) = groupCenterApi.putGroupChatExpertCard(userId, roomId)
    fun getOnlineServiceList(userId: String, type: String) = groupCenterApi.getOnlineServiceList(userId, type)
    /**
     * Forwards a single part rather than a list, again with no token beside it.
     */
    fun sendOnlineServiceImg(part: MultipartBody.Part) = groupCenterApi.sendOnlineServiceImg(part)
    /**
     * Both values are nullable and forwarded without validation, so a null or empty sms reaches
     * the API as is.
     */
    fun getFastChatValMsm(userId: String?, sms: String?) = groupCenterApi.getFastChatValMsm(userId, sms)
}
