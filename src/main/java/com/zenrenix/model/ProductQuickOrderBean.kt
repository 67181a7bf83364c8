/*
 * Adds to ProductQuickBean a quantity that starts at "1" and a check flag that starts at "N".
 */
package com.zenrenix.model

class ProductQuickOrderBean:ProductQuickBean() {
    var Qty = "1"
    var isChecked = "N"
}
