/*
 * Fields parsed from one native result, plus a code that stays -1 until set.
 */
package app.idcard;

import java.util.ArrayList;

public class RecognitionResult {
    public ArrayList<RecognizedField> fields =  new ArrayList<>();
    public int code = -1;
}
