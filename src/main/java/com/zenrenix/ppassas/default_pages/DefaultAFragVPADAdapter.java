/*
 * Drives an advertisement banner in a ViewPager2 that appears endless: the adapter reports
 * Integer.MAX_VALUE pages and maps each page to an item by position modulo the item count. A
 * main-thread Handler advances one page every intervalMs, starting 2 seconds after construction
 * when there are several items. The pager's attach and detach events restart and cancel this loop,
 * and touches pause it until one second after release. The constructor draws one indicator dot per
 * item, and updateIndicator moves the filled inner dot. A tap opens http(s) targets with
 * ACTION_VIEW and hands other targets to BaseFrag.callBack.
 */
package com.zenrenix.ppassas.default_pages;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenrenix.model.ADBean;
import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.databinding.DefaultAFragAdItemBinding;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONObject;

import tool.common.jtool.LogJ;
import tool.common.jtool.Modules;

public class DefaultAFragVPADAdapter extends RecyclerView.Adapter {
    private final Logger logger = Logger.getLogger(DefaultAFragVPADAdapter.class.getName());
    /**
     * Set on touch-down or move, and cleared one second after release by resumeRunnable. While it
     * is set, ticks keep being scheduled but do not change the page.
     */
    private boolean touching = false;
    /**
     * Milliseconds between ticks after the first. It is read at each reschedule, so a change made
     * from outside takes effect from the next tick.
     */
    public int intervalMs = 10000;
    private final Handler touchHandler = new Handler(Looper.getMainLooper());
    Runnable resumeRunnable = this::resumeAutoScroll;
    private LinearLayout indicatorLayout;
    List items;
    ViewPager2 viewPager;
    Context context;
    /**
     * Has one slot per item, so its length doubles as the item count in every modulo below.
     */
    Bitmap[] bitmaps;

    private final Handler scrollHandler = new Handler(Looper.getMainLooper());
    /**
     * Static, so it counts ticks from every instance together and keeps its value when a new
     * adapter is created.
     */
    static int tickCount=0;
    public DefaultAFragVPADAdapter(
            Context context,List items,ViewPager2 vp,LinearLayout indicatorLayout) {
        this.context=context;
        this.items=items;
        this.viewPager = vp;
        this.indicatorLayout = indicatorLayout;
        // Dots are built only when the layout has no children yet, so a new adapter for the same
        // layout keeps the existing dots instead of adding a second set.
        if (indicatorLayout!=null && indicatorLayout.getChildCount()==0) {
            if (items.isEmpty()) {
                // 若資料為空，不新增任何 indicator
            } else {
                for(int i=0;i<items.size();i++){
                    RelativeLayout layout=new RelativeLayout(context);
                    LinearLayout.LayoutParams paramsAd = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    indicatorLayout.addView(layout);
                    if (i>0) {
                        // Adds a gap before every dot except the first; setMargins takes pixels,
                        // so this is 18 px, not 18 dp.
                        paramsAd.setMargins(18, 0, 0, 0);
                    }
                    paramsAd.width = Modules.dip2px(context,12f) ;
                    paramsAd.height = Modules.dip2px(context,12f) ;
                    layout.setLayoutParams(paramsAd);
                    layout.setBackgroundResource(R.drawable.corners_indicator);
                    // The first dot starts selected, with a 6 dp inner view centred in the 12 dp
                    // ring, matching the page shown first.
                    if (i==0) {
                        RelativeLayout layoutSub=new RelativeLayout(context);
                        RelativeLayout.LayoutParams paramsAdSub = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT
                        );
                        layout.addView(layoutSub);
                        paramsAdSub.width = Modules.dip2px(context,6f) ;
                        paramsAdSub.height = Modules.dip2px(context,6f) ;
                        paramsAdSub.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                        layoutSub.setLayoutParams(paramsAdSub);
                        layoutSub.setBackgroundResource(R.drawable.corners_indicator_inside);
                    }
                }
            }
        }
        if (items!=null) {
            bitmaps =new Bitmap[this.items.size()];
        }
        startAutoScroll();
        // Detaching cancels pending ticks. Attaching cancels them again before restarting, so only
        // one chain of ticks runs even if the constructor's first post is still pending.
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
        // Child 0 of ViewPager2 is its internal RecyclerView, and the listener is attached only if
        // that child already exists at construction.
        if (vp.getChildCount() > 0) {
            View recyclerView = vp.getChildAt(0);
            recyclerView.setOnTouchListener((view, motionEvent) -> handleTouch(view, motionEvent));
        }
    }

    Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Skips the page change while the user is touching or while DefaultAFrag.pageHidden
            // is true, but always reschedules, so the loop keeps ticking.
            if (!touching && !DefaultAFrag.pageHidden) {
                // 自動切換下一頁
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            }
            // 每隔 intervalMs 執行一次
            scrollHandler.removeCallbacks(autoScrollRunnable);
            scrollHandler.postDelayed(autoScrollRunnable, intervalMs);
            tickCount++;  // 累計輪播次數
        }
    };
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // ViewPager2 requires each page to fill the pager in both directions and throws otherwise.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        DefaultAFragAdItemBinding binding = DefaultAFragAdItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        binding.getRoot().setLayoutParams(params);
        return new ADViewHolder(binding);
    }
    @Override
    public int getItemCount() {
        // Positions never run out, and the item index is the position modulo the item count: with
        // 3 items, page 7 shows item 1.
        return Integer.MAX_VALUE; // 模擬無限輪播
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ADViewHolder adViewHolder) {
            // Captured at bind time for the click handler, so a tap acts on the ad bound to this
            // page.
            int pos = holder.getAdapterPosition();
            adViewHolder.binding.pb.setVisibility(View.GONE);
            adViewHolder.binding.sivContent.setVisibility(View.VISIBLE);
            adViewHolder.binding.sivContent.setOnClickListener(v->openAd(pos,v));
            // With no items, the modulo below would divide by zero, so this branch loads through
            // Glide without indexing items.
            if (bitmaps.length==0) {
                try {
                    JSONObject tmp = new JSONObject();
                    tmp.put("ImageURL","");
                    String targetUrl =tmp.getString("ImageURL") ;
                    Glide.with(context)
                            .load(targetUrl)
                            .placeholder(R.drawable.file_empty)
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(adViewHolder.binding.sivContent);
                } catch (Exception e) {
                    Log.e(this.toString(), e.toString());
                } //catch
            } else if (bitmaps[position % bitmaps.length]==null) {
                try {
                    String targetUrl =((ADBean)items.get(position % bitmaps.length)).getImageURL() ;
                    Glide.with(context)
                            .load(targetUrl)
                            .placeholder(R.drawable.file_empty)
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(adViewHolder.binding.sivContent);
                } catch (Exception e) {
                    Log.e(this.toString(), e.toString());
                } //catch
            } else {

                int w= bitmaps[position % bitmaps.length].getWidth();
                int h= bitmaps[position % bitmaps.length].getHeight();
                int wRate= w/h;
                int hRate= h/w;
                int maxWidth= Modules.displayWidth;
                int ratio=1;
                if (w>maxWidth) {
                    ratio=maxWidth/w;
                }


                adViewHolder.binding.sivContent.setVisibility(View.VISIBLE);
                adViewHolder.binding.pb.setVisibility(View.GONE);
            }
        }

    }
    private void openAd(int position, View view) {
        try {
            // Uses the same modulo mapping as binding: with 3 items, page 5 opens item 2.
            String targetUrl=((ADBean)items.get(position % bitmaps.length)).getTargetUrl();
            // Only absolute http or https targets leave the app through ACTION_VIEW. Any other
            // string goes to BaseFrag.callBack together with the context.
            if (targetUrl.startsWith("https://") || targetUrl.startsWith("http://")) {
                Intent openURL = new Intent(
                        Intent.ACTION_VIEW, Uri.parse(targetUrl));
                context.startActivity(openURL);
                return;
            }
            BaseFrag.callBack.onMessage(targetUrl,context);
        } catch (Exception e){
            this.logger.log(Level.WARNING, "\u767c\u751f\u7570\u5e38", e);
            LogJ.e(e);
            // 避免例外中斷
        }
    }
    public static class ADViewHolder extends RecyclerView.ViewHolder {
        private final DefaultAFragAdItemBinding binding;

        ADViewHolder(DefaultAFragAdItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    void startAutoScroll() {
        try {
            // A single item gets no auto-scroll at all. The first tick comes 2 seconds after this
            // call and later ones every intervalMs; a null list throws and is only logged.
            if (items.size() > 1) {
                scrollHandler.postDelayed(autoScrollRunnable, 2000);
            }
        } catch (Exception e){
            this.logger.log(Level.WARNING, "\u767c\u751f\u7570\u5e38", e);
        }
    }
    public void updateIndicator(int position) {
        try {
            // Returns at once when there is no layout, or when the dot at position already holds
            // the filled inner view. Because && binds before ||, that second test applies only
            // when position is within the dot count.
            if (indicatorLayout == null || indicatorLayout.getChildCount() > position
                    && ((RelativeLayout) indicatorLayout.getChildAt(position)).getChildCount() > 0) {
                return;
            }
            // 顯示目前選中項目
            final int currentPosition = position % items.size();
            // Every dot's inner view is removed first, so only the dot selected by the next loop
            // ends up filled.
            for (int i = 0; i < items.size(); i++) {
                RelativeLayout parent = (RelativeLayout) indicatorLayout.getChildAt(i);
                parent.removeAllViews();
            }
            for (int i = 0; i < items.size(); i++) {
                if (i == currentPosition) {
                    // 設定選中的圓點
                    RelativeLayout parent = (RelativeLayout) indicatorLayout.getChildAt(i);
                    RelativeLayout layoutSub = new RelativeLayout(context);
                    RelativeLayout.LayoutParams paramsAdSub = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                    );
                    parent.addView(layoutSub);
                    paramsAdSub.width = Modules.dip2px(context, 6f);
                    paramsAdSub.height = Modules.dip2px(context, 6f);
                    layoutSub.setLayoutParams(paramsAdSub);
                    paramsAdSub.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                    layoutSub.setBackgroundResource(R.drawable.corners_indicator_inside);
                    if (layoutSub.getParent() != null) {
                        ((ViewGroup) layoutSub.getParent()).removeView(layoutSub);
                    }
                    parent.addView(layoutSub);
                }
            }
        } catch (Exception e){
            this.logger.log(Level.WARNING, "\u767c\u751f\u7570\u5e38", e);
        }
    }
    private boolean handleTouch(View v, MotionEvent event) {
        // DOWN and MOVE pause paging at once. UP and CANCEL schedule the resume instead of
        // clearing the flag directly.
        if (event.getAction() == MotionEvent.ACTION_DOWN ||
                event.getAction() == MotionEvent.ACTION_MOVE) {
            touching = true;
        } else if (event.getAction() == MotionEvent.ACTION_UP ||
                event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Any pending resume from an earlier release is dropped, so each release restarts the
            // full one-second wait.
            touchHandler.removeCallbacks(resumeRunnable);
            touchHandler.postDelayed(resumeRunnable, 1000);
        }
        // Returning false leaves the event unconsumed, so the RecyclerView still scrolls.
        return false;
    }
    private void resumeAutoScroll() {
        touching = false;
    }
}
