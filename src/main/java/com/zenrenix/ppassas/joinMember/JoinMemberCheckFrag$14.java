package com.zenrenix.ppassas.joinMember;

import android.text.TextUtils;

import com.zenrenix.http.ApiDefine;
import com.zenrenix.http.ApiObserver;
import com.zenrenix.model.BaseListResponse;
import com.zenrenix.model.CodeTypeBean;

import e2.b_2;

import java.util.Arrays;
import java.util.List;

class JoinMemberCheckFrag$14 extends ApiObserver<BaseListResponse<CodeTypeBean>> {
    final String[] codes;
    final JoinMemberCheckFrag checkFrag;

    JoinMemberCheckFrag$14(JoinMemberCheckFrag joinMemberCheckFrag, String[] strings) {
        this.checkFrag = joinMemberCheckFrag;
        this.codes = strings;
    }

    @Override
    protected void onSuccess(BaseListResponse<CodeTypeBean> res) {
        if (res.isSuccess()) {
            List<CodeTypeBean> tmpTypeBeans = b_2.f(res.getDataList()).c(data -> filterCodeType(this.codes, data)).h();
            // 無可用載具類型時，移除Carrier選項
            if (tmpTypeBeans.isEmpty()) {
                for (int i = 0; i < this.checkFrag.binding.invoiceTypeGroup.getChildCount(); i++) {
                    if (this.checkFrag.binding.invoiceTypeGroup.getChildAt(i).getTag() instanceof CodeTypeBean && ((CodeTypeBean) this.checkFrag.binding.invoiceTypeGroup.getChildAt(i).getTag()).getCodeId().equals("Carrier")) {
                        this.checkFrag.binding.invoiceTypeGroup.removeViewAt(i);
                        break;
                    }
                }
            }
            this.checkFrag.carrierTypes.clear();
            this.checkFrag.carrierTypes.addAll(tmpTypeBeans);
            this.checkFrag.carrierTypeAdapter.notifyDataSetChanged();
        }
    }

    private boolean filterCodeType(String[] codes, CodeTypeBean data) {
        // The default carrier is always excluded. The codes list only excludes entries when
        // carrierCloseTypes is non-empty.
        return !data.getCodeId().equals(ApiDefine.CarrierType.defaultCarrier)
                && (TextUtils.isEmpty(this.checkFrag.carrierCloseTypes) || !TextUtils.isEmpty(this.checkFrag.carrierCloseTypes) && !Arrays.asList(codes).contains(data.getCodeId()));
    }
}
