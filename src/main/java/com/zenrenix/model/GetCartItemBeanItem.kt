/*
 * Holds one cart response: result fields, totals, and its product entries with pricing, promotion
 * and image data. Products is a MutableList and most Product fields are var, so entries can be
 * changed in place after construction.
 */
package com.zenrenix.model

/**
 * viewModelType defaults to an empty string, so callers may omit it when constructing.
 */
data class GetCartItemBeanItem(
    val CartID: String,
    val ItemCount: Int,
    val Products: MutableList<Product>,
    val Result: String,
    val ResultDesc: String,
    val ShipFee: Double,
    val TotalAmt: Double,
    val TotalPV: Double,
    var viewModelType: String = "",
) {
    /**
     * Five non-null picture URL strings per image.
     */
    data class Image(
        val PicURL: String,
        val PicURL2: String,
        val PicURL3: String,
        val PicURL4: String,
        val PicURL5: String
    )

    /**
     * isFav defaults to false when not supplied.
     */
    data class Product(
        var CartItemNo: String,
        var Discount: Double,
        var DiscountAmt: Double,
        var DiscountPV: Double,
        var ItemType: String,
        var PV: Double,
        val Images: List<Image>,
        var ProductName: String,
        var ProductNo: String,
        var ProductSet: List<Any>,
        var PromoteItemNo: String,
        var PromoteMemo: String,
        var PromoteNo: String,
        var PromoteType: String,
        var Quantity: Int,
        var RemindMemo: String,
        var SalesPrice: Double,
        var SubPV: Double,
        var SubTotal: Double,
        var Unit: String,
        var isFav: Boolean = false
    )
}
