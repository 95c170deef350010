/*
 * Bundles a nullable memberId with a roomId and three Int notice settings.
 */
package com.melvavio.data.bean.groupbean

 data class GroupMsgAdminParameter(
     val memberId: String?,
     val roomId: Int,
     val isCallNotice: Int,
     val isNewNotice: Int,
     val isRedNotice: Int

)
