/*
 * Keeps shared cart state and helpers that work on JSON arrays of cart items keyed by "ItemType"
 * and "ProductNo". refreshCart asks the server to merge the device cart with the member cart and,
 * on success, calls loadShoppingCart. That method fetches the cart into DefaultA.cartProducts and
 * then dismisses BaseFrag.callBack. The filters copy entries into a new JSONArray and never edit
 * the input. markPromotionItems also writes the promotion fields of the items it matches into the
 * static promoInfo.
 */
package com.zenrenix.function;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenrenix.Common.AppDefine;
import com.zenrenix.http.ApiClient;
import com.zenrenix.http.ApiObserver;
import com.zenrenix.model.BaseResult;
import com.zenrenix.model.GetCartItemBeanItem;
import com.zenrenix.model.GetPromotionIsEnoughBean;
import com.zenrenix.ppassas.default_pages.BaseFrag;
import com.zenrenix.ppassas.default_pages.DefaultA;

import stream.ListStream;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tool.common.jtool.LogJ;
import tool.common.jtool.Modules;

public abstract class ShoppingCartFunction {

    private static final Logger logger = Logger.getLogger(ShoppingCartFunction.class.getName());
    public static JSONArray cartItems = new JSONArray();
    public static JSONObject promoInfo = new JSONObject();
    public static JSONArray cartCache = new JSONArray();

    public static void loadShoppingCart() {
        // A logged-in member's cart is looked up by DefaultA.memberId; otherwise the device id
        // Modules.DevId is used.
        ApiClient.getInstance().getCartItem(WEUserManager.isLoggedIn() ? DefaultA.memberId : Modules.DevId, "APP", AppDefine.shipOrgNo, "", "01", "").subscribe(new ApiObserver<GetCartItemBeanItem>() {

            @Override
            protected void onSuccess(GetCartItemBeanItem getCartItemBeanItem) {
                // If the result is not "1" and the item count is above zero, the previous
                // cartProducts list is kept.
                if (getCartItemBeanItem.getResult().equals("1")) {
                    DefaultA.cartProducts = getCartItemBeanItem.getProducts();
                } else {
                    if (getCartItemBeanItem.getItemCount() <= 0) {
                        DefaultA.cartProducts = new ArrayList<>();
                    }
                }
                LogJ.e("ShoppingCartFunction：productCount", DefaultA.cartProducts.size());
                // The dismiss callback runs after every successful response, whatever the result
                // code.
                BaseFrag.callBack.onDismiss();
            }
        });

    }

    /**
     * Every item is copied to the output whatever its type. Items of the given type also overwrite
     * the four promoInfo fields, so the last matching item wins. If nothing matches, promoInfo
     * keeps the values from earlier calls.
     */
    public static JSONArray markPromotionItems(JSONArray promotionProducts, String promotionProductItemType, int requirement) {

        JSONArray tmpItems = new JSONArray();
        for (int i = 0, len = promotionProducts.length(); i < len; i++) {
            try {
                JSONObject item = promotionProducts.getJSONObject(i);
                if (item.getString("ItemType").equals(promotionProductItemType)) {
                    promoInfo.put("PromoteNo", item.optString("PromoteNo"));
                    promoInfo.put("PromoteItemNo", item.optString("PromoteItemNo"));
                    promoInfo.put("PromoteType", item.optString("PromoteType"));
                    promoInfo.put("PromoteMemo", item.optString("PromoteMemo"));
                    tmpItems.put(item);
                } else if (!item.getString("ItemType").equals(promotionProductItemType)) {
                    tmpItems.put(item);
                }
            } catch (JSONException e) {
                logger.log(Level.WARNING, "發生異常", e);
            }
        }
        return tmpItems;
    }

    /**
     * Returns the first item with the given ProductNo whose ItemType is not "2". If none is found,
     * it returns a new empty JSONObject rather than null.
     */
    public static JSONObject findProduct(JSONArray array, String maProductNo) {
        for (int i = 0, len = array.length(); i < len; i++) {
            JSONObject item = array.optJSONObject(i);

            if ((item.optString("ProductNo").equals(maProductNo)) && !item.optString("ItemType").equals("2"))
                return item;
        }
        return new JSONObject();
    }

    public static boolean hasCartItems() {
        return cartItems != null && cartItems.length() > 0;
    }


    /**
     * The merge must succeed, with result "1", before the cart is reloaded. Any other result
     * leaves DefaultA.cartProducts unchanged.
     */
    public static void refreshCart() {

        ApiClient.getInstance().mergeCart(DefaultA.memberId, Modules.DevId).subscribe(new ApiObserver<BaseResult>() {

            @Override
            protected void onSuccess(BaseResult baseResult) {

                if (baseResult.getResult().equals("1")) {

                    ShoppingCartFunction.loadShoppingCart();
                }

            }
        });
    }

    /**
     * Items whose ItemType is not "2" are always kept. Type-"2" items are kept only if their
     * ProductNo is not listed. For example, with the list ["A"], a type-"2" item A is dropped,
     * while a type-"2" item B and a type-"1" item A are kept.
     */
    public static JSONArray filterOutCartItems(JSONArray array, List<String> productNos) {
        JSONArray items = new JSONArray();
        try {
            for (int i = 0, len = array.length(); i < len; i++) {
                JSONObject item = array.getJSONObject(i);
                String itemType = item.optString("ItemType");
                int index = productNos.indexOf(item.optString("ProductNo"));
                if (!itemType.equals("2"))
                    items.put(item);
                else if (index == -1)
                    items.put(item);
            }
        } catch (Exception e) {
            logger.log(Level.WARNING, "發生異常", e);
        }
        return items;
    }

    /**
     * Round-trips the items through beans so ListStream can drop the repeated ones
     * (GetPromotionIsEnoughBean compares every field); if the result cannot be parsed back, the
     * input array is returned unchanged.
     */
    public static JSONArray applyPromotionRules(JSONArray cartItems) {
        Gson gson = new Gson();

        // The anonymous subclass keeps the generic element type, so Gson builds
        // GetPromotionIsEnoughBean objects instead of maps.
        Type type = new TypeToken<ArrayList<GetPromotionIsEnoughBean>>() {
        }.getType();


        List<GetPromotionIsEnoughBean> getPromotionIsEnoughBeans = gson.fromJson(cartItems.toString(), type);


        ListStream<GetPromotionIsEnoughBean> cardPromoResult = ListStream.of(getPromotionIsEnoughBeans);

        String json = gson.toJson(cardPromoResult.distinct().toList());
        // Falls back to the given array when the result cannot be parsed.
        JSONArray prodList = cartItems;
        try {
            prodList = new JSONArray(json);
        } catch (JSONException e) {
            logger.log(Level.WARNING, "發生異常", e);
        }
        return prodList;
    }

    /**
     * Returns the items whose ItemType differs from the given type. For example, removing "2" from
     * types ["1","2","3"] leaves "1" and "3". An item without ItemType throws, so it is left out
     * as well.
     */
    public static JSONArray removeItemType(JSONArray array, String promotionProductItemType) {
        JSONArray cache = new JSONArray();
        for (int i = 0, len = array.length(); i < len; i++) {
            try {
                JSONObject item = array.getJSONObject(i);
                if (item.getString("ItemType").equals(promotionProductItemType)) {
                } else {
                    cache.put(item);
                }
            } catch (JSONException e) {
                logger.log(Level.WARNING, "發生異常", e);
            }
        }
        return cache;
    }
}
