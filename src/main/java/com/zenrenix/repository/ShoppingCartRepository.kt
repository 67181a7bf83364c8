/*
 * Runs three cart requests (fetch, remove and update) and reports each one through a
 * caller-supplied MutableLiveData. Every onError and onFailed here calls the ApiObserver base
 * implementation before posting. onSuccess accepts a nullable result and posts it as is. onError
 * posts null, while onFailed posts a locally built object carrying "-1" and the message.
 */
package com.zenrenix.repository

import androidx.lifecycle.MutableLiveData
import com.zenrenix.function.WEUserManager
import com.zenrenix.http.ApiClient
import com.zenrenix.http.ApiObserver
import com.zenrenix.model.BaseResult
import com.zenrenix.model.GetCartItemBeanItem
import com.zenrenix.model.UpdateCartItemBean
import com.zenrenix.ppassas.default_pages.DefaultA
import tool.common.jtool.Modules

class ShoppingCartRepository {
    fun getCartItem(
        cartID: String,
        salesType: String,
        shipOrgNo: String,
        shipment: String,
        cityNo: String,
        bonusDate: String,
        observe: MutableLiveData<in GetCartItemBeanItem?>
    ) {
        ApiClient.getInstance().getCartItem(cartID, salesType, shipOrgNo, shipment, cityNo, bonusDate)
            .subscribe(object : ApiObserver<GetCartItemBeanItem>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    observe.setValue(null)
                }

                override fun onSuccess(result: GetCartItemBeanItem?) {
                    observe.setValue(result)
                }

                override fun onFailed(code: Int, message: String?) {
                    super.onFailed(code, message)
                    // The positional constructor carries "-1" and the message (or an empty string)
                    // like the other failure objects. The remaining fields are empty or zero, so
                    // observers still receive a non-null object.
                    observe.setValue(
                        GetCartItemBeanItem(
                            "",
                            0,
                            ArrayList(),
                            "-1",
                            message ?: "",
                            0.0,
                            0.0,
                            0.0
                        )
                    )
                }
            })
    }

    fun removeCartItem(cartID: String, cartItemNo: String, observe: MutableLiveData<in BaseResult?>) {
        ApiClient.getInstance().removeCartItem(cartID, cartItemNo)
            .subscribe(object : ApiObserver<BaseResult>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    observe.setValue(null)
                }

                override fun onSuccess(result: BaseResult?) {
                    observe.setValue(result)
                }

                override fun onFailed(code: Int, message: String?) {
                    super.onFailed(code, message)
                    val baseResult = BaseResult()
                    baseResult.result = "-1"
                    baseResult.resultDesc = message ?: ""
                    observe.setValue(baseResult)
                }
            })
    }

    /**
     * The first argument is DefaultA.memberId when WEUserManager.isLoggedIn() is true and
     * Modules.DevId otherwise, read at call time.
     */
    fun updateCartItem(cartItemNo: String, qty: String, observe: MutableLiveData<in UpdateCartItemBean?>) {
        ApiClient.getInstance().updateCartItem(
            if (WEUserManager.isLoggedIn())
                DefaultA.memberId else Modules.DevId, cartItemNo, qty
        )
            .subscribe(object : ApiObserver<UpdateCartItemBean>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    observe.setValue(null)
                }

                // Stamps the request's cartItemNo and qty onto the response so observers know
                // which item and quantity it answers. For example, updating item "7" to "2" posts
                // a bean with cartItemNo "7" and qty "2". A null bean skips both writes, and null
                // is posted.
                override fun onSuccess(bean: UpdateCartItemBean?) {
                    bean?.cartItemNo = cartItemNo
                    bean?.qty = qty
                    observe.setValue(bean)
                }

                override fun onFailed(code: Int, message: String?) {
                    super.onFailed(code, message)
                    val baseResult = UpdateCartItemBean()
                    baseResult.result = "-1"
                    baseResult.resultDesc = message ?: ""
                    observe.setValue(baseResult)
                }
            })
    }
}
