/*
 * Binds activity rows for a list on top of BaseQuickAdapter. The library calls convert for each
 * row, and convert hands the row to bindItem, which fills the number, title, apply window and
 * activity date. The row's itemView is registered for child clicks, so its taps are reported
 * through the adapter's child click listener.
 */
package com.zenrenix.ppassas.member;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenrenix.model.QueryMarketActivityBean;
import com.zenrenix.ppassas.R;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class EventRegistrationListAdapter extends BaseQuickAdapter<QueryMarketActivityBean, BaseViewHolder> {

    public EventRegistrationListAdapter(List<QueryMarketActivityBean> data) {
        super(R.layout.event_registration_list_item, data);
        // Registering the id makes taps on that view go to the child click listener instead of
        // being handled inside the row.
        addChildClickViewIds(R.id.itemView);
    }

    protected void bindItem(BaseViewHolder helper,
                            QueryMarketActivityBean item) {

        StringBuilder number = new StringBuilder();
        String date = item.getActivityApplyBeginDate() + "~" + item.getActivityApplyEndDate();
        String apply_event_start_end_date = getContext().getString(R.string.apply_event_start_end_date);
        StringBuilder marketDate = new StringBuilder();
        marketDate.append(getContext().getString(R.string.event_date)).append(item.getActivityCheckDate());
        // The number is the adapter position plus one followed by a dot, so position 0 shows "1.".
        // Each label string is put before its value, and the apply window is the begin and end
        // strings joined by "~".
        helper.setText(R.id.txtNo, number.append(helper.getAdapterPosition() + 1).append("."))
                .setText(R.id.txtTitle, new StringBuilder().append(item.getMarketActivityName()))
                .setText(R.id.txtStartEndDate, apply_event_start_end_date + date)
                .setText(R.id.txtEventDate, marketDate.toString());
    }

    @Override
    protected void convert(final BaseViewHolder holder, QueryMarketActivityBean item) {
        this.bindItem(holder, item);
    }
}
