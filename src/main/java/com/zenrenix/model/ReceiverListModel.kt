/*
 * Holds a receiver-list response with status strings and entries that carry address parts, phone
 * numbers and a receiver number.
 */
package com.zenrenix.model

data class ReceiverListModel(
    val Lists: List<ListsBean>,
    val Result: String,
    val ResultDesc: String
) {
    /**
     * Only CurAddress is a var, so it is the one field that can be reassigned after construction.
     */
    data class ListsBean(
        var CurAddress: String,
        val CurCity: String,
        val CurCountry: String,
        val CurNeighbor: String,
        val CurRoad: String,
        val CurTown: String,
        val CurZipCode: String,
        val MobileNo: String,
        val Receiver: String,
        val ReceiverNo: String,
        val ReceiverTel: String
    )
}
