/*
 * Builds a detect box centered in the preview view. buildDetectBox keeps the view info, maps the
 * preview width into view pixels, asks the subclass's computeSize for the box size, and centers
 * the box within that width and the view height.
 */
package app.detect.layout;

import android.util.Size;

import com.miterio.cgimagerecognitioncore.model.DetectBox;
import com.miterio.cgimagerecognitionsdk.ui.detect_activity.DetectBoxView;

import preview.DetectViewInfo;

public abstract class BaseDetectBoxLayout implements DetectBoxView.DetectBoxDrawer {

    /**
     * 螢幕方向
     */
    public int orientation;

    /**
     * 預覽畫面資訊
     */
    public DetectViewInfo viewInfo;

    /**
     * 初始化
     *
     * @param orientation 螢幕方向
     */
    public BaseDetectBoxLayout(int orientation) {
        this.orientation = orientation;
    }

    /**
     * 抽象方法,取得偵測框長寬,再由上層方法來處理座標配置
     *
     * @param orientation  螢幕方向
     * @param parentWidth  預覽View坐標寬
     * @param parentHeight 預覽View坐標高
     * @return 回傳偵測框長寬
     */
    public abstract Size computeSize(int orientation, int parentWidth, int parentHeight);

    public DetectBox buildDetectBox(final DetectViewInfo viewInfo) {
        // The overlay subclass reads this later in setDetectBox and scalePoints, so this method
        // must run before them.
        this.viewInfo = viewInfo;

        DetectBox detectBox = new DetectBox();

        detectBox.setViewWidth(viewInfo.getViewWidth());
        detectBox.setViewHeight(viewInfo.getViewHeight());

        //View寬除原始圖片寬為圖片放大率
        float scale = (float) viewInfo.getViewWidth() / (float) viewInfo.getImageWidth();

        // scale is view width over image width. For example, view 1080, image 1920 and preview
        // 1920 give a scale of 0.5625 and a validWidth of 1080.
        int validWidth = (int) (viewInfo.getPreviewWidth() * scale);

        Size layoutSize = computeSize(orientation, validWidth, viewInfo.getViewHeight());
        int layoutHeight = layoutSize.getHeight();
        int layoutWidth = layoutSize.getWidth();
        // Integer halving centers the box. A 1000 by 600 box in a 1080 by 1920 area gives x 40 and
        // y 660.
        int layoutX = (validWidth - layoutWidth) / 2;
        int layoutY = (viewInfo.getViewHeight() - layoutHeight) / 2;
        detectBox.setDetectBoxX(layoutX);
        detectBox.setDetectBoxY(layoutY);
        detectBox.setDetectBoxWidth(layoutWidth);
        detectBox.setDetectBoxHeight(layoutHeight);
        return detectBox;
    }
}
