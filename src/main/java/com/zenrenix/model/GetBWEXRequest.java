/*
 * Builds a request body of BSNUM and BSITM pairs. add appends one pair and returns the same
 * request so that calls can be chained, and the SerializedName annotations set the JSON keys.
 */
package com.zenrenix.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetBWEXRequest {

    @SerializedName("BWEXLists")
    private List<BWEXLists> bwexLists = new ArrayList<>();

    public GetBWEXRequest() { }

    /**
     * True until add is first called, which lets a caller detect a request with no pairs before
     * sending it.
     */
    public boolean isEmpty() {
        return bwexLists.isEmpty();
    }

    public GetBWEXRequest add(String bsnum, String bsitm) {
        bwexLists.add(new BWEXLists(bsnum, bsitm));
        return this;
    }

    public static class BWEXLists {
        @SerializedName("BSNUM")
        private String bsnum;

        @SerializedName("BSITM")
        private String bsitm;

        public BWEXLists(String bsnum, String bsitm) {
            this.bsnum = bsnum;
            this.bsitm = bsitm;
        }
    }
}
