/*
 * Shows the rules for signing up to an activity in a WebView. The user can move on to the sign-up
 * form only after ticking the agree box. The rules are fetched from the regulation API when the
 * view is created, and again each time the page is shown after being hidden. The tick is cleared
 * on each reshow, so the user must agree again every time. Moving on is done by passing the
 * sign-up page's class name to the host callback.
 */
package com.zenrenix.ppassas.member;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenrenix.http.ApiClient;
import com.zenrenix.http.ApiObserver;
import com.zenrenix.model.BaseListResponse;
import com.zenrenix.model.RegulationBean;
import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.databinding.EventRegistrationAgreementBinding;
import com.zenrenix.ppassas.default_pages.BaseFrag;
import com.zenrenix.ppassas.view.UserPromptDialog;
import com.zenrenix.ppassas.view.UserPromptEnum;

public class EventRegistrationAgreementFrag extends BaseFrag {
    /**
     * View binding set in onCreateView. Every method here reads it, so none of them may run before
     * the view has been inflated.
     */
    private EventRegistrationAgreementBinding binding = null;

    /* ---------------------------------------------------------
     *   跳轉至簽署表格頁
     * --------------------------------------------------------- */
    private void goToSignUp()
    {
        // An unticked box stops here with an error prompt and the host callback is not called, so
        // the page stays where it is.
        if(!binding.checkBoxRegulationAgree.isChecked()){
            // 檢查是否已閱讀同意本法規
            new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR)
               .setMessage(getString(R.string.not_tap_agree))
               .create()
               .show();
        }
        else{
            // 頁面跳轉
            callBack.onMessage(EventRegistrationSignUpFrag.class.getName(),
                getSafeContext()
            );
        }
    }

    /* ---------------------------------------------------------
     *   點擊下一步事件
     * --------------------------------------------------------- */
    private void onNextClick(View v)
    {
        //-- 跳轉至簽署表格頁
        goToSignUp();
    }

    /* ---------------------------------------------------------
     *   讀取下載注意事項的API取得活動報名注意事項
     *   API -> queryRegulation(String, String)
     * --------------------------------------------------------- */
    private void loadAgreement()
    {
        // The two fixed arguments select which regulation text is fetched. The reply arrives
        // asynchronously in the observer below, not before this method returns.
        ApiClient.getInstance().queryRegulation("ActivityLaw","Phone")
            .subscribe(new ApiObserver<BaseListResponse<RegulationBean>>() {

                @Override
                protected void onFailed(int code, String errorMsg) {
                    super.onFailed(code, errorMsg);
                }

                @Override
                protected void onSuccess(BaseListResponse<RegulationBean> response) {
                    // A reply the server marks as failed shows its description in an error prompt
                    // and leaves the WebView unchanged.
                    if (!response.isSuccess())
                    {
                        new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR)
                            .setMessage(response.getResultDesc())
                            .create()
                            .show();
                        return;
                    }

                    // Only the first entry's content is shown. An empty list leaves whatever the
                    // WebView already displayed.
                    if (!response.getDataList().isEmpty())
                    {
                        // The content is loaded as HTML with a null base URL, so relative links or
                        // images inside it have nothing to resolve against.
                        binding.wv.loadDataWithBaseURL(null,
                            response.getDataList().get(0).getContent(),
                            "text/html;charset=utf-8",
                            "UTF-8",
                            null);
                    }
                }
            });
    }

    /* ---------------------------------------------------------
     *   重新讀取下載注意事項
     * --------------------------------------------------------- */
    private void reloadAgreement()
    {
        loadAgreement();
    }

    /* ---------------------------------------------------------
     *   建立畫面時執行
     * --------------------------------------------------------- */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding =
            EventRegistrationAgreementBinding.inflate(inflater, container, false);

        // This is the first fetch. Later shows are handled in onHiddenChanged, because hiding and
        // showing the page does not inflate the view again.
        reloadAgreement();

        //-- 下一步按鈕事件設置
        binding.btnNextStep.setOnClickListener (v -> onNextClick(v));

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
        // The page is becoming visible: the agreement is reset and the text is fetched again, so
        // an earlier tick never carries over.
        if (!hidden)
        {
            // 將按鈕還原成尚未點選(false)
            binding.checkBoxRegulationAgree.setChecked(false);

            // 重新讀取活動報名注意事項
            reloadAgreement();
        }
    }
}
