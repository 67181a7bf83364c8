package com.zenrenix.ppassas.shop;

import static com.zenrenix.ppassas.AppRun.*;
import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.default_pages.DefaultA;
import com.zenrenix.ppassas.default_pages.LoginPage;
import com.zenrenix.ppassas.fast_news.FastNewsDetailFrag;
import com.zenrenix.ppassas.fast_news.FastNewsFrag;
import com.zenrenix.ppassas.fast_news.FastNewsFragSpinnerAdapter;
import com.zenrenix.ppassas.member.MemberTabFrag;
import com.zenrenix.ppassas.question.QuestionAskFrag;
import com.zenrenix.ppassas.question.QuestionDetailFrag;
import com.zenrenix.ppassas.question.QuestionListFrag;
import com.zenrenix.function.WEUserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 8's news and question jobs, each from the running DefaultA against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShopScreensTest {

    @Test
    public void newsListedByTypeAndOneRead() {
        DefaultA home = home();
        open(home, FastNewsFrag.class.getName());
        View screen = home.getWindow().getDecorView();
        waitFor(() -> find(screen, "新年營業時間") != null && find(screen, "滿額免運") != null);
        Spinner types = home.findViewById(R.id.spNewType);
        for (int i = 0; i < types.getCount(); i++) {
            if ("優惠活動".equals(((FastNewsFragSpinnerAdapter) types.getAdapter()).getCodeType(i).getCodeName())) types.setSelection(i);
        }
        waitFor(() -> find(screen, "滿額免運") != null && find(screen, "新年營業時間") == null);
        row(find(screen, "滿額免運")).performClick();
        waitFor(() -> FastNewsDetailFrag.class.getName().equals(DefaultA.tabHost.getCurrentTabTag())
                && home.findViewById(R.id.txtCaption) != null
                && "滿額免運".contentEquals(((TextView) home.findViewById(R.id.txtCaption)).getText()));
    }

    @Test
    public void questionsListedAskedAnsweredAndDeleted() {
        DefaultA home = home();
        open(home, LoginPage.class.getName());
        ((EditText) home.findViewById(R.id.etId)).setText("A001");
        ((EditText) home.findViewById(R.id.etPw)).setText("pass1234");
        home.findViewById(R.id.btnLogin).performClick();
        waitFor(() -> WEUserManager.isLoggedIn() && MemberTabFrag.class.getName().equals(DefaultA.tabHost.getCurrentTabTag()));
        open(home, QuestionListFrag.class.getName());
        View screen = home.getWindow().getDecorView();
        waitFor(() -> find(screen, "維他命怎麼吃") != null, () -> DefaultA.tabHost.getCurrentTabTag() + text(screen));

        // ask: a type, then the form; an empty subject sends nothing
        home.findViewById(R.id.sBtnAsk).performClick();
        waitFor(() -> QuestionAskFrag.class.getName().equals(DefaultA.tabHost.getCurrentTabTag())
                && home.findViewById(R.id.lv_question_type) != null
                && ((ListView) home.findViewById(R.id.lv_question_type)).getCount() > 0);
        ListView askTypes = home.findViewById(R.id.lv_question_type);
        askTypes.performItemClick(askTypes.getAdapter().getView(0, null, askTypes), 0, 0);
        ((EditText) home.findViewById(R.id.et_mail)).setText("a001@shop.example");
        ((EditText) home.findViewById(R.id.et_content)).setText("可以貨到付款嗎？");
        home.findViewById(R.id.sBtnDone).performClick();
        settle();
        assertEquals(QuestionAskFrag.class.getName(), DefaultA.tabHost.getCurrentTabTag());
        ((EditText) home.findViewById(R.id.et_subject)).setText("付款方式");
        home.findViewById(R.id.sBtnDone).performClick();
        waitFor(() -> QuestionListFrag.class.getName().equals(DefaultA.tabHost.getCurrentTabTag()) && find(screen, "付款方式") != null);

        // read the thread and reply
        row(find(screen, "維他命怎麼吃")).performClick();
        waitFor(() -> QuestionDetailFrag.class.getName().equals(DefaultA.tabHost.getCurrentTabTag()) && find(screen, "每日一錠。") != null,
                () -> text(screen));
        ((EditText) home.findViewById(R.id.et_msg)).setText("謝謝");
        home.findViewById(R.id.btnSend).performClick();
        waitFor(() -> find(screen, "謝謝") != null);

        // delete the new question
        open(home, QuestionListFrag.class.getName());
        waitFor(() -> find(screen, "付款方式") != null);
        row(find(screen, "付款方式")).findViewById(R.id.sbtnDel).performClick();
        waitFor(() -> dialog() != null);
        dialog().findViewById(R.id.dialog_button_ok).performClick();
        waitFor(() -> find(screen, "付款方式") == null && find(screen, "維他命怎麼吃") != null);
    }

    /** The list row holding a view. */
    static View row(View v) {
        while (!(v.getParent() instanceof ListView || v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }
}
