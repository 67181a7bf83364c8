/*
 * Dialog that lists region or culture choices in a RecyclerView with 1-pixel dividers and is sized
 * to two thirds of the display height. setType must be called before showing, because onStart
 * switches on type. "RegionNo" feeds AppDefine.regionList to a TypeDialogAdapter and "CultureInfo"
 * feeds AppDefine.cultureList. A null type throws NullPointerException in the switch, and any
 * other value leaves the list without an adapter. updateRegionText and updateCultureText copy the
 * matching code name into the TextViews given to the constructor. dismiss clears the open flag on
 * the StartPage or on DefaultA's SettingFrag.
 */
package com.zenrenix.ppassas.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenrenix.Common.AppDefine;
import com.zenrenix.model.CodeTypeBean;
import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.databinding.AreaRegionLangDialogBinding;
import com.zenrenix.ppassas.default_pages.DefaultA;
import com.zenrenix.ppassas.default_pages.SettingFrag;
import com.zenrenix.ppassas.default_pages.StartPage;
import com.zenrenix.ppassas.default_pages.TypeDialogAdapter;
import com.zenrenix.tool.DividerItemDecoration;

public class AreaRegionLangDialog extends Dialog {
    /**
     * Must be an Activity, because onCreate casts it to reach the window manager.
     */
    private final Context context;
    private String type;
    private AreaRegionLangDialogBinding binding = null;
    private final TextView regionText;
    private final TextView cultureText;

    /**
     * cssID is passed to Dialog as the theme resource.
     */
    public AreaRegionLangDialog(Context context, int cssID, TextView regionText, TextView cultureText) {
        super(context, cssID);
        this.context = context;
        this.regionText = regionText;
        this.cultureText = cultureText;
    }

    /**
     * cultureList holds the culture entries; every entry whose code equals StartPage.cultureCode
     * sets the text, so with duplicates the last match wins.
     */
    public void updateCultureText() {
        // An empty list, or a list with no matching code, leaves cultureText unchanged.
        if(!AppDefine.cultureList.isEmpty()) {
            for (int i = 0; i < AppDefine.cultureList.size(); i++) {
                if(((CodeTypeBean) AppDefine.cultureList.get(i)).getCodeId().equals(StartPage.cultureCode)){
                    cultureText.setText(((CodeTypeBean) AppDefine.cultureList.get(i)).getCodeName());
                }
            }
        }
    }

    /**
     * regionList holds the region entries and is matched against StartPage.regionCode; the last
     * match wins.
     */
    public void updateRegionText() {
        // As with culture, an empty list or no match leaves regionText unchanged.
        if (AppDefine.regionList.isEmpty()) {
            return;
        }
        for (int i = 0; i < AppDefine.regionList.size(); i++) {
            if(((CodeTypeBean) AppDefine.regionList.get(i)).getCodeId().equals(StartPage.regionCode)){
                regionText.setText(((CodeTypeBean) AppDefine.regionList.get(i)).getCodeName());
            }
        }
    }

    public void setType(String type){
        this.type = type;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The flags are cleared after super.dismiss(). Any context other than StartPage or
        // DefaultA clears nothing.
        if(context instanceof StartPage){
            ((StartPage) context).regionDialogOpen = false;
        }else if(context instanceof DefaultA){
            FragmentManager fragmentManager = DefaultA.fragmentManager;
            if(fragmentManager != null){
                // SettingFrag is found by the tag equal to its class name. If there is no fragment
                // manager or no fragment with that tag, no flag is cleared.
                SettingFrag settingFrag = (SettingFrag)fragmentManager.findFragmentByTag(SettingFrag.class.getName());
                if(settingFrag != null){
                    settingFrag.dialogOpen = false;
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with getContext(), the dialog's themed context, while the layout manager and
        // divider use the constructor's context.
        binding = AreaRegionLangDialogBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        binding.typeList.setLayoutManager(layoutManager);
        DividerItemDecoration divider = new DividerItemDecoration(context, 1, new ColorDrawable(ContextCompat.getColor(context, R.color.cEEEEEE)));
        divider.setDividerHeight(1);
        binding.typeList.addItemDecoration(divider);

        Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copying the current attributes first means only the height changes.
        lp.copyFrom(getWindow().getAttributes());
        // Integer division runs first: a height of 1920 gives 1920/3 = 640, then 1280. A height of
        // 1000 gives 333*2 = 666.
        lp.height = display.getHeight()/3*2;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every show, so each show builds a new adapter over the current list.
        switch (type){
            case "RegionNo":
                TypeDialogAdapter typeDialogAdapter = new TypeDialogAdapter(this, AppDefine.regionList, this, type);
                binding.typeList.setAdapter(typeDialogAdapter);
                break;
            case "CultureInfo":
                TypeDialogAdapter typeDialogAdapter2 = new TypeDialogAdapter(this, AppDefine.cultureList, this, type);
                binding.typeList.setAdapter(typeDialogAdapter2);
                break;
        }
    }
}
