/*
 * Shows a completed sign-up: the activity details, optional extra fields from the server, and a QR
 * code. The details are fetched by the apply number in the static activityDetail field, when the
 * view is created and again each time the page is shown. The activity texts come from that field,
 * while the apply date and the optional position, table and echelon fields come from the server
 * reply. Finishing removes every detail-page entry from the shared back stack before going back.
 */
package com.zenrenix.ppassas.member;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.zenrenix.http.ApiClient;
import com.zenrenix.http.ApiObserver;
import com.zenrenix.model.QueryMarketActivityApplyDetailBean;
import com.zenrenix.model.QueryMarketActivityDetailBean;
import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.databinding.EventRegistrationDetailFinishBinding;
import com.zenrenix.ppassas.default_pages.BaseFrag;
import com.zenrenix.ppassas.default_pages.DefaultA;
import com.zenrenix.ppassas.view.UserPromptDialog;
import com.zenrenix.ppassas.view.UserPromptEnum;

import java.util.logging.Level;

import com.journeyapps.barcodescanner.BarcodeEncoder;

public class EventRegistrationFinishFrag extends BaseFrag {
    private EventRegistrationDetailFinishBinding binding = null;

    /**
     * Static and shared by all instances. It must be set before the view is created, because
     * loadApplyDetail reads it without a null check.
     */
    public static QueryMarketActivityDetailBean activityDetail;


    /* ---------------------------------------------------------
     *   讀取API取得活動報名內容
     *   API -> queryMarketActivityApplyDetail(String)
     * --------------------------------------------------------- */
    private void loadApplyDetail()
    {
        // The fetch is asynchronous, so the page keeps its layout values until the reply arrives.
        ApiClient.getInstance().queryMarketActivityApplyDetail(
                activityDetail.getMarketActivityApplyNo())
            .subscribe(new ApiObserver<QueryMarketActivityApplyDetailBean>() {
                @Override
                protected void onFailed(int code, String errorMsg) {
                    super.onFailed(code, errorMsg);
                }

                @Override
                protected void onSuccess(QueryMarketActivityApplyDetailBean response) {
                    // An answer that comes after the page is gone shows nothing.
                    if(!isAdded()) return;
                    if(response.isSuccess())
                    {
                        // The back-step button is hidden and next-step is relabelled as back, so
                        // the only way out is onFinishClick.
                        binding.backStepButton.setVisibility(View.GONE);
                        binding.nextStepButton.setText(getString(R.string.apply_BtnBack));

                        String date = activityDetail.getActivityApplyBeginDate() + "~" + activityDetail.getActivityApplyEndDate();
                        binding.eventTitle.setText(activityDetail.getMarketActivityName());
                        binding.eventStartEndData.setText(date);
                        binding.eventDateData.setText(activityDetail.getActivityCheckDate());
                        binding.eventLocationData.setText(activityDetail.getMarketActivityArea());
                        binding.eventDescriptionData.setText(activityDetail.getActivityMemo());
                        //Optional <promPosition>
                        if(response.getPromPosition().isEmpty()){
                            // Each optional field hides both its title and its value when the
                            // reply has it empty. When the field is present, both are shown again,
                            // so a reload that drops the field also hides it.
                            binding.eventMemoTitle.setVisibility(View.GONE);
                            binding.eventPromotePosition.setVisibility(View.GONE);
                        }
                        else {
                            binding.eventMemoTitle.setVisibility(View.VISIBLE);
                            binding.eventPromotePosition.setVisibility(View.VISIBLE);
                            binding.eventPromotePosition.setText(response.getPromPosition());
                        }
                        //Optional <tableNo>
                        if(response.getTableNo().isEmpty()){
                            // Same rule for the table number: hidden when empty, shown with its
                            // value when present.
                            binding.tableNoTitle.setVisibility(View.GONE);
                            binding.tableNoData.setVisibility(View.GONE);
                        }
                        else {
                            binding.tableNoTitle.setVisibility(View.VISIBLE);
                            binding.tableNoData.setVisibility(View.VISIBLE);
                            binding.tableNoData.setText(response.getTableNo());
                        }
                        //Optional <echelon>
                        if(response.getEchelon().isEmpty()){
                            // Same rule for the echelon.
                            binding.echelonTitle.setVisibility(View.GONE);
                            binding.echelonData.setVisibility(View.GONE);
                        }
                        else {
                            binding.echelonTitle.setVisibility(View.VISIBLE);
                            binding.echelonData.setVisibility(View.VISIBLE);
                            binding.echelonData.setText(response.getEchelon());
                        }
                        //Required
                        binding.applyDateData.setText(response.getApplyDate());
                        //生成对应字符
                        String content = activityDetail.getMarketActivityApplyNo();
                        // 生成二维码图片
                        Bitmap bitmap;
                        try {
                            // The QR code encodes the apply number as a 600 by 600 pixel bitmap.
                            // The image is made visible only after encoding succeeds; if encoding
                            // fails, the image keeps its previous state.
                            bitmap = new BarcodeEncoder().encodeBitmap(content, BarcodeFormat.QR_CODE,600, 600);
                            binding.qrImage.setImageBitmap(bitmap);
                            binding.qrImage.setVisibility(View.VISIBLE);                        } catch (WriterException e) {
                            // 异常内容记入LOG
                            logger.log(Level.WARNING, "發生異常", e);
                        }
                    }
                    else
                    {
                        // A reply the server marks as failed shows its description in an error
                        // prompt and leaves the current texts and image unchanged.
                        new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR)
                            .setMessage(response.getResultDesc())
                            .create()
                            .show();
                        return;
                    }
                }
            });
    }

    /* ---------------------------------------------------------
     *   點擊下一步事件
     * --------------------------------------------------------- */
    private void onFinishClick(View v)
    {
        // Removes every detail-page entry so the back action skips it. The loop walks the stack
        // by index from the end and removes entry i.
        for (int i = DefaultA.backStack.size() - 1; i >= 0; i--) {
            // Walking from the end means a removal only shifts entries that have already been
            // checked. For example, a stack of [A, Detail, Agreement, Detail] has index 3, then
            // index 1, removed, which leaves [A, Agreement].
            String frag = DefaultA.backStack.get(i);
            if (TextUtils.equals(EventRegistrationDetailFrag.class.getName(), frag)) {
                DefaultA.backStack.remove(i);
            }
        }
        // This runs after the loop, so navigation uses the trimmed stack and does not land on a
        // detail page.
        handleBackNavigation();
    }

    /* ---------------------------------------------------------
     *   重新讀取活動報名內容
     * --------------------------------------------------------- */
    private void reloadApplyDetail()
    {
        loadApplyDetail();
    }

    /* ---------------------------------------------------------
     *   建立畫面時執行
     * --------------------------------------------------------- */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding =
            EventRegistrationDetailFinishBinding.inflate(inflater, container, false);

        // This is the first load. Later shows are handled in onHiddenChanged, because hiding and
        // showing the page does not inflate the view again.
        reloadApplyDetail();

        //-- 下一步按鈕事件設置
        binding.nextStepButton.setOnClickListener (v -> onFinishClick(v));

        return binding.getRoot();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /* ---------------------------------------------------------
     *   切換Fragment (顯示、隱藏Fragment時會調用此方法)
     * --------------------------------------------------------- */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each show fetches again, so a sign-up that changed elsewhere is shown as it is now.
        if (!hidden)
        {
            // 重新讀取活動報名內容
            reloadApplyDetail();
        }
    }
}
