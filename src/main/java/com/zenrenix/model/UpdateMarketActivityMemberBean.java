/*
 * Extends BaseResponse with one string, MarketActivityApplyNo, which starts as null and is stored
 * and returned unchanged.
 */
package com.zenrenix.model;

public class UpdateMarketActivityMemberBean extends BaseResponse {

    private String MarketActivityApplyNo;
    
    public String getMarketActivityApplyNo() {
        return MarketActivityApplyNo;
    }

    public void setMarketActivityApplyNo(String marketActivityApplyNo) {
        MarketActivityApplyNo = marketActivityApplyNo;
    }

    
    
}
