/*
 * WebView that schedules a redraw with invalidate() whenever it is measured, then measures
 * normally.
 */
package tool.common.jtool;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class CustomWebView2 extends WebView {

    public CustomWebView2(Context context) {
        super(context);
    }

    public CustomWebView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        invalidate(); // 重繪介面
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
