/*
 * Runs a two-step form for asking a question. Step 1 lists question types fetched in the
 * background. Picking a type stores its id, shows its name as the title and opens step 2, which
 * has mail, subject and content fields. Done checks the fields and the email format, then submits
 * in the background; on success it shows a toast, navigates back and clears the fields. Showing
 * the fragment again resets the whole form.
 */
package com.zenrenix.ppassas.question;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;


import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.default_pages.BaseFrag;
import com.zenrenix.ppassas.util.WebService;
import com.zenrenix.tool.BackgroundThread;

import java.util.ArrayList;
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONObject;

import tool.common.jtool.LogJ;
import tool.common.jtool.SAutoBgButton;
import tool.common.jtool.ValidateUtil;

public class QuestionAskFrag extends BaseFrag implements View.OnClickListener {
    /**
     * Inflated in onCreateView before bindViews runs, because findView reads it.
     */
    View rootView;
    private LinearLayout step1Layout, step2Layout;
    private EditText mailInput, subjectInput, contentInput;
    private SAutoBgButton cancelButton, doneButton;
    private TextView titleText;
    private ListView typeList;
    private QuestionAskFragAdapter typeAdapter;
    /**
     * Filled by the background load; item clicks index it by list position.
     */
    JSONArray askTypes;
    /**
     * An empty value means no type is chosen, which blocks Next. The value is sent with the
     * submitted question.
     */
    private String selectedTypeId = "";
    private ArrayList<LinearLayout> pendingViews;
    private View.OnClickListener stepClickListener;
    private SAutoBgButton backButton, nextButton;

    private void bindViews() {
        backButton = (SAutoBgButton) findView(R.id.sBtnBack);
        nextButton = (SAutoBgButton) findView(R.id.sBtnNext);
        step1Layout = (LinearLayout) findView(R.id.ll_step1);
        step2Layout = (LinearLayout) findView(R.id.ll_step2);
        mailInput = (EditText) findView(R.id.et_mail);
        subjectInput = (EditText) findView(R.id.et_subject);
        contentInput = (EditText) findView(R.id.et_content);
        cancelButton = (SAutoBgButton) findView(R.id.sBtnCancel);
        doneButton = (SAutoBgButton) findView(R.id.sBtnDone);
        titleText = (TextView) findView(R.id.txtTitle);
        typeList = (ListView) findView(R.id.lv_question_type);
        // All four buttons share this fragment's onClick, which dispatches on view id.
        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
    }

    private void setupSteps() {
        // Initially show only step 1
        step1Layout.setVisibility(View.VISIBLE);
        step2Layout.setVisibility(View.GONE);
        // Click listener for the steps
        stepClickListener = new View.OnClickListener() {
            public void onClick(View v) {
            }
        };
        // The type list stays empty until the background fetch finishes and attaches an adapter.
        loadAskTypes();
    }

    private View findView(int id) {
        return rootView.findViewById(id);
    }

    public void submitQuestion(String mail, String subject, String content) {
        // The web call runs in doInBackground, and its response is read in onPostExecute.
        new BackgroundThread((Activity) getSafeContext()) {
            JSONObject jsonResponse;

            @Override
            public void doInBackground() {
                try {
                    // Any failure leaves jsonResponse null, so onPostExecute does nothing and the
                    // typed input stays in place.
                    jsonResponse = WebService.insertQaListA(getSelectedTypeId(), mail, subject, content);
                } catch (Exception ex) {
                    LogJ.e(ex);
                    logger.log(Level.WARNING, "發生異常", ex);
                }
            }

            public void onPostExecute() {
                try {
                    // Only a Result of "1" counts as success; any other value is silently ignored.
                    if (jsonResponse != null && jsonResponse.getString("Result").equals("1")) {
                        Toast.makeText(getSafeContext(), getResources().getString(R.string.QA_AskSuccess),
                                Toast.LENGTH_SHORT).show();
                        handleBackNavigation();
                        // Unlike resetForm, this path clears only the fields; the title and
                        // selectedTypeId stay as they were.
                        step1Layout.setVisibility(View.VISIBLE);
                        step2Layout.setVisibility(View.GONE);
                        mailInput.setText("");
                        contentInput.setText("");
                        subjectInput.setText("");
                    }
                } catch (Exception ex) {
                    LogJ.e("AsyncTaskInsQAListA,onpost", ex.toString());
                    logger.log(Level.WARNING, "發生異常", ex);
                }
            }
        }.execute();
    }

    /**
     * Returns to step 1 with empty fields, the default title and no chosen type.
     */
    void resetForm() {
        step1Layout.setVisibility(View.VISIBLE);
        step2Layout.setVisibility(View.GONE);
        mailInput.setText("");
        contentInput.setText("");
        subjectInput.setText("");
        titleText.setText(getResources().getString(R.string.QA_AskQuestion));
        selectedTypeId = "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.question_ask_frag, container, false);
        pendingViews = new ArrayList<LinearLayout>();
        bindViews();
        setupSteps();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The form is reset on every reshow; exceptions are swallowed, for example if views are
        // not bound yet.
        if (hidden == false) {
            try {
                resetForm();
            } catch (Exception ex) {
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.sBtnBack) {
            handleBackNavigation();
        } else if (id == R.id.sBtnNext && !selectedTypeId.isEmpty()) {
            step1Layout.setVisibility(View.GONE);
            step2Layout.setVisibility(View.VISIBLE);
        } else if (id == R.id.sBtnCancel) {
            resetForm();
        } else if (id == R.id.sBtnDone && !subjectInput.getText().toString().isEmpty() &&
                !mailInput.getText().toString().isEmpty() && !contentInput.getText().isEmpty()) {
            // A non-empty but malformed address shows an error toast and stops before any request
            // is sent.
            if (!ValidateUtil.isEmailValid(mailInput.getText().toString())) {
                Toast.makeText(getSafeContext(), getResources().getString(R.string.Member_CheckEMailStyleError), Toast.LENGTH_SHORT).show();
                return;
            }
            submitQuestion(mailInput.getText().toString(), subjectInput.getText().toString(), contentInput.getText().toString());
        }
    }

    public void loadAskTypes() {
        new BackgroundThread((Activity) getSafeContext()) {
            public void doInBackground() {
                try {
                    askTypes = WebService.getAskTypes();
                } catch (Exception ex) {
                    LogJ.e(ex);
                    logger.log(Level.WARNING, "發生異常", ex);
                }
            }

            public void onPostExecute() {
                try {
                    // A failed fetch leaves askTypes null, and an empty array attaches no adapter,
                    // so the list stays blank in both cases.
                    if (askTypes != null) {
                        for (int i = 0; i < askTypes.length(); i++) {
                            typeAdapter = new QuestionAskFragAdapter(getSafeContext(), askTypes);
                            typeList.setAdapter(typeAdapter);
                            // The clicked row's position is used directly as an index into
                            // askTypes.
                            typeList.setOnItemClickListener((parent, view, position, id) -> selectAskType(parent, view, position, id));
                        }
                    }
                } catch (Exception ex) {
                    LogJ.e("AsyncTaskGetAskType,onpost", ex.toString());
                    logger.log(Level.WARNING, "發生異常", ex);
                }
            }

            private void selectAskType(AdapterView<?> adapterView, View view, int position, long id) {
                // Choosing a type goes straight to step 2, so Next is not needed on this path. A
                // missing key is swallowed, and any state already set stays as it is.
                try {
                    JSONObject selectedType = askTypes.getJSONObject(position);
                    // Hide step 1, show step 2
                    step1Layout.setVisibility(View.GONE);
                    step2Layout.setVisibility(View.VISIBLE);
                    titleText.setText(selectedType.getString("CodeName"));
                    // Store the selected type
                    selectedTypeId = selectedType.getString("CodeId");
                } catch (Exception e) {
                }
            }
        }.execute();
    }

    /**
     * Read by submitQuestion when the request is sent.
     */
    String getSelectedTypeId() {
        return selectedTypeId;
    }
}
