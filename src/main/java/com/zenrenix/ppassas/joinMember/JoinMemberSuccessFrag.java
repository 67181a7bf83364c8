/*
 * Shows the last screen of the member-joining flow after payment succeeds. It reads everything
 * from the shared JoinMemberModel singleton. The sales order number gates both the HTML finish
 * message and the order-detail query. The finish message is a regulation entry filled in with the
 * receiver name and deadline. The query's LiveData result supplies the new member ID. The shipment
 * section switches between a home-delivery note and a store-pickup block, and the pickup block
 * shows the order number as a QR code. The home button hands the login page to callBack and then
 * clears the join-member flow.
 */
package com.zenrenix.ppassas.joinMember;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.zenrenix.http.ApiClient;
import com.zenrenix.http.ApiObserver;
import com.zenrenix.model.BaseListResponse;
import com.zenrenix.model.JoinMemberModel;
import com.zenrenix.model.OrderDetailBeanItem;
import com.zenrenix.model.RegulationBean;
import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.databinding.JoinMemberSuccessFragBinding;
import com.zenrenix.ppassas.default_pages.BaseFrag;
import com.zenrenix.ppassas.default_pages.DefaultA;
import com.zenrenix.ppassas.default_pages.LoginPage;
import com.zenrenix.tool.FnToolString;
import com.zenrenix.viewModel.GetOrderDetailViewModel;

import stream.ListStream;

import java.util.logging.Level;
import java.util.regex.Matcher;

import tool.common.jtool.EncodingUtils;
import tool.common.jtool.Modules;

public class JoinMemberSuccessFrag extends BaseFrag implements View.OnClickListener {

    /**
     * Created by fetchOrderDetail, which runs before the observer is attached in onCreateView.
     */
    private GetOrderDetailViewModel viewModel = null;
    private JoinMemberSuccessFragBinding binding = null;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = JoinMemberSuccessFragBinding.inflate(inflater, container, false);
        // Without a sales order number the finish message is not requested and wvRegulation stays
        // unloaded.
        if ((JoinMemberModel.getInstance().getInsMemberVirtualBean() != null) && (!TextUtils.isEmpty(JoinMemberModel.getInstance().getInsMemberVirtualBean().getSalesOrderNo())))
            this.loadJoinFinishMessage();

        // fetchOrderDetail creates the ViewModel itself. ViewModelProvider hands back the same
        // stored instance at the next step, so the query and the observer share one LiveData.
        this.fetchOrderDetail();
        this.showShipmentInfo();

        viewModel = new ViewModelProvider(JoinMemberSuccessFrag.this).get(GetOrderDetailViewModel.class);
        // The observer is bound to the view lifecycle, so LiveData delivers the latest order
        // detail once the view is active, even if the query finished earlier.
        viewModel.getOrderDetailResult().observe(getViewLifecycleOwner(), detail -> showMemberId((OrderDetailBeanItem)detail));
        binding.btnHome.setOnClickListener(JoinMemberSuccessFrag.this);

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding resets the scroll so the page opens at the top next time. Showing again reloads
        // the finish message so it reflects the current contents of JoinMemberModel.
        if (hidden) {
            if (binding != null)
                binding.scrollView.scrollTo(0, 0);
        }
        else if ((JoinMemberModel.getInstance().getInsMemberVirtualBean() != null) && (!TextUtils.isEmpty(JoinMemberModel.getInstance().getInsMemberVirtualBean().getSalesOrderNo())))
            this.loadJoinFinishMessage();
    }

    private void loadJoinFinishMessage() {
        // Requests regulations with an empty argument and keeps the first entry typed
        // APPJoinFinishMsg, falling back to a new RegulationBean when none matches.
        ApiClient.getInstance().getRegulation("").subscribe(new ApiObserver<BaseListResponse<RegulationBean>>(){
            @Override
            protected void onSuccess(BaseListResponse<RegulationBean> response) {
                if ((response.isSuccess()) && (!response.getDataList().isEmpty())) {
                    // 由類型決定正在請求的內容
                    RegulationBean data = ListStream.of(response.getDataList()).filter(bean -> bean.getType().equals("APPJoinFinishMsg"))
                            .firstOrDefault(new RegulationBean());
                    // 第一個 %s 為 申請線上會員的收件人名子
                    String receiverName = TextUtils.htmlEncode(JoinMemberModel.getInstance().getMemberReceiveInfo().getName());
                    // The name is HTML-escaped because the result is rendered as HTML.
                    // quoteReplacement keeps a $ or backslash in the name from being read as a
                    // group reference by replaceFirst.
                    String str = data.getContent().replaceFirst("%s", Matcher.quoteReplacement(receiverName));
                    try {
                        // The deadline is split on slashes into %y, %m and %d in that order:
                        // "A/B/C" puts A in %y, B in %m and C in %d. Only a null deadline is
                        // caught here, so the value needs at least three parts.
                        String[] deadline = JoinMemberModel.getInstance().getInsMemberVirtualBean().getDeadline().split("/");
                        str = str.replace("%y", deadline[0]).replace("%m", deadline[1]).replace("%d", deadline[2]);
                    }
                    catch (NullPointerException e) {
                        logger.log(Level.WARNING, "發生異常", e);
                    }

                    // The HTML is loaded with a null base URL, so relative links in it have no
                    // base.
                    if (!TextUtils.isEmpty(data.getContent())) {
                        binding.wvRegulation.loadDataWithBaseURL(null, str, "text/html;charset=utf-8", "UTF-8", null);
                    }
                }
            }
        });
    }

    private void showShipmentInfo() {
        String enableShipment;
        enableShipment = JoinMemberModel.getInstance().getShipmentType() != null ? JoinMemberModel.getInstance().getShipmentType().getCodeName() : "";
        // A null shipment type is treated like code id "2": the delivery note shows and the pickup
        // block hides. Any other code id takes the pickup branch.
        if (JoinMemberModel.getInstance().getShipmentType() == null || JoinMemberModel.getInstance().getShipmentType().getCodeId().equals("2")) {
            binding.tvShipmentDelivery.setVisibility(View.VISIBLE);
            binding.llShipmentType.setVisibility(View.GONE);
        }
        else {
            binding.tvShipmentDelivery.setVisibility(View.GONE);
            binding.llShipmentType.setVisibility(View.VISIBLE);

            SpannableString styledString = new SpannableString(getSafeContext().getResources().getString(R.string.Member_JoinFinish_Shipment_Mention_Self));
            // Colors the characters at indices 3 to 6 (end 7 is exclusive) with color EA0000. The
            // string resource must be at least 7 characters long, or setSpan throws.
            styledString.setSpan(new ForegroundColorSpan(FnToolString.Companion.getColor(getSafeContext(), R.color.EA0000)), 3, 7, 0);
            binding.tvShipmentPickUpNotice.setText(styledString);

            // Appends the pickup office in parentheses, so code name "A" and company "B" give
            // "A(B)". getPickUpOffice must be non-null on this branch.
            enableShipment += "(" + JoinMemberModel.getInstance().getPickUpOffice().getCompanyName() + ")";

            this.loadQrCode();
        }

        binding.tvRecommendId.setText(JoinMemberModel.getInstance().getRecommendData());

        binding.tvJoinBagShipment.setText(enableShipment);
    }

    /**
     * Starts the order-detail query for the current sales order. The answer arrives later through
     * getOrderDetailResult and showMemberId, not as a return value.
     */
    private void fetchOrderDetail() {
        JoinMemberModel joinMemberModel = JoinMemberModel.getInstance();
        if (viewModel == null) {
            // ViewModel 初始化
            viewModel = new ViewModelProvider(JoinMemberSuccessFrag.this).get(GetOrderDetailViewModel.class);
        }
        // Only a null order number is skipped here; an empty one is still queried.
        if ((joinMemberModel != null) && (joinMemberModel.getInsMemberVirtualBean() != null) && (joinMemberModel.getInsMemberVirtualBean().getSalesOrderNo() != null)) {
            viewModel.queryOrderDetail(joinMemberModel.getInsMemberVirtualBean().getSalesOrderNo());
        }
    }

    private void showMemberId(OrderDetailBeanItem orderDetailBeanItem) {
        // Result "1" marks a successful lookup, and any other result leaves the member ID field
        // unchanged. The text is the member ID, a space, then the receiver name.
        if (orderDetailBeanItem != null && orderDetailBeanItem.getResult().equals("1")) {
            binding.tvJoinMemberId.setText(orderDetailBeanItem.getMemberID() + " " + JoinMemberModel.getInstance().getMemberReceiveInfo().getName());
        }
    }

    private void loadQrCode() {
        String orderNo = JoinMemberModel.getInstance().getInsMemberVirtualBean().getSalesOrderNo();
        try {
            // Width and height come from the same call, so the QR bitmap is square. ceil rounds
            // any fraction up to a whole pixel.
            int width = (int) Math.ceil(Modules.applyDimension(5, 30));
            int height = (int) Math.ceil(Modules.applyDimension(5, 30));
            Bitmap bitmap = null;
            // For a null or empty order number no QR code is made and the ImageView keeps its
            // current image.
            if (orderNo != null && !orderNo.isEmpty())
                bitmap = EncodingUtils.createQRCode(orderNo, width, height, null);
            if (bitmap != null) {
                binding.tvShipmentPickUpQRCode.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
            logger.log(Level.WARNING, "發生異常", e);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // callBack receives the login page first, and only then is the join-member flow cleared in
        // DefaultA.
        if (viewId == R.id.btnHome) {
            callBack.onMessage(LoginPage.class.getName(), getSafeContext());
            DefaultA.clearJoinMemberFlow();
        }
    }
}
