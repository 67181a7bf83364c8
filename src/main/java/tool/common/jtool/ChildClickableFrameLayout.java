/*
 * FrameLayout whose children can be made untouchable as a group. After setChildClickable(false),
 * onInterceptTouchEvent returns true, so the layout claims the touch stream and children stop
 * receiving it. With the default true it never intercepts, leaving normal dispatch to the
 * children. The flag is read on every intercept check, so a change applies from the next touch
 * event.
 */
package tool.common.jtool;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class ChildClickableFrameLayout extends FrameLayout {
	private boolean childClickable = true;

	public ChildClickableFrameLayout(Context context) {
		super(context);
	}

	public ChildClickableFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ChildClickableFrameLayout(Context context, AttributeSet attrs,
                                     int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * The four-argument super constructor only exists from API 21, hence the annotation.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ChildClickableFrameLayout(Context context, AttributeSet attrs,
                                     int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return !this.childClickable;
	}

	public void setChildClickable(boolean childClickable) {
		this.childClickable = childClickable;
	}

}
