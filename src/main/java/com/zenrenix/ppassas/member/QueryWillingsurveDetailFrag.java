/*
 * Screen for filling in one survey: it shows the survey name and memo, a product list with
 * quantity boxes and, when the survey's flags ask for them, a remark field and an organization
 * spinner. onCreateView registers three ViewModel observers and then setupViews sends the
 * organization and detail requests. Their answers can arrive in either order, so both handlers
 * call selectCurrentOrg to restore the saved organization. Submitting checks the organization and
 * every row's quantity, sends product numbers with the typed quantities as a JSON array, and shows
 * a result dialog; closing the success dialog goes back a page. The static currentSurvey drives
 * every flag check and request.
 */
package com.zenrenix.ppassas.member;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenrenix.function.WEUserManager;
import com.zenrenix.model.BaseListResponse;
import com.zenrenix.model.BaseResponse;
import com.zenrenix.model.OrganizationsBean;
import com.zenrenix.model.QueryWillingsurveABean;
import com.zenrenix.model.QueryWillingsurveDetailBean;
import com.zenrenix.model.QueryWillingsurveListBean;
import com.zenrenix.ppassas.MyApplication;
import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.databinding.QueryWillingSurveDetailFragBinding;
import com.zenrenix.ppassas.default_pages.BaseFrag;
import com.zenrenix.ppassas.default_pages.DefaultA;
import com.zenrenix.ppassas.joinMember.OrganizationsAdapter;
import com.zenrenix.ppassas.view.UserPromptDialog;
import com.zenrenix.ppassas.view.UserPromptEnum;
import com.zenrenix.viewModel.QueryWillingsurveViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONObject;

import tool.common.jtool.ValidateUtil;

public class QueryWillingsurveDetailFrag extends BaseFrag implements View.OnClickListener {
    //查詢條件
    public static QueryWillingsurveABean currentSurvey;//當前傳入的意向調查
    /**
     * Second element of the detail answer; supplies the saved organization number and remark.
     */
    private QueryWillingsurveListBean surveyList;//意向調查詳情

    private QueryWillingSurveDetailFragBinding binding = null;
    /**
     * The same list object is handed to orgAdapter, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private final List orgList = new ArrayList<>();

    private QueryWillingsurveViewModel viewModel = null;
    private OrganizationsAdapter orgAdapter;
    private QueryWillingsurveDetailAdapter detailAdapter;
    /**
     * Set by the spinner listener and reset to null by loadOrganizations; validateAndSubmit
     * requires it when an organization is needed.
     */
    private OrganizationsBean selectedOrg;

    /**
     * Only the exact text "Y" turns the remark field on; a null survey counts as not required.
     */
    private boolean isOtherMemoRequired() {
        return currentSurvey != null && currentSurvey.getIsOtherMemo().equals("Y");
    }

    private boolean isOrgRequired() {
        return currentSurvey != null && currentSurvey.getIsOrgNo().equals("Y");
    }

    /**
     * Expects a two-element list: index 0 is the detail rows response and index 1 the survey's
     * saved data. A "-1" result in either shows its error and stops. Any other failed result shows
     * the error but still passes the rows on.
     */
    private void onDetailLoaded(List list) {
        if (list == null) {
            return;
        }

        BaseListResponse listBean = (BaseListResponse) list.get(0);
        surveyList = (QueryWillingsurveListBean) list.get(1);
        if (TextUtils.equals(listBean.getResult(), "-1")) {
            //返回結果異常
            new UserPromptDialog.Builder(
                    getSafeContext(), UserPromptEnum.ERROR)
                    .setMessage(listBean.getResultDesc())
                    .create()
                    .show();
            return;
        }
        if (TextUtils.equals(surveyList.getResult(), "-1")) {
            //返回結果異常
            new UserPromptDialog.Builder(
                    getSafeContext(), UserPromptEnum.ERROR)
                    .setMessage(surveyList.getResultDesc())
                    .create()
                    .show();
            return;
        }

        if (isOtherMemoRequired()) {
            // setText goes through the remark filter installed in setupViews, so the saved remark
            // meets the same length and symbol checks as typing.
            binding.remarkInput.setText(surveyList.getOtherMemo());
        }
        // Covers the case where the organizations arrived first; onOrganizationsLoaded covers the
        // other order.
        selectCurrentOrg();

        if (!listBean.isSuccess()) {
            new UserPromptDialog.Builder(
                    getSafeContext(), UserPromptEnum.ERROR)
                    .setMessage(listBean.getResultDesc())
                    .create()
                    .show();
        }

        detailAdapter.setItems(listBean.getDataList());
    }

    /**
     * Rebuilds the spinner list with a "Select" entry at index 0, so each organization sits one
     * position later than in the response. Failed or null answers leave the list as it is.
     */
    private void onOrganizationsLoaded(BaseListResponse list) {
        if (list == null) {
            return;
        }

        if (!list.isSuccess()) {
            return;
        }

        orgList.clear();
        orgList.add(new OrganizationsBean(false, getString(R.string.Select)));
        orgList.addAll(list.getDataList());

        orgAdapter.notifyDataSetChanged();
        selectCurrentOrg();
    }

    /**
     * Navigates back first and then cancels the dialog that triggered it.
     */
    private void dismissPrompt(UserPromptDialog dialog) {
        handleBackNavigation();//返回上一頁
        dialog.cancel();
    }

    /**
     * A null response means the request itself failed and shows the network error. A result of "1"
     * shows the summary dialog; any other result shows the server's description.
     */
    private void showSubmitResult(BaseResponse response) {
        if (response != null) {
            StringBuilder message = new StringBuilder(getString(R.string.willingsurve_sub));
            try {
                // The summary lists each row's typed quantity under the willingsurve_sub header.
                // If the loop throws, the lines built so far are still shown.
                List<QueryWillingsurveDetailBean> detailList = detailAdapter.getItems();
                for (QueryWillingsurveDetailBean detailBean : detailList) {
                    message.append("\n");
                    message.append(detailBean.getProductName());
                    message.append(" ");
                    message.append(getString(R.string.Product_ProductQty));
                    message.append("：");
                    message.append(detailBean.getInputQty());
                }
            } catch (Exception e) {
                logger.log(Level.WARNING,"發生異常",e);
            }
            SpannableString spannableString = new SpannableString(message);
            // The blue span starts at the header's length, so only the product lines are coloured.
            // With a 10-character header, characters 10 to the end turn blue.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getSafeContext(), R.color.blue)), getString(R.string.willingsurve_sub).length(), message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (TextUtils.equals(response.getResult(), "1")) {//成功
                new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.WILLING_SURVEY)
                        .setSecondMessageSpannable(spannableString)
                        .setTextColor(ContextCompat.getColor(getSafeContext(), R.color.red))
                        .setSingleListener(dialog -> dismissPrompt(dialog))
                        .create().show();
            } else {//失敗
                new UserPromptDialog.Builder(getSafeContext(),
                        UserPromptEnum.ERROR)
                        .setMessage(response.getResultDesc())
                        .create().show();
            }

        } else {
            //失敗
            new UserPromptDialog.Builder(getSafeContext(),
                    UserPromptEnum.ERROR)
                    .setMessage(getString(R.string.internetError))
                    .create().show();
        }
    }

    /**
     * InputFilter contract: returning null keeps the insertion and returning "" drops it. Every
     * rejection also shows an error dialog. With the remark not required, everything is accepted.
     */
    private CharSequence filterInput(CharSequence source, int sourceLength, int end, Spanned dest, int destPosition, int destEnd) {
        // Uses the field's current text rather than dest for the length check.
        String destStr = binding.remarkInput.getText() != null ? binding.remarkInput.getText().toString() : "";
        if (!isOtherMemoRequired()) return null;

        // New length = current length − replaced span + inserted text. For example, 48 characters
        // with nothing replaced plus 3 typed gives 51, which is over 50 and rejected. Deletions
        // have an empty source and pass this check.
        if (!source.toString().isEmpty() &&
                destStr.length() - (destEnd - destPosition) + source.length() > 50) {
            new UserPromptDialog.Builder(getSafeContext(),
                    UserPromptEnum.ERROR)
                    .setMessage(MyApplication.getInstance().getString(R.string.Fill_limit_characters_50))
                    .create().show();
            return "";
        }

        // Also rejects pasting more than 50 characters at once, and any insertion at position 50
        // or later.
        if (source.toString().length() > 50 || destPosition >= 50) {
            new UserPromptDialog.Builder(getSafeContext(),
                    UserPromptEnum.ERROR)
                    .setMessage(MyApplication.getInstance().getString(R.string.Fill_limit_characters_50))
                    .create().show();
            return "";
        }

        // Checks each inserted character; a special symbol or full-width character passes only if
        // it appears in the allowed string below.
        for (int i = sourceLength; i < end; i++) {
            String word = String.valueOf(source.charAt(i));
            if (ValidateUtil.isSpecialSymbols(word) || ValidateUtil.isAnyFullChar(word)) {
                if (!((",-/:;()\u300c\u300d\u3002\u3001?!.\uff0d\uff0f\uff1a\uff1b\uff08\uff09\uff3b\uff3d\u3002\uff0c\u2019\uff1f\uff01\uff0e \u3000").contains(word))) {
                    new UserPromptDialog.Builder(getSafeContext(),
                            UserPromptEnum.ERROR)
                            .setMessage(MyApplication.getInstance().getString(R.string.input_special_symbols))
                            .create()
                            .show();
                    return "";
                }
            }
        }
        return null;
    }

    //選中當前意向調查的須填信息中的單位
    private void selectCurrentOrg() {
        // Does nothing unless the survey needs an organization.
        if (!isOrgRequired()) return;
        // Only the first organization whose number matches the survey's OrgNo is selected.
        if (surveyList == null || surveyList.getOrgNo().isEmpty()) return;
        // The scan includes the "Select" entry at index 0. With no match, the current selection
        // stays, and setSelection leads the spinner listener to update selectedOrg.
        for (int i = 0; i < orgList.size(); i++) {
            if (((OrganizationsBean) orgList.get(i)).getOrgNo().equals(surveyList.getOrgNo())) {
                binding.orgSpinner.setSelection(i);
                break;
            }
        }
    }

    /**
     * Clears the texts and hides both optional groups first, so a null survey leaves an empty
     * screen; the flags then decide which groups reappear.
     */
    private void updateViews() {
        binding.memoText.setText("");
        binding.memoGroup.setVisibility(View.GONE);
        binding.orgGroup.setVisibility(View.GONE);
        binding.willingsurveNameText.setText("");
        if (currentSurvey == null) return;

        binding.willingsurveNameText.setText(currentSurvey.getWillingsurveName());
        binding.memoText.setText(currentSurvey.getMemo());
        binding.memoGroup.setVisibility(isOtherMemoRequired() ? View.VISIBLE : View.GONE);//備注
        binding.orgGroup.setVisibility(isOrgRequired() ? View.VISIBLE : View.GONE);//單位
    }

    /**
     * setupRecycler and setupOrgSpinner must run before the loads: loadOrganizations calls
     * orgAdapter.notifyDataSetChanged, and the detail answer is handed to detailAdapter.
     */
    private void setupViews() {
        binding.backButton.setOnClickListener(this);
        binding.nextStepButton.setOnClickListener(this);

        InputFilter[] filters = new InputFilter[1];
        filters[0] = (source, sourceLength, end, dest, destPosition, destEnd) -> filterInput(source, sourceLength, end, dest, destPosition, destEnd);
        binding.remarkInput.setFilters(filters);

        updateViews();

        setupRecycler();
        setupOrgSpinner();
        loadOrganizations();
        loadDetail();
    }

    /**
     * Relies on validateAndSubmit having ensured selectedOrg is set when an organization is
     * required. Rows with product numbers A1 and B2 and inputs "3" and "0" give
     * [{"ProductNo":"A1","Qty":"3"},{"ProductNo":"B2","Qty":"0"}].
     */
    private void submitOrder() {
        String memberID = DefaultA.memberBean.getMemberID();
        String orgNo = isOrgRequired() ? selectedOrg.getOrgNo() : "";
        String remark = isOtherMemoRequired() && binding.remarkInput.getText() != null ? binding.remarkInput.getText().toString() : "";

        JSONArray ar = new JSONArray();
        try {
            List<QueryWillingsurveDetailBean> itemList = detailAdapter.getItems();
            for (QueryWillingsurveDetailBean item : itemList) {
                JSONObject obj = new JSONObject();
                obj.put("ProductNo", item.getProductNo());
                obj.put("Qty", item.getInputQty());
                ar.put(obj);
            }
        } catch (Exception e) {
            logger.log(Level.WARNING, "發生異常", e);
        }

        viewModel.submitWillingsurvey(memberID, currentSurvey.getWillingsurveNo(), orgNo, remark, ar.toString());
    }

    /**
     * Stops with a prompt when no member is logged in or the survey has no number; otherwise it
     * refreshes the header views and asks for the details, which return through onDetailLoaded.
     */
    private void loadDetail() {
        if (!WEUserManager.isLoggedIn() || DefaultA.memberBean == null) {
            //未登錄
            new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR)
                    .setMessage(MyApplication.getInstance().getString(R.string.app_not_login))
                    .create()
                    .show();
            return;
        }

        if (currentSurvey == null || currentSurvey.getWillingsurveNo().isEmpty()) {//異常
            new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR)
                    .setMessage(MyApplication.getInstance().getString(R.string.willingsurveNo_empty))
                    .create()
                    .show();
            return;
        }

        updateViews();

        String memberID = DefaultA.memberBean.getMemberID();
        viewModel.queryWillingsurveDetail(currentSurvey.getWillingsurveNo(), memberID);
    }

    /**
     * Checks run in order: organization, an empty list, then blank quantities. The first failure
     * shows its dialog and returns before submitOrder.
     */
    private void validateAndSubmit() {
        if (isAdded() && getActivity() != null) {
            // The keyboard is hidden only while the fragment is attached, since requireActivity
            // would throw otherwise.
            InputMethodManager inputMethodManager = (InputMethodManager) requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(binding.getRoot().getWindowToken(), 0);
        }
        StringBuilder orgString = new StringBuilder();
        if (isOrgRequired()) {
            if (selectedOrg == null || selectedOrg.getOrgNo().isEmpty()) {
                orgString.append(MyApplication.getInstance().getString(R.string.expected_purchase_org));
                orgString.append(MyApplication.getInstance().getString(R.string.not_blank));
            }
        }

        if (orgString.length() > 0) {
            new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR)
                    .setMessage(orgString.toString())
                    .create().show();
            return;
        }

        StringBuilder qtyString = new StringBuilder();
        List<QueryWillingsurveDetailBean> itemList = detailAdapter.getItems();
        if (itemList.isEmpty()) {
            new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR)
                    .setMessage(MyApplication.getInstance().getString(R.string.ShoppingCart_NotSelected))
                    .create().show();
            return;
        } else {
            for (QueryWillingsurveDetailBean item : itemList) {
                // Collects the names of rows whose input quantity is empty. A row never bound
                // stays empty unless the user typed in it.
                if (TextUtils.isEmpty(item.getInputQty())) {
                    qtyString.append(item.getProductName());
                    qtyString.append("\n");
                }
            }
        }

        if (qtyString.length() > 0) {
            // The two inserts at index 0 put the prompt before the newline. For blank rows B and
            // C, "B\nC\n" becomes the prompt, "\nB\nC" once the trailing newline is removed.
            qtyString.insert(0, "\n").insert(0, MyApplication.getInstance().getString(R.string.please_input_qty_want_to_buy));
            if (qtyString.charAt(qtyString.length() - 1) == '\n') {
                qtyString.deleteCharAt(qtyString.length() - 1);
            }
            new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR)
                    .setMessage(qtyString.toString())
                    .create().show();
            return;
        }

        submitOrder();
    }

    /**
     * Clears the list and the selection every time, so a survey that needs no organization never
     * keeps an old one.
     */
    private void loadOrganizations() {
        orgList.clear();
        orgAdapter.notifyDataSetChanged();
        selectedOrg = null;
        if (isOrgRequired()) {
            viewModel.queryWillingsurveByTrade("", "Y", "Y");
        }
    }

    private void setupRecycler() {
        binding.detailRecyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        detailAdapter = new QueryWillingsurveDetailAdapter(getSafeContext());
        binding.detailRecyclerView.setAdapter(detailAdapter);
    }

    private void setupOrgSpinner() {
        orgAdapter = new OrganizationsAdapter(getSafeContext(), orgList, 0);
        binding.orgSpinner.setAdapter(orgAdapter);
        binding.orgSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 selects the "Select" entry, not a real organization.
                selectedOrg = (OrganizationsBean) orgList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * The observers are tied to the view lifecycle and registered before setupViews sends the
     * first requests.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = QueryWillingSurveDetailFragBinding.inflate(inflater, container, false);
        viewModel = new ViewModelProvider(this).get(QueryWillingsurveViewModel.class);
        viewModel.getWillingsurveDetailResult().observe(getViewLifecycleOwner(), list -> onDetailLoaded((List) list));
        viewModel.getWillingsurveTradeResult().observe(getViewLifecycleOwner(), list -> onOrganizationsLoaded((BaseListResponse) list));
        viewModel.getSubmitResult().observe(getViewLifecycleOwner(), response -> showSubmitResult((BaseResponse) response));
        setupViews();
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            updateViews();
            loadDetail();
            loadOrganizations();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sBtnBack) {
            handleBackNavigation();
        } else if (v.getId() == R.id.sBtnNextStep) {
            // Clearing focus first ends any editing in the remark field before the checks read it.
            binding.remarkInput.clearFocus();
            validateAndSubmit();
        }
    }
}
