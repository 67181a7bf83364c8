/*
 * Lists the member's QA questions and opens the ask screen. The list is fetched with getQaList for
 * DefaultA.memberId when the view is created and again each time the fragment is unhidden; every
 * successful fetch replaces the adapter. Navigation goes through callBack.onMessage with the
 * target fragment's class name. When the server returns an empty array, the fragment goes to
 * QuestionAskFrag by itself, just as the ask button does.
 */
package com.zenrenix.ppassas.question;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.default_pages.BaseFrag;
import com.zenrenix.ppassas.default_pages.DefaultA;
import com.zenrenix.ppassas.util.WebService;
import com.zenrenix.tool.BackgroundThread;

import java.util.logging.Level;

import org.json.JSONArray;

import tool.common.jtool.LogJ;
import tool.common.jtool.SAutoBgButton;

/**
 * 帳號 QA
 *
 */
public class QuestionListFrag extends BaseFrag implements View.OnClickListener {

    View rootView;

    private QuestionListFragAdapter adapter;
    private ListView listView;
    private JSONArray questions;
    private SAutoBgButton askButton;

    public QuestionListFrag() {
        // Required empty public constructor
    }

    private View findView(int id){return rootView.findViewById(id);}
    private void bindViews()
    {
        listView = (ListView)findView(R.id.lv_question);
        askButton = (SAutoBgButton)findView(R.id.sBtnAsk);
        // The fragment handles the click itself and onClick tells buttons apart by view id.
        askButton.setOnClickListener(this);
    }

    private void loadData()
    {
        loadQuestions();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.question_list_frag, container, false);
        bindViews();
        // Loads during view creation; onHiddenChanged covers later displays, since onResume does
        // nothing.
        loadData();
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // The list is refetched each time the fragment becomes visible again.
        if(!hidden)
        {
            loadQuestions();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }



    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sBtnAsk)
        {
                callBack.onMessage(QuestionAskFrag.class.getName(), getSafeContext());
        }
    }


    //load questions from API
    public void loadQuestions()
    {
        new BackgroundThread((Activity) getSafeContext()) {
            JSONArray response;
            @Override
            public void doInBackground() {
                try {
                    // If this throws, response stays null and the list keeps its current adapter.
                    response = WebService.getQaList(DefaultA.memberId, "", "0", "999999");
                } catch (Exception e) {
                    LogJ.e(e);
                    logger.log(Level.WARNING, "發生異常", e);
                }
            }

            @Override
            public void onPostExecute() {
                try
                {
                    if(null!=response) {
                        questions = response;

                        // The adapter keeps only entries with IsShow of "Y", but the length check
                        // below uses this unfiltered array, so a response whose items are all
                        // hidden still counts as non-empty.
                        adapter = new QuestionListFragAdapter(getSafeContext(), questions);

                        listView.setAdapter(adapter);

                        if(questions.length()>0){
                            //do nothing;
                        }else{
                            // With zero questions the user is sent straight to the ask screen.
                            callBack.onMessage(QuestionAskFrag.class.getName(), getSafeContext());
                        }
                    }
                } catch (Exception e) {
                    LogJ.e("AsyncTaskGetQuestion,onpost", e.toString());
                    logger.log(Level.WARNING, "發生異常", e);
                }
            }
        }.execute();
    }
}
