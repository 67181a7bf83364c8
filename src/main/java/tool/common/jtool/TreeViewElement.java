/*
 * Holds one tree node for TreeViewAdapter: its display text, its depth level, its own id and its
 * parent's id, whether it has children and whether it is expanded, plus the JSONObject whose
 * fields drive the row's styling and clicks. Children are found by matching their parentId to a
 * node's id. hasChildren is stored as given, not computed from other nodes.
 */
package tool.common.jtool;

import org.json.JSONObject;

public class TreeViewElement {
    public final static String NO_PARENT = "-1";
    private String contentText;
    public final static int TOP_LEVEL = 0;
    private int level;
    private String id;
    /**
     * The adapter compares this with equals against the id of a parent being expanded, so it must
     * not be null for nodes in the full data list.
     */
    private String parentId;
    private boolean hasChildren;
    private boolean isExpanded;

    private JSONObject jo;

    @SuppressWarnings("SameParameterValue")
    public TreeViewElement(String contentText, int level,  String id, String parentId,  boolean hasChildren,
    boolean isExpanded, JSONObject jo) {
        this.contentText = contentText;
        this.level = level;
        this.id = id;
        this.parentId = parentId;
        this.hasChildren = hasChildren;
        this.isExpanded = isExpanded;
        this.jo = jo;
   }

   public String getContentText() {
        return contentText;
   }

   public String getId() {
        return id;
   }

   public JSONObject getJo() {
        return jo;
   }

   public int getLevel() {
        return level;
   }

   public String getParentId() {
        return parentId;
   }

   public boolean isExpanded() {
        return isExpanded;
   }

    public boolean isHasChildren() {
        return hasChildren;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public void setHasChildren(boolean hasChildren) {
        this.hasChildren = hasChildren;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJo(JSONObject jo) {
        this.jo = jo;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
