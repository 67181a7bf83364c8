package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the image banner of com.youth.banner 1.x (not served by the registry; the served 2.x
 * has another API). Only what ProductDetailFrag calls: setImages, setImageLoader, start,
 * stopAutoPlay. One image per page, the pages flipping by themselves while more than one is set.
 */
public class Banner extends ViewFlipper {
    private final List<Object> images = new ArrayList<>();
    private ImageLoader imageLoader;

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner setImages(List<?> imageUrls) {
        images.clear();
        if (imageUrls != null) images.addAll(imageUrls);
        return this;
    }

    public Banner setImageLoader(ImageLoader loader) {
        this.imageLoader = loader;
        return this;
    }

    /** Builds one page per image through the image loader and starts flipping when there are several. */
    public Banner start() {
        stopFlipping();
        removeAllViews();
        for (Object path : images) {
            ImageView imageView = imageLoader != null ? imageLoader.createImageView(getContext()) : new ImageView(getContext());
            if (imageLoader != null) imageLoader.displayImage(getContext(), path, imageView);
            addView(imageView);
        }
        // Pages flip on ViewFlipper's own timer, with no dot indicator and no swiping, whereas
        // Banner 1.x pages through a swipeable ViewPager with indicators.
        if (getChildCount() > 1) startFlipping();
        return this;
    }

    public void stopAutoPlay() {
        stopFlipping();
    }
}
