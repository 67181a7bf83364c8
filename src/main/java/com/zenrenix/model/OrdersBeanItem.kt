/*
 * Holds an order-query response as immutable data classes: a result status with its description
 * and a count wraps a list of orders, and each order carries its delivery numbers, transport URLs
 * and optional payments.
 */
package com.zenrenix.model

data class OrdersBeanItem(
    val Result: String,
    val ResultDesc: String,
    val TotalCount: Int,
    val orders: List<Order>
) {
    /**
     * Amounts and TotalPV are Double, while dates and status codes stay plain strings paired with
     * their display names; payments is the only nullable list, so readers must check it before
     * iterating.
     */
    data class Order(
        val Amount: Double,
        val AssistMemberID: String,
        val AssistMemberIDName: String,
        val BonusDate: String,
        val Cancel: String,
        val CarrierTypeName: String,
        val Currency: String,
        val InvoiceNo: String,
        val IsPrize: String,
        val MemberID: String,
        val MemberName: String,
        val NPOBAN: String,
        val OrderStatus: String,
        val OrderStatusName: String,
        val Paperno: String,
        val SalesDate: String,
        val SalesOrderNo: String,
        val SalesType: String,
        val SalesTypeName: String,
        val ShipStatus: String,
        val ShipStatusName: String,
        val Shipment: String,
        val ShipmentName: String,
        val TotalPV: Double,
        val deliverynumbers: List<DeliveryNumber>,
        val payments: List<Payment>?,
        val transporturls: List<TranSportUrl>
    )

    data class DeliveryNumber(
        val DeliveryNumber: String,
        val DeliveryVendorr: String
    )

    data class TranSportUrl(
        val TransportUrl: String
    )

    data class Payment(
        val PaymentType: String,
        val PaymentTypeName: String
    )
}
