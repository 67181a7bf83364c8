/*
 * Holds one push message's read flag, content, time, URL and ID, all as strings.
 */
package com.zenrenix.model

data class PushMsgBean(
    val IsRead: String,
    val MsgContent: String,
    val MsgDatetime: String,
    val MsgUrl: String,
    val _ID: String
)
