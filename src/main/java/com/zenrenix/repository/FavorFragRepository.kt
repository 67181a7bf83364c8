/*
 * Backs the favourites screen: product search, a stock lookup for one favourite, adding items to a
 * cart and loading the cart. Each method subscribes to its ApiClient call and posts one value to
 * the caller's MutableLiveData through setValue, which LiveData allows only on the main thread. A
 * server failure posts a response built with result "-1" and the message, while a thrown error
 * posts null. Every onFailed and onError override calls the ApiObserver base method before
 * posting.
 */
package com.zenrenix.repository

import androidx.lifecycle.MutableLiveData
import com.zenrenix.http.ApiClient
import com.zenrenix.http.ApiObserver
import com.zenrenix.model.ApproveShoppingFavEntity
import com.zenrenix.model.BaseResult
import com.zenrenix.model.BwexBean
import com.zenrenix.model.GetCartItemBeanItem
import com.zenrenix.model.ProductListResponse
import com.zenrenix.ppassas.room.entity.FavEntity

class FavorFragRepository {

    // 取得相關商品功能
    fun getProduct(categoryCode: String, keyword: String, pageNo: Int, pageSize: Int, observe: MutableLiveData<in ProductListResponse?>) {
        // pageNo and pageSize are Ints here and go to ApiClient unchanged.
        ApiClient.getInstance().getProducts(categoryCode, keyword, pageNo, pageSize)
            .subscribe(object:ApiObserver<ProductListResponse>(){
                override fun onFailed(code: Int, message: String?) {
                    super.onFailed(code, message)
                    val response = ProductListResponse()
                    response.result = "-1"
                    response.resultDesc = message ?: ""
                    observe.setValue(response)
                }

                // The response is declared nullable and posted as is, so observers can receive
                // null on success as well as on error.
                override fun onSuccess(response: ProductListResponse?) {
                    observe.setValue(response)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    observe.setValue(null)
                }
            })
    }

    /**
     * 取得動態庫存資訊
     */
    fun getApproveShoppingCart(
        BSNUM: String,
        BSITM: String,
        observe: MutableLiveData<in ApproveShoppingFavEntity?>,
        favEntity: FavEntity
    ) {
        // favEntity is read only in onSuccess, so the caller must pass the favourite that this
        // BSNUM and BSITM lookup belongs to.
        ApiClient.getInstance().getBwex(BSNUM, BSITM)
            .subscribe(object: ApiObserver<BwexBean>() {
                override fun onFailed(code: Int, message: String?) {
                    super.onFailed(code, message)
                    val response = ApproveShoppingFavEntity()
                    response.result = "-1"
                    response.resultDesc = message ?: ""
                    observe.setValue(response)
                }

                // Builds a new ApproveShoppingFavEntity from the favourite passed in, then adds
                // the two stock fields from the response; a null bean leaves bsnam and bsitm null.
                override fun onSuccess(bean: BwexBean?) {
                    val response = ApproveShoppingFavEntity()
                    response.id = favEntity.favId
                    response.inCart = favEntity.favorite
                    response.imageUrl = favEntity.price
                    response.productName = favEntity.code
                    response.memberId = favEntity.name
                    response.pageTag = favEntity.note
                    response.type = favEntity.shopName
                    response.productNo = favEntity.imageUrl
                    response.bsnam = bean?.bsnam
                    response.bsitm = bean?.bsitm
                    observe.setValue(response)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    observe.setValue(null)
                }
            })
    }

    /**
     * 購物車add商品功能
     */
    fun addCartItem(
        cartID: String,
        itemBeanList: List<*>,
        observe: MutableLiveData<in BaseResult?>
    ) {
        // itemBeanList is typed List<*> and goes to ApiClient unchanged, with no check on its
        // elements here.
        ApiClient.getInstance().addCartItem(cartID, itemBeanList)
            .subscribe(object:ApiObserver<BaseResult>(){
                override fun onFailed(code: Int, message: String?) {
                    super.onFailed(code, message)
                    val result = BaseResult()
                    result.result = "-1"
                    result.resultDesc = message ?: ""
                    observe.setValue(result)
                }

                override fun onSuccess(result: BaseResult?) {
                    // A null result is posted unchanged.
                    observe.setValue(result)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    observe.setValue(null)
                }

            })
    }

    /**
     * 取得購物車清單
     */
    fun getCartItem(cartID: String, salesType: String, shipOrgNo: String,shipment : String, cityNo:String, bonusDate : String, observe: MutableLiveData<in GetCartItemBeanItem?>) {
        ApiClient.getInstance().getCartItem(cartID, salesType, shipOrgNo,shipment, cityNo, bonusDate)
            .subscribe(object:ApiObserver<GetCartItemBeanItem>(){
                override fun onFailed(code: Int, message: String?) {
                    super.onFailed(code, message)
                    // The fallback item is built by position, with "-1" and the message plus empty
                    // or zero values for the other arguments, so its meaning follows the
                    // constructor's parameter order.
                    val result = GetCartItemBeanItem("", 0, ArrayList(), "-1", message ?: "", 0.0, 0.0, 0.0)
                    observe.setValue(result)
                }
                override fun onSuccess(item: GetCartItemBeanItem?) {
                    observe.setValue(item)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    observe.setValue(null)
                }
            })
    }
}
