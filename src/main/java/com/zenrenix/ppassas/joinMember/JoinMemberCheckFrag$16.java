package com.zenrenix.ppassas.joinMember;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.core.widget.c_2;

import com.zenrenix.http.ApiObserver;
import com.zenrenix.model.BaseListResponse;
import com.zenrenix.model.CodeTypeBean;
import com.zenrenix.ppassas.R;

import e2.b_2;

import java.util.Arrays;

class JoinMemberCheckFrag$16 extends ApiObserver<BaseListResponse<CodeTypeBean>> {
    final String[] codes;
    final JoinMemberCheckFrag checkFrag;

    JoinMemberCheckFrag$16(JoinMemberCheckFrag joinMemberCheckFrag, String[] strings) {
        this.checkFrag = joinMemberCheckFrag;
        this.codes = strings;
    }

    @Override
    protected void onSuccess(BaseListResponse<CodeTypeBean> res) {
        if (res.isSuccess()) {
            int checkIndex = -1;
            for (CodeTypeBean e : b_2.f(res.getDataList()).c(data -> filterInvoiceType(this.codes, data)).h()) {
                RadioButton button = new RadioButton(this.checkFrag.getSafeContext());
                button.setTag(e);
                // The button id comes from the bean's hashCode so it can be passed to check(). If
                // two beans share a hash, their ids collide.
                button.setId(e.hashCode());
                button.setText(e.getCodeName());
                button.setTextSize(12.0f);
                c_2.c(button, ContextCompat.d(this.checkFrag.getSafeContext(), R.color.c1EAD4C));
                RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(5, 0, 5, 0);
                button.setLayoutParams(layoutParams);
                if (e.getCodeId().equals("PaperInvoice")) {
                    checkIndex = e.hashCode();
                }
                this.checkFrag.binding.invoiceTypeGroup.addView(button);
            }
            // PaperInvoice is pre-selected when present. The -1 check assumes no bean's hashCode
            // equals -1.
            if (checkIndex != -1) {
                this.checkFrag.binding.invoiceTypeGroup.check(checkIndex);
            }
        }
    }

    private boolean filterInvoiceType(String[] codes, CodeTypeBean data) {
        // PaperInvoice and Carrier are always shown. Donation is hidden only when
        // carrierCloseTypes is non-empty and codes contains it.
        return data.getCodeId().equals("PaperInvoice")
                || data.getCodeId().equals("Carrier")
                || (data.getCodeId().equals("Donation") && (TextUtils.isEmpty(this.checkFrag.carrierCloseTypes) || !TextUtils.isEmpty(this.checkFrag.carrierCloseTypes) && !Arrays.asList(codes).contains(data.getCodeId())));
    }
}
