/*
 * Lists a member's downline entries, one per row with a "use" button, for picking a member either
 * for a QR code or for checkout. Rows are driven by an AsyncListDiffer, while the raw members list
 * is kept alongside it so handleQueryResult can index it by selectedPosition; the constructor and
 * setMembers always update both. A click finds the CreateQRCode or CheckOutInfo fragment,
 * depending on isQrCodeMode, records the position, fires onRefresh and asks that fragment's view
 * model to query the member. The caller then passes the query result to handleQueryResult, which
 * either completes the chosen flow or shows a warning dialog.
 */
package com.zenrenix.ppassas.member;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrenix.model.DownLineBean;
import com.zenrenix.model.QueryMemberBean;
import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.checkout.CheckOutInfo;
import com.zenrenix.ppassas.databinding.DefaultADialogBinding;
import com.zenrenix.ppassas.databinding.SubmemberItemBinding;
import com.zenrenix.ppassas.default_pages.DefaultA;
import com.zenrenix.ppassas.system.CreateQRCode;
import com.zenrenix.ppassas.util.MemberDataTool;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class QRcodeMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Logger logger = Logger.getLogger(QRcodeMemberAdapter.class.getName());
    /**
     * Raw list read by handleQueryResult through selectedPosition; it holds the same list object
     * that was last submitted to the differ.
     */
    private ArrayList members;
    private final AsyncListDiffer<DownLineBean.ListsBean> asyncListDiffer;
    private CallBack callBack;
    private final Context context;
    /**
     * Stays -1 until a row click finds its fragment. A handleQueryResult call before that fails on
     * get(-1) and ends in the catch block, which calls onError.
     */
    private int selectedPosition = -1;
    /**
     * Read both on click and on result, so switching modes between the two sends the result down
     * the other branch.
     */
    private boolean isQrCodeMode = true;


    public interface CallBack {
        void onResult(QueryMemberBean queryMemberBean);

        void onError();

        void onRefresh();
    }

    public QRcodeMemberAdapter(Context context, ArrayList members) {
        // The differ dispatches its list updates to this adapter, and the row count and bindings
        // follow its current list.
        asyncListDiffer = new AsyncListDiffer<>(this, new diffCallback());
        this.context = context;
        this.members = members;
        asyncListDiffer.submitList(members);
    }

    /**
     * Rows count as the same entry when their member IDs match. They count as unchanged only when
     * all 18 compared fields match, and TextUtils.equals treats two nulls as equal. A change in
     * any of those fields rebinds the row.
     */
    private static class diffCallback extends DiffUtil.ItemCallback<DownLineBean.ListsBean> {
        @Override
        public boolean areItemsTheSame(@androidx.annotation.NonNull DownLineBean.ListsBean oldItem, @androidx.annotation.NonNull DownLineBean.ListsBean newItem) {
            return oldItem.getMemberID().equals(newItem.getMemberID());
        }

        @Override
        public boolean areContentsTheSame(@androidx.annotation.NonNull DownLineBean.ListsBean oldItem, @androidx.annotation.NonNull DownLineBean.ListsBean newItem) {
            return TextUtils.equals(oldItem.getMemberID(), newItem.getMemberID()) &&
                    TextUtils.equals(oldItem.getMemberName(), newItem.getMemberName()) &&
                    TextUtils.equals(oldItem.getPhoneNo(), newItem.getPhoneNo()) &&
                    TextUtils.equals(oldItem.getOrgPhoneNo(), newItem.getOrgPhoneNo()) &&
                    TextUtils.equals(oldItem.getFaxNo(), newItem.getFaxNo()) &&
                    TextUtils.equals(oldItem.getMobileNo(), newItem.getMobileNo()) &&
                    TextUtils.equals(oldItem.getMailConfirm(), newItem.getMailConfirm()) &&
                    TextUtils.equals(oldItem.getEmailAddress(), newItem.getEmailAddress()) &&
                    TextUtils.equals(oldItem.getPerCountry(), newItem.getPerCountry()) &&
                    TextUtils.equals(oldItem.getCurZipCode(), newItem.getCurZipCode()) &&
                    TextUtils.equals(oldItem.getCurCity(), newItem.getCurCity()) &&
                    TextUtils.equals(oldItem.getCurTown(), newItem.getCurTown()) &&
                    TextUtils.equals(oldItem.getCurNeighbor(), newItem.getCurNeighbor()) &&
                    TextUtils.equals(oldItem.getCurRoad(), newItem.getCurRoad()) &&
                    TextUtils.equals(oldItem.getCurAddress(), newItem.getCurAddress()) &&
                    TextUtils.equals(oldItem.getMemberStatus(), newItem.getMemberStatus()) &&
                    TextUtils.equals(oldItem.getValidate(), newItem.getValidate()) &&
                    TextUtils.equals(oldItem.getMemberType(), newItem.getMemberType());
        }
    }

    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        private final SubmemberItemBinding binding;

        ItemViewHolder(SubmemberItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public int getItemCount() {
        return asyncListDiffer.getCurrentList().size();
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type, so every row uses ItemViewHolder.
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // The position read here is used for binding; the click handler reads the holder's
            // current position when the row is clicked.
            final int pos = holder.getAdapterPosition();
            ItemViewHolder viewHolder = ((ItemViewHolder) holder);
            try {
                // If the holder has no adapter position (-1), get throws, the exception is logged
                // and the row keeps its previous content.
                DownLineBean.ListsBean dlb = asyncListDiffer.getCurrentList().get(pos);
                viewHolder.binding.txtTitle.setText(context.getResources().getString(R.string.Member) + " : " + dlb.getMemberID());
                viewHolder.binding.txtContent.setText(dlb.getMemberName());
                // The position is read again at click time, but the bean is the one captured at
                // bind time.
                viewHolder.binding.sbtnUse.setOnClickListener(view -> onMemberClick(holder.getAdapterPosition(), dlb, view));
            } catch (Exception e) {
                logger.log(Level.WARNING, "發生異常", e);
            }
        }

    }

    /**
     * Signature matches the click-listener lambda; it closes the given dialog.
     */
    private static void dismissDialog(AlertDialog alertDialog, View view) {
        alertDialog.dismiss();
    }


    /**
     * Both refresh paths end in the same onRefresh. They are posted only after callBack is checked
     * for null.
     */
    private void refreshQrCode() {
        callBack.onRefresh();
    }

    private void refreshCheckOut() {
        callBack.onRefresh();
    }

    /**
     * context must be a DefaultA activity. If the needed fragment is not found under its
     * class-name tag, nothing happens and selectedPosition keeps its old value.
     */
    private void onMemberClick(int pos, DownLineBean.ListsBean dlb, View view) {
        try {
            if (isQrCodeMode) {
                CreateQRCode createQRCode = (CreateQRCode) ((DefaultA) context).getSupportFragmentManager().findFragmentByTag(CreateQRCode.class.getName());
                if (createQRCode != null) {
                    // Set before the query starts, so handleQueryResult checks this member's
                    // Validate and MemberStatus.
                    selectedPosition = pos;
                    if (callBack != null)
                        ((Activity) context).runOnUiThread(this::refreshQrCode);
                    createQRCode.queryMemberViewModel.queryMember(dlb.getMemberID());
                }
            } else {
                CheckOutInfo checkOutInfo = (CheckOutInfo) ((DefaultA) context).getSupportFragmentManager().findFragmentByTag(CheckOutInfo.class.getName());
                if (checkOutInfo != null) {
                    selectedPosition = pos;
                    if (callBack != null)
                        ((Activity) context).runOnUiThread(this::refreshCheckOut);
                    checkOutInfo.queryMemberViewModel.queryMember(dlb.getMemberID());
                }
            }
        } catch (Exception e) {
            logger.log(Level.WARNING, "發生異常", e);
        }

    }

    /**
     * A result is accepted when its Result is "1", the selected member has Validate "Y" and
     * MemberStatus "N", and hasMatchingFlag is false. For example, Validate "Y", status "N" and no
     * flag in QR mode calls onResult and then cancels the QR dialog if it is showing. A null bean
     * or any other Result does nothing. An accepted Result that fails the member checks shows the
     * warning dialog instead.
     */
    public void handleQueryResult(QueryMemberBean queryMemberBean) {
        try {
            if (queryMemberBean != null && queryMemberBean.getResult().equals("1")) {
                // getValidate().equals throws on a null Validate, and that exception is handled by
                // the catch block below.
                if (((DownLineBean.ListsBean) members.get(selectedPosition)).getValidate().equals("Y") && TextUtils.equals(((DownLineBean.ListsBean) members.get(selectedPosition)).getMemberStatus(), "N") && !MemberDataTool.Companion.hasMatchingFlag(queryMemberBean, true)) {
                    if(isQrCodeMode){
                        callBack.onResult(queryMemberBean);
                        CreateQRCode createQRCode = (CreateQRCode) ((DefaultA) context).getSupportFragmentManager().findFragmentByTag(CreateQRCode.class.getName());
                        if (createQRCode != null && createQRCode.qrDialog != null && createQRCode.qrDialog.isShowing()) {
                            createQRCode.qrDialog.cancel();
                        }
                    }else {
                        CheckOutInfo checkOutInfo = (CheckOutInfo) ((DefaultA) context).getSupportFragmentManager().findFragmentByTag(CheckOutInfo.class.getName());
                        if (checkOutInfo != null) {
                            // In checkout mode the bonus views are cleared and the dialog closed.
                            // The member's ID and type are stored in CheckOutInfo's static fields
                            // before setPendingMember holds the result.
                            checkOutInfo.clearBonusViews();
                            checkOutInfo.dialog.cancel();
                            CheckOutInfo.alternateStoreId=((DownLineBean.ListsBean) members.get(selectedPosition)).getMemberID();
                            CheckOutInfo.selectedReceiverName=((DownLineBean.ListsBean) members.get(selectedPosition)).getMemberType();
                            checkOutInfo.setPendingMember(queryMemberBean);
                        }
                    }
                } else {
                    // The dialog shows only the single button and the second message line, which
                    // carries the not-allowed text in blue; the button dismisses it.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);

                    DefaultADialogBinding message = DefaultADialogBinding.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
                    builder.setView(message.getRoot());
                    message.lldialogIMG.setBackgroundResource(R.drawable.notice_warning);
                    message.dialogButtonCancel.setVisibility(View.GONE);
                    message.dialogButtonOk.setVisibility(View.GONE);
                    message.txtMsg.setVisibility(View.GONE);
                    message.scrollWv.setVisibility(View.GONE);
                    message.txtMsg2.setText(context.getString(R.string.Checkout_MStatusNotAllow));
                    message.txtMsg2.setTextColor(ContextCompat.getColor(context, R.color.blue));
                    AlertDialog alertDialog1 = builder.create();
                    message.dialogButtonSingle.setOnClickListener(view -> dismissDialog(alertDialog1, view));
                    alertDialog1.show();
                }
            }
        } catch (Exception e) {
            // Any failure is logged and reported through onError when a callback is set.
            logger.log(Level.WARNING, "發生異常", e);
            if (callBack != null) {
                callBack.onError();
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SubmemberItemBinding binding = SubmemberItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ItemViewHolder(binding);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * The same list object goes to both the raw field and the differ, which keeps the positions
     * used by handleQueryResult aligned with the rows.
     */
    public void setMembers(ArrayList members) {
        this.members = members;
        asyncListDiffer.submitList(members);
    }

    public void setQrCodeMode(boolean qrCodeMode) {
        isQrCodeMode = qrCodeMode;
    }
}
