/*
 * Renders ZXing barcodes to Android bitmaps. createBarcode encodes text as CODE_39 and
 * createQRCode as QR_CODE, both with UTF-8 and error-correction level H hints. Each copies the
 * BitMatrix into an ARGB pixel array (set cells black, others white) and resizes the result
 * through Modules.setImgSize. The barcode path can add the text beneath the bars with showContent;
 * the QR path can overlay a centred logo with addLogo before resizing. Empty input returns null,
 * and a WriterException is logged and also leaves the result null.
 */
package tool.common.jtool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class EncodingUtils {
	private static final Logger logger = Logger.getLogger(EncodingUtils.class
			.getName());

	/**
	 * Opaque ARGB colours, used for clear matrix cells (white) and set cells (black).
	 */
	private static final int WHITE = 0xFFFFFFFF;
	private static final int BLACK = 0xFF000000;

	/**
	 * 創建一維條碼
	 */
	public static Bitmap createBarcode(String contents, int desiredWidth,
			int desiredHeight, boolean displayCode) {
		Bitmap ruseltBitmap = null;
		if (TextUtils.isEmpty(contents)) {
			return null;
		}

		// 配置參數
		Map<EncodeHintType, Object> hst = new HashMap<EncodeHintType, Object>();
		hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
		hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);

		// 生成MultiFormatWriter對象
		MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
		// 生成條碼
		try {
			// 開始編碼，desiredWidth和desiredHeight是條碼的寬與高
			BitMatrix bitMatrix = multiFormatWriter.encode(contents,
					BarcodeFormat.CODE_39, desiredWidth, desiredHeight, hst);
			// 二維矩陣轉為一維像素數組
			int codeWidth = bitMatrix.getWidth();
			// The width comes from the matrix, which ZXing can make wider than desiredWidth when
			// the code needs more modules. The row count comes from desiredHeight, so the copy
			// relies on the matrix having at least that many rows.
			int[] pixels = new int[codeWidth * desiredHeight];

			for (int y = 0; y < desiredHeight; y++) {
				for (int x = 0; x < codeWidth; x++) {
					// Row-major index matching setPixels with stride codeWidth. Example: codeWidth
					// 240 and cell (5, 2) gives index 2*240+5 = 485.
					if (bitMatrix.get(x, y)) {
						pixels[y * codeWidth + x] = BLACK;
					} else {
						pixels[y * codeWidth + x] = WHITE;
					}
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(codeWidth, desiredHeight,
					Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, codeWidth, 0, 0, codeWidth,
					desiredHeight);

			// Resizing happens before the text is added, so showContent extends the height of this
			// resized bitmap.
			Bitmap newbitmap = Modules.setImgSize(bitmap, desiredWidth, desiredHeight);
			// 條碼包含文字
			if (displayCode) {
				// contents is known to be non-empty here, so showContent's empty-text null return
				// cannot be reached from this call.
				ruseltBitmap = showContent(newbitmap, contents);
			} else {
				ruseltBitmap = newbitmap;
			}
		} catch (WriterException e) {
			// On failure, for example contents the format rejects, the method falls through and
			// returns the still-null result.
			logger.log(Level.WARNING, "發生異常", e);
		}

		return ruseltBitmap;
	}

	/**
	 * 創建二維條碼
	 * 
	 * @param contents
	 *            欲生成的內容
	 * @param desiredWidth
	 *            QR Code的寬
	 * @param desiredHeight
	 *            QR Code的高
	 * @param logoBitmap
	 *            二維碼中間的Logo圖標
	 */
	public static Bitmap createQRCode(String contents, int desiredWidth,
                                      int desiredHeight, Bitmap logoBitmap) {
		Bitmap ruseltBitmap = null;
		try {
			if (contents == null || contents.isEmpty()) {
				return null;
			}

			// 配置參數
			Map<EncodeHintType, Object> hst = new HashMap<EncodeHintType, Object>();
			hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
			// Level H is the highest QR error-correction level (about 30% recoverable), which
			// keeps the code readable when a logo covers its centre.
			hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);

			// 生成二維碼MultiFormatWriter對象
			MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
			// 生成二維碼
			// 開始畫QR
			BitMatrix bitMatrix = multiFormatWriter.encode(contents,
					BarcodeFormat.QR_CODE, desiredWidth, desiredHeight, hst);
			// 二維矩陣轉為一維像素數組
			int codeHeight = bitMatrix.getHeight();
			int codeWidth = bitMatrix.getWidth();
			int[] pixels = new int[codeWidth * codeHeight];

			// Same row-major copy as createBarcode, except both dimensions come from the matrix.
			for (int y = 0; y < codeHeight; y++) {
				for (int x = 0; x < codeWidth; x++) {
					if (bitMatrix.get(x, y)) {
						pixels[y * codeWidth + x] = BLACK;
					} else {
						pixels[y * codeWidth + x] = WHITE;
					}
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(codeWidth, codeHeight,
					Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, codeWidth, 0, 0, codeWidth, codeHeight);

			Bitmap newbitmap = null;
			// 加入logo
			if (logoBitmap != null) {
				// The logo is drawn at matrix resolution, before resizing, so its size is set
				// relative to the matrix width, not the requested width.
				newbitmap = addLogo(bitmap, logoBitmap);
			} else {
				newbitmap = bitmap;
			}

			ruseltBitmap = Modules.setImgSize(newbitmap, desiredWidth, desiredHeight);
		} catch (WriterException e) {
			logger.log(Level.WARNING, "發生異常", e);
		}

		return ruseltBitmap;
	}

	/**
	 * 在二維碼中間添加Logo圖案
	 */
	private static Bitmap addLogo(Bitmap srcBitmap, Bitmap logoBitmap) {
		Bitmap returnBitmap = null;
		// A null source returns null, and a null or zero-sized logo returns the source unchanged.
		// A zero-sized source returns null.
		if (srcBitmap == null) {
			return null;
		}
		if (logoBitmap == null) {
			return srcBitmap;
		}

		// 獲取圖片的寬高
		int srcBitmapW = srcBitmap.getWidth();
		int srcBitmapH = srcBitmap.getHeight();
		int logoBitmapW = logoBitmap.getWidth();
		int logoBitmapH = logoBitmap.getHeight();

		if (srcBitmapW == 0 || srcBitmapH == 0) {
			return null;
		}
		if (logoBitmapW == 0 || logoBitmapH == 0) {
			return srcBitmap;
		}

		// logo寬度为二维碼寬度的1/5
		float scaleFactorW = srcBitmapW * 1 / 5F / logoBitmapW;

		// 開始繪圖，源文件上畫圖畫
		Bitmap bitmap = Bitmap.createBitmap(srcBitmapW, srcBitmapH,
				Bitmap.Config.ARGB_8888);
		try {
			Canvas canvas = new Canvas(bitmap);
			canvas.drawBitmap(srcBitmap, 0, 0, null);
			// The canvas is scaled about the centre, and the logo is then drawn at its unscaled
			// centred position, so it ends up centred at one fifth of the code width. Example:
			// 300-px code and 100-px logo give factor 300/5/100 = 0.6, so a logo placed at
			// 100..200 lands at 120..180.
			canvas.scale(scaleFactorW, scaleFactorW, srcBitmapW / 2,
					srcBitmapH / 2);
			canvas.drawBitmap(logoBitmap, (srcBitmapW - logoBitmapW) / 2,
					(srcBitmapH - logoBitmapH) / 2, null);
			canvas.save();
			canvas.restore();

			returnBitmap = bitmap;
		} catch (Exception e) {
			e.getStackTrace();
		}
		// Null if any drawing step threw; otherwise the composed bitmap.
		return returnBitmap;

	}

	/**
	 * 在條碼下方加入內容文字，用Bitmap加入
	 */
	private static Bitmap showContent(Bitmap newBitmap, String content) {
		Bitmap ruseltBitmap = null;
		// A null bitmap or empty text returns null without drawing.
		if (TextUtils.isEmpty(content) || newBitmap == null) {
			return null;
		}
		// 設定畫筆
		Paint mPaint = new Paint();
		mPaint.setColor(BLACK);
		mPaint.setAntiAlias(true); // 消除鋸齒
		mPaint.setStyle(Paint.Style.FILL);
		final int TextSize = 20;
		mPaint.setTextSize(TextSize);
		int textWidth = (int) mPaint.measureText(content);
		Paint.FontMetrics fontMetric = mPaint.getFontMetrics();
		// Line height taken from the top-to-bottom font metrics at text size 20, truncated to int.
		int textHeight = (int) (fontMetric.bottom - fontMetric.top);

		// 將大小設成與newBitmap同寬並與newBitmap底端相差一個字的大小
		double scaleW = (double) newBitmap.getWidth() / textWidth;
		// Stretches the glyphs horizontally by bitmap width over natural text width. Example: a
		// 400-px bitmap and 200-px text give scale 2.0.
		mPaint.setTextScaleX((float) scaleW);
		int newWidth = newBitmap.getWidth();
		// Leaves two text heights below the code. The baseline at height + textHeight sits at the
		// end of the first one; for example, a 100-px code with textHeight 24 gives height 148 and
		// baseline 124.
		int newHeight = newBitmap.getHeight() + textHeight * 2;

		// 將與條碼對應的文字產生成bitmap
		Bitmap textBitmap = Bitmap.createBitmap(newWidth, newHeight,
				Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas();
		canvas.drawColor(WHITE);
		canvas.setBitmap(textBitmap);
		canvas.drawBitmap(newBitmap, 0, 0, null);
		float x = newBitmap.getWidth() / 10;
		float y = newBitmap.getHeight() + textHeight;

		canvas.drawText(content, x, y, mPaint);
		canvas.save();
		canvas.restore();
		ruseltBitmap = textBitmap;
		return ruseltBitmap;
	}
}
