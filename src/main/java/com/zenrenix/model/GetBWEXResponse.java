/*
 * Holds a BWEX lookup response together with lookups over its list of BSNUM, BSITM and BSNAM
 * entries. getBsnam and getBwexBean scan the list in order, match both keys ignoring case, and
 * return the first hit or null. toNestedMap builds a two-level map keyed by the uppercased keys,
 * for callers that look up many pairs. The list is never sorted or indexed, so each direct lookup
 * costs one pass over it.
 */
package com.zenrenix.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetBWEXResponse{

    private String Result;
    private String ResultCode;
    private String ResultDesc;
    private List<BWEXListsBean> BWEXLists;

    public List<BWEXListsBean> getBWEXLists() {
        return BWEXLists;
    }

    /**
     * Returns null in three cases: a null argument, a null list, or no match. It also returns null
     * when the matching entry's own BSNAM is null, so a null result does not by itself show that
     * the pair is missing. Example: bsnum "a1" with bsitm "x" matches an entry holding "A1" and
     * "X".
     */
    public String getBsnam(String bsnum, String bsitm){
        if(BWEXLists != null && bsnum != null && bsitm != null){
            for(BWEXListsBean bwexBean : BWEXLists){
                // The arguments are the receivers, so an entry whose BSNUM or BSITM is null simply
                // fails to match instead of throwing.
                if(bsnum.equalsIgnoreCase(bwexBean.getBSNUM()) && bsitm.equalsIgnoreCase(bwexBean.getBSITM())){
                    return bwexBean.getBSNAM();
                }
            }
        }
        return null;
    }

    /**
     * Uses the same first-match, case-insensitive scan as getBsnam, then fills a new BwexBean with
     * only the top-level Result and the entry's BSNAM and BSITM; ResultCode and ResultDesc are not
     * passed on.
     */
    public BwexBean getBwexBean(String bsnum, String bsitm){
        if(BWEXLists != null && bsnum != null && bsitm != null){
            for(BWEXListsBean bwexList : BWEXLists){
                if(bsnum.equalsIgnoreCase(bwexList.getBSNUM()) && bsitm.equalsIgnoreCase(bwexList.getBSITM())){
                    BwexBean b = new BwexBean();
                    b.setResult(Result);
                    b.setBSNAM(bwexList.getBSNAM());
                    b.setBSITM(bwexList.getBSITM());
                    return b;
                }
            }
        }
        return null;
    }

    public String getResult() {
        return Result;
    }

    public String getResultCode() {
        return ResultCode;
    }

    public String getResultDesc() {
        return ResultDesc;
    }

    public void setBWEXLists(List<BWEXListsBean> BWEXLists) {
        this.BWEXLists = BWEXLists;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public void setResultCode(String ResultCode) {
        this.ResultCode = ResultCode;
    }

    public void setResultDesc(String ResultDesc) {
        this.ResultDesc = ResultDesc;
    }

    /**
     * Groups entries by uppercased BSNUM, then by uppercased BSITM, and maps each pair to its
     * BSNAM. Entries lacking either key are skipped, and a repeated pair is overwritten by the
     * later entry. Example: ("a","x","N1") followed by ("A","X","N2") gives {"A": {"X": "N2"}}.
     * Lookups in the result must use uppercased keys, and a repeated pair yields the last name
     * rather than the first one that the scans return.
     */
    public Map<String, Map<String, String>> toNestedMap() {
        Map<String, Map<String, String>> map = new HashMap<>();

        if (BWEXLists != null) {
            for (BWEXListsBean bean : BWEXLists) {
                if (bean.getBSNUM() != null && bean.getBSITM() != null) {
                    String bsnum = bean.getBSNUM().toUpperCase();
                    String bsitm = bean.getBSITM().toUpperCase();
                    if (!map.containsKey(bsnum)) {
                        map.put(bsnum, new HashMap<>());
                    }
                    map.get(bsnum).put(bsitm, bean.getBSNAM());
                }
            }
        }

        return map;
    }

    public static class BWEXListsBean {

        private String BSITM;
        private String BSNAM;
        private String BSNUM;

        public String getBSITM() {
            return BSITM;
        }

        public String getBSNAM() {
            return BSNAM;
        }

        public String getBSNUM() {
            return BSNUM;
        }

        public void setBSITM(String BSITM) {
            this.BSITM = BSITM;
        }

        public void setBSNAM(String BSNAM) {
            this.BSNAM = BSNAM;
        }

        public void setBSNUM(String BSNUM) {
            this.BSNUM = BSNUM;
        }

    }

}
