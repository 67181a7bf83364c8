/*
 * Fills a grid with at most two popular products, each cell showing a picture, name, number and
 * price. getView inflates a new cell on every call and hides it while binding. It loads the first
 * picture path through Glide and picks the member or retail price from the login state. It then
 * sizes the cell to full width by 210 dp and shows it. A failure while binding is logged, and the
 * cell is still returned with whatever was set before the failure.
 */
package com.zenrenix.ppassas.default_pages;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenrenix.Common.AppDefine;
import com.zenrenix.function.WEUserManager;
import com.zenrenix.http.ApiConfig;
import com.zenrenix.model.GetProductPopularBean;
import com.zenrenix.ppassas.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import tool.common.jtool.Modules;

public class DefaultAFragGridProductHotAdapter extends BaseAdapter {
    private final Logger logger = Logger.getLogger(DefaultAFragGridProductHotAdapter.class.getName());
    private Context context;
    private HashMap viewCache;     //暫存紀錄
    /**
     * Shared across calls; getView replaces it at the start of each call, so it refers to the cell
     * currently being built.
     */
    private ViewHolder holder = null;
    private final List productList;  //自定義類變數
    public DefaultAFragGridProductHotAdapter(Context context, List productList){
        this.context = context;
        this.productList = productList;
        this.initViewCache();
    }
    private void initViewCache() {
        viewCache = new HashMap();
    }
    @Override
    public int getCount() {
        try{
            // Caps the grid at two cells: five products give 2, and one product gives 1. A null
            // list throws here, and the catch reports 0 cells.
            return Math.min(productList.size(), 2);
        }catch (Exception e){
            return 0;
        }
    }

    @Override
    public Object getItem(final int position) {
        // Returns the position itself, not the product bean; code that needs the bean reads
        // productList at this index.
        return position;
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        // A fresh cell and holder are built on every call instead of reusing convertView.
        holder = new ViewHolder();
        LayoutInflater ii = LayoutInflater.from(context);
        View view = ii.inflate(R.layout.default_a_frag_grid_producthot_item, null);
        // Kept invisible while it is bound and sized; the end of this method makes it visible.
        view.setVisibility(View.INVISIBLE);
        holder.nameView = view.findViewById(R.id.txtPName);
        holder.numberView = view.findViewById(R.id.txtPno);
        holder.dollarSign = view.findViewById(R.id.txtDollarSign);
        holder.priceView = view.findViewById(R.id.txtPrice);
        holder.picture = view.findViewById(R.id.iv_pic);
        holder.outerLayout = view.findViewById(R.id.rl_out_side);

        // Set before the try, so the sign still shows when binding the product fails.
        holder.dollarSign.setText("$");
        try{
            GetProductPopularBean.CateListBean.ListBean productBean = (GetProductPopularBean.CateListBean.ListBean) productList.get(position);
            // The picture field can hold several paths separated by semicolons, and only the first
            // is shown: "a.jpg;b.jpg" gives "a.jpg".
            String picURL = productBean.getPicURL().split(";")[0];
            // A path without "http" is treated as relative and prefixed with the resolved API base
            // URL, so "a.jpg" becomes base + "/IMAGES/Product/a.jpg". A full URL is kept as it is.
            if (!picURL.contains("http")) {
                picURL = ApiConfig.getInstance().getResolvedBaseUrl()+ "/IMAGES/Product/" + picURL;
            }
            // Shows file_empty while loading. DiskCacheStrategy.NONE stores nothing on disk, so
            // the image is fetched again once its memory cache entry is gone.
            Glide.with(context)
                    .load(picURL)
                    .placeholder(R.drawable.file_empty)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(holder.picture);
            holder.nameView.setText(productBean.getProductName());
            holder.numberView.setText(productBean.getProductNo());
            // Logged-in users see the member price and others see the retail price; both use the
            // same scale and truncation.
            if (WEUserManager.isLoggedIn()) {
                // The scale comes from AppDefine.amtScale and RoundingMode.DOWN truncates, so
                // with a scale of 2 a price of 12.349 shows as 12.34.
                BigDecimal dprice = BigDecimal.valueOf(productBean.getMemberPrice()).setScale(AppDefine.amtScale, RoundingMode.DOWN);
                holder.priceView.setText(dprice.toString());
            } else {
                BigDecimal dprice = BigDecimal.valueOf(productBean.getRetailPrice()).setScale(AppDefine.amtScale, RoundingMode.DOWN);
                holder.priceView.setText(dprice.toString());
            }

        }catch (Exception e){
            // Any failure above, such as a list element of another type, is logged, and the partly
            // bound cell is still returned.
            this.logger.log(Level.WARNING, "\u767c\u751f\u7570\u5e38", e);
        }

        if (viewCache.get(position) == null) {     //此position是否已存入暫存
            holder = new ViewHolder();
            if (viewCache.get(position) != null && viewCache.get(position) != null) {   //暫存是否已存入此view
                view = (View) viewCache.get(position);   //read from cache 從暫存抓取此view
            }
            view.setTag(holder);
        }
        // Full parent width and a fixed height of 210 dp, converted to pixels by Modules.dip2px.
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                Modules.dip2px(210)
        ));
        view.setVisibility(View.VISIBLE);
        return view;
    }

    //存放每項元件的參考
    static class ViewHolder {
        LinearLayout outerLayout;
        TextView nameView;
        TextView numberView;
        TextView dollarSign;
        TextView priceView;
        ImageView picture;
    }

}
