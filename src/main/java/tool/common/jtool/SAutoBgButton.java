/*
 * Button that shows its pressed and disabled states by changing view alpha instead of using a
 * state-list background.
 */
package tool.common.jtool;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 描述 : 自動按下/停用效果的按鈕，不需另做 selector 背景: 按下時半透明，停用時更淡。
 */
public class SAutoBgButton extends Button {

    public SAutoBgButton(Context context) {
        super(context);
    }

    public SAutoBgButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SAutoBgButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // drawableStateChanged runs whenever the pressed or enabled state changes, so alpha is
        // recomputed each time. Disabled takes priority over pressed (0.4), then pressed (0.6),
        // otherwise fully opaque.
        setAlpha(!isEnabled() ? 0.4f : isPressed() ? 0.6f : 1f);
    }
}
