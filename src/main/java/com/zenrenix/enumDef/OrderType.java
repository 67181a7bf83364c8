/*
 * Two constants; App_QueryOrder_Self has ordinal 0 and App_QueryOrder_Downline has 1.
 */
package com.zenrenix.enumDef;

public enum OrderType {
    App_QueryOrder_Self,
    App_QueryOrder_Downline
}
