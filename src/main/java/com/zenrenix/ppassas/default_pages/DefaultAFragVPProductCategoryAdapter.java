/*
 * Shows product category pictures as a finite ViewPager2 carousel, with one page and one indicator
 * dot per item. A main-thread Handler advances the page every intervalMs and wraps from the last
 * page back to the first. It starts 2 seconds after construction or reattachment and stops on
 * detach, and touches pause it until one second after release. selectIndicator greys the current
 * dot and whitens the others, while updateItems swaps the list and redraws the dots. A tap sends a
 * ProductCategoryFrag request carrying the category's parent ID and code through
 * BaseFrag.callBack.
 */
package com.zenrenix.ppassas.default_pages;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenrenix.model.ProductCategoryBean;
import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.databinding.DefaultAFragAdItemBinding;
import com.zenrenix.ppassas.productBrowse.ProductCategoryFrag;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import tool.common.jtool.LogJ;
import tool.common.jtool.Modules;

public class DefaultAFragVPProductCategoryAdapter extends RecyclerView.Adapter {

    private final Logger logger = Logger.getLogger(DefaultAFragVPProductCategoryAdapter.class.getName());

    private final Context context;
    private List items;
    /**
     * Set on touch-down or move and cleared one second after release. While it is set, ticks
     * reschedule without changing the page.
     */
    private boolean touching = false;
    private final int intervalMs = 10000;
    private final Handler touchHandler = new Handler(Looper.getMainLooper());
    Runnable resumeRunnable = this::resumeAutoScroll;
    private final ViewPager2 viewPager;

    private final LinearLayout indicatorLayout;

    private final Handler scrollHandler = new Handler(Looper.getMainLooper());

    public DefaultAFragVPProductCategoryAdapter(Context context, List items,
                                                ViewPager2 vp,
                                                LinearLayout indicatorLayout) {
        this.context = context;
        this.items = items;
        this.viewPager = vp;
        this.indicatorLayout = indicatorLayout;

        // Dots are drawn before the first tick is posted, so page 0 already has its grey dot.
        refreshIndicators();
        startAutoScroll();
        // Detaching drops pending ticks, and attaching drops them again before reposting, so the
        // constructor's post and the attach event do not leave two chains running.
        vp.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(@NonNull View v) {
                scrollHandler.removeCallbacks(autoScrollRunnable);
                startAutoScroll();
            }

            @Override
            public void onViewDetachedFromWindow(@NonNull View v) {
                scrollHandler.removeCallbacks(autoScrollRunnable);
            }
        });
        // Child 0 is the pager's internal RecyclerView, and it is hooked only if it exists at
        // construction.
        if (vp.getChildCount() > 0) {
            View recyclerView = vp.getChildAt(0);
            recyclerView.setOnTouchListener((view, motionEvent) -> handleTouch(view, motionEvent));
        }
    }

    Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Wraps around: with 4 items, page 3 goes to 0, and any other page goes to the next
            // one.
            if (!touching && !DefaultAFrag.pageHidden) {
                // 自動換到下一頁
                viewPager.setCurrentItem(
                        viewPager.getCurrentItem() == items.size() - 1
                                ? 0
                                : viewPager.getCurrentItem() + 1,
                        true
                );
            }
            // Removing the callback first keeps a single pending tick.
            scrollHandler.removeCallbacks(autoScrollRunnable);
            scrollHandler.postDelayed(autoScrollRunnable, intervalMs);
        }
    };

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DefaultAFragAdItemBinding binding = DefaultAFragAdItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new ItemViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        // One page per item, so the pager has a real last page and relies on the wrap in
        // autoScrollRunnable to return to the start.
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder itemViewHolder) {
            // The position is captured at bind time and used both for the picture lookup and for
            // the click handler.
            int pos = holder.getAdapterPosition();
            itemViewHolder.binding.pb.setVisibility(View.GONE);
            itemViewHolder.binding.sivContent.setVisibility(View.VISIBLE);
            itemViewHolder.binding.sivContent.setOnClickListener(v -> openCategory(pos, v));

            // TextUtils.isEmpty is true for null as well as for an empty string, so a null picture
            // never reaches load(). Both branches show file_empty while loading and skip the disk
            // cache.
            if (TextUtils.isEmpty(((ProductCategoryBean) items.get(pos)).getPicture())) {
                Glide.with(context)
                        .load("")
                        .placeholder(R.drawable.file_empty)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(itemViewHolder.binding.sivContent);
            } else {
                Glide.with(context)
                        .load(((ProductCategoryBean) items.get(pos)).getPicture())
                        .placeholder(R.drawable.file_empty)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(itemViewHolder.binding.sivContent);
            }
        }
    }

    // 點擊卡片進入對應商品清單
    private void openCategory(int position, View view) {
        try {
            //壓置頁面
            BaseFrag.callBack.onMessage(ProductCategoryFrag.class.getName()
                    + ";" + ((ProductCategoryBean) items.get(position)).getParentCategoryID()
                    + ";" + ((ProductCategoryBean) items.get(position)).getCode(),context);
        } catch (Exception e){
            // A null callback or a list element of another type is only logged, so the tap does
            // not throw.
            this.logger.log(Level.WARNING, "\u767c\u751f\u7570\u5e38", e);
            LogJ.e(e);
            // 避免例外中斷
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        DefaultAFragAdItemBinding binding;

        ItemViewHolder(DefaultAFragAdItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private void refreshIndicators() {
        // Returns before clearing anything when there is no layout or the list is empty.
        if (indicatorLayout == null || items.isEmpty()) return;
        // The row is cleared first so that updateItems rebuilds it from scratch instead of
        // appending to the old dots.
        indicatorLayout.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            ImageView dot = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    Modules.dip2px(context,12f),
                    Modules.dip2px(context,12f)
            );
            // Adds 10 px on each side, so neighbouring dots sit 20 px apart.
            params.setMargins(10, 0, 10, 0);
            dot.setLayoutParams(params);
            // Grey marks the selected page, and dot 0 starts grey because the pager opens on page
            // 0.
            dot.setImageResource(i == 0 ? R.drawable.circle_gray : R.drawable.circle_white);
            indicatorLayout.addView(dot);
        }
    }

    void startAutoScroll() {
        try {
            if (items.size() > 1) {
                scrollHandler.postDelayed(autoScrollRunnable, 2000);
            }
        } catch (Exception e) {
            this.logger.log(Level.WARNING, "\u767c\u751f\u7570\u5e38", e);
        }
    }

    public void selectIndicator(int position) {
        try {
            // Positions at or beyond the dot count are ignored. Otherwise every dot turns white
            // and then only the dot at position turns grey.
            if (indicatorLayout == null || indicatorLayout.getChildCount() <= position) return;
            for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
                ImageView dot = (ImageView) indicatorLayout.getChildAt(i);
                dot.setImageResource(R.drawable.circle_white);
            }
            ImageView selected = (ImageView) indicatorLayout.getChildAt(position);
            selected.setImageResource(R.drawable.circle_gray);
        } catch (Exception e){
            this.logger.log(Level.WARNING, "\u767c\u751f\u7570\u5e38", e);
        }
    }

    public void updateItems(List newItems) {
        // Swaps the list that getItemCount, binding and the wrap read, then redraws one dot per
        // new item.
        this.items = newItems;
        refreshIndicators();
    }

    private boolean handleTouch(View v, MotionEvent event) {
        // DOWN and MOVE pause paging. UP and CANCEL schedule the resume after one second and drop
        // any resume still pending.
        if (event.getAction() == MotionEvent.ACTION_DOWN ||
                event.getAction() == MotionEvent.ACTION_MOVE) {
            touching = true;
        } else if (event.getAction() == MotionEvent.ACTION_UP ||
                event.getAction() == MotionEvent.ACTION_CANCEL) {
            touchHandler.removeCallbacks(resumeRunnable);
            touchHandler.postDelayed(resumeRunnable, 1000);
        }
        // Returning false lets the RecyclerView still handle the swipe.
        return false;
    }

    private void resumeAutoScroll() {
        touching = false;
    }

}
