/*
 * Gives an ArrayList of GroupMsgChatItemBean its own type name and adds no members.
 */
package com.melvavio.data.bean.groupbean

import java.util.ArrayList

class JiubaGroupMsgList : ArrayList<GroupMsgChatItemBean>()
