/*
 * Lists saved receiver contacts during checkout, one ReceiverListModel.ListsBean per row, and
 * routes each row's use, edit and delete actions back to the CheckOutInfo fragment. Selecting
 * writes the chosen index into CheckOutInfo's static fields, then asks the fragment, found by its
 * class-name tag in the DefaultA activity, to fill the receiver and close the contact dialog.
 * Deleting calls the server first, and only on Result "1" removes the entry from the fragment's
 * itemList and refreshes. The select and delete handlers cast the context to DefaultA, so they
 * need that activity.
 */
package com.zenrenix.ppassas.checkout;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrenix.model.ReceiverListModel;
import com.zenrenix.ppassas.databinding.CommonContactsItemBinding;
import com.zenrenix.ppassas.default_pages.DefaultA;
import com.zenrenix.ppassas.util.WebService;
import com.zenrenix.tool.BackgroundThread;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONObject;

import tool.common.jtool.LogJ;

public class CommonContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final Logger logger = Logger.getLogger(CommonContactsAdapter.class.getName());
    /**
     * Raw list whose elements are cast to ReceiverListModel.ListsBean on every access; a different
     * element type throws during bind and is logged.
     */
    private List contacts;
    /**
     * Passed unchanged to the edit dialog through bind.
     */
    private MutableLiveData<Boolean> lifecycleOwner;

    public CommonContactsAdapter(Context context, List contacts, MutableLiveData<Boolean> lifecycleOwner) {
        this.context = context;
        this.contacts = contacts;
        this.lifecycleOwner = lifecycleOwner;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CommonContactsItemBinding commonContactsItemBinding = CommonContactsItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ItemViewHolder(commonContactsItemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each field comes from the element at itemPosition; the click listeners capture that
        // position at bind time and act on whichever element holds it when clicked.
        int itemPosition = holder.getAdapterPosition();
        if (holder instanceof ItemViewHolder) {
            try {
                ((ItemViewHolder) holder).binding.txtTitle.setText(((ReceiverListModel.ListsBean) contacts.get(itemPosition)).getReceiver());
                ((ItemViewHolder) holder).binding.txtContent.setText(((ReceiverListModel.ListsBean) contacts.get(itemPosition)).getCurZipCode() +
                        (((ReceiverListModel.ListsBean) contacts.get(itemPosition)).getCurCity() +
                                ((ReceiverListModel.ListsBean) contacts.get(itemPosition)).getCurTown() +
                                ((ReceiverListModel.ListsBean) contacts.get(itemPosition)).getCurRoad() +
                                ((ReceiverListModel.ListsBean) contacts.get(itemPosition)).getCurAddress()));
                ((ItemViewHolder) holder).binding.txtTelephone.setText(((ReceiverListModel.ListsBean) contacts.get(itemPosition)).getReceiverTel());
                ((ItemViewHolder) holder).binding.txtCellphone.setText(((ReceiverListModel.ListsBean) contacts.get(itemPosition)).getMobileNo());
                ((ItemViewHolder) holder).binding.btnUse.setOnClickListener(view -> selectReceiver(itemPosition, view));
                ((ItemViewHolder) holder).binding.imgDelete.setOnClickListener(view -> onDeleteClick(itemPosition, view));
                ((ItemViewHolder) holder).binding.btnEdit.setOnClickListener(view -> onEditClick(itemPosition, view));
            } catch (Exception ex) {
                logger.log(Level.WARNING, "發生異常", ex);
            }
        }
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        private final CommonContactsItemBinding binding;

        ItemViewHolder(CommonContactsItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private void selectReceiver(int position, View v) {
        try {
            // The static fields are set before the fragment lookup; if the fragment is not found
            // they stay set but nothing is filled.
            CheckOutInfo.selectedDistrictIndex = position;
            CheckOutInfo.isAddressRestored = true;
            // The fragment is found by its class name used as tag; a context that is not a
            // DefaultA throws here and LogJ logs it.
            CheckOutInfo frag = (CheckOutInfo) ((DefaultA) context).getSupportFragmentManager().findFragmentByTag(CheckOutInfo.class.getName());
            if (frag != null) {
                frag.fillReceiverFromSelection();
                if (frag.contactDialog != null) {
                    frag.contactDialog.dismiss();
                }
            }
        } catch (Exception ex) {
            LogJ.e(ex);
        }
    }

    private void onDeleteClick(int position, View v) {
        try {
            // Deletion is keyed by ReceiverNo, and the post-delete lookup searches by that key
            // rather than by position.
            deleteContact(((ReceiverListModel.ListsBean) contacts.get(position)).getReceiverNo());
        } catch (Exception ex) {
            LogJ.e(ex);
        }
    }

    private void onEditClick(int position, View v) {
        try {
            // The edit dialog receives the bean and the MutableLiveData stored as lifecycleOwner.
            CheckoutContactsEditDialog checkoutContactsEditDialog = new CheckoutContactsEditDialog((Activity) context);
            checkoutContactsEditDialog.bind((ReceiverListModel.ListsBean) contacts.get(position), lifecycleOwner);
            checkoutContactsEditDialog.show();
        } catch (Exception ex) {
            LogJ.e(ex);
        }
    }

    public void deleteContact(String receiverNo) {
        new BackgroundThread((Activity) context) {
            JSONObject response;

            @Override
            public void doInBackground() {
                try {
                    // A failed call leaves response null, which onPostExecute treats as nothing
                    // deleted.
                    response = WebService.deleteReceiver(receiverNo);
                } catch (Exception ex) {
                    logger.log(Level.WARNING, "發生異常", ex);
                }
            }


            @Override
            public void onPostExecute() {
                try {
                    // Result "1" is the only outcome that changes local state.
                    if (response != null && response.getString("Result").equals("1")) {
                        int deleteIndex = -1; //記錄刪除的索引
                        // Finds the first contact with a matching ReceiverNo; with no match
                        // deleteIndex stays -1 and nothing is removed.
                        for (int index = 0; index < contacts.size(); index++) {
                            if (((ReceiverListModel.ListsBean) contacts.get(index)).getReceiverNo().equals(receiverNo)) {
                                deleteIndex = index;
                                break;
                            }
                        }
                        CheckOutInfo frag = (CheckOutInfo) ((DefaultA) context).getSupportFragmentManager().findFragmentByTag(CheckOutInfo.class.getName());
                        // The index found in contacts is removed from the fragment's itemList, so
                        // the two lists must share the same order; the size check keeps the
                        // removal within bounds.
                        if (frag != null && deleteIndex >= 0 && frag.itemList.size() > deleteIndex) {
                            frag.itemList.remove(deleteIndex);
                        }
                        if (frag != null) {
                            // Once the last contact is gone the dialog is closed, but only while
                            // it is showing.
                            if (frag.itemList.isEmpty()) {
                                if (frag.contactDialog != null && frag.contactDialog.isDialogShowing()) {
                                    frag.contactDialog.dismiss();
                                }
                            }
                        }
                        // Refreshes the whole list, even when nothing was removed.
                        CommonContactsAdapter.this.notifyDataSetChanged();
                    }
                } catch (Exception ex) {
                    logger.log(Level.WARNING, "發生異常", ex);
                }
            }
        }.execute();
    }
}
