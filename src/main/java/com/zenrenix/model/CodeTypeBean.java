/*
 * Holds one selectable code entry: an id, a display name, an image address, a style string and a
 * flag for whether a spinner is enabled. The string fields start empty rather than null and the
 * flag starts true, so the no-argument constructor already yields a usable default entry.
 */
package com.zenrenix.model;

public class CodeTypeBean {

    private String CodeId = "";
    private String CodeName = "";
    private String ImageURL = "";
    private String Style = "";
    /**
     * Starts true; only the (String, boolean) constructor or setSpinnerEnable can turn it off.
     */
    private boolean isSpinnerEnable = true;

    public CodeTypeBean() {
    }

    public CodeTypeBean(String codeId, String codeName) {
        CodeId = codeId;
        CodeName = codeName;
    }

    /**
     * Leaves CodeId as the empty string, so entries built this way carry only a name and the
     * spinner flag.
     */
    public CodeTypeBean(String codeName, boolean isSpinnerEnable) {
        CodeName = codeName;
        this.isSpinnerEnable = isSpinnerEnable;
    }

    public String getCodeId() {
        return CodeId;
    }

    public String getCodeName() {
        return CodeName;
    }

    public String getImageURL() {
        return ImageURL;
    }

    public String getStyle() {
        return Style;
    }

    public boolean isSpinnerEnable() {
        return isSpinnerEnable;
    }

    public void setCodeId(String codeId) {
        CodeId = codeId;
    }

    public void setCodeName(String codeName) {
        CodeName = codeName;
    }

    public void setImageURL(String imageURL) {
        ImageURL = imageURL;
    }

    public void setSpinnerEnable(boolean spinnerEnable) {
        isSpinnerEnable = spinnerEnable;
    }

    public void setStyle(String style) {
        Style = style;
    }

    @Override
    public String toString() {
        // Puts each field on its own line, separated by newline characters; an unset string field
        // prints as nothing after its equals sign.
        return "CodeId = " + CodeId + '\n' +
                "CodeName = " + CodeName + '\n' +
                "ImageURL = " + ImageURL + '\n' +
                "Style = " + Style + '\n' +
                "isSpinnerEnable = " + isSpinnerEnable;
    }
}
