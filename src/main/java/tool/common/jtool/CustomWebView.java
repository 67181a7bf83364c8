/*
 * WebView that stops an enclosing scroll container from taking over its touch gestures. On each
 * touch event it passes enableScroll to the parent's requestDisallowInterceptTouchEvent. On
 * overscroll it always makes that request with true. onMeasure schedules a redraw before
 * measuring.
 */
package tool.common.jtool;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

/**
 * 修正WebView与ScrollView的touch事件冲突问题
 */
public class CustomWebView extends WebView {

    private Boolean enableScroll = true;

    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Schedules a redraw every time the view is measured, before normal measurement.
        invalidate(); // 重繪介面
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX,
                                  boolean clampedY) {
        // 阻止父容器攔截觸控事件
        if (this.getParent() != null) {
            this.getParent().requestDisallowInterceptTouchEvent(true);
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    /**
     * Has the OnTouchListener.onTouch signature, but the class does not implement that interface.
     * v must be a WebView or the cast throws. Returning false leaves the event unconsumed.
     */
    public boolean onTouch(View v, MotionEvent event) {
        // 阻止父容器攔截觸控事件
        ((WebView) v).requestDisallowInterceptTouchEvent(true);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 依enableScroll決定是否阻止父容器攔截觸控事件
        if (this.getParent() != null) {
            // The request is re-sent on every event, so the parent's interception stays governed
            // by enableScroll for the whole gesture.
            this.getParent().requestDisallowInterceptTouchEvent(this.enableScroll);
        }
        return super.onTouchEvent(event);
    }

}
