/*
 * Holds four mutable result and return-code strings, each defaulting to an empty string.
 */
package com.zenrenix.model

data class TSDeleteCreditCardAuthBean (
    var Result :String ="",
    var ResultDesc:String ="",
    var RtnCode:String="",
    var RtnMessage:String="",
)
