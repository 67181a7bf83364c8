/*
 * Shows one news item in a WebView with its category, caption and post date, plus previous/next
 * paging, font-size buttons and a share button. onCreateView reads the position argument,
 * configures the WebView once in setupWebView, then renders through showNews. showNews falls back
 * to loadNews when the shared list is null, and loadNews calls showNews again after a successful
 * fetch. Paging only changes position and re-renders, while the enabled state of the previous/next
 * buttons keeps position inside the list. Hiding the fragment clears the page and the current
 * item; showing it renders again from the current position.
 */
package com.zenrenix.ppassas.fast_news;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.TabHost;

import com.zenrenix.Common.AppDefine;
import com.zenrenix.http.ApiClient;
import com.zenrenix.http.ApiObserver;
import com.zenrenix.model.BaseListResponse;
import com.zenrenix.model.NewsBean;
import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.databinding.FastNewsDetailFragBinding;
import com.zenrenix.ppassas.default_pages.BaseFrag;
import com.zenrenix.ppassas.default_pages.DefaultA;
import com.zenrenix.tool.FnToolString;

import java.util.logging.Level;

import tool.common.jtool.WebViewSetting;

/**
 * Detail page for one entry of the shared AppDefine.newsList; position indexes that list and is
 * set from outside by FastNewsFragAdapter.openDetail or the "position" argument.
 */
public class FastNewsDetailFrag extends BaseFrag implements TabHost.OnTabChangeListener, View.OnClickListener{
    /**
     * View binding, set in onCreateView; the non-stub methods here read it, so they assume the
     * view has been created.
     */
    private FastNewsDetailFragBinding binding = null;

    /**
     * Item currently displayed; null until showNews succeeds and again after the fragment is
     * hidden.
     */
    private NewsBean newsBean = null;
    public int position = 0;

    private WebSettings webSettings;
    /**
     * Last default font size read back from the WebView settings, refreshed on each click and in
     * updateFontSizeButtons.
     */
    private Integer fontSize = 0;

    /**
     * Fetches news for the category chosen on the list page, found by its class-name tag, and
     * falls back to the fixed category only when that page is absent or its categoryId is null; an
     * empty id from the all-news entry is not null, so it is passed through unchanged.
     */
    private void loadNews() {
        String categoryId = "uNews";
        FastNewsFrag frag = (FastNewsFrag) DefaultA.fragmentManager.findFragmentByTag(FastNewsFrag.class.getName());
        if (frag != null && frag.categoryId != null) {
            categoryId = frag.categoryId;
        }
        ApiClient.getInstance().getNewsDefault(categoryId)
                .subscribe(new ApiObserver<BaseListResponse<NewsBean>>() {
                    @Override
                    protected void onSuccess(BaseListResponse<NewsBean> response) {
                        // Only a result of "1" replaces the shared list; a non-null list is
                        // rendered, and a null one leaves the page as it was.
                        if (response.getResult().equals("1")) {
                            AppDefine.newsList = response.getDataList();
                            if (AppDefine.newsList != null) {
                                showNews();
                            }
                        }
                    }
                });
    }

    /**
     * Forwards ACTION_UP as a click, and while two or more pointers are down asks the WebView's
     * parents not to intercept, so pinch-zoom reaches the WebView; with one pointer it passes
     * false and intercepting is allowed again.
     */
    private boolean handleTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP) {
            v.performClick();
        }
        // 判斷是否為多指操作（例如縮放）
        boolean isMultiTouch = event.getPointerCount() >= 2;
        binding.wvNews.requestDisallowInterceptTouchEvent(isMultiTouch);
        return false; // false 讓 WebView 自行處理縮放與內部行為
    }
    /**
     * Renders AppDefine.newsList.get(position) and sets the button state; with a null list it
     * defers to loadNews, which calls back here only if the fetch returns a non-null list.
     */
    private void showNews() {
        if (AppDefine.newsList == null) {
            loadNews();
            return;
        }
        webSettings.setJavaScriptEnabled(true); // 啟用 JavaScript
        //  支援縮放
        webSettings.setSupportZoom(true);
        //  設定內建縮放控制
        webSettings.setBuiltInZoomControls(true);
        //  隱藏螢幕上的縮放按鈕
        webSettings.setDisplayZoomControls(false);
        // The listener is set on every render; each call replaces the previous one.
        binding.wvNews.setOnTouchListener((v, event) -> handleTouch(v, event));
        try {
            // An out-of-range position throws here, before anything on screen changes, and is only
            // logged by the catch below.
            newsBean = AppDefine.newsList.get(position);
            binding.scroll.scrollTo(0, 0);
            binding.wvNews.loadDataWithBaseURL(null, "", "text/html;charset=utf-8", "UTF-8", null);
            // The font size is reset to 16 for every item, so a zoom choice does not carry over to
            // the next article.
            webSettings.setDefaultFontSize(16);
            binding.txtNewsList.setText(newsBean.getMessageTypeName());
            binding.txtCaption.setText(newsBean.getCaption());
            binding.txtPostDate.setText(newsBean.getPostDate());
            // Wraps the item's HTML in a device-width page whose style caps images and tables at
            // the view width, so wide content scales down instead of overflowing sideways.
            String temp = "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\"><style type=\"text/css\">img {max-width:100%;} table {max-width:100%;}</style></head><body id=\"body\" style=\"width:95%;overflow: hidden;max-width:95%;\">" + newsBean.getContent() + "</body></html>";
            binding.wvNews.loadDataWithBaseURL(null, temp, "text/html;charset=utf-8", "UTF-8", null);
            binding.wvNews.invalidate();
        } catch (Exception ex) {
            logger.log(Level.WARNING, "發生異常", ex);
        }
        // Button state by position: a single item hides the bar; with 5 items, position 0 disables
        // previous, 4 disables next, and 1 to 3 enable both.
        binding.clBottomBtn.setVisibility(View.VISIBLE);
        if (AppDefine.newsList.size() == 1) {
            binding.sTxtPrevious.setEnabled(false);
            binding.sTxtNext.setEnabled(false);
            binding.clBottomBtn.setVisibility(View.GONE);
        } else if (position == 0) {
            binding.sTxtPrevious.setEnabled(false);
            binding.sTxtNext.setEnabled(true);
        } else if (position == AppDefine.newsList.size() - 1 ) {
            binding.sTxtPrevious.setEnabled(true);
            binding.sTxtNext.setEnabled(false);
        } else {
            binding.sTxtPrevious.setEnabled(true);
            binding.sTxtNext.setEnabled(true);
        }
        // Runs after the reset to 16, so the zoom buttons reflect that size.
        updateFontSizeButtons();
    }

    /**
     * Must run before showNews, which uses the webSettings assigned here.
     */
    private void setupWebView() {
        WebViewSetting.setWeb(binding.wvNews, false);
        webSettings = binding.wvNews.getSettings();
        // Width fills the parent and height wraps the content, so the content view grows with the
        // page.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        binding.clView.setLayoutParams(params);
        binding.sTxtPrevious.setOnClickListener(this);
        binding.sTxtNext.setOnClickListener(this);
        binding.ivShare.setOnClickListener(this);
        binding.txtZoomIn.setOnClickListener(this);
        binding.txtZoomOut.setOnClickListener(this);
    }

    /**
     * Greys out and disables zoom-out at 14 and zoom-in at 18; starting at 16 with steps of 2, the
     * reachable sizes are 14, 16 and 18, and any other size leaves both buttons enabled.
     */
    private void updateFontSizeButtons() {
        // 取得目前字體大小
        fontSize = webSettings.getDefaultFontSize();
        binding.txtZoomIn.setTextColor(FnToolString.Companion.getColor(getSafeContext(),R.color.N_fontSizeFont2Color));
        binding.txtZoomOut.setTextColor(FnToolString.Companion.getColor(getSafeContext(),R.color.N_fontSizeFont2Color));
        binding.txtZoomIn.setEnabled(true);
        binding.txtZoomOut.setEnabled(true);
        if (fontSize.equals(14) ) {
            binding.txtZoomOut.setTextColor(FnToolString.Companion.getColor(getSafeContext(),R.color.N_fontSizeFontColor));
            binding.txtZoomOut.setEnabled(false);
            binding.txtZoomIn.setEnabled(true);
        } else if (fontSize.equals(18) ) {
            binding.txtZoomIn.setTextColor(FnToolString.Companion.getColor(getSafeContext(),R.color.N_fontSizeFontColor));
            binding.txtZoomIn.setEnabled(false);
            binding.txtZoomOut.setEnabled(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FastNewsDetailFragBinding.inflate(inflater, container, false);
        // getArguments() supplies the arguments bundle; it is read before showNews so the first render uses
        // the passed position.
        if (getArguments() != null) {
            position = getArguments().getInt("position");
        }
        setupWebView();
        showNews();
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onTabChanged(String s) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Hiding scrolls to the top, drops the current item and blanks the WebView; showing re-renders
     * from position, which openDetail may have changed while the page was hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            binding.scroll.scrollTo(0, 0);
            newsBean = null;
            binding.wvNews.loadDataWithBaseURL(null, "", "text/html;charset=utf-8", "UTF-8", null);
        } else {
            showNews();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Read before the branches so a zoom step starts from the WebView's actual size.
        fontSize = webSettings.getDefaultFontSize();
        if (view.getId() == R.id.ivShare) {
            // Shares only the caption as plain text, through a chooser titled by two string
            // resources.
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_share));
            // newsBean is null after onHiddenChanged(true) until showNews runs again, so sharing is
            // skipped then.
            if (newsBean == null) {
                return;
            }
            intent.putExtra(Intent.EXTRA_TEXT, newsBean.getCaption());
            startActivity(Intent.createChooser(intent, getResources().getString(R.string.app_share) + " " + getResources().getString(R.string.app_to)));

        }else if (view.getId() == R.id.txtZoomIn) {
            webSettings.setDefaultFontSize(fontSize + 2);
            updateFontSizeButtons();
        }else if (view.getId() == R.id.txtZoomOut) {
            webSettings.setDefaultFontSize(fontSize -2);
            updateFontSizeButtons();
        }else if (view.getId() == R.id.sTxtPrevious) {//上一頁
            // No bounds check here; showNews disables previous at the first item and next at the
            // last.
            position--;
            showNews();
        }else if(view.getId() == R.id.sTxtNext) {//下一頁
            position++;
            showNews();
        }
    }
}
