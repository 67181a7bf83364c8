/*
 * Extends BaseResult with a cart item number and a quantity, both held as strings that start empty
 * rather than null.
 */
package com.zenrenix.model;

public class UpdateCartItemBean extends BaseResult {

    /**
     * These fields have no access modifier, so classes in com.zenrenix.model can reach them
     * without the accessors.
     */
    String cartItemNo = "";
    String qty = "";

    public UpdateCartItemBean() {
        super();
    }

    public String getCartItemNo() {
        return cartItemNo;
    }

    public String getQty() {
        return qty;
    }

    public void setCartItemNo(String cartItemNo) {
        this.cartItemNo = cartItemNo;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    
}
