/*
 * Holds one order's detail record as immutable values: header fields for the sale, invoice,
 * receiver, address and status, plus nested lists of payment and product lines.
 */
package com.zenrenix.model

/**
 * Every property is a non-null String or Double except Payments and Products, which may be null,
 * so callers must treat a missing list apart from an empty one; data class equality and copy cover
 * all fields, including the nested lists.
 */
data class OrderDetailBeanItem(
    val BonusDate: String,
    val CarrierId1: String,
    val CarrierType: String,
    val CarrierTypeName: String,
    val CheckNumber: String,
    val CurAddress: String,
    val CurCity: String,
    val CurCountry: String,
    val CurRoad: String,
    val CurTown: String,
    val CurZipCode: String,
    val Currency: String,
    val DonationName: String,
    val DonationType: String,
    val InvVatNo: String,
    val InvoiceDate: String,
    val InvoiceMemberName: String,
    val InvoiceNo: String,
    val IsPrize: String,
    val MemberID: String,
    val MemberName: String,
    val NPOBAN: String,
    val OrderRegionNo: String,
    val OrderStatus: String,
    val OrderStatusName: String,
    val OrgName: String,
    val Paperno: String,
    val Payments: List<Payment>?,
    val Products: List<Product>?,
    val Receiver: String,
    val ReceiverMobileNo: String,
    val ReceiverTel: String,
    val Result: String,
    val ResultDesc: String,
    val SalesDate: String,
    val SalesOrderNo: String,
    val SalesType: String,
    val SalesTypeName: String,
    val SellerVatNo: String,
    val ShipFee: Double,
    val ShipmentName: String,
    val TotalAmount: Double,
    val TotalPV: Double,
    val ShipOrgName: String,
    val PrizeTypeName: String
) {
    /**
     * One payment entry of the order; PayAmount is a Double, so summing entries can carry
     * floating-point rounding.
     */
    data class Payment(
        val AuthCode: String,
        val AuthDate: String,
        val PayAmount: Double,
        val PaymentType: String,
        val PaymentTypeName: String
    )

    /**
     * One product line; quantities are Doubles, and SubTotal is stored as given, not computed from
     * SalesPrice and SalesQty here.
     */
    data class Product(
        val PV: Double,
        val ProductName: String,
        val ProductNo: String,
        val ReturnQty: Double,
        val SalesPrice: Double,
        val SalesQty: Double,
        val SubTotal: Double
    )
}
