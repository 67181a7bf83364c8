/*
 * Shows a collapsible tree in a RecyclerView. elements holds the rows now visible, in display
 * order, and elementsData holds every node. Tapping a parent row either inserts its direct
 * children from elementsData right after it or removes the deeper rows below it, then redraws the
 * whole list. Each row is styled by the "type" field of its JSONObject (Menu, Comp or CompInfo)
 * and by its level, and its arrow shows whether it has children and is expanded. Tapping a leaf
 * row, or the phone, address or pickup-status parts of a CompInfo row, sends a message through
 * BaseFrag.callBack or starts a phone call.
 */
package tool.common.jtool;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenrenix.Common.AppDefine;
import com.zenrenix.http.ApiConfig;
import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.databinding.TreeviewItemBinding;
import com.zenrenix.ppassas.default_pages.BaseFrag;
import com.zenrenix.ppassas.default_pages.DefaultA;
import com.zenrenix.ppassas.location.LocationMapFrag;
import com.zenrenix.ppassas.shoppingCart.ImmediateGetStatusFrag;
import com.zenrenix.tool.FnToolString;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class TreeViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Logger logger = Logger.getLogger(TreeViewAdapter.class.getName());

    /**
     * Used for resources, image loading and starting activities. When it is a DefaultA, the click
     * handlers also set fields on it.
     */
    private Context context;

    /**
     * elements is the visible row list that getItemCount and onBindViewHolder read, and expand and
     * collapse change it. elementsData is the full node set children are drawn from; that list is
     * not changed here, though its nodes' expanded flags are.
     */
    private ArrayList<TreeViewElement> elements,elementsData;

    /**
     * Left indent in dp for Comp rows.
     */
    private int  indentionBase;


    /**
     * Keeps the caller's lists themselves, so expanding and collapsing change the list passed as
     * elementArras, and getElements returns that same list.
     */
    public TreeViewAdapter(Context context,
            ArrayList<TreeViewElement> elementArras,ArrayList<TreeViewElement> elementsDataArray) {
        this.context = context;
        this.elements = elementArras;
        this.elementsData = elementsDataArray;
        indentionBase = 50;
    }

    public ArrayList<TreeViewElement> getElements()
    {
        return elements;
    }

    public ArrayList<TreeViewElement> getElementsData()
    {
        return elementsData;
    }

    @Override
    public int getItemCount() {
        return elements.size();
    }

    /**
     * Every row uses one layout, so a single view type is enough.
     */
    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    /**
     * Restyles every view on each bind, because holders are recycled between rows of different
     * types. A JSONException while reading the row's JSON is logged and leaves the row partly
     * styled; if it is thrown before the row listener is set, the row gets no click handler.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ItemViewHolder) {
            final int positionIndex = holder.getAdapterPosition();
            final ItemViewHolder vh = ((ItemViewHolder) holder);

            final TreeViewElement element = elements.get(positionIndex);

            final int currentNodeLevel = element.getLevel();

            // These defaults are reset first so a recycled holder does not keep visibility,
            // padding or colour from its previous row.
            vh.binding.ivIcon.setImageResource(R.drawable.file_empty);

            vh.binding.txtTitle.setPadding(vh.binding.llItem.getPaddingTop(),vh.binding.llItem.getPaddingTop(),vh.binding.llItem.getPaddingRight(),vh.binding.llItem.getPaddingBottom());
            vh.binding.txtTitle.setText(element.getContentText());
            vh.binding.txtTitle.setTextColor(FnToolString.Companion.getColor(context,R.color.M_1stFontColor));
            vh.binding.txtTitle.setTextSize(19f);
            vh.binding.txtTitle.setGravity(Gravity.START);

            vh.binding.llItemTitle.setPadding(vh.binding.llItemTitle.getPaddingLeft(),vh.binding.llItemTitle.getPaddingTop(),vh.binding.llItemTitle.getPaddingRight(),vh.binding.llItemTitle.getPaddingBottom());
            vh.binding.llItemTitle2.setVisibility(View.GONE);
            vh.binding.llItemTitle4.setVisibility(View.GONE);
            vh.binding.llItemTitle5.setVisibility(View.GONE);

            final JSONObject jo = element.getJo();

            try{
                // Menu rows get a 39 dp indent and a white background. At level 0 they show the
                // category picture, the line and a left-aligned title. Deeper levels show a
                // centred, smaller title with no icon, arrow or line.
                if (jo.getString("type").equals("Menu")) {
                    vh.binding.llItem.setPadding(Modules.dip2px(context, 39),vh.binding.llItem.getPaddingTop(),vh.binding.llItem.getPaddingRight(),vh.binding.llItem.getPaddingBottom());
                    vh.binding.llItem.setBackgroundColor(Color.rgb(255, 255, 255));

                        vh.binding.ivIcon.setVisibility(View.VISIBLE);
                        if(!jo.getString("CategoryPicture").isEmpty()) {
                            String urlStr = "";

                            // When AppDefine.storageMenuContent is "Y", CategoryPicture is a full URL.
                            // Otherwise it is appended to the menu category base URL.
                            if(AppDefine.storageMenuContent.equals("Y"))
                            {
                                urlStr = jo.getString("CategoryPicture");
                            }
                            else
                            {
                                urlStr = ApiConfig.getInstance().getMenuCategoryUrl() + jo.getString("CategoryPicture");
                            }
                            // Disk caching is off, so the picture is fetched again whenever it is
                            // not in the memory cache; file_empty shows while it loads.
                            Glide.with(context).load(urlStr)
                                    .placeholder(R.drawable.file_empty)
                                    .skipMemoryCache(false)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .into(vh.binding.ivIcon);
                        }
                        vh.binding.llItemTitle.setVisibility(View.VISIBLE);
                        vh.binding.llItemTitle2.setVisibility(View.GONE);
                        vh.binding.llItemTitle4.setVisibility(View.GONE);
                        vh.binding.llItemTitle5.setVisibility(View.GONE);
                        vh.binding.menuLine.setVisibility(View.VISIBLE);

                    // For submenu rows, this overrides the level-0 settings made just above.
                    if(currentNodeLevel > 0)
                    {
                        vh.binding.menuLine.setVisibility(View.GONE);
                        vh.binding.ivIcon.setVisibility(View.GONE);
                        vh.binding.ivArrowTitle.setVisibility(View.GONE);
                        vh.binding.txtTitle.setPadding(0,0,0,0);
                        vh.binding.txtTitle.setGravity(Gravity.CENTER);
                        vh.binding.txtTitle.setTextColor(FnToolString.Companion.getColor(context,R.color.M_2ndFontColor));
                        vh.binding.txtTitle.setTextSize(18f);
                        vh.binding.llItemTitle.setPadding(0,Modules.dip2px(context,10),vh.binding.llItemTitle.getPaddingRight(),Modules.dip2px(context,10));
                    }else{
                        vh.binding.txtTitle.setPadding(Modules.dip2px(context, 24),vh.binding.llItem.getPaddingTop(),vh.binding.llItem.getPaddingRight(),vh.binding.llItem.getPaddingBottom());
                        vh.binding.txtTitle.setGravity(Gravity.LEFT);
                        vh.binding.txtTitle.setTextColor(FnToolString.Companion.getColor(context,R.color.M_1stFontColor));
                    }

                } else if (jo.getString("type").equals("Comp")) {
                    // Comp rows are indented by indentionBase dp and get the second background, a
                    // centred title and no icon or line; their arrow is hidden further down
                    // whatever their state.
                    vh.binding.llItem.setPadding(Modules.dip2px(context, indentionBase),vh.binding.llItem.getPaddingTop(),vh.binding.llItem.getPaddingRight(),vh.binding.llItem.getPaddingBottom());
                    vh.binding.llItem.setBackgroundColor(FnToolString.Companion.getColor(context,R.color.M_2ndBgColor));

                    vh.binding.ivIcon.setVisibility(View.GONE);
                    vh.binding.llItemTitle.setVisibility(View.VISIBLE);
                    vh.binding.llItemTitle2.setVisibility(View.GONE);
                    vh.binding.llItemTitle4.setVisibility(View.GONE);
                    vh.binding.llItemTitle5.setVisibility(View.GONE);
                    vh.binding.menuLine.setVisibility(View.GONE);

                    vh.binding.llItemTitle.setPadding(0,Modules.dip2px(context,10),vh.binding.llItemTitle.getPaddingRight(),Modules.dip2px(context,10));

                    vh.binding.txtTitle.setPadding(0,vh.binding.llItem.getPaddingTop(),0,vh.binding.llItem.getPaddingBottom());
                    vh.binding.txtTitle.setGravity(Gravity.CENTER);
                    vh.binding.txtTitle.setTextColor(FnToolString.Companion.getColor(context,R.color.M_2ndFontColor));
                    vh.binding.txtTitle.setTextSize(18f);

                } else if (jo.getString("type").equals("CompInfo")) {
                    Modules.dip2px(context, indentionBase);
                    // CompInfo rows show contact details instead of the single title: the phone in
                    // title2, the address in title4 and the business hours in title5, with the
                    // first two underlined as links.
                    vh.binding.llItem.setPadding(0, vh.binding.llItem.getPaddingTop(),vh.binding.llItem.getPaddingRight(),vh.binding.llItem.getPaddingBottom());
                    vh.binding.llItem.setBackgroundColor(FnToolString.Companion.getColor(context,R.color.M_2ndBgColor2));


                    vh.binding.ivIcon.setVisibility(View.VISIBLE);
                    vh.binding.llItemTitle.setVisibility(View.GONE);
                    vh.binding.llItemTitle2.setVisibility(View.VISIBLE);
                    vh.binding.llItemTitle4.setVisibility(View.VISIBLE);
                    vh.binding.llItemTitle5.setVisibility(View.VISIBLE);
                    vh.binding.txtTitle2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    vh.binding.txtTitle2.getPaint().setAntiAlias(true);
                    vh.binding.txtTitle2.setText(jo.getString("ContactPhone"));
                    vh.binding.txtTitle4.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    vh.binding.txtTitle4.getPaint().setAntiAlias(true);
                    vh.binding.txtTitle4.setText(jo.getString("CompanyAddr"));
                    vh.binding.txtTitle5.setVisibility(View.VISIBLE);
                    vh.binding.txtCTitle5.setVisibility(View.VISIBLE);
                    vh.binding.txtCTitle5.setText(R.string.Org_BusinessHours);
                    vh.binding.txtTitle5.setText(jo.getString("BusinessHours"));

                    vh.binding.menuLine.setVisibility(View.GONE);
                    // The tags carry data to the shared click listener below: title2's tag is the
                    // phone text and title4's is the row's whole JSONObject.
                    vh.binding.llItemTitle2.setTag(vh.binding.txtTitle2.getText());
                    vh.binding.llItemTitle4.setTag(jo);

                    vh.binding.textPickupStatus.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    // Puts ShipOrgNo and CompanyName into the bundle held for
                    // ImmediateGetStatusFrag when one exists. It then sends the class name, ';'
                    // and ShipOrgNo through callBack, with optString giving "" for a missing key.
                    vh.binding.textPickupStatus.setOnClickListener(v -> {
                        BaseBundle bundle = DefaultA.tabHost.getFragmentBundle(ImmediateGetStatusFrag.class.getName());
                        if(bundle != null)
                        {
                            bundle.putString("ShipOrgNo",jo.optString("ShipOrgNo"));
                            bundle.putString("CompanyName",jo.optString("CompanyName"));
                        }
                        BaseFrag.callBack.onMessage(ImmediateGetStatusFrag.class.getName()+";"+jo.optString("ShipOrgNo"),context);
                    });

                    // When CompanyName equals the Org_PhoneTitle string, the phone and address
                    // links are hidden. The business hours are then shown as styled HTML in the
                    // label view txtCTitle5, with txtTitle5 hidden.
                    if(jo.getString("CompanyName").equals(context.getResources().getString(R.string.Org_PhoneTitle)))
                    {
                        vh.binding.llItemTitle2.setVisibility(View.GONE);
                        vh.binding.llItemTitle4.setVisibility(View.GONE);

                        vh.binding.txtTitle5.setVisibility(View.GONE);
                        vh.binding.txtCTitle5.setVisibility(View.VISIBLE);
                        CharSequence spanned = StringProcessing.Html2Text2(jo.getString("BusinessHours"));
                        vh.binding.txtCTitle5.setText(spanned);
                    }

                    // One listener serves both links and picks its action by view id.
                    View.OnClickListener onClickListener = v -> {
                        int id = v.getId();
                        if (id == R.id.ll_itemTitle2) {
                            String phone = v.getTag().toString();
                            if (!phone.isEmpty()) {
                                // The number is stored on the activity before the permission
                                // check. The call starts here only when checkPermission, given
                                // request code 3112, returns true.
                                if(context instanceof  DefaultA) {
                                    ((DefaultA) context).callPhoneNumber = phone;
                                }
                                if(PermissionInterface.checkPermission(context,
                                        Manifest.permission.CALL_PHONE, 3112))
                                {
                                    Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                                            + phone));
                                    context.startActivity(callIntent);
                                }
                            }
                        } else if (id == R.id.ll_itemTitle4) {
                            try {
                                // The tag is the row's JSONObject set above. getString throws when
                                // CompanyNames is absent, and the catch below logs that.
                                JSONObject jo1 = (JSONObject) v.getTag();

                                if (jo1 != null && jo1.has("CompanyAddr")) {
                                    LocationMapFrag.defaultAddress = jo1.getString("CompanyAddr");
                                    LocationMapFrag.defaultTitle = jo1.getString("CompanyNames");
                                    BaseFrag.callBack.onMessage(LocationMapFrag.class.getName(), context);
                                }
                            } catch (Exception ex) {
                               LogJ.e(ex);
                            }
                        }
                    };
                    vh.binding.llItemTitle2.setOnClickListener(onClickListener);
                    vh.binding.llItemTitle4.setOnClickListener(onClickListener);

                }

                // A collapsed parent shows icon_open. An expanded parent shows icon_close with a
                // highlighted title and a background that replaces the one set above:
                // M_2ndBgColor2 for Comp, M_2ndBgColor otherwise. A leaf hides the arrow with
                // INVISIBLE, so its space is kept.
                if (element.isHasChildren() && !element.isExpanded()) {
                    vh.binding.ivArrowTitle.setImageResource(R.drawable.icon_open);
                    vh.binding.ivArrowTitle.setVisibility(View.VISIBLE);
                    vh.binding.txtTitle.setTextColor(FnToolString.Companion.getColor(context,R.color.M_1stFontColor));
                    if(!jo.getString("type").equals("Menu")) {
                        vh.binding.txtTitle.setTextColor(FnToolString.Companion.getColor(context, R.color.M_2ndFontColor));
                    }

                } else if (element.isHasChildren() && element.isExpanded()) {
                    vh.binding.ivArrowTitle.setImageResource(R.drawable.icon_close);
                    vh.binding.ivArrowTitle.setVisibility(View.VISIBLE);
                    vh.binding.txtTitle.setTextColor(FnToolString.Companion.getColor(context,R.color.M_1stFont2Color));
                    if(jo.getString("type").equals("Comp")) {
                        vh.binding.llItem.setBackgroundColor(FnToolString.Companion.getColor(context,R.color.M_2ndBgColor2));
                    }else{
                        vh.binding.llItem.setBackgroundColor(FnToolString.Companion.getColor(context,R.color.M_2ndBgColor));
                    }
                } else if (!element.isHasChildren()) {
                    vh.binding.ivArrowTitle.setImageResource(R.drawable.icon_open);
                    vh.binding.ivArrowTitle.setVisibility(View.INVISIBLE);
                }
                // Comp rows never show an arrow, even when they have children.
                if(jo.getString("type").equals("Comp")) {
                    vh.binding.ivArrowTitle.setVisibility(View.INVISIBLE);
                }

                // The listener captures element, position and currentNodeLevel from this bind.
                // notifyDataSetChanged at the end rebinds every row, which refreshes them after
                // each change.
                vh.itemView.setOnClickListener(v -> {
                    // A leaf sends its non-empty URL through callBack and stops; one particular
                    // URL first sets joinEnabledFlag on a DefaultA. The return sits inside the
                    // try, so only a JSONException lets a leaf go on into the expand and collapse
                    // code.
                    if (!element.isHasChildren()) {

                        try {
                            if (element.getJo() != null && !element.getJo().optString("URL").isEmpty()) {
                                String callBackStr = element.getJo().getString("URL");
                                if(TextUtils.equals(callBackStr,"com.zenrenix.ppass.QueryWillingSurve;")){
                                    if(context instanceof  DefaultA) {
                                        ((DefaultA) context).joinEnabledFlag = true;
                                    }
                                }
                                BaseFrag.callBack.onMessage(callBackStr, context);
                            }
                            return;
                        } catch (JSONException e) {
                            logger.log(Level.WARNING, "發生異常", e);

                        }
                    }
                    // Collapse removes the consecutive rows after this one that sit at a deeper
                    // level, stopping at the first row at the same or a shallower level. Example:
                    // a level-0 row at position 2 followed by levels 1, 2, 1, 0 loses positions 3
                    // to 5.
                    if (element.isExpanded()) {
                        element.setExpanded(false);
                        ArrayList<TreeViewElement> displayTemp = new ArrayList<>();

                        for (int iX = position + 1; iX < elements.size(); iX++)
                        {
                            if (currentNodeLevel < elements.get(iX).getLevel())
                            {
                                displayTemp.add(elements.get(iX));
                            }else{
                                break;
                            }
                        }
                        // TreeViewElement does not override equals, so removeAll matches these
                        // exact node objects.
                        elements.removeAll(displayTemp);
                    } else {
                        // Expand inserts each node of elementsData whose parentId equals this id
                        // at position+1, position+2 and so on, in elementsData order. Only direct
                        // children are added, so each one is marked collapsed.
                        element.setExpanded(true);
                        int elementsIndexAdd = 1;
                        for (TreeViewElement i : elementsData) {
                            if (i.getParentId().equals(element.getId())) {
                                i.setExpanded(false);
                                elements.add(position + elementsIndexAdd++, i);
                            }
                        }
                    }
                    notifyDataSetChanged();
                });
            } catch (JSONException e) {
                logger.log(Level.WARNING, "發生異常", e);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        TreeviewItemBinding itemBinding = TreeviewItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ItemViewHolder(itemBinding);
    }

    /**
     * Holds the generated binding, so onBindViewHolder reaches every view of the row without
     * lookups.
     */
    private static class ItemViewHolder extends RecyclerView.ViewHolder {

        private TreeviewItemBinding binding;

        ItemViewHolder(@NonNull TreeviewItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }


}
