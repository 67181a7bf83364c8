/*
 * TextView that rewraps its own text by inserting line breaks wherever the next character would
 * overflow the content width (view width minus horizontal padding). onMeasure runs this only when
 * both measure specs are EXACTLY and the view already has a nonzero size, which means after a
 * first layout. It then replaces the text before measuring, and setText starts another measure
 * pass. setAutoSplitEnabled switches the rewrap off.
 */
package tool.common.jtool;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 自動partition<br/>
 * ex:例子號，號外。<br/>
 * <br/>
 * 例子號， 號外。<br/>
 */
public class CustomTextView extends TextView {
    private boolean mEnabled = true;

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns tv's text rewrapped to its content width. Carriage returns are removed, paragraphs
     * that fit are copied whole, and longer ones are split per character rather than at word
     * boundaries, with each inserted break written as a newline.
     */
    private String autoSplitText(TextView tv) {
        final String rawText = tv.getText().toString(); // 原始文字
        final Paint tvPaint = tv.getPaint(); // paint 包含了字型大小
        // Available text width in pixels. This is zero or negative before layout, which the
        // getWidth check in onMeasure avoids.
        final float tvWidth = tv.getWidth() - tv.getPaddingLeft()
                - tv.getPaddingRight(); // tv_Content 的宽度

        // 将原始文本分割成多个段落
        final String[] rawTextLines = rawText.replaceAll("\r", "").split("\n");

        final StringBuilder sbNewText = new StringBuilder();

        String word = ""; // 每個字
        float width = 0; // 目前累積長度

        // 迴圈段落
        for (String rawTextLine : rawTextLines) {
            if (tvPaint.measureText(rawTextLine) <= tvWidth) {
                // 如果整段的寬度不大於tv_Content的寬度則直接放入sbNewText
                sbNewText.append(rawTextLine);
            } else {
                word = ""; // 每個字
                width = 0; // 目前累積長度
                // When a character overflows, the code appends a newline, resets width and
                // decrements cnt so that the same character begins the next line. Example: width
                // 100 with 40-px characters: the third brings width to 120, so a break is added,
                // then it is retried at width 40.
                for (int cnt = 0; cnt != rawTextLine.length(); ++cnt) {
                    word = rawTextLine.substring(cnt, cnt + 1);
                    final float wordWidth = tvPaint.measureText(word);
                    width += wordWidth;
                    // 行首的字即使超出寬度也直接放入，避免無限迴圈
                    if (width <= tvWidth || width == wordWidth) {
                        sbNewText.append(word);
                    } else {
                        sbNewText.append("\n");
                        width = 0;
                        --cnt;
                    }
                }
            }
            sbNewText.append("\n"); // 補上去刪除的斷行符號
        }

        // 將最後的斷行刪除
        if (!rawText.endsWith("\n")) {
            // Each paragraph received a trailing newline. The last one is removed unless the raw
            // text itself ended with a newline, in which case split already dropped that trailing
            // empty paragraph and the appended newline restores it.
            sbNewText.deleteCharAt(sbNewText.length() - 1);
        }
        return sbNewText.toString();
    }

    /**
     * The rewrap happens before super.onMeasure, so the measured height already counts the
     * inserted line breaks.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 寬高皆為EXACTLY且大於0時執行
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                && this.getWidth() > 0 && this.getHeight() > 0) {
            if (this.mEnabled) {
                final String refinedText = autoSplitText(this);
                // An empty result is not written back, so empty text is left untouched.
                if (!TextUtils.isEmpty(refinedText)) {
                    this.setText(refinedText); // 此行會使程式再跑一次onMeasure()
                }
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 設定是否自動斷行
     */
    public void setAutoSplitEnabled(boolean enable) {
        // Takes effect on the next measure pass. Text that was already split keeps its inserted
        // newlines, because the original text was replaced.
        this.mEnabled = enable;
    }
}
