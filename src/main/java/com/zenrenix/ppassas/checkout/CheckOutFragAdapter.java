/*
 * Renders the checkout summary list as one row per product followed by a single footer row. The
 * footer shows totals and, when shipping data is supplied, the shipping fee, the free-shipping
 * note and the bonus-date notice. The constructor appends the footer object to the end of the
 * given product array, then sums PV and sales amount over the products; footer binding later reads
 * those sums. Row type depends only on position, so the last array element is always bound as the
 * footer and every earlier one as a product. A null array yields an empty list with no footer.
 */
package com.zenrenix.ppassas.checkout;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenrenix.Common.AppDefine;
import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.databinding.CheckOutFragItemBinding;
import com.zenrenix.ppassas.databinding.ShippingFeeBinding;
import com.zenrenix.tool.FnToolString;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckOutFragAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final Logger logger = Logger.getLogger(CheckOutFragAdapter.class.getName());
    /**
     * Product objects plus the appended footer as last element; this is the caller's own
     * JSONArray, and put appends to it in place, so the caller's array also gains the footer.
     */
    private final JSONArray items;
    /**
     * Sum of SalesPrice × Quantity over rows with a positive Quantity, filled by calcTotalPV and
     * shown only by the placeholder footer.
     */
    private double totalAmount = 0; // 商品小計
    /**
     * Sum of PV × Quantity over the same rows, shown by both footer variants.
     */
    private double totalPv = 0; // 商品PV合計

    /**
     * The footer must be appended before calcTotalPV runs; the placeholder footer has no Quantity
     * key, so the sums skip it.
     */
    public CheckOutFragAdapter(Context context, JSONArray items, JSONObject shippingFeeObj) {
        this.context = context;
        if (items == null) {
            this.items = new JSONArray();
        } else {
            // Without shipping data, an object keyed CheckOutFrag becomes the footer, and
            // onBindViewHolder checks that key to show the reduced footer with only product
            // subtotal and PV.
            if (shippingFeeObj == null) {
                JSONObject obj = new JSONObject();
                try {
                    obj.put("CheckOutFrag", "");
                } catch (JSONException ex) {
                    logger.log(Level.WARNING, "發生異常", ex);
                }
                items.put(obj);
            } else {
                items.put(shippingFeeObj);
            }
            this.items = items;
        }
        // Totals are computed only here, so later changes to items are not reflected in them.
        calcTotalPV(); // 計算商品PV和小計
    }

    /**
     * 計算商品PV和小計
     */
    private void calcTotalPV() {
        double pv = 0;
        double total = 0;
        // Reset before summing so the result depends only on the current items.
        totalPv = 0;
        totalAmount = 0;
        if (items != null) {
            try {
                // Any malformed row, such as missing PV or a non-numeric SalesPrice, throws into
                // the single catch and ends the loop: rows after it are left out of both totals,
                // while earlier rows stay counted.
                for (int index = 0; index < items.length(); ++index) {
                    JSONObject obj = items.getJSONObject(index);
                    // Only rows with a Quantity key and a positive value count; zero-quantity rows
                    // and the placeholder footer add nothing.
                    if (obj.has("Quantity")) {
                        if (obj.getInt("Quantity") > 0) {
                            pv = obj.getDouble("PV") * obj.getInt("Quantity");
                            totalPv += pv;
                            String samePrice = obj.getString("SalesPrice").isEmpty() ? "0.00" : obj.getString("SalesPrice");
                            // Example: SalesPrice "120" with Quantity 3 adds 360.0 to totalAmount;
                            // an empty SalesPrice counts as 0.
                            total = Double.parseDouble(samePrice) * obj.getInt("Quantity");
                            totalAmount += total;
                        }
                    }
                }
            } catch (Exception ex) {
                logger.log(Level.WARNING, "發生異常", ex);
            }
        }
    }

    /**
     * Returns the PV sum fixed at construction time.
     */
    public double getTotalPv() {
        return this.totalPv;
    }

    public double getTotalAmount() {
        return this.totalAmount;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 2 comes from getItemViewType, which gives it only to the last position.
        if (viewType == 2) { //最底下物流費
            ShippingFeeBinding shippingFeeBinding = ShippingFeeBinding.inflate(LayoutInflater.from(parent.getContext()),
                    parent,
                    false);
            return new FooterViewHolder(shippingFeeBinding);
        } else {
            CheckOutFragItemBinding checkOutFragItemBinding = CheckOutFragItemBinding.inflate(LayoutInflater.from(parent.getContext()),
                    parent,
                    false);
            return new ItemViewHolder(checkOutFragItemBinding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Binding reads the holder's adapter position rather than the position argument; both
        // index the same items array, with the footer at the last index.
        int itemPosition = holder.getAdapterPosition();
        JSONObject obj;
        if (holder instanceof ItemViewHolder) {
            try {
                obj = items.getJSONObject(itemPosition);
                // ItemType "2" marks a gift row and shows the gift label; a missing key throws to
                // the outer catch, which logs it and leaves the rest of the row unbound.
                if (obj.getString("ItemType").equals("2")) { //贈品
                    ((ItemViewHolder) holder).binding.txtGift.setVisibility(View.VISIBLE);
                } else {
                    ((ItemViewHolder) holder).binding.txtGift.setVisibility(View.GONE);
                }
                try {
                    ((ItemViewHolder) holder).binding.txtQty.setText(String.valueOf(obj.getInt("Quantity")));
                  // Zero quantity is drawn silver gray and any other quantity black; a missing
                  // Quantity is logged by this inner catch without stopping the rest of the row.
                  if (!((ItemViewHolder) holder).binding.txtQty.getText().toString().equals("0")) {
                        ((ItemViewHolder) holder).binding.txtQty.setTextColor(FnToolString.Companion.getColor(context, R.color.black));
                  } else {
                        ((ItemViewHolder) holder).binding.txtQty.setTextColor(FnToolString.Companion.getColor(context, R.color.silver_gray));
                  }
                } catch (Exception ex) {
                    logger.log(Level.WARNING, "發生異常", ex);
                }
                // 商品編號
                ((ItemViewHolder) holder).binding.txtProductNo.setText(obj.getString("ProductNo"));
                // 商品名稱
                ((ItemViewHolder) holder).binding.txtProductName.setText(obj.getString("ProductName"));
                // PV
                BigDecimal bd = new BigDecimal(obj.getString("PV"));
                // PV is truncated, not rounded, to AppDefine.pvScale decimals; at a scale of 2,
                // "12.345" shows as 12.34.
                bd = bd.setScale(AppDefine.pvScale, RoundingMode.DOWN);
                ((ItemViewHolder) holder).binding.txtPV.setText(String.valueOf(bd));
                // 價格(SalesPrice可能為空)
                String samePrice = obj.getString("SalesPrice").isEmpty() ? "0.00" : obj.getString("SalesPrice");
                // Price is truncated to AppDefine.amtScale decimals, and an empty SalesPrice shows
                // as zero at that scale.
                bd = new BigDecimal(samePrice).setScale(AppDefine.amtScale, RoundingMode.DOWN);
                ((ItemViewHolder) holder).binding.txtPrice.setText(String.valueOf(bd));
                // 小計
                double total = Double.parseDouble(samePrice) * obj.getInt("Quantity");
                // The subtotal is multiplied as a double and passed to BigDecimal through its
                // string form before truncation; price "100" times 2 gives 200.0, shown as 200.00
                // at scale 2.
                bd = new BigDecimal(total + "").setScale(AppDefine.amtScale, RoundingMode.DOWN);
                ((ItemViewHolder) holder).binding.txtSum.setText(String.valueOf(bd));
                // 圖片
                try {
                    // Only the first entry of Images is loaded, with disk caching off; a missing
                    // or empty Images array is logged here after the text fields are already
                    // bound.
                    JSONArray imgAry = obj.getJSONArray("Images");
                    Glide.with(context)
                            .load(imgAry.getJSONObject(0).getString("PicURL"))
                            .placeholder(R.drawable.file_empty)
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(((ItemViewHolder) holder).binding.ivPic);
                } catch (Exception ex) {
                    logger.log(Level.WARNING, "發生異常", ex);
                }
            } catch (Exception ex) {
                logger.log(Level.WARNING, "發生異常", ex);
            }
            // items.length() - 2 is the last product row, directly above the footer, so its
            // divider is hidden; this runs even when binding above failed.
            if (itemPosition == items.length() - 2) {
                ((ItemViewHolder) holder).binding.viewDivider.setVisibility(View.GONE);
            } else {
                ((ItemViewHolder) holder).binding.viewDivider.setVisibility(View.VISIBLE);
            }
        } else if (holder instanceof FooterViewHolder) {
            JSONObject getShipFeeObj;
            try {
                getShipFeeObj = items.getJSONObject(itemPosition);
                // The placeholder footer hides the bonus-date and shipping rows and shows the
                // constructor's product subtotal and PV.
                if (getShipFeeObj.has("CheckOutFrag")) { // 直接顯示小計為商品小計
                    ((FooterViewHolder) holder).binding.llBonusDate.setVisibility(View.GONE);
                    ((FooterViewHolder) holder).binding.llShipfee.setVisibility(View.GONE);
                    // totalAmount passes through String.valueOf so BigDecimal takes the double's
                    // printed value before truncation to amtScale.
                    BigDecimal bd = new BigDecimal(String.valueOf(totalAmount)).setScale(AppDefine.amtScale, RoundingMode.DOWN);
                    ((FooterViewHolder) holder).binding.txtSalesSum.setText(String.valueOf(bd));
                    bd = new BigDecimal(totalPv + "").setScale(AppDefine.pvScale, RoundingMode.DOWN);
                    ((FooterViewHolder) holder).binding.txtTotalPV.setText(String.valueOf(bd));
                } else {
                    ((FooterViewHolder) holder).binding.llBonusDate.setVisibility(View.VISIBLE);
                    ((FooterViewHolder) holder).binding.llShipfee.setVisibility((getShipFeeObj.has("type")) ? View.VISIBLE : View.GONE);
                    // 有salesSum表示不需要計算商品小計，直接顯示後端回傳
                    if(getShipFeeObj.has("salesSum")){
                        ((FooterViewHolder) holder).binding.txtSalesSum.setText(getShipFeeObj.getString("salesSum"));
                    }
                    // Total PV is always the locally computed sum, even when salesSum and shipFee
                    // come from the shipping object.
                    BigDecimal bd = new BigDecimal(totalPv + "").setScale(AppDefine.pvScale, RoundingMode.DOWN);
                    ((FooterViewHolder) holder).binding.txtTotalPV.setText(String.valueOf(bd));
                    // 後端有回傳shipFee欄位時顯示物流費
                    if(getShipFeeObj.has("shipFee")){
                        ((FooterViewHolder) holder).binding.txtShipfee.setText(getShipFeeObj.getString("shipFee"));
                    }
                    // The note is set only when FreeShippingKindName exists; otherwise txtNote
                    // keeps whatever text it already had.
                    if (getShipFeeObj.has("FreeShippingKindName")) {
                        SpannableString spannableString = new SpannableString(getShipFeeObj.getString("FreeShippingKindName"));
                        ((FooterViewHolder) holder).binding.txtNote.setText(spannableString, TextView.BufferType.SPANNABLE);
                    }
                    ((FooterViewHolder) holder).binding.txtPriceTotal.setText(context.getString(R.string.Checkout_PriceTotal2));
                    // 獎金發放日 ---START
                    String noteText = String.format(context.getString(R.string.Checkout_BonusDateNote), CheckOutInfo.bonusDateLabel);
                    SpannableString bonusDateNoteSpannableString = new SpannableString(noteText);
                    // The span starts where %s sat in the unformatted template, which is the
                    // length of the text before the first %s, and ends one character past the
                    // label; template "Paid on %s now" with label "ABC" gives start 8 and end 12,
                    // coloring "ABC ".
                    int index = context.getString(R.string.Checkout_BonusDateNote).split("%s")[0].length();
                    ForegroundColorSpan fcs = new ForegroundColorSpan(FnToolString.Companion.getColor(context, R.color.pp_red)); //設定前景色
                    bonusDateNoteSpannableString.setSpan(fcs,
                            index,
                            index + CheckOutInfo.bonusDateLabel.length() + 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ((FooterViewHolder) holder).binding.txtBonusDateNote.setText(bonusDateNoteSpannableString, TextView.BufferType.SPANNABLE);
                    ((FooterViewHolder) holder).binding.view2.setVisibility(View.VISIBLE);
                    // 獎金發放日 ---END
                }

            } catch (JSONException ex) {
                logger.log(Level.WARNING, "發生異常", ex);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.length();
    }

    @Override
    public int getItemViewType(int position) {
        // The last position holds the footer appended by the constructor; every other position is
        // a product row.
        if (position == items.length() - 1) {
            return 2; //最底下[物流費用]item
        } else {
            return 1;
        }
    }

    /**
     * Holds the product-row binding so onBindViewHolder can reach its views directly.
     */
    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        CheckOutFragItemBinding binding;

        ItemViewHolder(CheckOutFragItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Holds the footer binding used for both the placeholder and the shipping variant.
     */
    private static class FooterViewHolder extends RecyclerView.ViewHolder {
        ShippingFeeBinding binding;

        FooterViewHolder(ShippingFeeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
