/*
 * Orders JSONObjects by the string value of one key using String.compareTo, so values compare by
 * character code: "10" sorts before "9", and uppercase sorts before lowercase.
 */
package tool.common.jtool;

import org.json.JSONObject;

import java.util.Comparator;

/**
 * 描述 : 依 JSONObject 某欄位的字串值排序；sort 為 "Z2A" 時由大到小，其他值由小到大。
 * null 物件或沒有該欄位時當作空字串。
 */
public class JsonComparator implements Comparator<JSONObject> {
    private final String key;
    private final String sort;

    public JsonComparator(String key, String sort) {
        this.key = key;
        this.sort = sort;
    }

    @Override
    public int compare(JSONObject a, JSONObject b) {
        String va = a == null ? "" : a.optString(key);
        String vb = b == null ? "" : b.optString(key);
        return "Z2A".equals(sort) ? vb.compareTo(va) : va.compareTo(vb);
    }
}
