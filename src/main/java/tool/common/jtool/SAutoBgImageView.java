/*
 * ImageView that shows its pressed and disabled states through view alpha, so no selector drawable
 * is needed.
 */
package tool.common.jtool;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 描述 : 自動按下/停用效果的圖片按鈕: 按下時半透明，停用時更淡。
 */
public class SAutoBgImageView extends ImageView {

    public SAutoBgImageView(Context context) {
        super(context);
    }

    public SAutoBgImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SAutoBgImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Recomputed on every state change. A view that is both disabled and pressed shows 0.4,
        // because the enabled check comes first.
        setAlpha(!isEnabled() ? 0.4f : isPressed() ? 0.6f : 1f);
    }
}
