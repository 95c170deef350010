package com.melvavio.data.bean.groupbean

/**
 * One red packet of the red-packet rain, handed to RedPacketRainView's click listener.
 */
class GroupChatRainBean
