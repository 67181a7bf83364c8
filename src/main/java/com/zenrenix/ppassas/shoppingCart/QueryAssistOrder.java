/*
 * Lets the user pick a bonus period and an order number, then hands the search to SalesOrderFrag
 * through its static flags and the shared BaseFrag callback. onCreateView inflates the binding and
 * runs initViews, which reads the store name and starts loadBonusDates. That method fetches the
 * periods on a background thread and fills the date spinner; the spinner's selection listener then
 * writes bonusDate and bonusDateKey. A query click records orderNo and the search flags before
 * sending the message. When the page is shown again, suppressReset decides whether resetForm
 * clears those fields.
 */
package com.zenrenix.ppassas.shoppingCart;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.databinding.QueryOrderBinding;
import com.zenrenix.ppassas.default_pages.BaseFrag;
import com.zenrenix.ppassas.default_pages.DefaultA;
import com.zenrenix.ppassas.util.WebService;
import com.zenrenix.tool.BackgroundThread;
import com.zenrenix.tool.FnToolString;

import java.util.Calendar;
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tool.common.jtool.LogJ;

public class QueryAssistOrder extends BaseFrag implements TabHost.OnTabChangeListener , View.OnClickListener , View.OnFocusChangeListener
{

    private QueryOrderBinding binding = null;

    /**
     * Read only in onClick; resetForm replaces it with a new instance so that the next read gives
     * the current date.
     */
    private Calendar calendar = Calendar.getInstance();

    /* year read from calendar on click */
    int year;

    /* month read from calendar on click */
    int month;

    /* day of month read from calendar on click */
    int dayOfMonth;

    /**
     * Set back to 0 at the start of every click.
     */
    int resultIndex = 0;

    /**
     * 为 true 时，重新显示本页会做 resetForm 处理；
     * 为 false 时则略过一次 resetForm，并重置回 true。
     */
    public boolean suppressReset = true;

    /**
     * 所选期别的 BonusDate，其中的 "/" 已换成 "-"
     */
    public String bonusDate = "";
    /**
     * Holds the same value as bonusDate: the same BonusDate string with each "/" replaced by "-".
     */
    public String bonusDateKey = "";

    public String bonusName = "";


    /**
     * Cleared by resetForm; no other method in this class writes it.
     */
    public String orderDate = "";

    public String orderType = "";

    //供储存最近一次查询的订单号码
    public String orderNo = "";

    //Store / SetTCatURL 回传的 BSNAM
    public String storeName = "";


    /**
     * Index 0 of the spinner is the placeholder that loadBonusDates puts first, whose BonusDate is
     * empty. Selecting it matches the cleared bonusDate fields. This needs the binding, so it must
     * run only after onCreateView.
     */
    private void resetForm() {
        //日期选单重定位到预设日期
        binding.queryDateSpinner.setSelection(0);
        //单据号码清空
        binding.queryOrderNoInput.setText("");
        //日历重新定位到今天
        calendar = Calendar.getInstance();

        //重设日期
        bonusDate = "";
        bonusDateKey = "";
        bonusName = "";

        orderDate = "";
        //重设类型
        orderType = "";
        //重设号码
        orderNo = "";
    }

    /**
     * Runs only when the host is a DefaultA. It sets the title from the checked button's label
     * plus "查詢".
     */
    private void onSearchTypeChanged(RadioGroup group, int checkedId) {

        RadioButton button = group.findViewById(checkedId);
        if (requireContext() instanceof DefaultA) {
            ((DefaultA) requireContext()).setTitleText(button.getText() + "查詢");
            // A button labelled "本人訂單" sets the flag to false; any other label sets it to true.
            SalesOrderFrag.isDownlineSearch = !TextUtils.equals(button.getText(), "本人訂單");
        }

    }

    private void initViews() {
        // A null response or a missing BSNAM key leaves storeName as it was; a missing key is also
        // logged.
        JSONObject jOutput = WebService.getBwex("Store", "SetTCatURL");
        if (jOutput != null) {
            try {
                storeName = jOutput.getString("BSNAM");
            } catch (JSONException e) {
                logger.log(Level.WARNING, "發生異常", e);
            }
        }

        // Returns at once because the fetch is asynchronous, so the spinner may still be empty
        // when the listeners below are attached.
        loadBonusDates();

        binding.queryButton.setOnClickListener(this);
        binding.orderTypeGroup.setOnCheckedChangeListener((group, checkedId) -> onSearchTypeChanged(group, checkedId));


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = QueryOrderBinding.inflate(inflater, container, false);
        initViews();
        ((DefaultA) requireContext()).setTitleText("代下線訂購查詢");
        return binding.getRoot();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {

            // On each reshow the form is cleared, unless a caller set suppressReset to false
            // beforehand; that skips exactly one reset.
            if (suppressReset) {
                //需要清空的情况
                resetForm();
            } else {
                //不需清空，只需重置回 true 到预设使用
                suppressReset = true;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onClick(View view) {

        //取得日历的年月日
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        resultIndex = 0;

        if (view.getId() == R.id.sBtnQuery) {

                // These static flags are set before the message is sent so that SalesOrderFrag
                // sees them when it handles the message.
                SalesOrderFrag.pendingReload = true;
                // This page always queries the downline orders; it shows no order-type buttons to choose.
                SalesOrderFrag.isDownlineSearch = true;

                orderNo = binding.queryOrderNoInput.getText().toString();

                // Passes SalesOrderFrag's class name and the context to the shared BaseFrag
                // callback.
                BaseFrag.callBack.onMessage(SalesOrderFrag.class.getName(), getSafeContext());


        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        //将条件的字化为原色
        binding.queryConditionText.setTextColor(FnToolString.Companion.getColor(getSafeContext(), R.color.G_selectTitleFontColor));
        binding.queryConditionText2.setTextColor(FnToolString.Companion.getColor(getSafeContext(), R.color.G_selectTitleFontColor));
        binding.queryOrderNoText.setTextColor(FnToolString.Companion.getColor(getSafeContext(), R.color.G_selectTitleFontColor));

        if (v.getId() == R.id.spQueryDate) {
                binding.queryConditionText.setTextColor(FnToolString.Companion.getColor(getSafeContext(), R.color.G_selectTitleFont2Color));
        } else if (v.getId() == R.id.eTxtQueryOrderNo) {
                binding.queryOrderNoText.setTextColor(FnToolString.Companion.getColor(getSafeContext(), R.color.G_selectTitleFont2Color));
        }
    }

    @Override
    public void onTabChanged(String s) {

    }


    public void loadBonusDates() {
        /*
         * 页面主要参数获取
         */
        //产生背景 thread，并将被呼叫我的 activity 传入
        new BackgroundThread((Activity) getSafeContext()) {

            JSONObject jOutput;
            JSONObject subObj2 = new JSONObject();
            JSONArray subObjs2 = new JSONArray();
            JSONArray subObjs;

            @Override
            public void doInBackground() {
                try {
                    jOutput = WebService.getBonusDate(WebService.regionNo, "", "Y", "N");

                } catch (Exception e) {
                    logger.log(Level.WARNING, "發生異常", e);
                }
            }

            @Override
            public void onPostExecute() {

                try {
                    if ((jOutput != null)) {

                        subObjs = jOutput.getJSONArray("Lists");

                        // Adds a placeholder first row with an empty BonusDate. For example, a
                        // Lists array of 3 entries gives 4 spinner rows, and position 1 maps to
                        // Lists[0].
                        subObj2.put("BonusName", "YYYY/MM");
                        subObj2.put("BonusDate", "");
                        subObjs2.put(subObj2);

                        for (int i = 0; i < subObjs.length(); i++) {
                            subObj2 = new JSONObject();
                            subObj2.put("BonusName", subObjs.getJSONObject(i).getString("BonusName"));
                            subObj2.put("BonusDate", subObjs.getJSONObject(i).getString("BonusDate"));
                            subObjs2.put(subObj2);
                        }


                        LogJ.e("QueryDate", subObjs2);
                        // Stores the built array as the spinner's tag so that the selection
                        // listener reads the same array by position.
                        binding.queryDateSpinner.setTag(subObjs2);

                        QueryOrderSpinnerAdapter adapter = new QueryOrderSpinnerAdapter(getSafeContext(), subObjs2);

                        //日期選單定義
                        binding.queryDateSpinner.setAdapter(adapter);
                        //日期選單設定事件
                        binding.queryDateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView parent, View view, int position, long id) {
                                try {
                                    JSONArray jaOutput = (JSONArray) binding.queryDateSpinner.getTag();
                                    bonusDate = jaOutput.getJSONObject(position).getString("BonusDate");
                                    // The "/" pattern matches a literal slash, so "YYYY/MM/DD"
                                    // becomes "YYYY-MM-DD". The placeholder row gives an empty
                                    // string.
                                    bonusDate = bonusDate.replaceAll("/", "-");

                                    bonusDateKey = jaOutput.getJSONObject(position).getString("BonusDate");
                                    bonusDateKey = bonusDateKey.replaceAll("/", "-");

                                } catch (Exception e) {
                                    logger.log(Level.WARNING, "發生異常", e);
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView adapterView) {

                            }
                        });
                    }

                } catch (Exception e) {
                    // Any JSON error here is logged. It can leave the spinner with no adapter, or
                    // with the adapter but no listener.
                    LogJ.e("AsyncTaskGetBankNoList,onPost", e.toString());
                    logger.log(Level.WARNING, "發生異常", e);
                }
            }
        }.execute();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }
}
