/*
 * Builds a GetBWEXRequest for System/BWEX_TimeStamp, Store/OrgNo and Store/ShipOrgNo, passes it to
 * CheckOutViewModel.loadBwex, and stores the response values. requestBwexWith and
 * handleBwexResponse share DefaultA.bwexInfo, AppDefine.orgNo, AppDefine.shipOrgNo and the
 * "Store_OrgNo" and "Store_ShipOrgNo" JSON preferences. The BSNAM of DefaultA.bwexInfo, or "" when
 * it is unset, is passed to both needsRefresh and saveResultWithTimestamp.
 */
package com.zenrenix.ppassas.util;

import android.text.TextUtils;

import androidx.core.util.Consumer;

import com.google.gson.Gson;
import com.zenrenix.Common.AppDefine;
import com.zenrenix.function.WEUserManager;
import com.zenrenix.model.BwexBean;
import com.zenrenix.model.GetBWEXRequest;
import com.zenrenix.model.GetBWEXResponse;
import com.zenrenix.ppassas.default_pages.DefaultA;
import com.zenrenix.viewModel.CheckOutViewModel;

public abstract class BwexHelper {

    /**
     * Same as requestBwexWith with no extra entries.
     */
    public static void requestBwex(CheckOutViewModel viewModel) {
        requestBwexWith(viewModel, null);
    }

    public static void requestBwexWith(CheckOutViewModel viewModel, Consumer<GetBWEXRequest> requestBuilder) {
        GetBWEXRequest request = new GetBWEXRequest();
        // The timestamp entry is requested only while DefaultA.bwexInfo is unset; once
        // handleBwexResponse stores a bean, later requests leave it out.
        if (DefaultA.bwexInfo == null) {
            request.add("System", "BWEX_TimeStamp");
        }
        BwexBean bwexInfo = DefaultA.bwexInfo;
        String bsnam = bwexInfo != null ? bwexInfo.getBSNAM() : "";
        // When the cached OrgNo is still fresh it is not requested; an empty orgNo is filled
        // from the cached JSON instead.
        if (WEUserManager.needsRefresh(bsnam, "Store_OrgNo"))
            request.add("Store", "OrgNo");
        else if (TextUtils.isEmpty(AppDefine.orgNo))
            AppDefine.orgNo = WEUserManager.getJsonPreference("Store_OrgNo").optString("BSNAM");

        if (WEUserManager.needsRefresh(bsnam, "Store_ShipOrgNo"))
            request.add("Store", "ShipOrgNo");
        else if (TextUtils.isEmpty(AppDefine.shipOrgNo)) {
            String shipOrgNo = WEUserManager.getJsonPreference("Store_ShipOrgNo").optString("BSNAM");
            // An empty or missing cached ShipOrgNo falls back to "G", so shipOrgNo is never left
            // empty by this branch.
            AppDefine.shipOrgNo = TextUtils.isEmpty(shipOrgNo) ? "G" : shipOrgNo;
        }
        // The caller's builder runs after the built-in entries are added, so it sees them and can
        // add more.
        if (requestBuilder != null)
            requestBuilder.accept(request);
        // When nothing needs refreshing and the builder adds nothing, no load is started.
        if (!request.isEmpty())
            viewModel.loadBwex(request);
    }

    /**
     * Does nothing unless the result is "1". A timestamp bean in the response replaces
     * DefaultA.bwexInfo before bsnam is read, so both saves below use the new BSNAM.
     */
    public static void handleBwexResponse(GetBWEXResponse response) {
        if (response != null && TextUtils.equals(response.getResult(), "1")) {
            BwexBean bwexBean = response.getBwexBean("System", "BWEX_TimeStamp");
            if (bwexBean != null)
                DefaultA.bwexInfo = bwexBean;
            BwexBean bwexInfo = DefaultA.bwexInfo;
            String bsnam = bwexInfo != null ? bwexInfo.getBSNAM() : "";
            bwexBean = response.getBwexBean("Store", "OrgNo");

            if (bwexBean != null) {
                // Saved under the same keys that requestBwexWith checks with needsRefresh and
                // reads back with getJsonPreference.
                WEUserManager.saveResultWithTimestamp(bsnam, "Store_OrgNo", new Gson().toJson(bwexBean));
                AppDefine.orgNo = bwexBean.getBSNAM();
            }
            bwexBean = response.getBwexBean("Store", "ShipOrgNo");
            // Whether or not ShipOrgNo is in the response, an empty shipOrgNo ends up as "G".
            if (bwexBean != null) {
                WEUserManager.saveResultWithTimestamp(bsnam, "Store_ShipOrgNo", new Gson().toJson(bwexBean));
                String shipOrgNo = bwexBean.getBSNAM();
                AppDefine.shipOrgNo = !TextUtils.isEmpty(shipOrgNo) ? shipOrgNo : "G";
            } else if (TextUtils.isEmpty(AppDefine.shipOrgNo))
                AppDefine.shipOrgNo = "G";
        }
    }
}
