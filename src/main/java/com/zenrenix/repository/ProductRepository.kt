/*
 * Fetches product data: category lists, product detail, paged product searches, a
 * web-shopping-time check and popular keywords; it also reads cart items and adds items to a cart.
 * Every method passes its arguments to the matching ApiClient singleton call and subscribes an
 * anonymous ApiObserver. Each of that observer's three callbacks writes exactly one value into a
 * LiveData that the caller owns. The class has no fields, so calls share no state. Two calls given
 * the same LiveData overwrite each other, and observers keep whichever answer arrived last.
 */
package com.zenrenix.repository

import androidx.lifecycle.MutableLiveData
import com.zenrenix.http.ApiClient
import com.zenrenix.http.ApiObserver
import com.zenrenix.model.CartObjBean.AddCartItemBean
import com.zenrenix.model.BaseListResponse
import com.zenrenix.model.BaseResult
import com.zenrenix.model.GetCartItemBeanItem
import com.zenrenix.model.IsWebShoppingTimeBean
import com.zenrenix.model.PopularKeywordBean
import com.zenrenix.model.ProductCategoryBean
import com.zenrenix.model.ProductDetailBean
import com.zenrenix.model.ProductListResponse

/**
 * Each method forwards one ApiClient call to the caller's MutableLiveData through setValue. Observers get
 * the bean on success, a bean with result "-1" on a failure reply, and null on an error.
 */
class ProductRepository {

    /**
     * The in-projected LiveData type lets a caller pass a LiveData of any supertype, such as
     * MutableLiveData<Any?>. setValue works only on the main thread, so ApiObserver callbacks must
     * be delivered there.
     */
    fun getProductCategory(categoryCode:String,observe:MutableLiveData<in BaseListResponse<ProductCategoryBean>?>){
        ApiClient.getInstance().getProductCategory(categoryCode).subscribe(object : ApiObserver<BaseListResponse<ProductCategoryBean>>() {
            override fun onSuccess(response: BaseListResponse<ProductCategoryBean>) {
                observe.setValue(response)
            }

            override fun onFailed(code: Int, msg: String?) {
                // The ApiObserver base failure handling runs before the value is set. Every
                // onFailed and onError in this class calls super first in the same way.
                super.onFailed(code, msg)
                var response=BaseListResponse<ProductCategoryBean>().apply {
                    result="-1"
                    // A null message becomes an empty string, so resultDesc is never null. For
                    // example, msg = null gives result "-1" and resultDesc "".
                    resultDesc= msg?:""
                }
                observe.setValue(response)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // A thrown error yields null rather than a failure bean, so observers must test
                // for null before reading result.
                observe.setValue(null)
            }
        })
    }

    /**
     * Both identifiers go to the server as given; nothing here checks them for blank values.
     */
    fun getProductDetail(productNo:String,orgNo:String,observe:MutableLiveData<in ProductDetailBean?>){
        ApiClient.getInstance().getProductDetail(productNo,orgNo).subscribe(object : ApiObserver<ProductDetailBean>() {
            override fun onSuccess(bean: ProductDetailBean) {
                observe.setValue(bean)
            }

            override fun onFailed(code: Int, msg: String?) {
                super.onFailed(code, msg)
                var response=ProductDetailBean().apply {
                    result="-1"
                    resultDesc= msg?:""
                }
                observe.setValue(response)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                observe.setValue(null)
            }
        })
    }

    /**
     * pageNo and pageSize pass through without checks, so page numbering follows whatever
     * ApiClient.getProducts expects.
     */
    fun getProducts(categoryCode:String,keyword:String,pageNo:Int,pageSize:Int
                    ,observe:MutableLiveData<in ProductListResponse?>){
        ApiClient.getInstance().getProducts(categoryCode,keyword,pageNo,pageSize).subscribe(object : ApiObserver<ProductListResponse>() {
            override fun onSuccess(response: ProductListResponse) {
                observe.setValue(response)
            }

            override fun onFailed(code: Int, msg: String?) {
                super.onFailed(code, msg)
                var response=ProductListResponse().apply {
                    result="-1"
                    resultDesc= msg?:""
                }
                observe.setValue(response)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                observe.setValue(null)
            }
        })
    }

    fun getWebShoppingTime(observe:MutableLiveData<in IsWebShoppingTimeBean?>){
        // The argument "01" is fixed here, so callers cannot ask about any other value.
        ApiClient.getInstance().isWebShoppingTime("01").subscribe(object : ApiObserver<IsWebShoppingTimeBean>() {
            override fun onSuccess(bean: IsWebShoppingTimeBean) {
                observe.setValue(bean)
            }

            override fun onFailed(code: Int, msg: String?) {
                super.onFailed(code, msg)
                var response=IsWebShoppingTimeBean().apply {
                    result="-1"
                    resultDesc= msg?:""
                }
                observe.setValue(response)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                observe.setValue(null)
            }
        })
    }

    fun getPopularKeyword(observe:MutableLiveData<in PopularKeywordBean?>){
        ApiClient.getInstance().getPopularKeywords().subscribe(object : ApiObserver<PopularKeywordBean>() {
            override fun onSuccess(data: PopularKeywordBean) {
                observe.setValue(data)
            }

            override fun onFailed(code: Int, msg: String?) {
                super.onFailed(code, msg)
                var response=PopularKeywordBean().apply {
                    result="-1"
                    resultDesc= msg?:""
                }
                observe.setValue(response)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                observe.setValue(null)
            }
        })
    }

    fun getCartItem(cartID:String,salesType:String,shipOrgNo:String,shipment:String
                    ,cityNo:String,bonusDate:String,observe:MutableLiveData<in GetCartItemBeanItem?>){
        // The six strings reach ApiClient.getCartItem in parameter order. All are String, so the
        // compiler cannot catch two swapped arguments at a call site.
        ApiClient.getInstance().getCartItem(cartID,salesType,shipOrgNo,shipment,cityNo,bonusDate).subscribe(object : ApiObserver<GetCartItemBeanItem>() {

            override fun onSuccess(result: GetCartItemBeanItem) {
                observe.setValue(result)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                observe.setValue(null)
            }

            override fun onFailed(code: Int, msg: String?) {
                super.onFailed(code, msg)
                // This bean is built through its constructor rather than apply. The failure marker
                // "-1" and the message sit in the fourth and fifth positions. An empty product
                // list, a 0 and three 0.0 values fill the rest.
                var response=GetCartItemBeanItem("",0, ArrayList<GetCartItemBeanItem.Product>(),"-1", msg?:"",0.0,0.0,0.0)
                observe.setValue(response)

            }
        })
    }

    /**
     * The products list goes to ApiClient.addCartItem as given; an empty list gets no special
     * handling here.
     */
    fun addCartItem(cartID:String,products:List<AddCartItemBean>,observe:MutableLiveData<in BaseResult?>){
        ApiClient.getInstance().addCartItem(cartID,products).subscribe(object:ApiObserver<BaseResult>(){

            override fun onSuccess(result: BaseResult) {
                observe.setValue(result)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                observe.setValue(null)
            }

            override fun onFailed(code: Int, msg: String?) {
                super.onFailed(code, msg)
                // A failure reply gives a plain BaseResult with result "-1" and the message,
                // matching the other failure beans in this class.
                var response=BaseResult().apply {
                    result="-1"
                    resultDesc= msg?:""
                }
                observe.setValue(response)
            }
        })
    }
}
