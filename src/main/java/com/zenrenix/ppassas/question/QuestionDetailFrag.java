/*
 * Shows one QA question as a chat thread and lets the user post replies to it. The static
 * questionKey, subject and questionTypeName are written by QuestionListFragAdapter.openDetail
 * before this fragment is shown. refreshView runs when the view is created and again each time the
 * fragment is unhidden: it refetches the whole thread, marks it read and copies subject and type
 * into the header. Each server call runs on a BackgroundThread whose response field is filled in
 * doInBackground and read in onPostExecute, where the views are updated. Messages live in msgs,
 * which the adapter holds by reference, so changing msgs and then notifying or replacing the
 * adapter redraws the list.
 */
package com.zenrenix.ppassas.question;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.default_pages.BaseFrag;
import com.zenrenix.ppassas.util.WebService;
import com.zenrenix.tool.BackgroundThread;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONObject;

import tool.common.jtool.LogJ;
import tool.common.jtool.SAutoBgButton;

/**
 * 帳號 QA 明細 ( 對話模式 )
 *
 */
public class QuestionDetailFrag extends BaseFrag implements TabHost.OnTabChangeListener, View.OnClickListener {

    private View rootView;

    //帳號 QA 明細
    public static String questionKey = "";
    /**
     * These statics, together with questionKey, outlive any single fragment instance and keep
     * their last values until the list adapter overwrites them, so they must be set before
     * refreshView runs.
     */
    public static String subject = "";
    public static String questionTypeName = "";

    private TextView typeText;
    private TextView nameText;
    private ListView msgList;
    private EditText msgInput;
    private SAutoBgButton sendButton;
    /**
     * Stays null until the first load or send completes; sendMessage creates it if needed and
     * loadMessages replaces it on every load.
     */
    QuestionDetailFragAdapter adapter;



    public QuestionDetailFrag() {
        // Required empty public constructor
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);

        // Only the change to visible reloads, because the statics may point to another question
        // since the last display; the draft text is cleared as well.
        if(!hidden)
        {
            refreshView();
            msgInput.setText("");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    //有畫面開始執行
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {

        rootView = inflater.inflate(R.layout.question_detail_frag, container, false);

        // bindViews must run before initView, because initView calls refreshView, which writes to
        // nameText and typeText.
        bindViews();
        initView();

        return rootView;
    }

    private View findView(int id){return rootView.findViewById(id);}
    private void bindViews()
    {
        typeText = (TextView)findView(R.id.txtType);
        nameText = (TextView)findView(R.id.txtName);
        msgList = (ListView)findView(R.id.lv_msg);
        msgInput = (EditText)findView(R.id.et_msg);
        sendButton = (SAutoBgButton)findView(R.id.btnSend);
    }

    private void initView()
    {
        // The fragment's own onClick is empty, so this lambda is the only path that sends a
        // message.
        sendButton.setOnClickListener(view -> {
            onSendClicked(view);
        });
        refreshView();
    }

    private void onSendClicked(View view)
    {
        String content = msgInput.getText().toString();
        // Only a zero-length input is ignored; text made of spaces is still sent.
        if(content.isEmpty())
            return;

        sendMessage(content);
    }
    /**
     * Starts both requests one after the other without waiting for them; only the header text is
     * set right away.
     */
    private void refreshView()
    {
        LogJ.e("setData");
        loadMessages();
        markAsRead();
        this.nameText.setText(subject);
        this.typeText.setText(questionTypeName);

        return;
    }



    @Override
    public void onResume() {
        super.onResume();


    }


    @Override
    public void onTabChanged(String tabId) {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Day label of the most recently built Msg; loadMessages resets it to "" so that the first
     * rebuilt message always counts as a new day.
     */
    String currentDay = "";

    /**
     * One chat row. type holds the server's QA value for loaded messages, or "Q" for one just
     * sent; the adapter compares it with IN and checks dayHeader against null.
     */
    public class Msg
    {
        String content;
        String type;
        String datetime;
        Boolean dayHeader;
        public Msg(String content, String datetime, String type)
        {
            this.content = content;
            this.datetime = datetime;
            this.type = type;


            // fmt1 reads only the leading year/month/day of datetime, since
            // SimpleDateFormat.parse(String) stops at unparsed trailing text such as a time. fmt2
            // writes that day back out with the weekday name for the default locale.
            DateFormat fmt1 = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
            DateFormat fmt2 = new SimpleDateFormat("yyyy/MM/dd E", Locale.getDefault());
            String date = "";
            try {
                date = fmt2.format(fmt1.parse(datetime));
            } catch (Exception e) {
                // On a parse failure date stays "", which is then compared with currentDay like
                // any other value.
                LogJ.e(this.toString(), e.toString());
            }
            // Because messages are built in list order, currentDay always ends up as the day of
            // the last Msg constructed.
            if(!date.equals(currentDay))
            {
                currentDay = date;
            }
        }
    }
    private List msgs = new ArrayList();

    //send message to API
    public void sendMessage(String content)
    {
        // getSafeContext must return an Activity here, or this cast throws before the request
        // starts.
        new BackgroundThread((Activity) getSafeContext()) {
            JSONObject response;
            @Override
            public void doInBackground() {
                try {
                    // If this throws, response stays null and onPostExecute changes nothing.
                    response = WebService.insertQaListB(questionKey, content);

                } catch (Exception e) {
                    LogJ.e(e);
                    logger.log(Level.WARNING, "發生異常", e);
                }
            }

            @Override
            public void onPostExecute() {
                try {
                    // Only a Result of "1" adds the message and clears the input; on any other
                    // result the typed text is kept so it can be sent again.
                    if(null!=response && response.getString("Result").equals("1")){
                        // The row is appended at the end of msgs with the server's MsgDatetime.
                        // Its text is read from msgInput at this point, not from the content
                        // argument.
                        msgs.add(new Msg(msgInput.getText().toString(), response.getString("MsgDatetime"), "Q"));
                        // A send can finish before any load has set an adapter, so one is created
                        // here on that first append.
                        if(adapter == null) {
                            adapter = new QuestionDetailFragAdapter(getSafeContext(), msgs);
                            msgList.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        msgInput.setText("");
                    }
                } catch (Exception e) {
                    LogJ.e("AsyncTaskInsQAListB,onpost", e.toString());
                    logger.log(Level.WARNING, "發生異常", e);
                }
            }
        }.execute();
    }

    //load messages from API
    public void loadMessages()
    {
        new BackgroundThread((Activity) getSafeContext()) {
            JSONArray response;
            @Override
            public void doInBackground() {
                try {
                    // A single request fetches the thread, with "", "0" and "999999" passed
                    // exactly as written.
                    response = WebService.getQaListB(questionKey, "", "0", "999999");
                } catch (Exception e) {
                    LogJ.e(e);
                    logger.log(Level.WARNING, "發生異常", e);
                }
            }

            @Override
            public void onPostExecute() {
                try
                {
                    // msgs is cleared before the null check, so a failed request ends with an
                    // empty list set on the view.
                    msgs.clear();
                    currentDay = "";

                    if(null!=response) {
                        //倒過來加入訊息
                        for (int i = response.length() - 1; i >= 0; i--) {
                            JSONObject msgJson = response.getJSONObject(i);
                            // A missing key throws here, which skips the remaining items and the
                            // adapter assignment below.
                            msgs.add(new Msg(msgJson.getString("Content"), msgJson.getString("MsgDatetime"), msgJson.getString("QA")));
                        }
                    }

                    // A new adapter is built on every load and replaces any adapter created by
                    // sendMessage; both read the same msgs list.
                    adapter = new QuestionDetailFragAdapter(getSafeContext(), msgs);
                    msgList.setAdapter(adapter);
                } catch (Exception e) {
                    LogJ.e("AsyncTaskGetQuestionDetail,onpost", e.toString());
                    logger.log(Level.WARNING, "發生異常", e);
                }
            }
        }.execute();
    }

    //從 question 點選進來後,將未讀改成已讀
    public void markAsRead()
    {
        // Tells the server this thread has been read. No view depends on the response.
        new BackgroundThread((Activity) getSafeContext()) {
            JSONObject response;
            @Override
            public void doInBackground() {
                try {
                    response = WebService.setQaAsRead(questionKey);
                } catch (Exception e) {
                    logger.log(Level.WARNING, "發生異常", e);
                }
            }

            @Override
            public void onPostExecute() {
                try
                {
                    if(null!=response && response.getString("Result").equals("1"))
                    {
                        String msg = response.getString("ResultDesc");
                    }
                } catch (Exception e) {
                    LogJ.e("AsyncTaskSetQAAsRead,onpost", e.toString());
                    logger.log(Level.WARNING, "發生異常", e);
                }
            }
        }.execute();
    }
}
