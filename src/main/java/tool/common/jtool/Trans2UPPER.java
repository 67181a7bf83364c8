/*
 * Display transformation that replaces each character in LOWER with the character at the same
 * index in UPPER, so only the 26 ASCII lowercase letters change.
 */
package tool.common.jtool;

import android.text.method.ReplacementTransformationMethod;

/**
 * 描述 : 輸入的小寫字母顯示成大寫 (只改顯示，getText() 不變)
 */
public class Trans2UPPER extends ReplacementTransformationMethod {
    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
