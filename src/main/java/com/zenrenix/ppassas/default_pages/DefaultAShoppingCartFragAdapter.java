/*
 * Shows the shopping cart's products in a RecyclerView and keeps a summary area's total price and
 * PV in step with the list. The list lives in an AsyncListDiffer, and each new list arrives
 * through setItems or loadCart; once the differ commits it, the empty state and the totals are
 * recomputed. Binding a row fills the name, truncated price and PV, quantity, image and favorite
 * icon, and one click handler routes taps on delete, quantity and favorite. Cart changes are sent
 * to the hosting DefaultA's shoppingCartViewModel; the adapter does not edit its own list.
 * Favorites are read and written through RoomHelper under a key built from ProductDetailFrag's
 * class name and the product number, and FavorFrag and ProductDetailFrag, found by tag through
 * DefaultA.fragmentManager, are refreshed afterward. The context must be a DefaultA, because
 * several methods cast it without a check.
 */
package com.zenrenix.ppassas.default_pages;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenrenix.Common.AppDefine;
import com.zenrenix.function.ShoppingCartFunction;
import com.zenrenix.function.WEUserManager;
import com.zenrenix.model.GetCartItemBeanItem;
import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.databinding.ShoppingCartFragItemBinding;
import com.zenrenix.ppassas.productBrowse.ProductDetailFrag;
import com.zenrenix.ppassas.room.RoomHelper;
import com.zenrenix.ppassas.room.RxSingleObserver;
import com.zenrenix.ppassas.room.entity.FavEntity;
import com.zenrenix.ppassas.system.FavorFrag;
import com.zenrenix.ppassas.view.UserPromptDialog;
import com.zenrenix.ppassas.view.UserPromptEnum;

import java.math.BigDecimal;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import tool.common.jtool.LogJ;
import tool.common.jtool.Modules;
import tool.common.jtool.SAutoBgButton;
import tool.common.jtool.StringProcessing;

public class DefaultAShoppingCartFragAdapter extends RecyclerView.Adapter {
    final Logger logger = Logger.getLogger(DefaultAShoppingCartFragAdapter.class.getName());
    /**
     * Static, so every instance shares it and other code can read it without an adapter. Each
     * updateTotals call resets it and rebuilds it from the current list, so it holds the sum from
     * the most recent commit of whichever adapter ran last.
     */
    public static double totalPrice;
    public static double totalPv;
    private final RecyclerView recyclerView;
    private final ConstraintLayout summaryLayout;
    final Context context;
    /**
     * When false, onItemClick ignores every tap on delete, quantity and favorite. Only
     * setClickEnabled changes it.
     */
    private boolean clickEnabled = true;
    /**
     * Holds the displayed list: getItemCount and onBindViewHolder read its current list, and
     * submitList diffs a new list off the main thread before committing it.
     */
    final AsyncListDiffer<GetCartItemBeanItem.Product> differ;

    public DefaultAShoppingCartFragAdapter(
            Context context,
            List<GetCartItemBeanItem.Product> items,
            RecyclerView recyclerView,
            ConstraintLayout summaryLayout) {

        this.context = context;
        this.differ = new AsyncListDiffer<>(this,new diffCallback());
        this.recyclerView = recyclerView;
        this.summaryLayout = summaryLayout;
        updateEmptyState();
        // Totals are computed only in the commit callback, because only then has the submitted
        // list become the current list.
        differ.submitList(items, () -> {
            updateTotals();
        });
    }

    // Items match by product number, contents by quantity.
    private static class diffCallback extends DiffUtil.ItemCallback<GetCartItemBeanItem.Product> {

        public diffCallback() {
            super();
        }
        @Override
        public boolean areContentsTheSame(GetCartItemBeanItem.Product oldItem, GetCartItemBeanItem.Product newItem) {
            // Contents compare only quantity, so a row whose quantity is unchanged is not rebound
            // when other fields such as price, memo or the favorite flag differ.
            return isQuantitySame(oldItem, newItem);
        }
        @Override
        public boolean areItemsTheSame(GetCartItemBeanItem.Product oldItem, GetCartItemBeanItem.Product newItem) {
            return isProductSame(oldItem, newItem);
        }
        public boolean isQuantitySame(GetCartItemBeanItem.Product oldItem, GetCartItemBeanItem.Product newItem) {
            return oldItem.getQuantity() == newItem.getQuantity();
        }
        public boolean isProductSame(GetCartItemBeanItem.Product oldItem, GetCartItemBeanItem.Product newItem) {
            // The old item's getProductNo must be non-null, since equals is called on it.
            return oldItem.getProductNo().equals(newItem.getProductNo());
        }
    }

    /**
     * Callers get the differ itself and can read or submit lists directly. A list submitted this
     * way skips the refreshAll callback that setItems attaches, so totals and empty state are not
     * updated.
     */
    public AsyncListDiffer<GetCartItemBeanItem.Product> getDiffer() {
        return differ;
    }

    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        ShoppingCartFragItemBinding binding;
        ItemViewHolder(ShoppingCartFragItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so one constant view type serves all positions.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ShoppingCartFragItemBinding binding = ShoppingCartFragItemBinding.inflate(inflater, parent, false);
        return new ItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // The row is read at the holder's current adapter position rather than at the passed
            // argument.
            position = holder.getAdapterPosition();
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            GetCartItemBeanItem.Product product = differ.getCurrentList().get(position);
            try {
                String RemindMemo = product.getRemindMemo();
                // The memo line is hidden when the memo is null or empty and shown otherwise.
                viewHolder.binding.tvRemindMemo.setVisibility(RemindMemo == null || RemindMemo.isEmpty() ? View.GONE : View.VISIBLE);
                viewHolder.binding.tvRemindMemo.setText(product.getRemindMemo());

                // The tags carry identifiers for onItemClick. The delete button holds the cart
                // item number passed to deleteCartItem, and the favorite button holds the product
                // number used in favorite keys.
                viewHolder.binding.sBtnDel.setTag(product.getCartItemNo());
                viewHolder.binding.sBtnFav.setTag(product.getProductNo());
                viewHolder.binding.txtQty.setText(String.valueOf(product.getQuantity()));

                viewHolder.binding.txtPName.setText(product.getProductName());
                BigDecimal bigPV = BigDecimal.valueOf(product.getPV());
                // PV is truncated, never rounded up, to AppDefine.pvScale decimals. With a
                // scale of 2, 12.349 shows as 12.34.
                bigPV = bigPV.setScale(AppDefine.pvScale, BigDecimal.ROUND_DOWN);

                viewHolder.binding.txtPV.setText(String.valueOf(bigPV));
                BigDecimal bigPrice = BigDecimal.valueOf(product.getSalesPrice());

                // The price is truncated to AppDefine.amtScale decimals. With a scale of 2,
                // 99.999 shows as 99.99.
                bigPrice = bigPrice.setScale(AppDefine.amtScale, BigDecimal.ROUND_DOWN);
                String stringPrice = String.valueOf(bigPrice);

                // The PV area is shown only to logged-in users. Its visibility is set on every
                // bind because a recycled holder may still carry the previous row's state.
                if (WEUserManager.isLoggedIn()) {
                    viewHolder.binding.pvBvCL.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.binding.pvBvCL.setVisibility(View.GONE);
                }

                viewHolder.binding.txtPrice.setText(stringPrice);

                List<GetCartItemBeanItem.Image> images = product.getImages();

                // Uses the first image's URL when there is one and it is non-empty. Otherwise it
                // uses the file_empty drawable's resource id, which Glide also accepts as a model.
                Object picturePath = images != null && !images.isEmpty() && !(images.get(0)).getPicURL().isEmpty() ? images.get(0).getPicURL() : Integer.valueOf(R.drawable.file_empty);
                // Disk caching is off, so once a URL drops out of Glide's memory cache, a later
                // bind fetches it again.
                Glide.with(context)
                        .load(picturePath).placeholder(R.drawable.file_empty)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(viewHolder.binding.ivPic);

                // The icon follows the product's isFav flag as loaded. After a favorite tap, the
                // callbacks change the icon directly on the view without changing the product.
                viewHolder.binding.sBtnFav.setBackgroundResource(
                        product.isFav() ? R.drawable.icon_favorites_y : R.drawable.icon_favorites_n);

            } catch (Exception e) {
                // If any step above throws, the exception is logged and the row's remaining fields
                // keep whatever the recycled holder last showed.
                logger.log(Level.WARNING, "發生異常", e);
            }
            // The listeners are set outside the try so the row stays clickable even if binding
            // failed. One listener serves all three views, and onItemClick dispatches by view id.
            View.OnClickListener listener = v -> onItemClick(product, v);
            viewHolder.binding.sBtnFav.setOnClickListener(listener);
            viewHolder.binding.sBtnDel.setOnClickListener(listener);
            viewHolder.binding.flQty.setOnClickListener(listener);
        }
    }

    private void onItemClick(GetCartItemBeanItem.Product product, View view) {
        if (!clickEnabled) return;

        int id = view.getId();
        if (id == R.id.sBtnDel) {
            ((DefaultA) context).setCheckoutState(true);
            try {
                String cartItemNo = view.getTag().toString();
                deleteCartItem(cartItemNo);
            } catch (Exception e) {
                LogJ.e("DELETE SHOPCART ", e.toString());
                LogJ.e(new Object[]{e});
            }
        } else if (id == R.id.flQty) {
            try {
                showQtyDialog(product);
            } catch (Exception e) {
                LogJ.e(e);
            }
        } else if (id == R.id.sBtnFav) {
            // The tag holds the product number set in onBindViewHolder. It serves both as the
            // favorite's lookup value and as the last part of the note key.
            String prodName = view.getTag().toString();
            // Looks up shop "0" under the key className;0;productNo. A non-empty result means the
            // product is already a favorite, so the dialog offers removal; otherwise it offers
            // addition.
            RoomHelper.Companion.getInstance()
                    .isFavorite("0", ProductDetailFrag.class.getName() + ";0;" + prodName, prodName)
                    .subscribe(new RxSingleObserver<List<FavEntity>>() {
                        @Override
                        protected void onValue(List<FavEntity> list) {
                            if (!list.isEmpty()) {
                                new UserPromptDialog.Builder(
                                        context,
                                        new UserPromptEnum(
                                                0,
                                                R.drawable.notice_favorate_cancel,
                                                R.string.Alert_CancelFavorites)).setTitleVisible(true)
                                        .setMessage("")
                                        .setCancelable(false)
                                        .setTitle("1")
                                        .setOkListener(dialog -> confirmCancelFavorite(prodName, view, dialog))
                                        .setCancelListener(Dialog::dismiss)
                                        .create()
                                        .show();
                            } else {
                                new UserPromptDialog.Builder(
                                        context,
                                        new UserPromptEnum(
                                                0,
                                                R.drawable.notice_favorate_add,
                                                R.string.Alert_AddFavorites)).setTitleVisible(true)
                                        .setMessage("")
                                        .setCancelable(false)
                                        .setTitle("1")
                                        .setOkListener(dialog -> confirmAddFavorite(prodName, view, dialog))
                                        .setCancelListener(Dialog::dismiss)
                                        .create()
                                        .show();
                            }

                            // pendingJoin is set as soon as the lookup returns, whichever dialog
                            // opened and before the user answers it.
                            if (context instanceof DefaultA) {
                                ((DefaultA) context).pendingJoin = true;
                            }
                        }

                        // Deletes the favorite under the same key. On completion it switches the
                        // icon to the not-favorite image and, if the product is in the cart list,
                        // refreshes FavorFrag and ProductDetailFrag. On error it only dismisses
                        // the dialog and leaves the icon unchanged.
                        private void confirmCancelFavorite(String prodName, View v, UserPromptDialog dialog) {
                            RoomHelper.Companion.getInstance()
                                    .deleteFavorite("0", ProductDetailFrag.class.getName() + ";0;" + prodName, prodName)
                                    .subscribe(new io.reactivex.rxjava3.observers.DisposableCompletableObserver() {
                                        @Override
                                        public void onComplete() {
                                            v.setBackgroundResource(R.drawable.icon_favorites_n);
                                            if (differ != null) {
                                                try {
                                                    // The loop only gates the refresh. It breaks at the
                                                    // first matching product number, so the fragments
                                                    // are refreshed at most once.
                                                    for (int i1 = 0; i1 < differ.getCurrentList().size(); i1++) {
                                                        if (differ.getCurrentList().get(i1).getProductNo().equals(prodName)) {
                                                            if (DefaultA.fragmentManager != null) {
                                                                FavorFrag fragment = (FavorFrag) DefaultA.fragmentManager.findFragmentByTag(FavorFrag.class.getName());
                                                                if (fragment != null) {
                                                                    fragment.fetchFavorites(context);
                                                                    if (fragment.adapter != null) {
                                                                        fragment.adapter.notifyDataSetChanged();
                                                                    }
                                                                }

                                                                ProductDetailFrag productDetail = (ProductDetailFrag) DefaultA.fragmentManager.findFragmentByTag(ProductDetailFrag.class.getName());
                                                                if (productDetail != null) {
                                                                    productDetail.loadProductDetail();
                                                                }
                                                            }
                                                            break;
                                                        }
                                                    }
                                                } catch (Exception e2) {
                                                    logger.log(Level.WARNING, "發生異常", e2);
                                                }
                                            }
                                            // The dialog is dismissed whether or not a refresh
                                            // ran; any exception thrown during the refresh is
                                            // logged first.
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            dialog.dismiss();
                                        }
                                    });
                        }

                        // Removes any existing entry first, then stores the product as a favorite.
                        private void confirmAddFavorite(String prodName, View v, UserPromptDialog dialog) {
                            RoomHelper.Companion.getInstance()
                                    .deleteFavorite("0", ProductDetailFrag.class.getName() + ";0;" + prodName, prodName)
                                    .subscribe(new io.reactivex.rxjava3.observers.DisposableCompletableObserver() {
                                        @Override
                                        public void onComplete() {
                                            // The stored entity puts the member id in name, the
                                            // product number in imageUrl and the lookup key in
                                            // note, so later isFavorite and deleteFavorite calls
                                            // with that key find it.
                                            FavEntity fav = new FavEntity();
                                            fav.setName(DefaultA.memberId);
                                            fav.setShopName("0");
                                            fav.setCode("");
                                            fav.setPrice("");
                                            fav.setNote(ProductDetailFrag.class.getName() + ";0;" + prodName);
                                            fav.setImageUrl(prodName);

                                            RoomHelper.Companion.getInstance()
                                                    .addFavorite(fav).subscribe(new io.reactivex.rxjava3.observers.DisposableCompletableObserver() {
                                                        @Override
                                                        public void onComplete() {
                                                            v.setBackgroundResource(R.drawable.icon_favorites_y);
                                                            // Unlike the cancel path, this refreshes the
                                                            // fragments without checking the cart list.
                                                            // FavorFrag is touched only when its adapter exists.
                                                            if (DefaultA.fragmentManager != null) {
                                                                FavorFrag fragment = (FavorFrag) DefaultA.fragmentManager.findFragmentByTag(FavorFrag.class.getName());
                                                                if (fragment != null && fragment.adapter != null) {
                                                                    fragment.refreshAdapter(context);
                                                                    fragment.adapter.notifyDataSetChanged();
                                                                }
                                                                ProductDetailFrag productDetail = (ProductDetailFrag) DefaultA.fragmentManager.findFragmentByTag(ProductDetailFrag.class.getName());
                                                                if (productDetail != null) {
                                                                    productDetail.loadProductDetail();
                                                                }
                                                            }
                                                            dialog.dismiss();
                                                        }

                                                        @Override
                                                        public void onError(Throwable e) {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                        }
                                    });
                        }
                    });
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the differ's committed list, so it changes only after a submitted
        // list is committed.
        return differ.getCurrentList().size();
    }

    public void setClickEnabled(boolean enabled) {
        this.clickEnabled = enabled;
    }

    /**
     * The picker allows 1 to 99 and starts at the product's quantity. Only the OK button sends an
     * update, so closing the dialog any other way leaves the quantity as it was.
     */
    public void showQtyDialog(GetCartItemBeanItem.Product product) {
        Dialog numberPickerQTYDialog = new Dialog(context, R.style.MyDialog3);
        numberPickerQTYDialog.setContentView(R.layout.dialog_numberpicker);
        NumberPicker numberPicker = numberPickerQTYDialog.findViewById(R.id.NumberPickerQty);
        numberPicker.setMaxValue(99);
        numberPicker.setMinValue(1);
        try {
            numberPicker.setValue(product.getQuantity());
        } catch (Exception e) {
            LogJ.e(e);
            logger.log(Level.WARNING, "發生異常", e);
        }
        SAutoBgButton okButton = numberPickerQTYDialog.findViewById(R.id.dialog_button_ok);
        okButton.setOnClickListener(v -> onQtyPicked(numberPicker, product, numberPickerQTYDialog, v));
        numberPickerQTYDialog.show();
    }

    private void onQtyPicked(NumberPicker numberPicker, GetCartItemBeanItem.Product product, Dialog numberPickerQTYDialog, View v) {
        // Clearing focus commits any number typed into the picker's text field, so getValue
        // returns it.
        numberPicker.clearFocus();
        try {
            String cartItemNo = product.getCartItemNo();
            // The quantity is sent as a string; a picker on 3 sends "3". The adapter's list is not
            // changed here, only when a new list is submitted.
            String number = "" + numberPicker.getValue();
            updateCartQty(cartItemNo, number);
        } catch (Exception e) {
            logger.log(Level.WARNING, "發生異常", e);
        }
        // The dialog closes even if building or sending the update threw.
        numberPickerQTYDialog.cancel();
    }

    private void refreshAll() {
        // Runs after each setItems commit, so the empty view and totals reflect the list just
        // committed.
        updateEmptyState();
        updateTotals();
    }

    private void updateEmptyState() {
        ((DefaultA) context).setCheckoutState(false);
        if (differ.getCurrentList().isEmpty()) {
            ((DefaultA) context).setEmptyCartVisible(true);
            ((DefaultA) context).setRightMenuEnabled(false);
            recyclerView.setVisibility(View.GONE);
        } else {
            ((DefaultA) context).setEmptyCartVisible(false);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void updateTotals() {
        // Both totals restart at zero, and items with a quantity of zero or less are skipped. With
        // PV 1.5 at quantity 2 plus PV 3 at quantity 1, totalPv is 6.0.
        totalPv = 0.00;
        totalPrice = 0.00;
        for (int i = 0; i < differ.getCurrentList().size(); i++) {
            try {
                GetCartItemBeanItem.Product product = differ.getCurrentList().get(i);
                if (product.getQuantity() <= 0) continue;

                totalPv += product.getPV() * product.getQuantity();
                String price = String.valueOf(product.getSalesPrice());
                price = price.isEmpty() ? "0.00" : String.valueOf(product.getSalesPrice());
                // Price and PV are multiplied by quantity as doubles, and the totals are truncated
                // only when displayed below.
                totalPrice += Double.parseDouble(price) * product.getQuantity();
            } catch (Exception e) {
                logger.log(Level.WARNING, "發生異常", e);
            }
        }

        TextView txtTotalAmt = summaryLayout.findViewById(R.id.txtTotalAmt);
        // Builds the BigDecimal from the double's decimal string, such as "0.3", rather than from
        // the double itself, which would carry extra digits of the binary value. With a scale of
        // 2, 1234.567 becomes "1234.56" before FormatThousands.
        BigDecimal bigTotal = new BigDecimal("" + totalPrice);
        txtTotalAmt.setText(StringProcessing.FormatThousands(bigTotal.setScale(AppDefine.amtScale, BigDecimal.ROUND_DOWN).toString()));

        TextView txtTotalPV = summaryLayout.findViewById(R.id.txtTotalPV);
        BigDecimal bigPVTotal = new BigDecimal("" + totalPv);
        txtTotalPV.setText(StringProcessing.FormatThousands(bigPVTotal.setScale(AppDefine.pvScale, BigDecimal.ROUND_DOWN).toString()));
    }

    private void deleteCartItem(String cartItemNo) {
        // The cart owner is the member id when logged in and Modules.DevId otherwise. Nothing is
        // sent unless the context is a DefaultA.
        if (context instanceof DefaultA)
            ((DefaultA) context).shoppingCartViewModel.deleteCartItem(WEUserManager.isLoggedIn() ? DefaultA.memberId : Modules.DevId, cartItemNo);
    }

    private void updateCartQty(String cartItemNo, String qty) {
        // Unlike delete, the quantity update passes only the cart item number and the new
        // quantity, with no owner id.
        if (context instanceof DefaultA)
            ((DefaultA) context).shoppingCartViewModel.updateCartItemQty(cartItemNo, qty);
    }

    public void loadCart() {
        // Reads DefaultA.cartItemsJson(), passes it through ShoppingCartFunction.removeItemType
        // with "2", and parses the result's string form into products with Gson. Any exception is
        // logged and the displayed list stays as it was.
        try {
            Gson gson = new Gson();
            Object productsArray = ShoppingCartFunction
                    .removeItemType(DefaultA.cartItemsJson(), "2");
            List<GetCartItemBeanItem.Product> products = gson
                    .fromJson(productsArray.toString(),
                            new TypeToken<List<GetCartItemBeanItem.Product>>() {}.getType());

            setItems(products);
            // submitList commits asynchronously, so this call still sees the previous list;
            // setItems' commit callback runs updateEmptyState again once the new list is current.
            updateEmptyState();
        } catch (Exception e) {
            logger.log(Level.WARNING, "發生異常", e);
        }
    }

    public void setItems(List<GetCartItemBeanItem.Product> items) {
        // AsyncListDiffer does not diff a list instance that is already current, so in-place edits
        // to that same list object are not shown; submit a new list instead.
        differ.submitList(items, () -> {
            refreshAll();
        });
    }

    void reportCartView() {
        // Sends addToCart with the same owner choice as deleteCartItem and fixed values for the
        // remaining arguments, and only when the context is a DefaultA.
        if (context instanceof DefaultA)
            ((DefaultA) context).shoppingCartViewModel.addToCart(WEUserManager.isLoggedIn() ? DefaultA.memberId : Modules.DevId, "APP", AppDefine.shipOrgNo, "", "01", "");
    }
}
