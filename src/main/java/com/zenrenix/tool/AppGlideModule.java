/*
 * Registers an annotated Glide module that sets Glide's log level to 6, Android's Log.ERROR, so
 * only errors are logged.
 */
package com.zenrenix.tool;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;

@GlideModule
public class AppGlideModule extends com.bumptech.glide.module.AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setLogLevel(6);
    }
}
