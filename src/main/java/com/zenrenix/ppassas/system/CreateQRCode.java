/*
 * Fragment that lets the user pick either their own member record or a downline member, then turns
 * the chosen member ID into a QR image. Choosing self uses the shared DefaultA.memberBean, or asks
 * QueryMemberViewModel for it and finishes in onSelfMemberLoaded. Choosing a downline opens a
 * dialog whose searches go through DownLineViewModel: pages are appended in onDownLineLoaded, and
 * the scroll listener requests the next page. A pick from that list arrives through onResult. Each
 * path fills memberId, memberName and checkoutNotAllowed, and generateQRCode reads those fields
 * later.
 */
package com.zenrenix.ppassas.system;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrenix.model.DownLineBean;
import com.zenrenix.model.QueryMemberBean;
import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.databinding.CreateQrcodeFragBinding;
import com.zenrenix.ppassas.databinding.DefaultADialog2Binding;
import com.zenrenix.ppassas.default_pages.BaseFrag;
import com.zenrenix.ppassas.default_pages.DefaultA;
import com.zenrenix.ppassas.member.QRcodeMemberAdapter;
import com.zenrenix.ppassas.util.MemberDataTool;
import com.zenrenix.ppassas.view.UserPromptDialog;
import com.zenrenix.ppassas.view.UserPromptEnum;
import com.zenrenix.tool.DividerItemDecoration;
import com.zenrenix.viewModel.DownLineViewModel;
import com.zenrenix.viewModel.QueryMemberViewModel;

import crypto.PayloadEncoder;

import java.util.ArrayList;
import java.util.logging.Level;

import tool.common.jtool.EncodingUtils;
import tool.common.jtool.LogJ;
import tool.common.jtool.Modules;

public class CreateQRCode extends BaseFrag implements QRcodeMemberAdapter.CallBack, View.OnClickListener {
    public QueryMemberViewModel queryMemberViewModel;
    /**
     * Page size sent with the downline query. A response whose row count, written as text, equals
     * this string counts as a full page.
     */
    private final String pageSize = "10";
    private DownLineViewModel downLineViewModel;
    private boolean ignoreResults = false;
    private QRcodeMemberAdapter memberAdapter;
    private String memberId = "", memberName = "";
    /**
     * Set from the chosen member's bean. While it is true, generateQRCode shows a warning instead
     * of an image.
     */
    private boolean checkoutNotAllowed = false;
    private CreateQrcodeFragBinding binding = null;
    private DefaultADialog2Binding dialogBinding = null;
    public Dialog qrDialog = null;
    /**
     * Last row index the user can see. It is updated on every scroll and compared with the
     * adapter's last index to decide when to fetch more.
     */
    private int lastVisiblePosition = 0;
    /**
     * loadPosition stays 0 for the first page of a search, which tells onDownLineLoaded to attach
     * the adapter to the list; a later page sets it non-zero so the existing adapter is refreshed
     * instead. pageNumber is the next page to request.
     */
    private int loadPosition = 0, pageNumber = 0;
    /**
     * Rows collected across pages. The same list is handed to the adapter when it is created and
     * again on every refresh.
     */
    private ArrayList members = new ArrayList<>();
    /**
     * isLoading blocks a second page request while one is pending; isLastPage stops paging once a
     * short page arrives.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CreateQrcodeFragBinding.inflate(inflater, container, false);
        ignoreResults = false;
        modules = new Modules(getSafeContext());
        bindClickListeners();
        bindQrImageClick();
        downLineViewModel = new ViewModelProvider(this).get(DownLineViewModel.class);
        // Both observers are tied to the view lifecycle, so results posted after the view is
        // destroyed are not delivered here.
        downLineViewModel.getDownLineData().observe(getViewLifecycleOwner(), given -> onDownLineLoaded((DownLineBean) given));
        queryMemberViewModel = new ViewModelProvider(this).get(QueryMemberViewModel.class);
        queryMemberViewModel.getMemberResult().observe(getViewLifecycleOwner(), given -> onSelfMemberLoaded((QueryMemberBean) given));
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When hidden, the chosen member, the checkout flag, the caption and the QR image are
        // reset to the empty placeholder, so coming back shows no stale code.
        if (hidden) {
            LogJ.e("QRCODE HIDDEN");
            binding.qrcodeResult.setText("");
            memberId = "";
            memberName = "";
            checkoutNotAllowed = false;
            binding.qrcodeImage.setImageBitmap(null);
            binding.qrcodeImage.setBackgroundResource(R.drawable.file_empty);
        }
    }


    private void bindClickListeners() {
        binding.buttonMemberSelf.setOnClickListener(this);
        binding.buttonMemberDown.setOnClickListener(this);
    }

    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getSafeContext());
        dialogBinding.lvSubMember.setLayoutManager(linearLayoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getSafeContext(), 1, new ColorDrawable(ContextCompat.getColor(getSafeContext(), R.color.cEEEEEE)));
        itemDecoration.setDividerHeight(1);
        dialogBinding.lvSubMember.addItemDecoration(itemDecoration);
        dialogBinding.lvSubMember.setAdapter(memberAdapter);
    }


    @Override
    public void onResult(QueryMemberBean queryMemberBean) {
        if (ignoreResults) {
            return;
        }
        StringBuilder data = new StringBuilder();
        if (queryMemberBean != null) {
            checkoutNotAllowed = MemberDataTool.Companion.hasMatchingFlag(queryMemberBean, false);
            memberId = queryMemberBean.getMemberID();
            memberName = queryMemberBean.getMemberName();
            data.append(memberId).append(" ").append(memberName);
        }
        binding.qrcodeResult.setText(data);
    }

    @Override
    public void onRefresh() {
        // Posted to the UI thread and skipped once the fragment is detached, because the progress
        // dialog needs a live activity.
        if (isAdded() && getActivity() != null) {
            requireActivity().runOnUiThread(this::showLoading);
        }
    }

    @Override
    public void onError() {
        if (isAdded() && getActivity() != null) {
            requireActivity().runOnUiThread(this::hideLoading);
        }
    }

    @Override
    public void onClick(View btn) {
        if (btn.getId() == R.id.ButtonMemberSelf) {
            try {
                binding.qrcodeImage.setImageDrawable(null);
                // The cached member is used only when its result is "1". Otherwise a query is
                // started and the caption is filled later by onSelfMemberLoaded. If the view model
                // is null, the cached bean is shown anyway.
                if (DefaultA.memberBean == null || !(DefaultA.memberBean.getResult().equals("1"))) {
                    if (queryMemberViewModel != null) {
                        queryMemberViewModel.queryMember(DefaultA.memberId);
                        return;
                    }
                }
                showSelfMemberInfo();
            } catch (Exception e) {
                logger.log(Level.WARNING, "發生異常", e);
            }
        } else if (btn.getId() == R.id.ButtonMemberDown) {
            // The downline dialog opens only after the user accepts this prompt.
            new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.WARNING)
                    .setSecondaryMessage(getString(R.string.Alert_Remind))
                    .setMessage(getString(R.string.JoinMember_Get_Memer_Agree))
                    .setTextColor(ContextCompat.getColor(getSafeContext(), R.color.blue))
                    .setSingleListener(this::onAgreeClicked)
                    .create()
                    .show();
        }
    }

    private void onAgreeClicked(UserPromptDialog dialog) {
        binding.qrcodeImage.setImageDrawable(null);
        showQrDialog();
        dialog.dismiss();
    }

    private void onSearchClicked(View iv) {
        // A new search drops the old results and paging state, then shows the overlay with its
        // children disabled before the request goes out.
        dialogBinding.rlDialog.setVisibility(View.VISIBLE);
        dialogBinding.rlDialog.setChildClickable(false);
        isLastPage = false;
        loadPosition = 0;
        pageNumber = 0;
        memberAdapter = null;
        members = new ArrayList<>();
        isLoading = true;
        // With both fields empty, no query is sent. The overlay is hidden and a prompt asks for at
        // least one field; dismissing that prompt re-enables the overlay's children.
        if (dialogBinding.etMemberId.getText().toString().isEmpty() && dialogBinding.etMemberName.getText().toString().isEmpty()) {
            isLoading = false;
            dialogBinding.rlDialog.setVisibility(View.GONE);
            new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.WARNING)
                    .setTitleVisible(false)
                    .setMessage(getSafeContext().getResources().getString(R.string.app_getDownLineMember_id_name_at_least_one))
                    .setSingleListener(this::dismissPromptDialog)
                    .create()
                    .show();
        } else {
            downLineViewModel.queryDownLine(DefaultA.memberId, dialogBinding.etMemberId.getText().toString(), dialogBinding.etMemberName.getText().toString(), "A", String.valueOf(pageNumber), pageSize);
        }
        if (getView() != null) {
            // The keyboard is closed on either path.
            InputMethodManager imm = (InputMethodManager) getSafeContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(dialogBinding.etMemberId.getWindowToken(), 0);
        }
    }

    private void showSelfMemberInfo() {
        try {
            // If reading the cached bean throws, the previous memberId and memberName are kept and
            // still shown below.
            checkoutNotAllowed = MemberDataTool.Companion.hasMatchingFlag(DefaultA.memberBean, false);
            memberId = DefaultA.memberBean.getMemberID();
            memberName = DefaultA.memberBean.getMemberName();
        } catch (Exception e) {
            logger.log(Level.WARNING, "發生異常", e);
        }
        StringBuilder data = new StringBuilder();
        data.append(memberId).append(" ").append(memberName);
        binding.qrcodeResult.setText(data);
    }

    private void showLoading() {
        showProgressDialog(getString(R.string.loading));
    }

    private void hideLoading() {
        dismissProgressDialog();
    }

    private void bindQrImageClick() {
        binding.qrcodeButton.setOnClickListener(v -> generateQRCode());
    }

    private void generateQRCode() {
        // When checkout is not allowed, only the warning is shown and the image is left as it was.
        if (checkoutNotAllowed) {
            new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.WARNING)
                    .setTitleVisible(false)
                    .setMessage(getString(R.string.Checkout_MStatusNotAllow))
                    .setTextColor(ContextCompat.getColor(getSafeContext(), R.color.blue))
                    .create()
                    .show();
        } else {
            if (!TextUtils.isEmpty(memberId)) {
                String text = PayloadEncoder.encode(memberId);
                // Decoded back only for the debug log.
                LogJ.d("TAG", PayloadEncoder.decode(text));
                if (!TextUtils.isEmpty(text)) {
                    // Width and height use the same value, rounded up, so the QR image is square.
                    int qrCodeWidth = (int) Math.ceil(Modules.applyDimension(5, 15.0F));
                    int qrCodeHeight = (int) Math.ceil(Modules.applyDimension(5, 15.0F));
                    Bitmap qr = null;
                    if (text != null && !text.isEmpty()) {
                        qr = EncodingUtils.createQRCode(text, qrCodeWidth, qrCodeHeight, null);
                    }
                    // A null bitmap leaves the image view unchanged.
                    if (qr != null) {
                        binding.qrcodeImage.setImageBitmap(qr);
                    }
                } else {
                    LogJ.e("產生二維碼", "Text can be not empty");
                }
            }
        }
    }

    private void showQrDialog() {
        // Each opening builds a new dialog and binding and resets the paging state, so every later
        // use of dialogBinding refers to the latest dialog.
        qrDialog = new Dialog(getSafeContext(), R.style.MyDialog2);
        dialogBinding = DefaultADialog2Binding.inflate(LayoutInflater.from(getSafeContext()));
        qrDialog.setContentView(dialogBinding.getRoot());
        loadPosition = 0;
        pageNumber = 0;
        memberAdapter = null;
        members = new ArrayList<>();
        dialogBinding.lvSubMember.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (memberAdapter == null)
                    return;
                int itemCount = memberAdapter.getItemCount();
                int lastIndex = itemCount - 1;
                // Example: with 10 rows, lastIndex is 9. Once scrolling stops with row 9 visible,
                // no request pending and more pages possible, page pageNumber is requested with
                // the current field values.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition >= lastIndex && !isLastPage && !isLoading) {
                    loadPosition = lastVisiblePosition;
                    dialogBinding.rlDialog.setVisibility(View.VISIBLE);
                    dialogBinding.rlDialog.setChildClickable(false);
                    isLoading = true;
                    if (!(dialogBinding.etMemberId.getText().toString().isEmpty() && dialogBinding.etMemberName.getText().toString().isEmpty()))
                        downLineViewModel.queryDownLine(DefaultA.memberId, dialogBinding.etMemberId.getText().toString(), dialogBinding.etMemberName.getText().toString(), "A", String.valueOf(pageNumber), pageSize);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = dialogBinding.lvSubMember.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // Only a LinearLayoutManager updates the position, which is the manager set in
                    // setupRecyclerView.
                    lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                }
            }
        });
        dialogBinding.sBtnSearch.setOnClickListener(this::onSearchClicked);

        // Get screen dimensions
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) getSafeContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Dialog height is two thirds of the screen height, with the division done first: 1920
        // gives 640 and then 1280, while 1000 gives 333 and then 666.
        int screenHeight = displayMetrics.heightPixels;

        // Calculate two-thirds of the screen height
        int dialogHeight = (screenHeight / 3) * 2;

        // Get window parameters of the dialog and set its height
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // The dialog's current window attributes are copied so that only the height changes.
        layoutParams.copyFrom(qrDialog.getWindow().getAttributes());
        layoutParams.height = dialogHeight;
        qrDialog.getWindow().setAttributes(layoutParams);

        // Show the dialog
        qrDialog.show();
    }

    private void refreshAdapter() {
        // Hands the same shared list back to the adapter after a later page has been appended.
        memberAdapter.setMembers(members);
    }

    private void onDownLineLoaded(DownLineBean downLineBean) {
        // Only beans whose result is "1" add rows. Any other response just clears isLoading and
        // hides the overlay.
        if (downLineBean != null && downLineBean.getResult().equals("1")) {
            if (ignoreResults) {
                return;
            }
            try {
                isLoading = false;
                dialogBinding.rlDialog.setVisibility(View.GONE);
                dialogBinding.rlDialog.setChildClickable(true);
                if (downLineBean.getLists() != null) {
                    members.addAll(downLineBean.getLists());
                    // Example: 10 rows make "10" equal pageSize, so pageNumber goes from 0 to 1
                    // for the next request. 7 rows mark the last page and stop further scroll
                    // loads.
                    if (pageSize.equals(String.valueOf(downLineBean.getLists().size()))) {
                        pageNumber += 1;
                    } else {
                        isLastPage = true;
                    }
                    // The adapter is created once per search, on the first successful page, and
                    // registers this fragment so picks come back through onResult.
                    if (memberAdapter == null) {
                        memberAdapter = new QRcodeMemberAdapter(getSafeContext(), members);
                        memberAdapter.setCallBack(this);
                    }
                    // The first page of a search attaches the layout manager, divider and adapter.
                    // Later pages only refresh the adapter on the UI thread while the fragment is
                    // attached.
                    if (loadPosition == 0) {
                        setupRecyclerView();
                    } else {
                        if (isAdded() && getActivity() != null)
                            requireActivity().runOnUiThread(this::refreshAdapter);
                    }
                }
            } catch (Exception e) {
                logger.log(Level.WARNING, "發生異常", e);
            }
        } else if (!ignoreResults && dialogBinding != null) {
            isLoading = false;
            dialogBinding.rlDialog.setVisibility(View.GONE);
            dialogBinding.rlDialog.setChildClickable(true);
        }
    }

    private void dismissPromptDialog(UserPromptDialog dialog) {
        // Restores clicks on the overlay's children that onSearchClicked disabled.
        dialog.cancel();
        dialogBinding.rlDialog.setChildClickable(true);
    }

    private void onSelfMemberLoaded(QueryMemberBean memberBean) {
        // Any result other than "1" is ignored, leaving the caption unchanged.
        if (memberBean != null && memberBean.getResult().equals("1")) {
            try {
                // A fetched bean is cached in DefaultA.memberBean and shown only when the cached
                // one is missing or not "1". Otherwise the loading dialog is hidden and the bean
                // is passed to the member adapter, if one exists.
                if (DefaultA.memberBean == null || !(DefaultA.memberBean.getResult().equals("1"))) {
                    DefaultA.memberBean = memberBean;
                    showSelfMemberInfo();
                } else {
                    onError();
                    if (memberAdapter != null) {
                        memberAdapter.handleQueryResult(memberBean);
                    }
                }
            } catch (Exception e) {
                logger.log(Level.WARNING, "發生異常", e);
            }
        }
    }
}
