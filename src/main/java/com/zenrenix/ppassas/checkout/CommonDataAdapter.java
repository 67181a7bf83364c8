/*
 * Shows one of two checkout pick lists from a JSONArray, chosen by listType: "1" for saved
 * receivers and "2" for invoice carriers; any other value binds no text and its buttons do
 * nothing. A use tap stores the chosen index in CheckOutInfo's static fields and calls the
 * matching fragment method. While the invoice type is "Carrier", a carrier is applied only if its
 * CarrierType matches an entry in CheckOutInfo.carrierTypeList. A delete tap sends the row's
 * ReceiverNo or CarrierNo to the server and, on Result "1", drops that row from items and
 * refreshes.
 */
package com.zenrenix.ppassas.checkout;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrenix.ppassas.databinding.CommonDataItemBinding;
import com.zenrenix.ppassas.default_pages.DefaultA;
import com.zenrenix.ppassas.util.WebService;
import com.zenrenix.tool.BackgroundThread;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tool.common.jtool.LogJ;
import tool.common.jtool.Modules;

public class CommonDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final Logger logger = Logger.getLogger(CommonDataAdapter.class.getName());
    /**
     * Not final, because each successful delete replaces it with the array returned by
     * Modules.RemoveJSONArray.
     */
    private JSONArray items;
    /**
     * Compared by string equality in bind, select and delete.
     */
    private final String listType;

    public CommonDataAdapter(Context context, JSONArray items, String listType) {
        this.context = context;
        this.items = items;
        this.listType = listType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CommonDataItemBinding commonDataItemBinding = CommonDataItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ItemViewHolder(commonDataItemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int itemPosition = holder.getAdapterPosition();
        if (holder instanceof ItemViewHolder) {
            JSONObject obj;
            try {
                // A missing key throws to the catch before the click listeners are set, so they
                // are skipped for this bind.
                obj = items.getJSONObject(itemPosition);
                if (listType.equals("1")) { // 收件人清單
                    ((ItemViewHolder) holder).binding.txtTitle.setText(obj.getString("Receiver"));
                    ((ItemViewHolder) holder).binding.txtContent.setText(obj.getString("CurCity") +
                            obj.getString("CurTown") + obj.getString("CurAddress"));
                } else if (listType.equals("2")) { // 發票載具清單
                    ((ItemViewHolder) holder).binding.txtTitle.setText(obj.getString("Carrier"));
                    ((ItemViewHolder) holder).binding.txtContent.setText(obj.getString("CarrierName"));
                }
                ((ItemViewHolder) holder).binding.sbtnUse.setOnClickListener(v -> onSelectItem(itemPosition, obj, v));
                ((ItemViewHolder) holder).binding.sbtnDel.setOnClickListener(v -> onDeleteClick(position, v));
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
        return 1;
    }

    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        CommonDataItemBinding binding;

        ItemViewHolder(CommonDataItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private void onSelectItem(int position, JSONObject object, View v) {
        CheckOutInfo frag = (CheckOutInfo) ((DefaultA) context).getSupportFragmentManager().findFragmentByTag(CheckOutInfo.class.getName());
        if (frag != null) {
            try {
                if (listType.equals("1")) { // 收件人清單
                    CheckOutInfo.selectedDistrictIndex = position;
                    CheckOutInfo.isAddressRestored = true;
                    frag.fillReceiverFromSelection();
                } else if (listType.equals("2")) { // 發票載具清單
                    // The carrier-type check runs only while CheckOutInfo.invoiceType is
                    // "Carrier"; a null or empty carrierTypeList blocks the selection.
                    if (CheckOutInfo.invoiceType.equals("Carrier")) {
                        if (CheckOutInfo.carrierTypeList == null || CheckOutInfo.carrierTypeList.isEmpty()) {
                            return;
                        }
                        boolean isFind = false;
                        // isFind ends true only when the last entry is reached without any codeId
                        // matching CarrierType; codes A and B with CarrierType C reach i = 1
                        // unmatched, set isFind and return, while CarrierType A breaks at i = 0
                        // and the selection proceeds.
                        for (int i = 0; i < CheckOutInfo.carrierTypeList.size(); i++) {
                            // 假如這次要選中的發票載具(selectedCarrier)跟codeId不對上，直接跳過
                            if (!CheckOutInfo.carrierTypeList.get(i).getCodeId().equals(object.getString("CarrierType"))) {
                                if (i == CheckOutInfo.carrierTypeList.size() - 1) {
                                    isFind = true;
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                        if (isFind) {
                            return;
                        }
                    }
                    // Carriers store their index in selectedAddressIndex, whereas receivers use
                    // selectedDistrictIndex.
                    CheckOutInfo.selectedAddressIndex = position;
                    frag.applyCarrierSelection();
                }
            } catch (Exception ex) {
                LogJ.e(ex);
            }
        }
    }

    private void onDeleteClick(int position, View v) {
        try {
            if (listType.equals("1")) { // 收件人清單
                deleteReceiver(items.getJSONObject(position).getString("ReceiverNo"));
            } else if (listType.equals("2")) { // 發票載具清單
                deleteCarrier(items.getJSONObject(position).getString("CarrierNo"));
            }
        } catch (Exception ex) {
            LogJ.e(ex);
        }
    }

    public void deleteCarrier(String carrierNo) {
        new BackgroundThread((Activity) context) {
            JSONObject response;

            @Override
            public void doInBackground() {
                try {
                    // A failed call leaves response null, and the post step then changes nothing.
                    response = WebService.deleteInvoiceCarrier(carrierNo);
                } catch (Exception ex) {
                    logger.log(Level.WARNING, "發生異常", ex);
                }
            }


            @Override
            public void onPostExecute() {
                try {
                    if (response != null && response.getString("Result").equals("1")) {
                        // Removes only the first row with a matching CarrierNo, and refreshes only
                        // when one was found.
                        for (int index = 0; index < items.length(); index++) {
                            if (items.getJSONObject(index).getString("CarrierNo").equals(carrierNo)) {
                                items = Modules.RemoveJSONArray(items, index);
                                notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                } catch (Exception ex) {
                    LogJ.e("AsyncTaskDelInvoiceCarrier,onpost", ex.toString());
                    logger.log(Level.WARNING, "發生異常", ex);
                }
            }
        }.execute();
    }

    public void deleteReceiver(String receiverNo) {
        new BackgroundThread((Activity) context) {
            JSONObject response;

            @Override
            public void doInBackground() {
                try {
                    response = WebService.deleteReceiver(receiverNo);
                } catch (Exception ex) {
                    logger.log(Level.WARNING, "發生異常", ex);
                }
            }


            @Override
            public void onPostExecute() {
                try {
                    if (response != null && response.getString("Result").equals("1")) {
                        // Removes the first row with a matching ReceiverNo; the refresh after the
                        // loop runs even when no row matched.
                        for (int index = 0; index < items.length(); index++) {
                            if (items.getJSONObject(index).getString("ReceiverNo").equals(receiverNo)) {
                                items = Modules.RemoveJSONArray(items, index);
                                break;
                            }
                        }
                        notifyDataSetChanged();
                    }
                } catch (Exception ex) {
                    LogJ.e("AsyncTaskDelReceiver,onpost", ex.toString());
                    logger.log(Level.WARNING, "發生異常", ex);
                }
            }
        }.execute();
    }
}
