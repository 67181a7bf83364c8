/*
 * The asset tree is walked depth-first from ROOT. A path with children becomes a directory under
 * dataDir and each child is copied in turn, while a path without children is streamed as a file to
 * the same relative place. A file that fails to copy is logged and skipped so the rest still copy.
 * Only a failed list call ends the walk, and extract logs that failure.
 */
package assets;

import android.content.res.AssetManager;

import com.miterio.loggercore.CGLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the model files under the APK's "CardRecognize" asset folder into the app's data
 * directory, where the native detectors read them.
 */
public class AssetExtractor {
    private static final String ROOT = "CardRecognize";
    private final String dataDir;

    public AssetExtractor(String dataDir) {
        this.dataDir = dataDir;
    }

    public void extract(AssetManager assetManager) {
        try {
            copy(assetManager, ROOT);
        } catch (IOException e) {
            CGLogger.e("AssetExtractor", "extract fail: " + e.getMessage());
        }
    }

    private void copy(AssetManager assetManager, String path) throws IOException {
        // The listing is the only test here that tells a folder, which has children, from a file.
        String[] names = assetManager.list(path);
        if (names == null || names.length == 0) {
            // no children: a file (an empty folder gives nothing to open)
            try (InputStream in = assetManager.open(path)) {
                File out = new File(dataDir, path);
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    byte[] buffer = new byte[65536];
                    int n;
                    // Copies 64 KiB per read until read returns -1 at the end of the stream.
                    while ((n = in.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                    }
                }
            } catch (IOException e) {
                CGLogger.d("AssetExtractor", "skip " + path + ": " + e.getMessage());
            }
            return;
        }
        // The folder is created before its children, so files below it have a parent directory to
        // write into.
        new File(dataDir, path).mkdirs();
        for (String name : names) {
            copy(assetManager, path + "/" + name);
        }
    }
}
