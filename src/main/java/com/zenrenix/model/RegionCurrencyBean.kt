/*
 * Holds region settings as strings, with the amount and PV scales defaulting to "0" and the others
 * empty.
 */
package com.zenrenix.model

class RegionCurrencyBean {
    var AmtScale = "0"
    var CurrencySign = ""
    var PVScale = "0"
    var Result = ""
    var ResultDesc = ""
    var TimeZoneId = ""
}
