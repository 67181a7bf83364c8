/*
 * Holds a list of card entries plus result strings; the outer fields have no defaults, so each
 * must be passed in.
 */
package com.zenrenix.model

data class TSGetCreditCardListBean (
    val Lists: List<ListA>,
    val Result: String,
    val ResultDesc: String,
    val RtnCode: String
) {
    /**
     * Every entry field defaults to empty; only CardName and CardNumber are var, so they can be
     * reassigned after construction.
     */
    data class ListA(
        val AvailableAmount: String="",
        val BankNo: String ="",
        val CardHash: String="",
        var CardName: String="",
        var CardNumber: String="",
        val CardName2: String="",
        val CardStatus: String="",
        val CardToken: String="",
        val CardType: String="",
        val CoBrandCardEndDate: String="",
        val CoBrandCardEventCode: String="",
        val CoBrandCardStartDate: String="",
        val CoBranded: String="",
        val ExpDate: String="",
        val IsDefaultCard: String="",
        val PaymentType: String=""
    )
}
