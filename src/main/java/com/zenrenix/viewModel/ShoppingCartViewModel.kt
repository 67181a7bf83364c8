/*
 * Sends cart add, delete and quantity-update requests through a new ShoppingCartRepository per
 * call, handing it the LiveData field that belongs to that operation. Observers of each field
 * therefore see only that operation's outcome.
 */
package com.zenrenix.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrenix.model.BaseResult
import com.zenrenix.model.GetCartItemBeanItem
import com.zenrenix.model.UpdateCartItemBean
import com.zenrenix.repository.ShoppingCartRepository

class ShoppingCartViewModel : ViewModel() {
    private val tag = "ShoppingCartViewModel"

    /**
     * These are public vars: assigning a new MutableLiveData would leave already registered
     * observers on the old object, so callers should observe the fields rather than replace them.
     */
    var deleteResult = MutableLiveData<BaseResult?>()
    var addResult = MutableLiveData<GetCartItemBeanItem?>()
    var updateResult = MutableLiveData<UpdateCartItemBean?>()
    /**
     * 新增至購物車
     */
    fun addToCart(cartID: String ,salesType: String , shipOrgNo: String  ,shipment: String  ,cityNo: String  ,bonusDate: String){
        // All six arguments go unchanged to getCartItem, and the add outcome is typed as
        // GetCartItemBeanItem rather than an add-specific bean.
        ShoppingCartRepository().getCartItem(cartID,salesType,shipOrgNo,shipment,cityNo,bonusDate,addResult)
    }
    /**
     * 刪除購物車商品
     */
    fun deleteCartItem(cartID: String,cartItemNo: String){
        ShoppingCartRepository().removeCartItem(cartID,cartItemNo,deleteResult)
    }
    /**
     * 修改購物車商品數量
     */
    fun updateCartItemQty(cartItemNo: String,qty: String){
        ShoppingCartRepository().updateCartItem(cartItemNo, qty,updateResult)
    }
}
