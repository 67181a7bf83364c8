/*
 * A singleton front end for card and document image recognition on Android, wrapping native
 * detectors and OpenCV. init loads the native libraries, extracts model assets and builds the
 * detectors. readConfig then sets the detect type and mode that select a detector and a blur
 * model. A frame goes through search to find the card borders, then keystoneCorrection straightens
 * the crop and runs the quality checks. After that, creditCardRecognize or idCardRecognize read
 * the card contents. The detectors, the reusable Mats, config and the Activity reference are
 * shared state, and release clears them under the same lock the quality checks use.
 */
package com.miterio.cgimagerecognitioncore.sdk;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;

import com.miterio.cgimagerecognitioncore.control.CGImage;
import com.miterio.cgimagerecognitioncore.control.license.LicenseManager;
import com.miterio.cgimagerecognitioncore.exception.CGException;
import com.miterio.cgimagerecognitioncore.model.CGCoreConfig;
import com.miterio.cgimagerecognitioncore.model.DetectBox;
import com.miterio.cgimagerecognitioncore.model.cgrect.CGRect;
import com.miterio.externals.CGICoreMobile;
import com.miterio.externals.model.MlBlurResult;
import com.miterio.fastidcreditcard.FastIdCreditCard;
import com.miterio.fastidobjectdetection.FastIdObjectDetection;
import com.miterio.loggercore.CGLogger;
import com.miterio.loggercore.controller.BaseLogController;
import com.miterio.loggercore.controller.BasicLogController;
import com.miterio.loggercore.formatter.BasicFormatter;
import com.miterio.loggercore.printer.AndroidLogCatPrinter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import format.MatFormat;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import app.mrz.CoreEdgeDetector;
import app.mrz.PassportDetector;
import app.mrz.ResidentCertificateDetector;
import app.mrz.TaiwanPermitDetector;

import app.idcard.IdCardRecognizer;

import assets.AssetExtractor;

import org.json.JSONException;
import org.json.JSONObject;
import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

/**
 * Every public entry point except init, release, getErrorCode, detectBlurByMl and searchDocument
 * calls checkNotReleased first, so nothing works until init has succeeded, and nothing works again
 * after release until init runs once more.
 */
public class CGImageRecognitionCore
{
    //log--------------------------------------------------------
    private static final String TAG = CGImageRecognitionCore.class.getSimpleName();

    /**
     * Holds the code from the most recent failure, starting at -1; successful calls never reset
     * it, so a caller should read it only after a failure or after a null result from search.
     */
    private int errorCode = -1;

    /**
     * Set by readConfig and cleared by release; search and keystoneCorrection read the detect
     * type, mode and quality-check switch from it.
     */
    private CGCoreConfig config;

    //mat processor----------------------------------------------
    private Mat inputMat;
    /**
     * Working image shared by keystoneCorrection, the quality checks and creditCardRecognize; the
     * native calls get its address and may rewrite its pixels and size in place.
     */
    private Mat detectMat;

    //opencv scanner---------------------------------------------
    private CoreEdgeDetector coreDetector;
    /**
     * Used only by the DetectBox overload of search; the three document detectors are built in
     * init from the same LicenseManager as coreDetector.
     */
    private PassportDetector passportDetector;
    private ResidentCertificateDetector residentCertificateDetector;
    private TaiwanPermitDetector taiwanPermitDetector;

    //Activity ref-----------------------------------------------
    private WeakReference<Activity> activityRef;

    //flag-------------------------------------------------------
    private boolean released = true;
    /**
     * Stays false until readConfig finds the blur model file, and init resets it; checkBlur and
     * checkVerify throw 25016 while it is false.
     */
    private boolean blurryModelLoaded = false;
    /**
     * Guards release and each native quality check, so the native models cannot be freed while a
     * check is using detectMat.
     */
    private final Object lock = new Object();
    /**
     * Busy flag for the search methods, tested and set under synchronized(this); a second search
     * that arrives while one is running gets null and error 25032 instead of waiting.
     */
    private boolean ready = true;

    /**
     * Used by checkBlur to parse the JSON returned by the native blur detector into MlBlurResult.
     */
    private Gson gson;

    /**
     * The JVM creates INSTANCE when getInstance first touches this class, so the singleton is
     * built lazily and exactly once without explicit locking.
     */
    private static class Holder
    {
        private static final CGImageRecognitionCore INSTANCE = new CGImageRecognitionCore();
    }

    public static CGImageRecognitionCore getInstance()
    {
        return Holder.INSTANCE;
    }

    /**
     * Silences the default log controller and routes logging through a logcat controller tagged
     * "CGLog" at level 4. Nothing native is touched here, because the native libraries are loaded
     * only in init.
     */
    private CGImageRecognitionCore()
    {
        //logger---------------------------------------------------
        CGLogger.getDefaultController().setLoggable(false);
        BaseLogController basicLogController = new BasicLogController(new BasicFormatter(new AndroidLogCatPrinter()));
        basicLogController.setTag("CGLog");
        basicLogController.setLogLevel(4);
        CGLogger.setModuleVersionInfo("FastID_Core", "4.0.9", 95);
        CGLogger.addController("log", basicLogController, true);

        //json-----------------------------------------------------
        gson = new Gson();
    }

    public int getErrorCode()
    {
        return errorCode;
    }


    /**
     * Copies the Bitmap into inputMat, which is allocated only on the first call from that frame's
     * height and width. The same Mat is then reused until release, and the call is delegated to
     * the Mat overload.
     */
    public CGImage search(Bitmap frame) throws CGException
    {
        checkNotReleased();

        if( frame == null ){
            errorCode = 25005;
            throw new CGException(errorCode, "input frame is null");
        }

        if( inputMat == null ){
            inputMat = new Mat(frame.getHeight(), frame.getWidth(), MatFormat.BITMAP_TYPE);
        }

        Utils.bitmapToMat(frame, inputMat);  //convert Bitmap to Mat
        return search(inputMat);
    }

    /**
     * Quick detection without a DetectBox. Each early exit after ready is cleared sets ready back
     * to true, and the finally block does the same around detection, so a failure never leaves the
     * SDK permanently busy. Detect types 3 and 9 are rejected here; the DetectBox overload routes
     * them to their own detectors.
     */
    public CGImage search(Mat frame) throws CGException
    {
        checkNotReleased();

        synchronized ( this )
        {
            if( !ready ){
                errorCode = 25032;
                return null;
            }
            ready = false;
        }

        if( frame == null )
        {
            errorCode = 25005;
            ready = true;
            throw new CGException(25005, "input frame is null");
        }

        if( config == null )
        {
            errorCode = 25005;
            ready = true;
            throw new CGException(25005, "config is null");
        }

        CGLogger.d(TAG, "config: " + config.getDetectType());

        // 3: passport, 9: resident certificate
        if( config.getDetectType() == 3 ||
            config.getDetectType() == 9){
            ready = true;
            throw new CGException(25005, "此API不支援MRZ");
        }

        CGImage result;
        try
        {
            // Detection always runs through coreDetector.detectQuick in this overload, whatever
            // the detect type; the result is returned as is.
            result = coreDetector.detectQuick(frame, config);
        }
        finally
        {
            ready = true;
        }
        return result;
    }


    public CGImage search(DetectBox detectBox, Bitmap frame) throws CGException
    {
        checkNotReleased();

        if( frame == null ){
            errorCode = 25005;
            throw new CGException(errorCode, "input frame is null");
        }

        if( inputMat == null ){
            inputMat = new Mat(frame.getHeight(), frame.getWidth(), MatFormat.BITMAP_TYPE);
        }

        Utils.bitmapToMat(frame, inputMat);  //convert Bitmap to Mat
        return search(detectBox, inputMat);
    }

    /**
     * Border detection inside a caller-supplied box, using the same busy-flag protocol as the
     * single-argument Mat search. The detect type picks the detector: 3 goes to passportDetector,
     * 9 to residentCertificateDetector, 19 to taiwanPermitDetector, and any other type to
     * coreDetector.
     */
    public CGImage search(DetectBox detectBox, Mat frame) throws CGException
    {
        checkNotReleased();

        synchronized ( this )
        {
            if( !ready ){
                errorCode = 25032;
                return null;
            }
            ready = false;
        }

        if( frame == null ){
            errorCode = 25005;
            ready = true;
            throw new CGException(25005, "input frame is null");
        }

        if( config == null )
        {
            errorCode = 25005;
            ready = true;
            throw new CGException(25005, "config is null");
        }

        // Checked after config, so a call missing both a frame and a box reports only the frame.
        if( detectBox == null )
        {
            errorCode = 25005;
            ready = true;
            throw new CGException(25005, "input detect box is null");
        }

        CGLogger.d(TAG, "config: " + config.getDetectType());

        CGImage result;
        try
        {
            if( config.getDetectType() == 3 ){
                result = passportDetector.detectPassport(detectBox, frame, config);
            }
            else if( config.getDetectType() == 9 ){
                result = residentCertificateDetector.detectBorder(detectBox, frame, config);
            }
            else if( config.getDetectType() == 19 ){
                result = taiwanPermitDetector.detectBorder(detectBox, frame, config);
            }
            else{
                result = coreDetector.detectBorder(detectBox, frame, config);
            }
        }
        finally
        {
            ready = true;
        }
        return result;
    }


    /**
     * Expects a JSON object with all six keys. For example
     * {"DetectCore":0,"DetectType":1,"Mode":0,"AutoDetectThreshold":5,"AutoDetectTwinklingThreshold":3,"EnableQualityCheck":true}.
     * A missing key or a wrong value type raises JSONException, which is rethrown as CGException
     * 25001. The parsed config then goes through the object overload, so the blur model is checked
     * in the same way.
     */
    public void readConfig(String json) throws CGException
    {
        checkNotReleased();

        try
        {
            JSONObject jsonObject = new JSONObject(json);
            config = new CGCoreConfig();
            config.setDetectCore(jsonObject.getInt("DetectCore"));
            config.setDetectType(jsonObject.getInt("DetectType"));
            config.setMode(jsonObject.getInt("Mode"));
            config.setAutoDetectThreshold(jsonObject.getInt("AutoDetectThreshold"));
            config.setAutoDetectTwinklingThreshold(jsonObject.getInt("AutoDetectTwinklingThreshold"));
            config.setEnableQualityCheck(jsonObject.getBoolean("EnableQualityCheck"));
        }
        catch (JSONException e){
            throw new CGException(25001, "parse config fail: " + e.getMessage());
        }

        readConfig(config);
    }

    /**
     * Replaces the active config and re-resolves the blur model for its detect type and mode. It
     * must run after init and before keystoneCorrection, whose checks read config and
     * blurryModelLoaded.
     */
    public void readConfig(CGCoreConfig config) throws CGException
    {
        checkNotReleased();

        this.config = config;
        loadBlurryModel();
    }

    /**
     * 校正與檢測的失敗以 result code 回傳，其他錯誤會拋出 CGException
     * */
    public CGImage keystoneCorrection(CGImage cgImage) throws CGException
    {
        checkNotReleased();

        if( cgImage == null )
        {
            errorCode = 25005;
            throw new CGException(25005, "input CGImage is null");
        }

        // Straightens the detected card, then runs the checks in a fixed short-circuit order; the
        // first failing check writes its own result code and stops the chain, and result code 1 is
        // written only when every applicable check passes. With quality checks off, only card
        // verification and the full-screen check run. detectBlurByMl converts detectMat from RGBA
        // to RGB in place, so the shadow and full-screen checks and the returned bitmap see the
        // three-channel image.
        int detectType = cgImage.getDetectType();

        Bitmap bitmap = cgImage.getDetectBitmap();
        if( bitmap == null )
        {
            errorCode = 25005;
            throw new CGException(errorCode, "CGImage detect bitmap is null");
        }


        // detectMat is created once with the first bitmap's size and reused; bitmapToMat then
        // fills it from the current bitmap.
        if ( detectMat == null ){
            detectMat = new Mat(bitmap.getHeight(), bitmap.getWidth(), MatFormat.BITMAP_TYPE);
        }

        Utils.bitmapToMat(bitmap, detectMat);  //Bitmap轉成Mat

        CGRect detectPoints = cgImage.getDetectPoints();
        if( detectPoints == null )
        {
            errorCode = 25005;
            throw new CGException(errorCode, "CGImage detect points is null");
        }


        // Runs before the checks so that they inspect the corrected crop rather than the raw
        // detected region.
        correctKeystone(detectPoints, detectType);


        /**
         * 確認參數設置，判斷是否需要各項檢測
         * */
        if( config.isEnableQualityCheck() )
        {
            if( checkReflectiveLight(cgImage) && checkVerify(cgImage) && checkBlur(cgImage) && checkShadow(cgImage) && checkFullScreen(cgImage) ){
                cgImage.setResultCode(1);
            }
        }
        else{
            if ( checkVerify(cgImage) && checkFullScreen(cgImage) ){
                cgImage.setResultCode(1);
            }
        }


        // The output bitmap takes detectMat's size after correction, which can differ from the
        // input bitmap's size, and replaces the image's detect bitmap.
        Bitmap resultBitmap = Bitmap.createBitmap(detectMat.width(), detectMat.height(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(detectMat, resultBitmap);
        cgImage.setDetectBitmap(resultBitmap);

        return cgImage;
    }

    /**
     * Unlike keystoneCorrection, this method releases and reallocates detectMat on every call at
     * the current bitmap's size. The RGBA pixels are converted into a new three-channel Mat, whose
     * native address goes to the "CreditCardRecognizeV2" facade command. The JSON argument holds
     * the object-detection model folder under the app data directory. The native result string is
     * stored on the image unparsed.
     */
    public CGImage creditCardRecognize(CGImage cgImage) throws CGException
    {
        checkNotReleased();

        if( cgImage == null )
        {
            errorCode = 25005;
            throw new CGException(25005, "input CGImage is null");
        }

        Bitmap bitmap = cgImage.getDetectBitmap();
        if( bitmap == null )
        {
            errorCode = 25005;
            throw new CGException(errorCode, "CGImage detect bitmap is null");
        }


        if ( detectMat == null ){
            detectMat = new Mat(bitmap.getHeight(), bitmap.getWidth(), MatFormat.BITMAP_TYPE);
        }
        else {
            detectMat.release();
            detectMat = new Mat(bitmap.getHeight(), bitmap.getWidth(), MatFormat.BITMAP_TYPE);
        }

        Utils.bitmapToMat(bitmap, detectMat);

        Mat gray = new Mat();
        Imgproc.cvtColor(detectMat, gray, Imgproc.COLOR_RGBA2RGB);


        JsonObject jsonBuilder = new JsonObject();
        jsonBuilder.addProperty("RootPath", activityRef.get().getApplicationInfo().dataDir + File.separator + "CardRecognize/ObjectDetectModels/");
        String result = CGICoreMobile.NativeInterfaceFacade("CreditCardRecognizeV2", gray.getNativeObjAddr(), jsonBuilder.toString());

        cgImage.setResult(result);

        return cgImage;
    }

    /**
     * Delegates to IdCardRecognizer. The current Activity is passed under the params key
     * "activity", and init must run before recognize. The recognizer's string result is stored on
     * the image as returned.
     */
    public CGImage idCardRecognize(CGImage cgImage) throws CGException
    {
        checkNotReleased();

        if( cgImage == null )
        {
            errorCode = 25005;
            throw new CGException(25005, "input CGImage is null");
        }

        if( cgImage.getDetectBitmap() == null )
        {
            errorCode = 25005;
            throw new CGException(errorCode, "CGImage detect bitmap is null");
        }

        IdCardRecognizer recognizer = new IdCardRecognizer(cgImage);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("activity", activityRef.get());

        recognizer.init(params);
        String result = recognizer.recognize();
        cgImage.setResult(result);

        return cgImage;
    }

    /**
     * The libraries are loaded in the order c++_shared, opencv_java4, CGICoreMobile, so that each
     * one's dependencies are already present. The optional object-detection and credit-card
     * modules may be absent from the build. NoClassDefFoundError is logged as "not include" and
     * any other exception is logged as a failure, so neither stops init. Model assets are
     * extracted to the data directory before the native feature and model loads that read them.
     * The flags are set only at the end, and blurryModelLoaded is reset, so readConfig has to run
     * again after every init.
     */
    public void init(Activity activity) throws CGException
    {
        LicenseManager licenseManager = new LicenseManager(activity);
        activityRef = new WeakReference<Activity>(activity);

        System.loadLibrary("c++_shared");
        System.loadLibrary("opencv_java4");

        System.loadLibrary("CGICoreMobile");

        //object detection init
        try
        {
            FastIdObjectDetection.init(activity);
        }
        catch (NoClassDefFoundError error){
            CGLogger.i("[object detection module] not include");
        }
        catch (Exception error){
            CGLogger.e("object detection init fail: " + error.getMessage());
        }

        //credit card init
        try
        {
            FastIdCreditCard.init(activity);
        }
        catch (NoClassDefFoundError error){
            CGLogger.i("[credit card module] not include");
        }
        catch (Exception error){
            CGLogger.e("credit card init fail: " + error.getMessage());
        }

        //資料夾內放置 model files
        AssetManager assetManager = activity.getAssets();
        AssetExtractor assetsMoveFile = new AssetExtractor(activityRef.get().getApplicationInfo().dataDir);
        assetsMoveFile.extract(assetManager);

        //fast id core
        CGICoreMobile.MRZRecognizer_LoadPassportMRZFeature(assetManager);
        CGICoreMobile.MRZRecognizer_LoadResidentCertificateMRZFeature(assetManager);
        CGICoreMobile.MRZRecognizer_LoadTaiwanCompatriotPermitMRZFeature(assetManager);
        CGICoreMobile.CardVerification_LoadModel(activityRef.get().getApplicationInfo().dataDir + File.separator);

        coreDetector = new CoreEdgeDetector(licenseManager);
        passportDetector = new PassportDetector(licenseManager);
        residentCertificateDetector = new ResidentCertificateDetector(licenseManager);
        taiwanPermitDetector = new TaiwanPermitDetector(licenseManager, activityRef.get().getApplicationInfo().dataDir + File.separator);

        released = false;
        blurryModelLoaded = false;
        ready = true;
    }

    /**
     * Runs under lock, so it waits for any quality check in progress; a second call only logs and
     * returns. The native features and models are freed first, then released is set, then the Mats
     * and detector bitmaps are freed and nulled. config and activityRef are cleared last, so both
     * init and readConfig must be called again before further use.
     */
    public void release()
    {
        synchronized ( lock )
        {
            if( released )
            {
                CGLogger.i("SDK was released");
                return;
            }

            CGICoreMobile.MRZRecognizer_ReleasePassportMRZFeature();
            CGICoreMobile.MRZRecognizer_ReleaseResidentCertificateMRZFeature();
            CGICoreMobile.MRZRecognizer_ReleaseTaiwanCompatriotPermitMRZFeature();
            CGICoreMobile.CardVerification_ReleaseModel();

            CGICoreMobile.NativeInterfaceFacade_Release();

            released = true;
            blurryModelLoaded = false;

            if( inputMat != null ){
                inputMat.release();
                inputMat = null;
            }

            if( detectMat != null ){
                detectMat.release();
                detectMat = null;
            }


            if( coreDetector != null ){
                coreDetector.releaseBitmaps();
                coreDetector = null;
            }

            if( passportDetector != null ){
                passportDetector.releaseBitmaps();
                passportDetector = null;
            }

            if( residentCertificateDetector != null ){
                residentCertificateDetector.releaseBitmaps();
                residentCertificateDetector = null;
            }

            if( taiwanPermitDetector != null ){
                taiwanPermitDetector.releaseBitmaps();
                taiwanPermitDetector = null;
            }

            config = null;
            activityRef = null;

            CGLogger.i("Release core sdk");
        }
    }

    /**
     * The corners are passed clockwise, starting at the top left, and each coordinate is truncated
     * by the int cast; for example, a corner at (12.9, 40.2) is sent as (12, 40). The native call
     * rewrites detectMat through its address, which is why the size is logged before and after.
     */
    private void correctKeystone(CGRect pointData, int detectType)
    {
        long stringer = detectMat.getNativeObjAddr();

        CGLogger.d("Before keystone correction: "+ detectMat.width() + "," + detectMat.height());
        CGICoreMobile.CardFrame_KeystoneCorrection(stringer, (int)pointData.getLeftUpPoint().x, (int)pointData.getLeftUpPoint().y,
                (int)pointData.getRightUpPoint().x, (int)pointData.getRightUpPoint().y, (int)pointData.getRightDownPoint().x, (int)pointData.getRightDownPoint().y,
                (int)pointData.getLeftDownPoint().x, (int)pointData.getLeftDownPoint().y, detectType);
        CGLogger.d("After keystone correction: "+ detectMat.width() + "," + detectMat.height());
    }


    /**
     * Detect types and modes for which isBlurType is false need no model, so the flag is set at
     * once. Otherwise the type and mode choose an XML model name whose presence
     * checkBlurryModelFile confirms. For type 1, only mode 1 (back) and mode 0 (front) choose a
     * name.
     */
    private void loadBlurryModel() throws CGException
    {

        if( !isBlurType(config.getDetectType(), config.getMode()) ){
            blurryModelLoaded = true;
            return;
        }

        CGLogger.d(TAG, "loadBlurryModel");

        String blurryModelName = "";

        switch (config.getDetectType()){

            case 1:
            {
                if( config.getMode() == 1 ){
                    blurryModelName = "IDCardBackModel.xml";
                }
                else if( config.getMode() == 0 ){
                    blurryModelName = "IDCardFrontModel.xml";
                }
                break;
            }

            case 2:{
                blurryModelName = "HealthInsuranceCardModel.xml";
                break;
            }

            //---
            case 9:{
                blurryModelName = "ResidentCertificateModel.xml";
                break;
            }

            //---
            case 4:{
                blurryModelName = "DrivingLicenseModel.xml";
                break;
            }

            case 5:{
                blurryModelName = "MotorVehicleLicenseModel.xml";
                break;
            }

            case 6:{
                blurryModelName = "CarVehicleLicenseModel.xml";
                break;
            }

            case 3:
            case 7:
            case 101:{
                blurryModelName = "";
                break;
            }


            default:{
                throw new CGException(25001, "Detect type: " + config.getDetectType() + " Blurry model not found");
            }
        }

        checkBlurryModelFile(blurryModelName);
    }

    /**
     * Looks for an exact file-name match in CardRecognize/BlurryDetectModels under the app data
     * directory, where init's asset extraction runs. Only a match sets blurryModelLoaded. With no
     * match the flag keeps its previous value and the outcome is only logged.
     */
    private void checkBlurryModelFile(String modelFileName)
    {
        if( !isBlurType(config.getDetectType(), config.getMode()) ){
            return;
        }

        final String blurryFolder = "CardRecognize/BlurryDetectModels";

        String modelFolderPath = activityRef.get().getApplicationInfo().dataDir + File.separator + blurryFolder;

        File modelFolder = new File(modelFolderPath);

        boolean blurryModelCompleted = false;
        for(File modelFile: modelFolder.listFiles())
        {
            if( modelFile.getName().equals(modelFileName) )
            {
                blurryModelCompleted = true;

                break;
            }
        }

        if( blurryModelCompleted ){
            blurryModelLoaded = true;
            CGLogger.i("[Blurry]Load type "+ config.getDetectType() + " model complete");
        }
        else {
            CGLogger.i("[Blurry]Load type "+ config.getDetectType() + " model uncompleted");
        }
    }

    /**
     * Types 1, 2, 4, 5 and 6 qualify in any mode. Type 9 qualifies only in mode 0, because for
     * other modes it leaves the switch with blurType still false. For example, (9, 0) gives true
     * and (9, 1) gives false.
     */
    private boolean isBlurType(int detectType, int mode)
    {
        boolean blurType = false;

        switch (detectType){

            case 1:
            case 2:
            case 4:
            case 5:
            case 6: {
                blurType = true;
                break;
            }

            case 9:
            {
                if( mode == 0 ){
                    blurType = true;
                    break;
                }
            }
        }

        return blurType;
    }


    /**
     * Same type and mode rule as isBlurType; it decides whether checkVerify calls the native card
     * verification.
     */
    private boolean isVerifyType(int detectType, int mode)
    {
        boolean verifyType = false;

        switch (detectType){

            case 1:
            case 2:
            case 4:
            case 5:
            case 6: {
                verifyType = true;
                break;
            }

            case 9:
            {
                if( mode == 0 ){
                    verifyType = true;
                    break;
                }
            }
        }

        return verifyType;
    }

    /**
     * Unlike the blur and verify rules, this rule ignores the mode, so type 9 never gets the
     * reflective-light check.
     */
    private boolean isReflectiveType(int type)
    {
        return (type == 1 ||
                type == 2 ||
                type == 4 ||
                type == 5 ||
                type == 6);
    }


    private boolean isShadowType(int type){
        return (type == 1 ||
                type == 2 ||
                type == 4 ||
                type == 5 ||
                type == 6);
    }

    /**
     * Only detect types 1 and 2 are checked for a full-screen capture.
     */
    private boolean isFullScreenType(int type){
        return (type == 1 || type == 2);
    }


    /**
     * 是否過曝
     * */
    private boolean checkReflectiveLight(CGImage cgImage) throws CGException
    {
        // The released flag is checked again here because release can run between
        // keystoneCorrection's entry check and this point. A true native result means glare was
        // found and sets result code 8.
        if( isReflectiveType(cgImage.getDetectType()) )
        {
            if( released )
            {
                errorCode = 25013;
                throw new CGException(25013, "SDK was released");
            }

            synchronized ( lock )
            {
                boolean result = CGICoreMobile.ReflectiveLightDetector_Detect(detectMat.getNativeObjAddr(), cgImage.getDetectType(), cgImage.getMode());

                CGLogger.i("Check type "+ cgImage.getDetectType() + " reflective light: " + result);

                if( result )
                {
                    cgImage.setResultCode(8);
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * 是否模糊
     * */
    private boolean checkBlur(CGImage cgImage) throws CGException
    {
        // The mode here comes from config, while the other checks take it from the image. A
        // nonzero Code from the native JSON fails the check without setting a result code. A true
        // Result.Status sets result code 4.
        if( isBlurType(cgImage.getDetectType(), config.getMode()) )
        {
            CGLogger.i("Blurry model load: " + blurryModelLoaded);
            if( released )
            {
                errorCode = 25013;
                throw new CGException(25013, "SDK was released");
            }
            if( !blurryModelLoaded )
            {
                errorCode = 25016;
                throw new CGException(25016, "Blurry model not Load");
            }

            synchronized ( lock )
            {
                CGLogger.i("Check type "+ cgImage.getDetectType() + " blur");
                String resultStr = detectBlurByMl(detectMat, cgImage.getDetectType(), cgImage.getMode());

                // Parsed inside the lock so that the native blur result and the flags it reports
                // come from one uninterrupted call.
                MlBlurResult mlBlurResult = gson.fromJson(resultStr, MlBlurResult.class);
                if( mlBlurResult.Code != 0 )
                {
                    CGLogger.i("Check type "+ cgImage.getDetectType() + " blur fail code: " + mlBlurResult.Code + " Message: " + mlBlurResult.Message);
                    return false;
                }

                CGLogger.i("Check type "+ cgImage.getDetectType() + " blur: " + mlBlurResult.Result.Status);

                if( mlBlurResult.Result.Status ){
                    cgImage.setResultCode(4);
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * 是否有陰影
     * */
    private boolean checkShadow(CGImage cgImage) throws CGException
    {
        // The detect types are the same as for the reflective check. A true native result means a
        // shadow was found and sets result code 10.
        if( isShadowType(cgImage.getDetectType()) )
        {
            if( released )
            {
                errorCode = 25013;
                throw new CGException(25013, "SDK was released");
            }

            synchronized ( lock )
            {
                boolean result = CGICoreMobile.ShadowDetector_Detect(detectMat.getNativeObjAddr(), cgImage.getDetectType(), cgImage.getMode());

                CGLogger.i("Check type "+ cgImage.getDetectType() + " shadow: " + result);
                if( result )
                {
                    cgImage.setResultCode(10);
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * 是否翻拍
     * */
    private boolean checkFullScreen(CGImage cgImage) throws CGException
    {
        // Here the native result has the opposite sense from the reflective and shadow checks:
        // false fails the check and sets result code 7. The app data directory is passed as the
        // model root.
        if( isFullScreenType(cgImage.getDetectType()) )
        {
            if( released )
            {
                errorCode = 25013;
                throw new CGException(25013, "SDK was released");
            }

            synchronized ( lock )
            {
                boolean result = CGICoreMobile.FullScreenDetection_Detect(detectMat.getNativeObjAddr(), cgImage.getDetectType(), cgImage.getMode(), activityRef.get().getApplicationInfo().dataDir + File.separator);
                CGLogger.i("[FullDetect] type: "+ cgImage.getDetectType() + " mode: " + cgImage.getMode() + " detect result: " + result);
                if( !result )
                {
                    cgImage.setResultCode(7);
                    return false;
                }
            }
        }

        return true;
    }


    /**
     * 驗證是否真證
     * */
    private boolean checkVerify(CGImage cgImage) throws CGException
    {
        // The check also requires blurryModelLoaded, so it throws 25016 when readConfig could not
        // find the blur model, even though the native verification call takes its own model path.
        // A false result sets result code 6.
        if( isVerifyType(cgImage.getDetectType(), cgImage.getMode()) )
        {
            if( released )
            {
                errorCode = 25013;
                throw new CGException(25013, "SDK was released");
            }
            if( !blurryModelLoaded )
            {
                errorCode = 25016;
                throw new CGException(25016, "Blurry model not Load");
            }

            synchronized ( lock )
            {
                boolean result = CGICoreMobile.CardVerification_Verify(detectMat.getNativeObjAddr(), cgImage.getDetectType(), cgImage.getMode(), activityRef.get().getApplicationInfo().dataDir + File.separator);
                CGLogger.i("[Verify] type: "+ cgImage.getDetectType() + " mode: " + cgImage.getMode() + " verify result: " + result);
                if( !result )
                {
                    cgImage.setResultCode(6);
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Sets errorCode to 25013 before throwing, so getErrorCode reports the released state too.
     */
    private void checkNotReleased() throws CGException
    {
        if( released )
        {
            errorCode = 25013;
            throw new CGException(25013, "SDK was released");
        }
    }

    /**
     * The caller's Mat is converted from RGBA to RGB in place before its address goes to the
     * native "BlurDetection" command. The JSON carries the app data directory as RootPath and
     * typeName's label as ImageCategory, and the raw JSON reply is returned.
     */
    public String detectBlurByMl(Mat cvImage, int type, int mode)
    {
        Imgproc.cvtColor(cvImage, cvImage, Imgproc.COLOR_RGBA2RGB);

        JsonObject jsonBuilder = new JsonObject();
        jsonBuilder.addProperty("RootPath", activityRef.get().getApplicationInfo().dataDir + File.separator);
        jsonBuilder.addProperty("ImageCategory", typeName(type, mode));

        return CGICoreMobile.NativeInterfaceFacade("BlurDetection", cvImage.getNativeObjAddr(), jsonBuilder.toString());
    }


    /**
     * Converts the caller's Mat to RGB in place, as detectBlurByMl does, and returns the native
     * "DocumentKeypointSearch" JSON reply unparsed; only RootPath is sent.
     */
    public String searchDocument(org.opencv.core.Mat cvImage){

        Imgproc.cvtColor(cvImage, cvImage, Imgproc.COLOR_RGBA2RGB);

        JsonObject jsonBuilder = new JsonObject();
        jsonBuilder.addProperty("RootPath", activityRef.get().getApplicationInfo().dataDir + File.separator);

        return CGICoreMobile.NativeInterfaceFacade("DocumentKeypointSearch", cvImage.getNativeObjAddr(), jsonBuilder.toString());
    }


    /**
     * Conditions are tested top to bottom, so the first match wins. Type 4 is named only in mode
     * 1, so (4, 0) falls through to "Unknown" and is logged. Types 2, 3, 5, 6 and 8 are named
     * whatever the mode.
     */
    private String typeName(int type, int mode){
        if( (type == 1) && (mode == 0) ){
            return("IDCardFront");
        }
        else if( (type == 1) && (mode == 1) ){
            return("IDCardBack");
        }
        else if( (type == 2) ){
            return("HealthInsuranceCard");
        }
        else if( (type == 4)  && (mode == 1)){
            return("DrivingLicenseNewBack");
        }
        else if( (type == 5) ){
            return("VehicleLicenseOfMotor");
        }
        else if( (type == 6) ){
            return("VehicleLicenseOfCar");
        }
        else if( (type == 3) ){
            return("Passport");
        }
        else if( (type == 9) && (mode == 1) ){
            return("ResidentCertificateBack");
        }
        else if( (type == 9) && (mode == 0) ){
            return("ResidentCertificateFront");
        }
        else if( (type == 8) ){
            return("CreditCard");
        }
        else{
            CGLogger.i("can't convert detectType: " + type + " mode: " + mode + " to string");
            return("Unknown");
        }
    }
}
