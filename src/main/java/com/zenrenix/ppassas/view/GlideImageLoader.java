/*
 * Hands each banner slot's path to Glide, which loads the image and binds it to the slot's
 * ImageView. The request follows the given context's lifecycle.
 */
package com.zenrenix.ppassas.view;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * The banner's image loader: each slot's path (an image URL) is loaded with Glide.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
