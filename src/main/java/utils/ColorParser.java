/*
 * Shared helper for the SDK screens. Its Gson instance lives in a lazily created singleton, and
 * everything else is static. The Gson writes any Bitmap as the path of a new PNG file in the cache
 * folder and reads such a path back into a mutable bitmap, so objects that hold images can pass
 * between screens as JSON strings. clear deletes those files and drops the singleton. All the
 * error methods lead to returnError, which logs the error, sets the result and finishes the
 * activity; reportError first moves to the UI thread.
 */
package utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.miterio.cgimagerecognitioncore.control.CGImageDebug;
import com.miterio.cgimagerecognitionsdk.model.SDKConfig;
import com.miterio.cgimagerecognitionsdk.sdk.CGImageRecognitionSDK;
import com.miterio.loggercore.CGLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.UUID;

/**
 * The SDK screens' shared helper: colours, resource ids by name, window set-up, the JSON converter
 * that carries configs, bundles and images between screens, and the error finishers that end a
 * screen with errCode/errMsg for the caller.
 */
public class ColorParser {
    /** Bitmaps travel as PNG files in this folder of the cache directory (an Intent cannot carry them). */
    private static final String IMAGE_FOLDER = "cg_images";
    /**
     * Created by the first getInstance call. The Context there only locates the cache folder, and
     * later calls ignore their argument.
     */
    private static ColorParser instance;
    private final Gson gson;

    private ColorParser(Context context) {
        // Built from the application context's cache directory, so the folder is the same
        // whichever activity creates the instance.
        final File folder = new File(context.getApplicationContext().getCacheDir(), IMAGE_FOLDER);
        // registerTypeHierarchyAdapter also covers Bitmap subclasses and Bitmap fields nested
        // anywhere in the serialized object.
        gson = new GsonBuilder().registerTypeHierarchyAdapter(Bitmap.class, new TypeAdapter<Bitmap>() {
            @Override
            public void write(JsonWriter out, Bitmap bitmap) throws IOException {
                if (bitmap == null || bitmap.isRecycled()) {
                    out.nullValue();
                    return;
                }
                // Made on each write so the folder exists even on first use; mkdirs does nothing
                // when the folder already exists.
                folder.mkdirs();
                // Each write gets a random name, so serializing the same bitmap twice writes two
                // files, and both stay until clear.
                File file = new File(folder, UUID.randomUUID() + ".png");
                try (OutputStream os = new FileOutputStream(file)) {
                    // PNG is lossless and ignores the quality value, so the bitmap read back has
                    // the same pixels.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                }
                // Only the file path goes into the JSON.
                out.value(file.getPath());
            }

            @Override
            public Bitmap read(JsonReader in) throws IOException {
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    return null;
                }
                // decodeFile gives null for a missing or unreadable file, and that null is
                // returned instead of an error.
                Bitmap bitmap = BitmapFactory.decodeFile(in.nextString());
                // decodeFile returns an immutable bitmap by default; copying it as ARGB_8888 with
                // mutable true lets readers draw on it.
                return bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, true);
            }
        }).create();
    }

    /**
     * synchronized so two threads cannot each build an instance.
     */
    public static synchronized ColorParser getInstance(Context context) {
        if (instance == null) {
            instance = new ColorParser(context);
        }
        return instance;
    }

    public static ColorParser getJsonConverter(Context context) {
        return getInstance(context);
    }

    /**
     * Drops the converter and the image files it wrote.
     */
    public static synchronized void clear(Context context) {
        // Deletes only the files at the top level of the folder and keeps the folder. JSON that
        // still holds those paths will then decode to null bitmaps.
        File[] files = new File(context.getApplicationContext().getCacheDir(), IMAGE_FOLDER).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        // The next getInstance builds a new converter.
        instance = null;
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public <T> T parseJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * "#RRGGBB" or "#AARRGGBB".
     */
    public static int parseColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        return Color.parseColor(color);
    }

    public static int getResourceId(Context context, String type, String name) {
        // getIdentifier returns 0 when the app package has no resource of that type and name.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * Full screen, screen kept on while the camera runs.
     */
    public static void setupWindow(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public static void initActivity(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Ends the screen with the error for the caller: RESULT_OK with errCode and errMsg.
     */
    public static void returnError(final Activity activity, final int code, final String message) {
        // Logged before finishing, so the code and message are recorded even if the caller ignores
        // the result.
        CGLogger.e("ColorParser", "error " + code + ": " + message);
        Intent intent = new Intent();
        intent.putExtra(CGImageRecognitionSDK.CG_ERROR_CODE_EXTRA_TAG, code);
        intent.putExtra(CGImageRecognitionSDK.CG_ERROR_MSG_TAG, message);
        // RESULT_OK is set on errors too, so callers must tell failure from success by the error
        // extras.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    public static void finishWithError(Activity activity, int code, String message) {
        returnError(activity, code, message);
    }

    public static void handleError(Activity activity, int code, String message) {
        returnError(activity, code, message);
    }

    /**
     * For errors met off the UI thread (camera frames).
     */
    public static void reportError(final Activity activity, final int code, final String message) {
        // setResult and finish run on the UI thread through runOnUiThread, so camera threads can
        // call this directly.
        activity.runOnUiThread(() -> returnError(activity, code, message));
    }

    /**
     * With SaveImage on, keeps the frame and crop of a detection as PNG files under
     * files/CGDebug for checking the detector.
     */
    public static void reportDebugImage(Activity activity, SDKConfig config, CGImageDebug image) {
        // Nothing is written unless the config asks for saved images and a debug record exists.
        if (!config.isSaveImage() || image == null) {
            return;
        }
        File folder = new File(activity.getFilesDir(), "CGDebug");
        folder.mkdirs();
        // Both files share one timestamp and carry the result code in their names, which pairs the
        // detect and crop images of the same detection.
        long time = System.currentTimeMillis();
        save(image.getDetectBitmap(), new File(folder, time + "_detect_" + image.getResultCode() + ".png"));
        save(image.getCropBitmap(), new File(folder, time + "_crop_" + image.getResultCode() + ".png"));
    }

    private static void save(Bitmap bitmap, File file) {
        // Missing or recycled bitmaps are skipped, because compress cannot handle them.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        try (OutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        } catch (IOException e) {
            CGLogger.e("ColorParser", "save debug image fail: " + e.getMessage());
        }
    }
}
