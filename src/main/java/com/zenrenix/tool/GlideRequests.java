/*
 * Extends Glide's RequestManager so the builders it hands out are GlideRequest objects and the
 * options it stores are GlideOptions. as() builds every GlideRequest; asDrawable, asBitmap and the
 * load overloads in the parent route through as(), which is why their casts succeed.
 */
package com.zenrenix.tool;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequests extends RequestManager {

    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, android.content.Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> resourceClass) {
        return new GlideRequest<>(this.glide, this, resourceClass, this.context);
    }

      @Override
      public GlideRequest asDrawable() {
        return (GlideRequest)super.asDrawable();
      }

    @Override
    public GlideRequest load(String model) {
        return (GlideRequest) super.load(model);
    }

    @Override
    public GlideRequest asBitmap() {
        return (GlideRequest) super.asBitmap();
    }

    @Override
    public GlideRequest load(Object o) {
        return (GlideRequest) super.load(o);
    }

    @Override
    public GlideRequest load(Uri imgUri) {
        return (GlideRequest) super.load(imgUri);
    }

    // 非 GlideOptions 的配置先转换为 GlideOptions 再设置
    @Override
    protected void setRequestOptions(RequestOptions options) {
        // A plain RequestOptions is copied into a new GlideOptions via apply, so the stored
        // options always have the subtype; e.g. options holding centerCrop become a GlideOptions
        // with centerCrop.
        if (options instanceof GlideOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new GlideOptions().apply(options));
        }
    }
}
