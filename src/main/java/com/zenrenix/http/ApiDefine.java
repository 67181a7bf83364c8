/*
 * Holds shared, mutable carrier constants: a lookup from the option keys "1" to "3" to carrier
 * codes, and a default carrier derived from AppDefine.serverUrl when the class loads.
 */
package com.zenrenix.http;

import com.zenrenix.Common.AppDefine;

import java.util.HashMap;

import tool.common.jtool.StringProcessing;

public abstract class ApiDefine {
    public static HashMap<String, String> carrierCodeMap = new HashMap<String, String>() {
        {
            put("1", "3J0002");
            put("2", "CQ0001");
            put("3", "Donation");
        }
    };

    public abstract static class CarrierType {
        public static String defaultCarrier = StringProcessing.SetDefaultValue(AppDefine.serverUrl, "EG0700");
        public static String carrierCode = "RRR";
        public static String defaultCarrierCode = "3J0002";

        /**
         * Re-evaluates defaultCarrier from the current AppDefine.serverUrl. This is needed because
         * the field initializer runs only once, at class load.
         */
        public static void resetCarrier() {
            defaultCarrier = StringProcessing.SetDefaultValue(AppDefine.serverUrl, "EG0700");
        }
    }
}
