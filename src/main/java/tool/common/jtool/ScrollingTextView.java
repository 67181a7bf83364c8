/*
 * TextView that runs a marquee all the time. Every constructor forces single-line marquee
 * ellipsizing, endless repeat and the selected state.
 */
package tool.common.jtool;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 描述 : 跑馬燈文字，不需取得焦點也會一直捲動。
 */
public class ScrollingTextView extends TextView {

    public ScrollingTextView(Context context) {
        super(context);
        init();
    }

    public ScrollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScrollingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee forever.
        setMarqueeRepeatLimit(-1);
        setSelected(true);
    }

    @Override
    public boolean isFocused() {
        // TextView scrolls a marquee only while focused or selected; always reporting focus keeps
        // it scrolling even when another view takes focus.
        return true;
    }
}
