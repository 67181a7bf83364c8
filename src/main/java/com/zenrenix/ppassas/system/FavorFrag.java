/*
 * Shows the saved favorites in a grid and lets the user add them to the cart. On creation it asks
 * the view model for the full product list. When that list arrives, onProductListLoaded keeps it
 * in productList, reads the favorites from the Room store, fills each one's display fields and
 * cart flag in applyCartStatus, and builds a fresh FavorFragAdapter. An add-cart tap in the
 * adapter comes back through the saveFavorite result to handleApproveShopping, then to a
 * shopping-hours check, the cart add, and a cart re-query that replaces DefaultA.cartProducts.
 * productList and the static DefaultA.cartProducts are the shared state that applyCartStatus joins
 * against.
 */
package com.zenrenix.ppassas.system;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenrenix.Common.AppDefine;
import com.zenrenix.function.ShoppingCartFunction;
import com.zenrenix.function.WEUserManager;
import com.zenrenix.http.ApiClient;
import com.zenrenix.http.ApiObserver;
import com.zenrenix.model.ApproveShoppingFavEntity;
import com.zenrenix.model.BaseResult;
import com.zenrenix.model.CartObjBean;
import com.zenrenix.model.GetBWEXResponse;
import com.zenrenix.model.GetCartItemBeanItem;
import com.zenrenix.model.IsWebShoppingTimeBean;
import com.zenrenix.model.ProductBean;
import com.zenrenix.model.ProductListResponse;
import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.databinding.FavorFragBinding;
import com.zenrenix.ppassas.default_pages.BaseFrag;
import com.zenrenix.ppassas.default_pages.DefaultA;
import com.zenrenix.ppassas.room.RoomHelper;
import com.zenrenix.ppassas.room.RxSingleObserver;
import com.zenrenix.ppassas.room.entity.FavEntity;
import com.zenrenix.ppassas.util.BwexHelper;
import com.zenrenix.ppassas.view.UserPromptDialog;
import com.zenrenix.ppassas.view.UserPromptEnum;
import com.zenrenix.viewModel.CheckOutViewModel;
import com.zenrenix.viewModel.FavorFragViewModel;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import tool.common.jtool.LogJ;
import tool.common.jtool.Modules;

public class FavorFrag extends BaseFrag {
    FavorFragBinding binding = null;
    public FavorFragViewModel favorViewModel;
    public Context context;
    private CheckOutViewModel checkOutViewModel;
    public FavorFragAdapter adapter;
    /**
     * Raw list of ProductBean from the last product response. It stays empty until a response with
     * a positive total count arrives, so a refresh before then fills in no names or pictures.
     */
    private List productList = new ArrayList<>();
    public  void fetchFavorites(Context c) {
        // Requests every product (category "%", page size 999999) so that each saved favorite can
        // be matched by product number in one pass.
        ApiClient.getInstance().getProducts("%","",0,999999)
                .flatMap(list -> queryFavorites(list))
                .subscribe(new ApiObserver<List<FavEntity>>() {
                    @Override
                    protected void onSuccess(List<FavEntity> entities) {
                        applyCartStatus(entities);
                        adapter = new FavorFragAdapter(c, entities);
                        if(binding != null) {

                            binding.gvProduct.setAdapter(adapter);
                        }
                    }
                });
    }
    /**
     * Acts as the flatMap step of fetchFavorites. On a non-empty product response it stores the
     * list and switches to the Room favorites query; otherwise it returns an empty stream, so no
     * favorites list is emitted and the grid keeps its old adapter.
     */
    private ObservableSource<List<FavEntity>> queryFavorites(ProductListResponse list) {
        if (list != null && list.getTotalCount()>0){
            productList = list.getDataList();
            return RoomHelper.Companion.getInstance().getFavorites().toObservable();
        }

        return Observable.empty();
    }
    /**
     * Receives the view model's product search and follows the same flow as fetchFavorites, but
     * uses the fragment's own context. It does nothing when the response is null or holds no
     * products.
     */
    private void onProductListLoaded(ProductListResponse response) {
        if (response != null && response.getTotalCount() > 0) {
            productList = response.getDataList();
            RoomHelper.Companion.getInstance()
                    .getFavorites()
                    .subscribe(
                            new RxSingleObserver<List<FavEntity>>() {
                                @Override
                                protected void onValue(List<FavEntity> favEntities) {

                                    applyCartStatus(favEntities);
                                    adapter = new FavorFragAdapter(requireContext(), favEntities);
                                    if (binding != null) {
                                        binding.gvProduct.setAdapter(adapter);
                                    }

                                }
                            }
                    );
        }
    }
    /**
     * Changes the entities in place and only touches entries whose shop name is "0". The image-url
     * field holds the product number, which is the join key for both the product list and the cart.
     */
    final void applyCartStatus(List  entities){
        for (Object e : entities) {
            FavEntity fav = (FavEntity) e;
            if(fav.getShopName()!= null && fav.getShopName().equals("0")){
                // Fills the display fields from the matching product: price gets every picture
                // URL, each followed by ";", and code gets the product name. For pictures a.jpg
                // and b.jpg, price becomes "a.jpg;b.jpg;" and the adapter row loads a.jpg.
                for (int i = 0; i < productList.size(); i++) {
                    ProductBean p = (ProductBean) productList.get(i);
                    if(fav.getImageUrl()!= null && fav.getImageUrl().equals(p.getProductNo())){
                        StringBuilder image=new StringBuilder();
                        for (ProductBean.ImagesBean imagesBean : p.getProductImages()) {
                            image.append(imagesBean.getPicURL()).append(";");
                        }
                        fav.setPrice(image.toString());
                        fav.setCode(p.getProductName());
                        fav.setImageUrl(p.getProductNo());
                        break;
                    }
                }
                // Flags the favorite as already in the cart when its product number appears in the
                // cart list. This loop only ever sets the flag to true and never clears it.
                if (DefaultA.cartProducts!=null){
                    for (int i = 0; i < DefaultA.cartProducts.size(); i++) {
                        GetCartItemBeanItem.Product p = DefaultA.cartProducts.get(i);
                        if(fav.getImageUrl()!= null && fav.getImageUrl().equals(p.getProductNo())){
                            fav.setFavorite(true);
                            break;
                        }

                    }
                }
            }

        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The binding is created first because every result handler checks it before setting the
        // grid adapter.
        binding = FavorFragBinding.inflate(inflater, container, false);

        context = requireContext();
        // Both view models are scoped to this fragment, so their LiveData results last as long as
        // the fragment does.
        favorViewModel = new ViewModelProvider(this).get(FavorFragViewModel.class);
        checkOutViewModel = new ViewModelProvider(this).get(CheckOutViewModel.class);
        // Passes the system data requested by syncBwex to BwexHelper. The observer is bound to the
        // view lifecycle, so it stops when the view is destroyed.
        checkOutViewModel.getBwexData().observe(
                getViewLifecycleOwner(),
                data -> BwexHelper.handleBwexResponse((GetBWEXResponse) data)
        );
        syncBwex();
        // Starts the product search whose result reaches onProductListLoaded through the observer
        // registered just below. LiveData hands its latest value to an observer when that observer
        // becomes active, so registering after the request still delivers the result.
        reloadFavorites();

        favorViewModel.getSearchProductsResult().observe(
                getViewLifecycleOwner(),
                data -> onProductListLoaded((ProductListResponse) data)
        );

        // Start of the add-cart chain. The saveFavorite result goes to handleApproveShopping, then
        // addToCartIfOpen, then the add-cart result below, and finally the cart query result in
        // onCartItemsLoaded.
        favorViewModel.getSaveFavoriteResult().observe(
                getViewLifecycleOwner(),
                data -> handleApproveShopping((ApproveShoppingFavEntity) data)
        );

        favorViewModel.getAddCartResult().observe(
                getViewLifecycleOwner(),
                data -> onAddCartResult((BaseResult) data)
        );

        favorViewModel.getQueryCartResult().observe(
                getViewLifecycleOwner(),
                data -> onCartItemsLoaded((GetCartItemBeanItem) data)
        );


        return binding.getRoot();
    }
    private void handleApproveShopping(ApproveShoppingFavEntity entity){

        // A null entity ends the chain quietly, with no dialog.
        if (entity!=null){
            // The member list is upper-cased and given a leading and a trailing comma so that a
            // match on ",ID," cannot hit a longer ID that starts or ends with the same characters.
            // For example, "A1,A12" becomes ",A1,A12,", and that contains ",A12," but not ",2,".
            String BSNAM=entity.getBSNAM().toUpperCase();
            BSNAM=","+(!BSNAM.endsWith(",")? BSNAM+",": BSNAM);
            // The add is allowed when the list is the word ALL in any case, or when a logged-in
            // member's ID appears in the padded list. A guest is refused unless the list is ALL.
            if (entity.getBSNAM().equalsIgnoreCase("ALL")||(WEUserManager.isLoggedIn()&&  BSNAM.contains(","+DefaultA.memberId.toUpperCase()+","))){
                addToCartIfOpen(entity.getInCart(),entity.getProductNo());
            }
            else {
                // Members outside the list get a reminder dialog instead of the cart request.
                UserPromptDialog adg= new UserPromptDialog.Builder(requireContext(), UserPromptEnum.REMIND).setMessage(getString(R.string.app_not_shoppingtime2)).setTextColor(Color.BLACK).setGravity(Gravity.START).create();
                adg.show();
            }
        }

    }
    private void onAddCartResult(BaseResult result) {
        // The button to update is the one the adapter remembered from the last add-cart tap. Its
        // tag holds the FavEntity, so the cart flag is changed on the same object the row renders.
        try {
            View v = null;
            if(adapter!=null){
              v=adapter.addCartButton;
            }
            if (v!=null){
                FavEntity fav = (FavEntity) v.getTag();
                if (result != null) {
                    // Result "1" means the item was added. The icon switches and a cart query is
                    // sent so DefaultA.cartProducts catches up. Any other result resets the icon,
                    // and a null result leaves the button as it was.
                    if ("1".equals(result.getResult())) {
                        fav.setFavorite(true);
                        v.setBackgroundResource(R.drawable.cart_add2);
                        sendFavoriteEvent();
                    } else {
                        fav.setFavorite(false);
                        v.setBackgroundResource(R.drawable.cart_add);
                    }
                    v.setTag(fav);
                }

            }

        } catch (Exception e) {
            logger.log(Level.WARNING, "發生異常", e);
        }
    }
    private void onCartItemsLoaded(GetCartItemBeanItem cart) {

        if (cart.getResult().equals("1")) {
            DefaultA.cartProducts = cart.getProducts();
            // The raw product list is stored first. It is then replaced by the output of
            // ShoppingCartFunction.markPromotionItems, parsed back into Product objects with Gson.
            String productsJson = ShoppingCartFunction.markPromotionItems(
                    DefaultA.cartItemsJson(),
                    "2", 1
            ).toString();
            Gson gson = new Gson();

            DefaultA.cartProducts  = gson.fromJson(
                    productsJson,
                    new TypeToken<List<GetCartItemBeanItem.Product>>() {

            }.getType());
            LogJ.e("productCount", DefaultA.cartProducts.size());
            // The host callback is told to dismiss only after the cart list has been replaced and
            // counted.
            callBack.onDismiss();
        }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment comes back into view, the grid is rebuilt from Room using the current
        // product and cart lists, without a new product request.
        if (!hidden) {
            refreshAdapter(context);
            callBack.onCode(1);
        }
    }
    private void reloadFavorites() {
        loadAllFavorites();
        callBack.onCode(1);

    }
    private void addToCart(List<CartObjBean.AddCartItemBean> items) {
        // A guest adds to a cart keyed by the device ID instead of a member ID.
        String memberId = WEUserManager.isLoggedIn() ? DefaultA.memberId : Modules.DevId;
        favorViewModel.addCartItems(memberId, items);
    }
    private void syncBwex() {
        BwexHelper.requestBwex(checkOutViewModel);

    }
    private void sendFavoriteEvent() {
        String memberId = WEUserManager.isLoggedIn() ? DefaultA.memberId : Modules.DevId;
        // Fixed query parameters for the app cart: type APP, the shipping org code resolved by the
        // adapter's background lookup, and order attribute 01.
        String type = "APP";
        String cust = AppDefine.shipOrgNo;
        String bsnam = "";
        String orderAttr = "01";
        String wrhsNo = "";

        favorViewModel.queryCartItems(memberId,type,cust,bsnam,orderAttr,wrhsNo);
    }
    private void addToCartIfOpen(Boolean isAddCart,String productNo){
        ApiClient.getInstance().isWebShoppingTime("01").subscribe(new ApiObserver<IsWebShoppingTimeBean>() {
            @Override
            protected void onSuccess(IsWebShoppingTimeBean isWebShoppingTimeBean) {
                // The answer is stored in AppDefine.shoppingHours before the null check, so a null
                // answer is stored as well.
                AppDefine.shoppingHours=isWebShoppingTimeBean;
                if(isWebShoppingTimeBean!=null){
                    try {
                        // An open flag of "N" shows the regulation text as HTML in a web-mode
                        // dialog, with the reminder H4 heading wrapped in a font colour tag. Any
                        // other value adds one unit of the product.
                        if(isWebShoppingTimeBean.getOpen().equals("N")){
                            String content = AppDefine.regulation.getContent().replaceAll("<H4>重要提醒!</H4>","<H4><FONT color=#C44900>重要提醒!</FONT></H4>");
                            if (AppDefine.regulation.getContent().isEmpty() ||AppDefine.regulation.getContent()==null){
                                // Builds a fallback body from string resources when the regulation
                                // content is empty.
                                content="<H4><FONT color=#C44900>"+getString(R.string.Alert_ImportantNote)+"\n</FONT></H4>"+getString(R.string.app_not_shoppingtime2)+"\n"
                                        +getString(R.string.Checkout_NotOpenShopping1);
                            }

                            // Wraps the content in a page that scales images and tables to the
                            // dialog width and hides horizontal overflow.
                            String html="<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"user-scalable=no, width=device-width\"><style type=\"text/css\">img {max-width:100%;} table {max-width:100%;}</style></head><body id=\"body\" style=\"width:95%;overflow: hidden;max-width:95%;\">"+content+"</body></html>";
                            LogJ.e("暫停線上購物說明提醒",html);
                            new UserPromptDialog.Builder(requireContext(),UserPromptEnum.ERROR).setImageVisible(false).setTitleVisible(false).setMessage(html).setWebMode(true).create().show();
                        }
                        else {
                            List list=new ArrayList();
                            list.add(new CartObjBean.AddCartItemBean(productNo,1));
                            addToCart(list);
                        }
                    }catch (Exception e) {
                        // A failure here, such as a missing regulation or open flag, is logged and
                        // the add is dropped.
                        logger.log(Level.WARNING, "發生異常", e);
                    }
                }


            }
        });
    }
    private void loadAllFavorites() {
        // Category "%" with page size 999999 asks for every product in one page, the same request
        // fetchFavorites makes.
        favorViewModel.searchProducts("%","",0,999999);
    }
    public void refreshAdapter(Context context) {
        // A null argument falls back to the context saved in onCreateView.
        if(context==null){
            context= this.context;
        }
        final Context c = context;
        RoomHelper.Companion.getInstance()
                .getFavorites()
                .subscribe(
                        new RxSingleObserver<List<FavEntity>>() {
                            @Override
                            protected void onValue(List<FavEntity> favEntities) {

                                applyCartStatus(favEntities);
                                adapter = new FavorFragAdapter(c, favEntities);
                                if (binding != null) {
                                    binding.gvProduct.setAdapter(adapter);
                                }

                            }
                        }
                );



    }
}
