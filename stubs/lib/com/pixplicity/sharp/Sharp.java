/* Stand-in for com.pixplicity.sharp (Sharp SVG), which the registry does not serve: only the members Utils
 * calls (loadInputStream, into), handing the SVG on to the served AndroidSVG library. */
package com.pixplicity.sharp;

import android.graphics.drawable.PictureDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.InputStream;

public class Sharp {
    private final SVG svg;

    private Sharp(SVG svg) {
        this.svg = svg;
    }

    /** Parses the SVG now; a stream that is not SVG throws IllegalArgumentException. */
    public static Sharp loadInputStream(InputStream in) {
        try {
            return new Sharp(SVG.getFromInputStream(in));
        } catch (SVGParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Shows the picture in the view (on the main thread; software layer, as pictures need). */
    public void into(final View view) {
        final PictureDrawable drawable = new PictureDrawable(svg.renderToPicture());
        new Handler(Looper.getMainLooper()).post(() -> {
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            if (view instanceof ImageView) {
                ((ImageView) view).setImageDrawable(drawable);
            } else {
                view.setBackground(drawable);
            }
        });
    }
}
