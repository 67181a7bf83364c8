/*
 * Shows the signed-in member's sales orders, or a downline search for that member, as an
 * expandable list, and opens order or invoice detail pages from it. Creating the view starts the
 * order query and an invoice code query through QueryOrderViewModel, and observers handle each
 * result. Orders are sorted and grouped by date, then given to SalesOrderFragAdapter. The adapter
 * posts a selection map into dataHolder, which starts a detail fetch through
 * GetOrderDetailViewModel. The detail is merged into SalesOrderFragAdapter.productGroups at the
 * selected index. It then opens a detail page or expands the group, and static fields carry state
 * to the other pages.
 */
package com.zenrenix.ppassas.shoppingCart;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.zenrenix.model.BaseListResponse;
import com.zenrenix.model.CodeTypeBean;
import com.zenrenix.model.OrderDetailBeanItem;
import com.zenrenix.model.OrdersBeanItem;
import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.checkout.CheckOutInfo;
import com.zenrenix.ppassas.databinding.SalesOrderFragBinding;
import com.zenrenix.ppassas.default_pages.BaseFrag;
import com.zenrenix.ppassas.default_pages.DefaultA;
import com.zenrenix.viewModel.GetOrderDetailViewModel;
import com.zenrenix.viewModel.QueryOrderViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tool.common.jtool.JsonComparator;

public class SalesOrderFrag extends BaseFrag implements View.OnClickListener {

    SalesOrderFragBinding binding = null;
    private SalesOrderFragAdapter adapter;
    /**
     * Static flag: when it is true as the fragment is shown again, the list is cleared and queried
     * again. Only a successful order response clears it, so a failed query is retried on the next
     * show.
     */
    public static boolean pendingReload = false;
    /**
     * Shared with the adapter; each map posted here goes to handleArguments and needs "position"
     * as a numeric string plus "salesOrderNo", with an optional "type".
     */
    private MutableLiveData<HashMap> dataHolder = new MutableLiveData<>();
    /**
     * Holds "orderDetail" or "invoiceDetail" until the next detail result consumes it; while
     * empty, a detail result only expands the selected group.
     */
    private String pendingAction = "";
    private String queryTitle = "";
    /**
     * The member id goes into this filter or into secondaryFilter, depending on isDownlineSearch,
     * each time queryOrders runs.
     */
    private String primaryFilter = "";
    private String secondaryFilter = "";
    private String dateFrom = "";
    private String dateTo = "";
    private String salesOrderNo = "";
    private GetOrderDetailViewModel detailModel = null;
    /**
     * Index into both salesOrders and productGroups; stays -1 until an order is selected.
     */
    private int selectedPosition = -1;
    private QueryOrderViewModel queryModel = null;
    /**
     * Static switch read by queryOrders: when true, the member id is sent as the second filter
     * instead of the first.
     */
    public static boolean isDownlineSearch = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // queryModel has to exist before initList, because initList issues both queries through
        // it.
        binding = SalesOrderFragBinding.inflate(inflater, container, false);
        this.queryModel = (QueryOrderViewModel) new ViewModelProvider(this).get(QueryOrderViewModel.class);
        initList();
        updateTitle();
        this.detailModel = (GetOrderDetailViewModel) new ViewModelProvider(this).get(GetOrderDetailViewModel.class);
        // Observers are added after the requests have been sent, which works because LiveData
        // hands its current value to an observer once that observer is active.
        this.detailModel.getOrderDetailResult().observe(getViewLifecycleOwner(), (v) -> onOrderDetailLoaded((OrderDetailBeanItem) v));
        this.queryModel.getOrdersResult().observe(getViewLifecycleOwner(), (v) -> onOrdersLoaded((OrdersBeanItem) v));
        this.queryModel.getOrderCodesResult().observe(getViewLifecycleOwner(), (v) -> onCodeTypesLoaded((BaseListResponse) v));
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            updateTitle();
            // The invoice code query is repeated only while either invoice date is still null or
            // empty, so once both are known it is not requested again.
            if (SalesOrderInvoiceDetailFrag.startDate == null || SalesOrderInvoiceDetailFrag.startDate.isEmpty() || SalesOrderInvoiceDetailFrag.endDate == null || SalesOrderInvoiceDetailFrag.endDate.isEmpty()) {
                requestInvoice();
            }
            if (pendingReload) {
                binding.rlOrderLoading.setVisibility(View.VISIBLE);
                binding.rlOrderGroup.setVisibility(View.GONE);
                binding.txtOrdersEmpty.setVisibility(View.GONE);
                binding.ordersList.setVisibility(View.GONE);
                // Both arrays are reset together so that positions from the old list can't reach
                // detail objects that belonged to it.
                this.salesOrders = new JSONArray();
                SalesOrderFragAdapter.productGroups = new JSONArray();
                queryOrders();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txtSearchAgain) {
            // Flags on the two query pages, where they exist, are changed before control goes back
            // to QueryOrder through callBack.
            QueryOrder queryFragment = (QueryOrder) ((DefaultA) requireActivity()).getSupportFragmentManager()
                    .findFragmentByTag(QueryOrder.class.getName());
            if (queryFragment != null) {
                queryFragment.resetOnShow = false;
            }
            QueryAssistOrder assistFragment = (QueryAssistOrder) ((DefaultA) requireActivity()).getSupportFragmentManager()
                    .findFragmentByTag(QueryAssistOrder.class.getName());
            if (assistFragment != null) {
                assistFragment.suppressReset = false;
            }
            callBack.onMessage(QueryOrder.class.getName(), getSafeContext());
        }
    }

    private void initList() {
        binding.rlOrderLoading.setVisibility(View.VISIBLE);
        binding.rlOrderGroup.setVisibility(View.GONE);
        binding.txtOrdersEmpty.setVisibility(View.GONE);
        binding.ordersList.setVisibility(View.GONE);
        this.salesOrders = new JSONArray();
        SalesOrderFragAdapter.productGroups = new JSONArray();
        queryOrders();
        binding.txtSearchAgain.setOnClickListener(this);
        requestInvoice();
        dataHolder.observe(getViewLifecycleOwner(), (v) -> handleArguments((HashMap) v));
    }

    // 發票功能
    private void requestInvoice() {
        // The reply arrives in onCodeTypesLoaded, which fills the invoice dates.
        queryModel.queryOrderCodes("GetInvoice2");
    }

    private void onOrderDetailLoaded(OrderDetailBeanItem result) {
        // Only a result of "1" is merged; a failed or null detail still falls through to the
        // pending-action handling below.
        if (result != null && result.getResult().equals("1")) {
            try {
                JSONObject temp = new JSONObject(new Gson().toJson(result));
                // Shipment and deliverynumbers are copied from the list entry into the stored
                // detail. A missing deliverynumbers array throws, and then nothing is stored for
                // this position.
                temp.put("Shipment", salesOrders.getJSONObject(selectedPosition).optString("Shipment"));
                temp.put("deliverynumbers", salesOrders.getJSONObject(selectedPosition).getJSONArray("deliverynumbers"));
                // JSONArray.put(index, value) pads with nulls up to the index. For example,
                // storing at position 3 into an empty array leaves indexes 0 to 2 as null.
                SalesOrderFragAdapter.productGroups.put(selectedPosition, temp);
            } catch (JSONException e) {
                logger.log(Level.WARNING, "發生異常", e);
            }
        }
        if (!TextUtils.isEmpty(pendingAction)) {
            if (TextUtils.equals(pendingAction, "orderDetail")) {
                // This may be null, or an older detail from an earlier fetch, when the current
                // fetch failed.
                SalesOrderDetailFrag.orderJson = SalesOrderFragAdapter.productGroups.optJSONObject(selectedPosition);
                callBack.onMessage(SalesOrderDetailFrag.class.getName(), getSafeContext());
            } else if (TextUtils.equals(pendingAction, "invoiceDetail")) {
                SalesOrderInvoiceDetailFrag.invoiceDetail = SalesOrderFragAdapter.productGroups.optJSONObject(selectedPosition);
                // Without a detail object the invoice page is not opened, and the action is
                // dropped.
                if (SalesOrderInvoiceDetailFrag.invoiceDetail == null) {
                    pendingAction = "";
                    return;
                }
                callBack.onMessage(SalesOrderInvoiceDetailFrag.class.getName(), getSafeContext());
            }
            pendingAction = "";
        } else if (selectedPosition >= 0 && adapter != null && selectedPosition < adapter.getGroupCount()) {
            binding.ordersList.expandGroup(selectedPosition);
        }
    }

    private void onOrdersLoaded(OrdersBeanItem result) {
        // A failed response shows the empty message and keeps pendingReload as it was.
        if (result == null || !TextUtils.equals(result.getResult(), "1")) {
            binding.rlOrderLoading.setVisibility(View.GONE);
            binding.rlOrderGroup.setVisibility(View.VISIBLE);
            binding.txtOrdersEmpty.setVisibility(View.VISIBLE);
            binding.ordersList.setVisibility(View.GONE);
            return;
        }
        pendingReload = false;
        try {
            if (result.getTotalCount() > 0) {
                // The grouped array is stored in salesOrders and also passed to the adapter, so
                // group positions from the adapter index the same entries used by selectOrder.
                salesOrders = new JSONArray(new Gson().toJson(result.getOrders()));
                salesOrders = groupByDate(salesOrders);
                adapter = new SalesOrderFragAdapter(getSafeContext(), salesOrders, binding.ordersList, dataHolder, binding.txtOrdersEmpty);
                binding.ordersList.setAdapter(adapter);
                binding.rlOrderLoading.setVisibility(View.GONE);
                binding.rlOrderGroup.setVisibility(View.VISIBLE);
                binding.ordersList.setVisibility(View.VISIBLE);
            } else {
                // A successful response with a count of zero shows the same empty state as a
                // failure.
                binding.rlOrderLoading.setVisibility(View.GONE);
                binding.rlOrderGroup.setVisibility(View.VISIBLE);
                binding.txtOrdersEmpty.setVisibility(View.VISIBLE);
                binding.ordersList.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            logger.log(Level.WARNING, "發生異常", e);
        }
    }

    // Sorts orders by date (newest first), then each same-date group by order number.
    private JSONArray groupByDate(JSONArray data) {
        // A buffer collects orders that share a SalesDate, and it is flushed, sorted by
        // SalesOrderNo, when the date changes. For example, dates A, A, B: order 0 is buffered,
        // order 1 ends the run of A and both are sorted and appended, then order 2 is appended
        // alone.
        JSONArray sortedArr = sortByKey(data, "SalesDate", "Z2A");
        JSONArray orderedArr = new JSONArray();
        JSONArray arr = new JSONArray();
        try {
            int i;
            for (int sec = 0; sec < sortedArr.length(); sec++) {
                JSONObject first = sortedArr.getJSONObject(sec);
                JSONObject last = new JSONObject();
                if (sec + 1 < sortedArr.length()) {
                    last = sortedArr.getJSONObject(sec + 1);
                    // The next entry has the same date, so the current order waits in the buffer.
                    if (first.getString("SalesDate").equals(last.getString("SalesDate"))) {
                        arr.put(first);
                    } else {
                        arr.put(first);
                        JSONArray orderArr = sortByKey(arr, "SalesOrderNo", "Z2A");
                        for (i = 0; i < orderArr.length(); i++) {
                            JSONObject order = orderArr.getJSONObject(i);
                            orderedArr.put(order);
                        }
                        arr = new JSONArray();
                    }
                } else if ((i = sec + 1) == sortedArr.length()) {
                    if (sec != 0) {
                        last = sortedArr.getJSONObject(sec - 1);
                    }
                    // The last entry shares the previous date, so it joins the pending run, which
                    // is sorted and appended as a whole.
                    if (sec != 0 && first.getString("SalesDate").equals(last.getString("SalesDate"))) {
                        arr.put(first);
                        arr = sortByKey(arr, "SalesOrderNo", "Z2A");
                        for (int j = 0; j < arr.length(); j++) {
                            JSONObject order = arr.getJSONObject(j);
                            orderedArr.put(order);
                        }
                    } else {
                        // The buffer is empty here, because the previous date change already
                        // flushed it, so only the last entry is appended. A single-entry array
                        // also takes this path.
                        for (int j = 0; j < arr.length(); j++) {
                            JSONObject order = arr.getJSONObject(j);
                            orderedArr.put(order);
                        }
                        arr.put(first);
                        for (int j = 0; j < arr.length(); j++) {
                            JSONObject order = arr.getJSONObject(j);
                            orderedArr.put(order);
                        }
                    }
                }
            }
            return orderedArr;
        } catch (JSONException e) {
            logger.log(Level.WARNING, "發生異常", e);
            // On a JSON error the date-sorted array is returned without grouping by order number.
            return sortedArr;
        }
    }

    /**
     * Copies the entries into a list, sorts it with JsonComparator on the given key and direction,
     * and rebuilds a new array. The input array is left unchanged. Collections.sort is stable, so
     * entries that compare equal keep their input order.
     */
    protected JSONArray sortByKey(JSONArray array, String key, String sort) {
        List list = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            // A non-object entry is added as null, and the comparator then receives it.
            list.add(array.optJSONObject(i));
        }
        Collections.sort(list, new JsonComparator(key, sort));
        JSONArray sortedArray = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            sortedArray.put((JSONObject) list.get(i));
        }
        return sortedArray;
    }

    private void queryOrders() {
        // In a downline search the member id moves to the last query argument and the first one is
        // left empty.
        if (isDownlineSearch) {
            this.primaryFilter = "";
            this.secondaryFilter = DefaultA.memberId;
        } else {
            this.primaryFilter = DefaultA.memberId;
            this.secondaryFilter = "";
        }
        // Dates and order number come from the query page the list was opened from (QueryOrder, or
        // QueryAssistOrder) when it is still attached. Otherwise the values from the previous query
        // are reused.
        try {
            QueryOrder qOFrag = (QueryOrder) ((DefaultA) requireActivity()).getSupportFragmentManager()
                    .findFragmentByTag(QueryOrder.class.getName());
            // QueryOrder's values are used whenever that page is attached.
            if (qOFrag != null) {
                this.dateFrom = qOFrag.bonusDate;
                this.dateTo = qOFrag.bonusDateFormat;
                this.salesOrderNo = qOFrag.orderNo;
            }
            QueryAssistOrder qAFrag = (QueryAssistOrder) ((DefaultA) requireActivity()).getSupportFragmentManager()
                    .findFragmentByTag(QueryAssistOrder.class.getName());
            // QueryAssistOrder's values override them only when that page is on top of
            // DefaultA.backStack.
            if (qAFrag != null && !DefaultA.backStack.empty() && QueryAssistOrder.class.getName().equals(DefaultA.backStack.peek())) {
                this.dateFrom = qAFrag.bonusDate;
                this.dateTo = qAFrag.bonusDateKey;
                this.salesOrderNo = qAFrag.orderNo;
            }
        } catch (Exception e) {
            // Any failure here keeps the dates and order number from the previous query.
            logger.log(Level.WARNING, "發生異常", e);
        }
        this.queryModel.queryOrders(this.primaryFilter, "", "", "", this.salesOrderNo, "1", "",
                "0", "999999", this.dateFrom, this.dateTo, this.secondaryFilter);
    }

    private void onCodeTypesLoaded(BaseListResponse result) {
        if (result != null && result.isSuccess() &&
                result.getResult().equals("1")) {
            try {
                // The code list is kept in CheckOutInfo.memberList for use by other pages.
                CheckOutInfo.memberList = result.getDataList();
            } catch (Exception e) {
                logger.log(Level.WARNING, "發生異常", e);
            }
        }
        try {
            // Dates are filled only while endDate is empty. Each entry whose code id matches sets
            // the date from its code name: "PaperInvoice" sets startDate and "Donation" sets
            // endDate. If a code id appears more than once, the later entry wins.
            if (CheckOutInfo.memberList != null && SalesOrderInvoiceDetailFrag.endDate.isEmpty() &&
                    !CheckOutInfo.memberList.isEmpty()) {
                for (int i = 0; i < CheckOutInfo.memberList.size(); i++) {
                    if (((CodeTypeBean) CheckOutInfo.memberList.get(i))
                            .getCodeId().equals("PaperInvoice")) {
                        SalesOrderInvoiceDetailFrag.startDate =
                                ((CodeTypeBean) CheckOutInfo.memberList.get(i)).getCodeName();
                        // An entry that matched the first code id is not checked against the
                        // second.
                        continue;
                    }
                    if (((CodeTypeBean) CheckOutInfo.memberList.get(i))
                            .getCodeId().equals("Donation")) {
                        SalesOrderInvoiceDetailFrag.endDate =
                                ((CodeTypeBean) CheckOutInfo.memberList.get(i)).getCodeName();
                    }
                }
            }
        } catch (Exception e) {
            logger.log(Level.WARNING, "發生異常", e);
        }
    }

    private void updateTitle() {
        // If QueryOrder can't be found, the title from the previous call is reused; it starts out
        // as an empty prefix.
        if (getFragmentManager() != null) {
            QueryOrder query = (QueryOrder) getFragmentManager().findFragmentByTag(QueryOrder.class.getName());
            if (query != null) {
                this.queryTitle = query.getSelectedOrderType();
            }
        }
        ((DefaultA) requireActivity()).setTitleText(this.queryTitle + getString(R.string.QueryResult));
    }

    private void handleArguments(HashMap<String, Object> values) {
        // Maps that lack either key are ignored.
        if (values.containsKey("position") && values.containsKey("salesOrderNo")) {
            try {
                // A position that is not numeric, or is null, throws here, and the exception is
                // logged.
                int position = Integer.parseInt((String) Objects
                        .requireNonNull(values.get("position")));
                String salesOrderNo = (String) values.get("salesOrderNo");
                if (values.containsKey("type")) {
                    // The type is recorded before the checks below, so it stays pending even when
                    // no fetch is started.
                    pendingAction = (String) values.get("type");
                }
                // An empty order number or a position of -1 starts no detail fetch.
                if (!TextUtils.isEmpty(salesOrderNo) && position != -1) {
                    selectOrder(position);
                }
            } catch (Exception e) {
                logger.log(Level.WARNING, "發生異常", e);
            }
        }
    }

    public void selectOrder(int position) {
        try {
            // A position outside salesOrders throws a JSONException, which is logged, and no
            // request is made.
            loadDetail(position, this.salesOrders.getJSONObject(position));
        } catch (JSONException e) {
            logger.log(Level.WARNING, "發生異常", e);
        }
    }

    public void loadDetail(int position, JSONObject item) {
        // The position is set before the request so that onOrderDetailLoaded stores the reply at
        // this index. A second selection made before the reply arrives moves the target to the
        // newer index.
        selectedPosition = position;
        if (this.detailModel != null) {
            try {
                // The order number is read from salesOrders at the position.
                this.detailModel.queryOrderDetail(
                        this.salesOrders.getJSONObject(position).getString("SalesOrderNo"));
            } catch (JSONException e) {
                logger.log(Level.WARNING, "發生異常", e);
            }
        }
    }

    /**
     * Holds the date-grouped orders from onOrdersLoaded; it is emptied whenever the list is
     * reloaded.
     */
    JSONArray salesOrders;
}
