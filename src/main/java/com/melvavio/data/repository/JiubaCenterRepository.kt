/*
 * Forwards each call, with every argument unchanged and in the same order, to the JiubaCenterApi
 * method of the same name. No method declares a return type, so each returns whatever the api
 * method returns, and an api signature change alters these types too. The class keeps no state, so
 * calls need no order.
 */
package com.melvavio.data.repository

import com.melvavio.data.api.JiubaCenterApi

class JiubaCenterRepository(private val api: JiubaCenterApi) {
    fun getHomeListData(matchId: String?) = api.getHomeListData(matchId)
    fun getCreateRoomList(bazhuId: String?) = api.getCreateRoomList(bazhuId)
    fun getJoinRoomList(userId: String?, roomId: String?) = api.getJoinRoomList(userId, roomId)
    fun getCreateRoomState(userId: String?) = api.getCreateRoomState(userId)
    /**
     * Most arguments are nullable Strings, so a swapped pair still compiles; keep this order
     * matched to the api's parameters.
     */
    fun putCreateRoomSubmit(roomName: String?, roomBg: String?, roomPrice: String?, onTime: String?, keepHour: String?, roomStatus: Int, roomDesc: String?, userId: String?, welcomeText: String?) = api.putCreateRoomSubmit(roomName, roomBg, roomPrice, onTime, keepHour, roomStatus, roomDesc, userId, welcomeText)
    fun getJiubaRoomInfo(userId: String?, roomId: String?) = api.getJiubaRoomInfo(userId, roomId)
    fun getJiubaRoomChanger(userId: String?, roomId: String?, matchId: String?, sportType: Int) = api.getJiubaRoomChanger(userId, roomId, matchId, sportType)
    fun putJiubaRoomPay(userId: String?, roomId: String?) = api.putJiubaRoomPay(userId, roomId)
    fun putJiubaRoomClose(userId: String?, roomId: String?) = api.putJiubaRoomClose(userId, roomId)
    fun putJiubaRoomNoSpeaking(userId: String?, roomId: String?, banId: String?) = api.putJiubaRoomNoSpeaking(userId, roomId, banId)
    fun getJiubaRoomChatList(userId: String?, roomId: String?) = api.getJiubaRoomChatList(userId, roomId)
}
