/*
 * Presents a dialog with a search field above a list of bank names, and filters the list through
 * the given adapter's Filter on every change to the field's text. A listener set here is handed on
 * to the adapter, which calls it with the tapped name. The layout is set in the constructor before
 * initView, since initView looks up views from it. Cancelling the dialog also disposes any
 * subscription still held.
 */
package com.zenrenix.ppassas.joinMember;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrenix.ppassas.R;
import com.zenrenix.tool.DividerItemDecoration;

import io.reactivex.rxjava3.disposables.Disposable;

public class JoinMemberBankDialog extends Dialog {

    private Activity activity;
    private EditText editText;
    private RecyclerView recyclerView;
    private JoinMemberBankAdapter adapter;
    private InputListener listener;
    private Disposable disposable;
    private AlertDialog loadingDialog;

    public JoinMemberBankDialog(Activity activity, JoinMemberBankAdapter adapter) {
        super(activity);
        // Must run before initView, whose findViewById calls return null until this layout is
        // inflated.
        setContentView(R.layout.join_member_bonus_dialog);
        this.activity = activity;
        this.adapter = adapter;
        initView();
    }

    private void initView() {
        setCancelable(true);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        loadingDialog = builder.create();
        loadingDialog.setMessage(activity.getString(R.string.loading));
        editText = findViewById(R.id.et_bank_name);
        recyclerView = findViewById(R.id.lv_sub_member);
        LinearLayoutManager lm = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(lm);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(activity, 1, new ColorDrawable(ContextCompat.getColor(activity, R.color.cEEEEEE)));
        itemDecoration.setDividerHeight(1);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);
        editText.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Filtering is asynchronous, so the list updates after this returns rather
                        // than during the keystroke.
                        adapter.getFilter().filter(s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                    }
                });
    }

    public void setHintText(String text) {
        editText.setHint(text);
    }

    public void setInputListener(InputListener listener) {
        this.listener = listener;
        // With no adapter, the listener is only stored here and no row tap can reach it.
        if (null != adapter) {
            adapter.setInputListener(listener);
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        // Disposing after the dialog is cancelled stops a pending subscription from delivering
        // results to a dialog that is no longer shown.
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Called with the bank-name string of the tapped row.
     */
    public interface InputListener {
        void onInput(String value);
    }
}
