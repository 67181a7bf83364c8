/*
 * Groups the request model for adding a cart item, which pairs a product number with a quantity.
 */
package com.zenrenix.model

class CartObjBean {
    data class AddCartItemBean(
        private var ProductNo: String,
        private var Qty:Int,
        )
}
