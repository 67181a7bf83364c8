/*
 * Holds one result-log record and turns it into the string map that RealtimeDatabaseManager writes
 * under an order number.
 */
package com.zenrenix.realtimeDatabase

import java.util.HashMap

class RealtimeBean(memberID: String, datetime: String, responseURL: String, source: String) {
    private val memberId = memberID
    private val datetime = datetime
    private val responseUrl = responseURL
    private val source = source

    /**
     * Builds a fresh map on each call, always with the same four keys.
     */
    fun toMap(): Map<String, String> {
        val result = HashMap<String, String>()
        result["MemberID"] = memberId
        result["Datetime"] = datetime
        result["ResponseURL"] = responseUrl
        result["Source"] = source

        return result
    }
}
