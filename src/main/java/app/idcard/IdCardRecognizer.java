/*
 * Wraps a native ID card recognizer behind the CGRecognizer interface. init copies six data files
 * from the app assets into the app data directory, calls the native Init, and marks the instance
 * ready. After that, recognize and execute pass the image bytes to the native call. That call
 * fills a short buffer with records of field id, character count and characters; both methods
 * unpack these records into RecognizedField entries, and buildFieldList turns them into labelled
 * JSON entries. The result is a JSON object with card type, side, field list, code and
 * description, returned as a string or handed to the callback.
 */
package app.idcard;

import android.app.Activity;
import android.content.Context;

import com.miterio.cgimagerecognitioncore.control.CGImage;
import com.miterio.cgimagerecognitioncore.control.recognizer.CGRecognizer;
import com.miterio.cgimagerecognitioncore.control.recognizer.CGRecognizerCallback;
import com.miterio.cgimagerecognitioncore.control.whbox.CGWhiteBoxUtilCore;
import com.miterio.cgimagerecognitioncore.exception.CGException;
import com.miterio.loggercore.CGLogger;
import com.penpower.idcard.JNIIDCARD;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IdCardRecognizer extends CGRecognizer {
    /**
     * tableKey and tableData are passed together to CGWhiteBoxUtilCore.TableToText in the
     * constructor, so changing either one changes decodedText.
     */
    public static long tableKey = -6484652864144645678L;
    public static short[][] tableData = new short[][]{
            {19, -64, 42, 90, 115, 97, 28, -91, 52, 69},
            {13, 41, 82, 127, 108, 71, 5, 79, 73, 112},
            {11, 107, 35, 97, 15, 100, 10, 104, 16, 44},
            {123, 94, -33, 40, 51, 126, -93, 106, 20, 97},
            {113, -116, 26, 67, -108, 58, -65, 8, 53, 65},
            {11, 29, -21, 48, 84, 118, 49, 112, 120, 64},
            {112, 33, 125, 70, 54, -24, 3, 68, 3, 2},
            {36, -89, 81, 28, 120, 86, 120, 50, 55, 41},
            {39, 5, -79, 8, 62, 47, 35, -17, 115, 114},
            {105, 37, 120, 48, 80, 95, 116, 52, 97, 101}
    };
    /**
     * Only a successful init sets this; recognize throws and execute reports an error while it is
     * false.
     */
    public boolean initialized = false;
    /**
     * The trimmed text produced from tableData and tableKey; its default-charset bytes are the
     * last argument of every native recognition call.
     */
    public String decodedText;

    public IdCardRecognizer(CGImage image) {
        this.image = image;
        // The image is stored in the inherited field that recognize and execute read through
        // getMode and getByteArray.
        decodedText = CGWhiteBoxUtilCore.TableToText(tableData, tableKey).trim();
    }

    /**
     * Copies the asset "Data/<name>" to a file of the same name directly in the app data
     * directory, overwriting any existing file, in chunks of up to 65535 bytes. Errors are logged,
     * not thrown.
     */
    public final int copyAsset(Context context, int dataType, String name) {
        String dataDir = context.getApplicationInfo().dataDir;
        File file = new File(dataDir + "/" + name);
        byte[] buffer = new byte[65535];
        InputStream inputStream = null;
        OutputStream outputStream = null;
        int size;

        try {
            // The output file is created before the asset is opened, so a missing asset still
            // leaves an empty file of that name, which checkLibrary counts as present.
            outputStream = new FileOutputStream(file);
            inputStream = context.getAssets().open("Data/" + name);
            // read returns -1 at end of stream, which ends the loop.
            while((size = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, size);
            }
        } catch (Exception e) {
            CGLogger.e("Client recognizer copy data error : " + e.getMessage());
        } finally {
            // Each stream is closed in its own try, so a failure closing the output does not skip
            // closing the input.
            try {
                if(outputStream != null) {
                    outputStream.close();
                }
            } catch(IOException e) {
                CGLogger.e("Client recognizer copy data error : " + e.getMessage());
            }

            try {
                if(inputStream != null) {
                    inputStream.close();
                }
            } catch(IOException e) {
                CGLogger.e("Client recognizer copy data error : " + e.getMessage());
            }
        }

        return 0;
    }

    /**
     * Recognizes the image and returns the result as a JSON string.
     * Any failure is thrown as a CGException.
     */
    public String recognize() {
        JSONObject resultObject = new JSONObject();
        try {
            resultObject.put("Direction", "");
            resultObject.put("ImageID", "");
            resultObject.put("CardType", "IDCard");
            // Mode 1 maps to "back" and mode 0 to "front"; any other mode leaves CardSide out.
            if (image.getMode() == 1){
                resultObject.put("CardSide", "back");
            }
            if (image.getMode() == 0){
                resultObject.put("CardSide", "front");
            }

            // The CGException thrown here is caught by the outer catch below and rethrown wrapped,
            // so its message ends up nested inside the outer message.
            if(!initialized) {
                throw new CGException(25001, "辨識核心未初始化，辨識失敗");
            }

            int Width = 8;
            int Heigh = 16;
            // 8 * 16 * 8 = 1024 shorts; the same count is passed to the native call as the buffer
            // length and bounds the parse loop.
            short readback[] = new short[Width*Heigh*8];
            int rc = 0;

            try {
                // NoClassDefFoundError is caught too, so a native class that cannot load becomes a
                // CGException instead of an Error.
                rc = JNIIDCARD.IDCard_Understanding_Jpeg_Buffer(image.getByteArray(), image.getByteArray().length, readback, Width * Heigh * 8, decodedText.getBytes());
            }  catch (NoClassDefFoundError | Exception e) {
                throw new CGException(25001, "缺少必要元件，辨識失敗");
            }

            CGLogger.d("Penpower","IDCard_Understanding result="+ rc);

            RecognitionResult r = new RecognitionResult();
            // A negative native result yields an empty FieldList with rc as Code; any non-negative
            // rc reports Code 0.
            if (rc < 0){
                resultObject.put("FieldList", buildFieldList(r));
                resultObject.put("Code", rc);
                resultObject.put("Describe", "辨識失敗");
            }
            else {
                int i = 0;
                int j;
                int msgLen;

                // A zero short where a field id is expected ends the records. Example: a buffer
                // starting 5051, 3, c1, c2, c3, 0 gives one field of type 5051 with a
                // three-character value, and the loop stops at index 5.
                while (i< Width*Heigh*8 && readback[i] != 0x0000) {
                    RecognizedField field = new RecognizedField();
                    // Each record: field id, character count, then the characters
                    try {
                        field.type = readback[i++];
                        msgLen = readback[i++];
                        String ocr_char ="";
                        for (j = 0; j < msgLen; j++) {
                            ocr_char += (char) readback[i++];
                        }
                        field.value = ocr_char.trim();
                        CGLogger.d("Penpower", "result=" + ocr_char.trim());
                        r.fields.add(field);
                    } catch (Exception e) {
                        CGLogger.d("Penpower", "Max is " + Width * Heigh * 8 + "------------->i= " + i);
                    }
                }
                r.code = rc;
                resultObject.put("FieldList", buildFieldList(r));
                resultObject.put("Code", 0);
                resultObject.put("Describe", "辨識成功");
            }

            return resultObject.toString();
        } catch(Exception e) {
            // sneakyThrow lets the checked CGException leave this method without a throws clause.
            throw sneakyThrow(new CGException(25001, "身分證辨識失敗: " + e.getMessage()));
        }
    }

    @Override
    public void execute(CGRecognizerCallback callback) {
        JSONObject resultObject = new JSONObject();
        try {
            resultObject.put("Direction", "");
            resultObject.put("ImageID", "");
            resultObject.put("CardType", "IDCard");
            if (image.getMode() == 1){
                resultObject.put("CardSide", "back");
            }
            if (image.getMode() == 0){
                resultObject.put("CardSide", "front");
            }


            if(!initialized) {
                resultObject.put("Code", 25001);
                resultObject.put("Describe", "辨識核心未初始化，辨識失敗");
                callback.error(25001, resultObject.toString());
                return;
            }

            int Width = 8;
            int Heigh = 16;
            short readback[] = new short[Width*Heigh*8];
            int rc = 0;

            try {

                rc = JNIIDCARD.IDCard_Understanding_Jpeg_Buffer(image.getByteArray(), image.getByteArray().length, readback, Width * Heigh * 8, decodedText.getBytes());
            }  catch (NoClassDefFoundError | Exception e) {
                resultObject.put("Code", 25001);
                resultObject.put("Describe", "缺少必要元件，辨識失敗");
                callback.error(25001, resultObject.toString());
                return;
            }

            CGLogger.d("Penpower","IDCard_Understanding result="+ rc);

            // A failure while parsing or building the field list is only logged, and neither
            // callback method is called.
            try {
                RecognitionResult r = new RecognitionResult();
                if (rc < 0){
                    resultObject.put("FieldList", buildFieldList(r));
                    resultObject.put("Code", rc);
                    resultObject.put("Describe", "辨識失敗");
                }
                else {
                    int i = 0;
                    int j;
                    int msgLen;

                    while (i< Width*Heigh*8 && readback[i] != 0x0000) {
                        RecognizedField field = new RecognizedField();
                        // Each record: field id, character count, then the characters
                        try {
                            field.type = readback[i++];
                            msgLen = readback[i++];
                            String ocr_char ="";
                            for (j = 0; j < msgLen; j++) {
                                ocr_char += (char) readback[i++];
                            }
                            field.value = ocr_char.trim();
                            CGLogger.d("Penpower", "result=" + ocr_char.trim());
                            r.fields.add(field);
                        } catch (Exception e) {
                            CGLogger.d("Penpower", "Max is " + Width * Heigh * 8 + "------------->i= " + i);
                        }
                    }
                    r.code = rc;
                    resultObject.put("FieldList", buildFieldList(r));
                    resultObject.put("Code", 0);
                    resultObject.put("Describe", "辨識成功");
                }
            } catch (Exception e) {
                CGLogger.e("Penpower recognizer execute fail: " + e.getMessage());
                return;
            }

            // success is reached only when the field list was built; a negative rc also arrives
            // here, marked by its Code.
            callback.success(resultObject.toString());
        } catch(Exception e) {
            // Exceptions from the header puts or thrown by the callback itself end in a log entry
            // only.
            CGLogger.e("Penpower recognizer execute fail: " + e.getMessage());
        }
    }

    /**
     * Gives each field a fixed Chinese label chosen by its id, with the field value as Content. An
     * unknown id still adds an empty JSON object, so the array always has at least one entry per
     * field.
     */
    public final JSONArray buildFieldList(RecognitionResult argsReadBack) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        for (RecognizedField Recofild : argsReadBack.fields) {
            JSONObject jsonObject = new JSONObject();

            int fieldId = Recofild.type;
            if(fieldId == 5051) {
                jsonObject.put("Name", "姓名");
                jsonObject.put("Content", Recofild.value);
            }
            else if(fieldId == 6005) {
                jsonObject.put("Name", "出生年月日");
                jsonObject.put("Content", Recofild.value);

            }
            else if(fieldId == 6004) {
                jsonObject.put("Name", "性別");
                jsonObject.put("Content", Recofild.value);
            }
            else if(fieldId == 6011) {
                jsonObject.put("Name", "發證資訊");
                jsonObject.put("Content", Recofild.value);
                // Splits a value like "A(B)C" into the text before, inside and after the
                // parentheses. The greedy groups pick the last parenthesised part: "a(b)c(d)e"
                // gives "a(b)c", "d" and "e".
                String issueinfo ="(.+)\\((.+)\\)(.+)";
                Pattern pat = Pattern.compile(issueinfo);

                //Java正規表示式1：建立物件
                Matcher m = pat.matcher(Recofild.value);

                if (m.find()) {
                    JSONObject jsonObjectclass1 = new JSONObject();
                    JSONObject jsonObjectclass2 = new JSONObject();
                    JSONObject jsonObjectclass3 = new JSONObject();
                    jsonObjectclass1.put("Name", "發證日期");
                    jsonObjectclass1.put("Content",m.group(1));
                    jsonObjectclass2.put("Name", "發證地點");
                    jsonObjectclass2.put("Content",m.group(2));
                    jsonObjectclass3.put("Name", "領補換類別");
                    jsonObjectclass3.put("Content",m.group(3));

                    // These three entries are added before the combined 6011 entry, which is put
                    // after the branch; a value that does not match adds only the combined entry.
                    jsonArray.put(jsonObjectclass1);
                    jsonArray.put(jsonObjectclass2);
                    jsonArray.put(jsonObjectclass3);
                }
            }
            else if(fieldId == 6010) {
                jsonObject.put("Name", "統一編號");
                jsonObject.put("Content", Recofild.value);
            }
            else if(fieldId == 6001) {
                jsonObject.put("Name", "父");
                jsonObject.put("Content", Recofild.value);
            }
            else if(fieldId == 6002) {
                jsonObject.put("Name", "母");
                jsonObject.put("Content", Recofild.value);
            }
            else if(fieldId == 6007) {
                jsonObject.put("Name", "配偶");
                jsonObject.put("Content", Recofild.value);
            }
            else if(fieldId == 6008) {
                jsonObject.put("Name", "役別");
                jsonObject.put("Content", Recofild.value);
            }
            else if(fieldId == 6009) {
                jsonObject.put("Name", "出生地");
                jsonObject.put("Content", Recofild.value);
            }
            else if(fieldId == 5054) {
                jsonObject.put("Name", "住址");
                jsonObject.put("Content", Recofild.value);
            }
            else if(fieldId == 6012) {
                jsonObject.put("Name", "Barcode");
                jsonObject.put("Content", Recofild.value);
            }
            jsonArray.put(jsonObject);
        }
        return jsonArray;
    }

    /**
     * copy reference Library
     * @param context The parameters should contain activity object that can init recognition core
     */
    @Override
    public int init(Map context) {
        try {
            Object activityObject = context.get("activity");
            if(activityObject instanceof Activity) {
                Activity activity = (Activity)activityObject;
                String dataDir = activity.getApplicationInfo().dataDir + "/";

                // The native Init receives the data directory path with a trailing slash, before
                // the data files are copied there.
                JNIIDCARD.Init(dataDir.getBytes());

                int dataType = 0 ;

                copyAsset(activity, dataType, "bphrase1.big");
                copyAsset(activity, dataType, "cocr_dts");
                copyAsset(activity, dataType, "cocr_trad");
                copyAsset(activity, dataType, "cocr_trad1");
                copyAsset(activity, dataType, "phb5.dat");
                copyAsset(activity, dataType, "tab_b5.dat");

                // checkLibrary only logs, so initialized becomes true even when some files are
                // absent.
                checkLibrary(activity);
                this.initialized = true;
                this.errorCode = 0;
            } else {
                CGLogger.e("Recognizer not init complete");
                this.errorCode = 25016;
            }
        } catch(NoClassDefFoundError | Exception e) {
            CGLogger.e("Recognizer init fail: " + e.getMessage());
        }
        return this.errorCode;
    }

    /**
     * To check Library is fully copied
     */
    public final void checkLibrary(Activity activity) {
        // Check content
        String dataDir = activity.getApplicationInfo().dataDir;
        // Only the names of entries directly in the data directory are gathered.
        File[] dataDirContent = new File(dataDir).listFiles();
        ArrayList<String> dataDirNameList = new ArrayList<>();
        ArrayList<String> checkList = new ArrayList<>();

        checkList.add("bphrase1.big");
        checkList.add("cocr_dts");
        checkList.add("cocr_trad");
        checkList.add("cocr_trad1");
        checkList.add("phb5.dat");
        checkList.add("tab_b5.dat");

        for(File item : dataDirContent) {
            dataDirNameList.add(item.getName());
        }

        // Only names are compared, so a file of any size, even empty, counts as present.
        if(dataDirNameList.containsAll(checkList)) {
            CGLogger.i("[Reco]Library load complete");
        } else {
            CGLogger.i("[Reco]Library load uncompleted");
        }
    }

    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
