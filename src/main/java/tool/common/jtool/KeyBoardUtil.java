/*
 * Wires a custom on-screen keyboard, loaded from the R.xml.qwerty resource, to one KeyboardView
 * and sends its keys into one EditText, after trying to keep the system soft input from opening
 * when that field gets focus. The constructor must run first, because it stores the view and field
 * that the key listener and the show and hide methods read. In onKey, code -5 deletes the
 * character before the cursor, -4 hides the keyboard view, and any other code is inserted as a
 * character at the cursor. The visibility methods move the view between VISIBLE and GONE.
 */
package tool.common.jtool;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.zenrenix.ppassas.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * 描述 : 鍵盤工具的封裝
 */
public class KeyBoardUtil {
    private final Logger logger= Logger.getLogger(KeyBoardUtil.class.getName());
    private Keyboard keyboard;
    private KeyboardView keyboardView;
    private EditText editText;


    /**
     * Only onKey does any work; the other callbacks are empty. It reads the editText and
     * keyboardView fields, which the constructor assigns before attaching this listener.
     */
    private KeyboardView.OnKeyboardActionListener listener=new KeyboardView.OnKeyboardActionListener() {

        @Override
        public void onPress(int primaryCode) {

        }

        @Override
        public void onRelease(int primaryCode) {

        }

        @Override
        public void onKey(final int primaryCode, int[] keyCodes) {

            Editable editable = editText.getText();
            // The selection start is used as the cursor, so when a range is selected, typed text
            // goes in before it and does not replace it.
            int start = editText.getSelectionStart();
            switch (primaryCode) {
                case -5:    // 退格鍵
                    if (editable != null && editable.length() > 0) {
                        // A cursor at 0 has nothing before it to delete; with the cursor at 3, the
                        // range 2 to 3 removes the third character.
                        if (start > 0) {
                            editable.delete(start - 1, start);
                        }
                    }
                    break;
                case -4:    // 完成鍵
                    keyboardView.setVisibility(View.GONE);
                    break;
                default:    // 其它鍵
                    // The key code is cast straight to a char, so code 97 inserts "a".
                    editable.insert(start, Character.toString((char) primaryCode));
                    break;
            }

        }

        @Override
        public void onText(CharSequence text) {

        }

        @Override
        public void swipeLeft() {

        }

        @Override
        public void swipeRight() {

        }

        @Override
        public void swipeDown() {

        }

        @Override
        public void swipeUp() {

        }
    };

    /**
     * 隱藏鍵盤
     */
    public void hideKeyboard() {
        int visibility = keyboardView.getVisibility();
        // INVISIBLE is also switched to GONE, so the hidden keyboard gives its layout space back.
        if (visibility == View.VISIBLE || visibility == View.INVISIBLE) {
            keyboardView.setVisibility(View.GONE);
        }
    }

    /**
     * 檢查是否顯示鍵盤
     */
    public Boolean isShowKeyboard(){
        int visibility = keyboardView.getVisibility();
        // Only VISIBLE counts as showing.
        if(visibility==View.GONE || visibility==View.INVISIBLE){
            return false;
        }else {
            return true;
        }
    }

    /**
     * 顯示鍵盤
     */
    public void showKeyboard() {
        int visibility = keyboardView.getVisibility();
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            keyboardView.setVisibility(View.VISIBLE);
        }
    }

    public KeyBoardUtil(KeyboardView keyboardView, EditText editText) {

        try {
            // Looks the method up by name at runtime. If it is missing, the fallback sets the
            // input type to TYPE_NULL so the field stops asking for the system input method.
            final Method method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
            method.setAccessible(true);
            method.invoke(editText, false);
            method.invoke(editText, new Object[]{Boolean.FALSE});
        } catch (NoSuchMethodException e) {
            // 如果遇到NoSuchMethodException,就走這裡的代碼備用方案
            editText.setInputType(InputType.TYPE_NULL);
            logger.log(Level.WARNING,"發生異常",e);
        } catch (IllegalAccessException e) {
            logger.log(Level.WARNING,"發生異常",e);
        } catch (IllegalArgumentException e) {
            logger.log(Level.WARNING,"發生異常",e);
        } catch (InvocationTargetException e) {
            logger.log(Level.WARNING,"發生異常",e);
        }

        try {
            // 再嘗試另一個方法名setSoftInputShownOnFocus
            final Method method = EditText.class.getMethod("setSoftInputShownOnFocus", boolean.class);
            method.setAccessible(true);
            method.invoke(editText, new Object[]{Boolean.FALSE});
        } catch (Exception e) {

        }

        keyboard=new Keyboard(editText.getContext(), R.xml.qwerty);
        this.keyboardView=keyboardView;
        this.editText=editText;
        // The listener is set only after both fields are stored, so key events always find them.
        this.keyboardView.setOnKeyboardActionListener(listener);
        this.keyboardView.setKeyboard(keyboard);
        this.keyboardView.setEnabled(true);
        // Turns off the key preview popups.
        this.keyboardView.setPreviewEnabled(false);
    }
}
