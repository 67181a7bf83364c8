/*
 * Holds a login authority update result where only Result is non-null.
 */
package com.zenrenix.model

data class UpdMemberLoginAuthorityBeanItem(
    var MemberID: String?,
    var Result: String,
    var ResultDesc: String?
)
