/*
 * Builds one grid row per favorite and routes the taps on its buttons. Each row reads a FavEntity
 * whose image-url field holds the product number, whose code holds the product name and whose
 * price holds the ";"-joined picture URLs. Each button stores what it needs in its view tag for
 * handleClick to read. Delete goes to Room and then to this list. Add-cart is handed back to the
 * FavorFrag found in the host DefaultA activity, which later restyles the button kept in
 * addCartButton. Drawing a row can also start a flag-guarded background lookup of
 * AppDefine.shipOrgNo, which the cart query uses.
 */
package com.zenrenix.ppassas.system;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.zenrenix.Common.AppDefine;
import com.zenrenix.function.WEUserManager;
import com.zenrenix.model.BwexBean;
import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.databinding.FavorFragItemBinding;
import com.zenrenix.ppassas.default_pages.BaseFrag;
import com.zenrenix.ppassas.default_pages.DefaultA;
import com.zenrenix.ppassas.productBrowse.ProductDetailFrag;
import com.zenrenix.ppassas.room.RoomHelper;
import com.zenrenix.ppassas.room.entity.FavEntity;
import com.zenrenix.ppassas.util.WebService;
import com.zenrenix.ppassas.view.UserPromptDialog;
import com.zenrenix.ppassas.view.UserPromptEnum;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import io.reactivex.rxjava3.observers.DisposableCompletableObserver;

import org.json.JSONObject;

import tool.common.jtool.LogJ;
import tool.common.jtool.Modules;
import tool.common.jtool.SAutoBgButton;

public class FavorFragAdapter extends BaseAdapter {
    private final Logger logger = Logger.getLogger(FavorFragAdapter.class.getName());
    /**
     * Last add-cart button tapped. FavorFrag.onAddCartResult reads it to change that row's icon
     * once the server answers, so a second tap before then moves the update to the newer button.
     */
    public SAutoBgButton addCartButton ;
    /**
     * Static and volatile, so the flag set on the UI thread and cleared by the worker thread is
     * seen by every adapter instance.
     */
    private static volatile boolean custNoLoading = false;
    private FavorFragItemBinding itemBinding = null;
    private final Context context;
    public List entities;
    public FavorFragAdapter(Context context, List content){
        this.context = context ;
        entities = content ;

    }
    @Override
    public int getCount() {
        // A null list, or any other failure, counts as zero rows.
        try {
            return entities.size();
        }catch (Exception e){
            return 0;
        }
    }

    @Override
    public Object getItem(int i) {
        // Returns the position, not the entity; rows read the entities list directly.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    private void requestApproveShoppingCart(FavEntity entity) {
        // The context must be the DefaultA activity, and FavorFrag must be added with its class
        // name as its tag. If no fragment is found, the tap does nothing.
        FavorFrag favorFrag = (FavorFrag) ((DefaultA) context).getSupportFragmentManager().findFragmentByTag(FavorFrag.class.getName());
        if (favorFrag != null) {
            favorFrag.favorViewModel.saveFavorite("Store", "ApproveShoppingCart", entity);
        }
    }
    private void deleteFavorite(String productNo, UserPromptDialog dialog) {
        // The Room row is matched by shop name "0" and by a key made of the detail page class
        // name, ";0;" and the product number.
        RoomHelper.Companion.getInstance()
                .deleteFavorite("0", ProductDetailFrag.class.getName() + ";0;" + productNo, productNo)
                .subscribe(new DisposableCompletableObserver() {
            @Override
            public void onComplete() {

                // Removes only the first entry with the matching product number, then breaks straight away
                // so the loop never goes on after the list has changed.
                for (Object obj : entities) {
                    FavEntity entity = (FavEntity) obj;
                    String note = entity.getImageUrl();

                    if (note != null && note.equals(productNo)) {
                        entities.remove(entity);
                        break;
                    }
                }
                // The list and the grid change only after Room confirms the delete. On error
                // nothing changes and the dialog stays open.
                notifyDataSetChanged();
                dialog.dismiss();
            }
            @Override
            public void onError(Throwable e) {

            }
        });
    }
    private void handleClick(View v) {
        int id = v.getId();

        // Each button carries its data in its tag: delete and the row hold the product number,
        // share holds the code text, and add-cart holds the whole FavEntity.
        if (id == R.id.sBtnDel) {
            String productNo = (String) v.getTag();
            UserPromptEnum prompt = new UserPromptEnum(
                    0,
                    R.drawable.notice_favorate_cancel,
                    R.string.Alert_CancelFavorites
            );
            // The confirmation cannot be cancelled by tapping outside it; only OK deletes.
            new UserPromptDialog.Builder(context, prompt)
                    .setTitleVisible(true)
                    .setMessage("")
                    .setCancelable(false)
                    .setTitle("1")
                    .setOkListener(dialog -> deleteFavorite(productNo, dialog))
                    .setCancelListener(dialog -> dialog.dismiss())
                    .create()
                    .show();

        } else if (id == R.id.sBtnShare) {
            try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareText = context.getResources().getString(R.string.app_share);
                intent.putExtra(Intent.EXTRA_SUBJECT, shareText);
                // Shares the tag text, which getView sets to the entity's code.
                intent.putExtra(Intent.EXTRA_TEXT, String.valueOf(v.getTag()));
                context.startActivity(Intent.createChooser(
                        intent,
                        context.getResources().getString(R.string.app_share) + " "
                                + context.getResources().getString(R.string.app_to)));
                LogJ.e("sBtnShare");
            } catch (Exception e) {
               LogJ.e(e);
            }

        } else if (id == R.id.sBtnAddCart) {
            // Remembered before the request so that the asynchronous result can find this button.
            addCartButton = (SAutoBgButton) v;
            FavEntity entity = (FavEntity) v.getTag();
            requestApproveShoppingCart(entity);

        } else if (id == R.id.rlOutside) {
            try {
                String productNo = (String) v.getTag();
                // Opens the detail page through the shared callback, with a message made of the
                // detail class name, ";0;", the product number and ";0".
                BaseFrag.callBack.onMessage(ProductDetailFrag.class.getName()+";0;"+productNo+";0",context);

            } catch (Exception e) {
                LogJ.e(e);
            }

        }
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Resolve the shipping org code once, from the web service or the cached preference
        if (AppDefine.shipOrgNo.isEmpty() && !custNoLoading){
            // Set before the thread starts so that rows drawn in the meantime don't start another
            // lookup. The finally block clears it, so a lookup that left shipOrgNo empty is tried
            // again on a later row.
            custNoLoading = true;
            new Thread(() -> {
                try {
            String bsnam="";
            // System data is loaded once and kept in DefaultA.bwexInfo. Its BSNAM value is passed
            // to needsRefresh and saved together with the ship org result.
            if (DefaultA.bwexInfo ==null){
                JSONObject bwexObj = WebService.getBwex("System", "BWEX_TimeStamp");
                if (bwexObj!=null&&!TextUtils.isEmpty(bwexObj.toString())) {
                    DefaultA.bwexInfo  =new Gson().fromJson(bwexObj.toString(),BwexBean.class);

                }
            }

            if (DefaultA.bwexInfo !=null){
                bsnam=DefaultA.bwexInfo.getBSNAM();
            }
            if(WEUserManager.needsRefresh(bsnam,"Store_ShipOrgNo")){
                JSONObject ship = WebService.getBwex("Store", "ShipOrgNo");
                if (ship!=null){
                    WEUserManager.saveResultWithTimestamp(bsnam,"Store_ShipOrgNo",ship.toString());
                    // An empty BSNAM value gives "G", and so does no response at all.
                    String res = !ship.optString("BSNAM", "G").isEmpty()?ship.optString("BSNAM"):"G";
                    AppDefine.shipOrgNo=res;
                }else {
                    AppDefine.shipOrgNo="G";
                }

            }else {
                // Otherwise the cached JSON is used and saved again with the current bsnam.
                JSONObject ship = WEUserManager.getJsonPreference("Store_ShipOrgNo");
                if (ship!=null){
                    WEUserManager.saveResultWithTimestamp(bsnam,"Store_ShipOrgNo",ship.toString());
                    String res = !ship.optString("BSNAM", "G").isEmpty()?ship.optString("BSNAM"):"G";
                    AppDefine.shipOrgNo=res;
                }else {
                    AppDefine.shipOrgNo="G";
                }
            }
                } finally {
                    custNoLoading = false;
                }
            }).start();
        }
        // A new row is inflated on every call and the passed view is not reused, so itemBinding
        // always points at the last row built.
        itemBinding = FavorFragItemBinding.inflate(LayoutInflater.from(context), viewGroup, false);
        try {
            // A null favorite flag counts as not in the cart.
            if (((FavEntity) entities.get(i)).getFavorite()!=null &&((FavEntity ) entities.get(i)).getFavorite()){
                itemBinding.sBtnAddCart.setBackgroundResource(R.drawable.cart_add2);
            }else {
                itemBinding.sBtnAddCart.setBackgroundResource(R.drawable.cart_add);
            }
            itemBinding.sBtnAddCart.setTag(entities.get(i));
            itemBinding.sBtnDel.setTag(((FavEntity) entities.get(i)).getImageUrl());
            itemBinding.sBtnShare.setTag(((FavEntity) entities.get(i)).getCode());
            itemBinding.containerLayout.setTag(((FavEntity) entities.get(i)).getImageUrl());
            String price = ((FavEntity ) entities.get(i)).getPrice();
            if(price!= null){
                // Only the first picture URL is loaded; a null price is passed to Glide as it is.
                String[] parts = price.split(";");
                price =parts[0];
            }

            Glide.with(context).load(price)
                    .placeholder(R.drawable.file_empty)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(itemBinding.ivPic);
            itemBinding.txtProductName.setText(((FavEntity ) entities.get(i)).getCode());
            itemBinding.txtProductNo.setText(((FavEntity) entities.get(i)).getImageUrl());
        } catch (Exception e) {
            // A failure while filling a row is logged, and the row is still returned with whatever
            // was set before the failure.
            logger.log(Level.WARNING, "發生異常", e);
        }


        // All four views share one listener that branches on the view ID in handleClick.
        View.OnClickListener listener = this::handleClick;
        itemBinding.sBtnDel.setOnClickListener(listener);
        itemBinding.sBtnShare.setOnClickListener(listener);
        itemBinding.sBtnAddCart.setOnClickListener(listener);
        itemBinding.containerLayout.setOnClickListener(listener);


        // Each row is fixed at 280 dp, converted to pixels, and fills the width of its grid
        // column.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                Modules.dip2px(280)


        );
        itemBinding.getRoot().setLayoutParams(layoutParams);
        return itemBinding.getRoot();
    }
}
