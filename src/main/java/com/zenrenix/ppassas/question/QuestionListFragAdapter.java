/*
 * Adapter for the question list. The constructor narrows the server array to entries whose IsShow
 * is "Y", and positions index that filtered array. Each row shows the subject, the type and the
 * unread count, and shows the badge only when IsNew is "Y". Tapping a row writes the
 * QuestionDetailFrag statics and then navigates to that fragment. The delete button carries the
 * QuestionKey as its tag; after the user confirms, deleteQaListA is called, and on success the
 * matching entry is removed locally and the list is redrawn.
 */
package com.zenrenix.ppassas.question;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.default_pages.BaseFrag;
import com.zenrenix.ppassas.util.WebService;
import com.zenrenix.ppassas.view.UserPromptDialog;
import com.zenrenix.ppassas.view.UserPromptEnum;
import com.zenrenix.tool.BackgroundThread;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tool.common.jtool.LogJ;
import tool.common.jtool.Modules;
import tool.common.jtool.SAutoBgButton;

/**
 * 帳號 QA List 畫面的 Adapter
 *
 */
public class QuestionListFragAdapter extends BaseAdapter {
    private final Logger logger = Logger.getLogger(QuestionListFragAdapter.class.getName());
    private Context context;
    /**
     * Replaced by the filtered copy in the constructor, and again after each successful delete.
     */
    private JSONArray questions;

    public QuestionListFragAdapter(Context context, JSONArray questions) {
        this.context = context;
        this.questions = questions;

        init();

        // Must run in the constructor so that getCount and getView only ever see visible entries.
        filterVisible();
    }

    private void init()
    {
    }




    @Override
    public int getCount() {
        // Any exception, for example when questions is null, is reported as an empty list.
        try {
            return this.questions.length();
        } catch (Exception e) {
            return 0;
        }

    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the JSON entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, so the listeners set below always belong to this
        // position.
        convertView = LayoutInflater.from(this.context).inflate(
                R.layout.question_list_frag_item, null);
        TextView name = (TextView)convertView.findViewById(R.id.txtName);
        TextView type = (TextView)convertView.findViewById(R.id.txtType);
        TextView newCount = (TextView)convertView.findViewById(R.id.txtNewCount);
        RelativeLayout rl_count = (RelativeLayout)convertView.findViewById(R.id.rl_new_count);
        SAutoBgButton sbtnDel = (SAutoBgButton)convertView.findViewById(R.id.sBtnDel);

        try{
            JSONObject question = questions.getJSONObject(position);

            // The tag holds the QuestionKey that delete reads later. If any key is missing, the
            // exception skips the remaining fields, which keep their layout defaults, while the
            // listeners are still attached.
            sbtnDel.setTag(question.getString("QuestionKey"));
            name.setText(question.getString("Subject"));
            newCount.setText(question.getString("UnReadCnt"));
            question.getString("Subject");
            type.setText(question.getString("QuestionTypeName"));
            question.getString("QuestionTypeName");

            LogJ.e(new Object[]{"IsNew", question.getString("IsNew")});

            // INVISIBLE hides the badge but keeps its space in the row.
            if(question.getString("IsNew").equals("Y")){
                rl_count.setVisibility(View.VISIBLE);
            }else{
                rl_count.setVisibility(View.INVISIBLE);
            }

        }
        catch (Exception e)
        {
            LogJ.e("wrong");
            LogJ.e (this.toString(), e.toString());
            logger.log(Level.WARNING, "發生異常", e);
        }

        convertView.setOnClickListener(v -> openDetail(position, v));

        sbtnDel.setOnClickListener(v -> {
            showDeleteDialog(v);
        });

        return convertView;
    }

    void filterVisible()
    {
        // Builds a new array instead of editing in place. If an entry lacks IsShow, the loop stops
        // there and only the visible entries found before it are kept; for example, a failure at
        // item 2 of 5 keeps at most items 0 and 1.
        JSONArray array = new JSONArray();
        try {
            for (int i = 0 ; i < questions.length(); i++) {
                JSONObject json = questions.getJSONObject(i);
                if(json.getString("IsShow").equals("Y"))
                    array.put(json);
            }
        }
        catch (JSONException jse)
        {
            logger.log(Level.WARNING, "發生異常", jse);
        }
        questions = array;
    }

    private void openDetail(int position, View view)
    {
        try
        {
            JSONObject question = questions.getJSONObject(position);
            // The statics are written before onMessage because QuestionDetailFrag reads them in
            // refreshView when it is shown.
            QuestionDetailFrag.questionKey = question.getString("QuestionKey");
            QuestionDetailFrag.questionTypeName = question.getString("QuestionTypeName");
            QuestionDetailFrag.subject = question.getString("Subject");
            BaseFrag.callBack.onMessage(QuestionDetailFrag.class.getName(), context);
        }
        catch (Exception e)
        {
            LogJ.e(e);
            logger.log(Level.WARNING, "發生異常", e);
        }
    }


    private void deleteConfirmed(View view, UserPromptDialog dialog)
    {
        // The request is asynchronous, so the dialog closes before the server has answered.
        deleteQuestion(view.getTag().toString());
        dialog.cancel();
    }
    private void showDeleteDialog(View view)
    {
        UserPromptDialog dialog = new UserPromptDialog.Builder(context , UserPromptEnum.DELETE)
                .setMessage(context.getResources().getString(R.string.PushMsg_confirm_Delete))
                .setTextColor(Color.BLACK)
                .setOkListener(dia -> deleteConfirmed(view, dia))
                .create();
        dialog.show();
    }
    public void deleteQuestion(String questionKey)
    {
        // context must be an Activity for this cast, as it is for the dialog.
        new BackgroundThread((Activity) context) {
            JSONObject response;
            @Override
            public void doInBackground() {
                try {
                    response = WebService.deleteQaListA(questionKey);

                } catch (Exception e) {
                    LogJ.e(e);
                    logger.log(Level.WARNING, "發生異常", e);
                }
            }

            @Override
            public void onPostExecute() {
                try {
                    // Only a Result of "1" removes the entry; any other result leaves the list
                    // unchanged.
                    if(null!=response && response.getString("Result").equals("1"))
                    {
                        // The entry is looked up by key rather than by the row position, and the
                        // loop stops at the first match, so if keys repeat only one entry is
                        // removed.
                        for(int i=0; i<questions.length(); i++)
                        {
                            JSONObject obj = questions.getJSONObject(i);
                            if(obj.getString("QuestionKey").equals(questionKey))
                            {
                                // The array returned by Modules.RemoveJSONArray replaces
                                // questions, so later positions refer to the shortened list.
                                questions = Modules.RemoveJSONArray(questions,i);
                                break;
                            }
                        }
                        // Called on success even when no key matched, which simply redraws the
                        // same rows.
                        notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    LogJ.e("AsyncTaskDelQAListA,onpost", e.toString());
                    logger.log(Level.WARNING, "發生異常", e);
                }
            }
        }.execute();
    }
}
