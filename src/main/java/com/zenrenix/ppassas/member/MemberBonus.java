/*
 * Shows a member's bonus figures in eight text views, split across two panels that a pair of tab
 * buttons switch between. onCreate inflates the layout and binds the views, then
 * showExitConfirmDialog registers this activity as the click listener and starts loadBonusInfo.
 * The fetch runs in BackgroundThread.doInBackground and stores its JSON in the static bonusInfo.
 * onPostExecute copies that JSON into the views through showBonusInfo. The order matters: the
 * listeners need the buttons that bindViews looks up, and showBonusInfo needs the bound text
 * views.
 */
package com.zenrenix.ppassas.member;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.default_pages.BaseActivity;
import com.zenrenix.ppassas.default_pages.DefaultA;
import com.zenrenix.ppassas.util.WebService;
import com.zenrenix.tool.BackgroundThread;

import java.util.logging.Level;

import org.json.JSONObject;

import tool.common.jtool.LogJ;
import tool.common.jtool.SAutoBgButton;
import tool.common.jtool.SAutoBgImageView;

public class MemberBonus extends BaseActivity implements View.OnClickListener {
    /**
     * Filled only by showBonusInfo, from the matching keys of bonusInfo. Until the fetch completes
     * they keep whatever text the layout gives them.
     */
    public TextView ppvText, pgpvText, totalGpvText, toDateGpvText, pbvText, pgbvText, totalGbvText, toDateGbvText;
    /**
     * Static, so the value outlives this activity. If getBonusInfo throws, the assignment is
     * skipped and the value from an earlier load, possibly from an earlier instance, is what gets
     * shown.
     */
    public static JSONObject bonusInfo;
    private LinearLayout pvLayout, bvLayout;
    public SAutoBgButton pvButton, bvButton;
    public SAutoBgImageView closeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_bonus);
        bindViews();
        // Despite its name, this registers the three click listeners and starts the fetch. It must
        // run after bindViews, or the button fields are still null.
        showExitConfirmDialog();
    }

    private void bindViews() {
        pvLayout = (LinearLayout) findViewById(R.id.ll_pv);
        bvLayout = (LinearLayout) findViewById(R.id.ll_bv);
        ppvText = (TextView) findViewById(R.id.txtPPV);
        pgpvText = (TextView) findViewById(R.id.txtPGPV);
        totalGpvText = (TextView) findViewById(R.id.txtTotalGPV);
        toDateGpvText = (TextView) findViewById(R.id.txtToDateGPV);
        pbvText = (TextView) findViewById(R.id.txtPBV);
        pgbvText = (TextView) findViewById(R.id.txtPGBV);
        totalGbvText = (TextView) findViewById(R.id.txtTotalGBV);
        toDateGbvText = (TextView) findViewById(R.id.txtToDateGBV);
        pvButton = (SAutoBgButton) findViewById(R.id.sBtnPV);
        bvButton = (SAutoBgButton) findViewById(R.id.sBtnBV);
        closeButton = (SAutoBgImageView) findViewById(R.id.sBtnCloseBonus);
    }

    /**
     * Each getString throws JSONException when its key is missing. The first missing key therefore
     * ends the copy: views already set keep the new text and later ones keep their old text. When
     * bonusInfo is null nothing changes.
     */
    private void showBonusInfo() {
        try {
            if (bonusInfo != null) {
                ppvText.setText(bonusInfo.getString("PPV"));
                pgpvText.setText(bonusInfo.getString("PGPV"));
                totalGpvText.setText(bonusInfo.getString("TotalGPV"));
                toDateGpvText.setText(bonusInfo.getString("ToDateGPV"));
                pbvText.setText(bonusInfo.getString("PBV"));
                pgbvText.setText(bonusInfo.getString("PGBV"));
                totalGbvText.setText(bonusInfo.getString("TotalGBV"));
                toDateGbvText.setText(bonusInfo.getString("ToDateGBV"));
            }
        } catch (Exception e) {
            LogJ.e("AsyncCheckLogin,onpost", e.toString());
            logger.log(Level.WARNING, "發生異常", e);
        }
    }

    private void showExitConfirmDialog() {
        pvButton.setOnClickListener(this);
        bvButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        loadBonusInfo();
    }

    /**
     * The network call is in doInBackground and the view updates in onPostExecute, so only
     * onPostExecute touches the text views.
     */
    private void loadBonusInfo() {
        new BackgroundThread(((Activity) getHostContext())) {
            @Override
            public void doInBackground() {
                try {
                    // Uses the current WebService.regionNo and DefaultA.memberId and passes an
                    // empty string as the third argument.
                    bonusInfo = WebService.getBonusInfo(WebService.regionNo, DefaultA.memberId, "");
                } catch (Exception e) {
                    logger.log(Level.WARNING, "發生異常", e);
                }
            }

            @Override
            public void onPostExecute() {
                try {
                    showBonusInfo();
                } catch (Exception e) {
                    LogJ.e("AsyncTaskBonusInfo,onpost", e.toString());
                    logger.log(Level.WARNING, "發生異常", e);
                }
            }
        }.execute();
    }

    @Override
    public void onClick(View v) {
        // Both panels are hidden before the chosen one is shown, so exactly one is visible
        // afterwards. The selected tab gets the cart2 background and the other tab gets cart1.
        if (v.getId() == R.id.sBtnPV) {
            pvLayout.setVisibility(View.GONE);
            bvLayout.setVisibility(View.GONE);
            pvButton.setBackgroundResource(R.drawable.bg_button_cart2_selector);
            bvButton.setBackgroundResource(R.drawable.bg_button_cart1_selector);
            pvLayout.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.sBtnBV) {
            pvLayout.setVisibility(View.GONE);
            bvLayout.setVisibility(View.GONE);
            pvButton.setBackgroundResource(R.drawable.bg_button_cart1_selector);
            bvButton.setBackgroundResource(R.drawable.bg_button_cart2_selector);
            bvLayout.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.sBtnCloseBonus) {
            // The close button ends the activity. Any fetch still in progress still writes
            // bonusInfo when it finishes.
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The settings item is consumed without doing anything; all other items go to the base
        // class.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
