/*
 * Converts images to and from Base64 text. Decoding goes from string to bytes to Bitmap, and
 * encoding compresses to JPEG at quality 100 and encodes without line breaks. ImageView content
 * that is not already a bitmap is first drawn onto a new one.
 */
package tool.common.jtool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;

/**
 * 描述 : 圖片與 Base64 字串互轉
 */
public class ImageUtil {

    /** Base64 字串轉 Bitmap；空字串或無法解碼時回傳 null。 */
    public static Bitmap base64ToBitmap(String base64) {
        if (base64 == null || base64.isEmpty()) return null;
        try {
            // Malformed Base64 throws IllegalArgumentException, which is caught below. Bytes that
            // decode but are not an image make decodeByteArray return null instead.
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Bitmap 以 JPEG 壓縮後轉 Base64 字串；null 回傳空字串。 */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) return "";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG has no alpha channel, so transparent areas do not survive the round trip.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** 取 ImageView 目前顯示的圖轉 Base64；沒有圖時回傳空字串。 */
    public static String getBase64FromImageView(ImageView imageView) {
        Drawable drawable = imageView == null ? null : imageView.getDrawable();
        if (drawable == null) return "";
        if (drawable instanceof BitmapDrawable) {
            return bitmapToBase64(((BitmapDrawable) drawable).getBitmap());
        }
        // Drawables with no intrinsic size, such as plain colours, report -1. Clamping to 1 keeps
        // createBitmap from failing on a zero or negative size.
        int w = Math.max(drawable.getIntrinsicWidth(), 1);
        int h = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmapToBase64(bitmap);
    }
}
