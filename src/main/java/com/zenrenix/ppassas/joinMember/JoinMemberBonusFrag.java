/*
 * Collects the bank account details of a membership sign-up step: the bank and branch lists, a
 * photo of the passbook, the account number and the account holder name. loadBanks builds the bank
 * list either from the server (one branch request per bank) or from JSON kept by WEUserManager,
 * and fills the lists that the two picker dialogs show. selectBank and selectBranch turn a picked
 * label back into the bean stored in selectedBank and selectedBranch. validateInput and
 * submitBankInfo check the entries, write them into the JoinMemberModel singleton and navigate
 * through BaseFrag.callBack. Across recreation, the bank number is saved, and loadBanks reselects
 * that bank once the list has arrived.
 */
package com.zenrenix.ppassas.joinMember;

import stream.ListStream;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenrenix.function.WEUserManager;
import com.zenrenix.http.ApiClient;
import com.zenrenix.http.ApiObserver;
import com.zenrenix.model.BankBean;
import com.zenrenix.model.BankBranchBean;
import com.zenrenix.model.BaseListResponse;
import com.zenrenix.model.JoinMemberBankData;
import com.zenrenix.model.JoinMemberModel;
import com.zenrenix.model.RegulationBean;
import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.databinding.JoinMemberBonusFragBinding;
import com.zenrenix.ppassas.default_pages.BaseFrag;
import com.zenrenix.ppassas.view.UserPromptDialog;
import com.zenrenix.ppassas.view.UserPromptEnum;

import io.reactivex.rxjava3.core.Observable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import tool.common.jtool.ImageUtil;
import tool.common.jtool.PermissionInterface;

/**
 * Shows one sign-up page and handles its own clicks. The raw lists are filled only with BankBean
 * and BankBranchBean items and their labels, so reads from them cast back to those types.
 */
public class JoinMemberBonusFrag extends BaseFrag implements View.OnClickListener {
    /**
     * Set to this fragment in onCreateView and passed to PermissionInterface when the camera
     * permission is checked.
     */
    private JoinMemberBonusFrag hostFragment = null;
    /**
     * Loaded banks, kept in the same order as bankNameList so that a dialog row matches a bank.
     */
    private List banks = new ArrayList<>();
    /**
     * Branches of selectedBank, in the same order as branchNameList, rebuilt by every selectBank
     * call.
     */
    private List branches = new ArrayList<>();
    private List bankNameList = new ArrayList<>();
    private List branchNameList = new ArrayList<>();
    private JoinMemberBonusFragBinding binding = null;
    private BankBean selectedBank;
    private BankBranchBean selectedBranch;
    /**
     * Bank number restored from saved state, waiting until loadBanks has a list in which it can be
     * found. It is cleared as soon as it has been used.
     */
    private String savedBankNo;

    public JoinMemberBonusFrag() {
    }

    private void loadBanks() {

        // The enabled flag picks the source. When it is off, the banks come from the stored JSON
        // and are wrapped in a response, so both sources feed the same chain below.
        Observable.just(WEUserManager.isEnabled())
            .flatMap(isEnabled -> {
                if (!isEnabled) {
                    Type type = new TypeToken<List<BankBean>>() {}.getType();
                    List banks = new Gson().fromJson(WEUserManager.getBank(), type);
                    BaseListResponse<BankBean> baseListResponse = new BaseListResponse<>();
                    baseListResponse.setResult(isEnabled ? "0" : "1");
                    baseListResponse.setData(banks);
                    return Observable.just(baseListResponse);
                } else {
                    return ApiClient.getInstance().getBank();
                }
            })
        .flatMap(response -> {
            // An unsuccessful or empty response throws, so the error reaches the observer instead
            // of onSuccess, and the bank list is left as it was.
            if (response.isSuccess() && !response.getDataList().isEmpty()) {
                List<BankBean> bankList = ListStream.of(response.getDataList()).toList();
                List<Observable<BaseListResponse<BankBranchBean>>> branchObservables = new ArrayList<>();
                // When it is off, each bank's branches come from the stored JSON, which saveBank
                // wrote with branch lists included. When it is on, each bank gets its own
                // getBankBranch request.
                if (!WEUserManager.isEnabled()) {
                    for (BankBean bean : bankList) {
                        BaseListResponse<BankBranchBean> baseListResponse = new BaseListResponse<>();
                        baseListResponse.setResult("1");
                        baseListResponse.setData(bean.getBranchBeanList());
                        branchObservables.add(Observable.just(baseListResponse));
                    }
                } else {
                    branchObservables = ListStream.of(bankList)
                        .map(bankBean -> ApiClient.getInstance().getBankBranch(bankBean.getBankNo()))
                        .toList();
                }
                // zip emits once, after every branch source has emitted. objects[i] lines up with
                // bankList.get(i) because the sources were built in bank-list order. For three
                // banks, the second response fills the branches of the second bank.
                return Observable.zip(branchObservables, objects -> {
                    for (int i = 0; i < objects.length; i++) {
                        if (objects[i] instanceof BaseListResponse) {
                            BaseListResponse<BankBranchBean> branchResponse = (BaseListResponse<BankBranchBean>) objects[i];
                            bankList.get(i).setBranchBeanList(branchResponse.getDataList());
                        }
                    }
                    return bankList;
                });
            } else {
                throw new Exception(getString(R.string.BankNo_Error));
            }
        }).subscribe(new ApiObserver<List<BankBean>>() {
            @Override
            protected void onSuccess(List<BankBean> banks) {
                // Only server data is written back. This stored JSON, branches included, is what
                // the disabled path reads later.
                if(WEUserManager.isEnabled()){
                    WEUserManager.saveBank(new Gson().toJson(banks));
                }
                bankNameList.clear();
                JoinMemberBonusFrag.this.banks.clear();
                JoinMemberBonusFrag.this.banks.addAll(banks);
                for (int i = 0; i < banks.size(); i++) {
                    // Each label is the bank number followed directly by the bank name, with no
                    // separator.
                    bankNameList.add(banks.get(i).getBankNo() + banks.get(i).getBankName());
                }
                if (savedBankNo != null) {
                    for (BankBean bank : banks) {
                        if (savedBankNo.equals(bank.getBankNo())) {
                            // selectBank always clears selectedBranch. The branch restored in
                            // onCreateView is held here and put back afterwards, so a recreated
                            // page keeps both its bank and its branch.
                            BankBranchBean branch = selectedBranch;
                            selectBank(bank.getBankNoName());
                            selectedBranch = branch;
                            break;
                        }
                    }
                    savedBankNo = null;
                }
            }

            @Override
            protected void onFailed(int errorType, String message) {
                super.onFailed(errorType, message);
            }
        });
    }

    private void loadRegulation() {
        ApiClient.getInstance().getRegulation("").subscribe(new ApiObserver<BaseListResponse<RegulationBean>>() {
            @Override
            protected void onSuccess(BaseListResponse<RegulationBean> response) {
                // Shows the first regulation of type APPBankAcMsg. When none exists, the default
                // RegulationBean is used, its empty content fails the check, and the WebView is
                // left unchanged.
                if (response.isSuccess() && !response.getDataList().isEmpty()) {
                    RegulationBean regulationBean = ListStream.of(response.getDataList())
                            .filter(regulation -> regulation.getType().equals("APPBankAcMsg"))
                            .firstOrDefault(new RegulationBean());
                    if (!TextUtils.isEmpty(regulationBean.getContent())) {
                        binding.wvRegulation.loadDataWithBaseURL(null, regulationBean.getContent(), "text/html;charset=utf-8", "UTF-8", null);
                    }
                }
            }
        });
    }

    private void onCameraResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK){
            try {
                // ACTION_IMAGE_CAPTURE without an output URI returns a small thumbnail under the
                // "data" extra. A missing intent or extra lands in the catch and leaves the image
                // as it was.
                Bitmap bitmap = (Bitmap)result.getData().getExtras().get("data");
                binding.ivBank.setImageBitmap(bitmap);
            } catch (Exception e) {
                logger.log(Level.WARNING, "發生異常", e);
            }
        }
    }

    private void onBankFieldClick(View v) {
        showBankDialog();
    }

    private void onBranchFieldClick(View v) {
        showBranchDialog();
    }

    private void openCamera() {
        // 1119 is the request code that onRequestPermissionsResult checks before it starts the
        // camera.
        if (PermissionInterface.checkPermission(hostFragment, Manifest.permission.CAMERA, 1119)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            try {
                cameraLauncher.launch(intent);
            } catch (Exception e) {
                logger.log(Level.WARNING, "發生異常", e);
                new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR).setMessage(getString(R.string.Camera_Open_Error)).create().show();
            }
        }
    }

    private void setupViews() {
        // Prefills the holder name with the name in the member receive info. It stays editable.
        binding.etAccountName.setText(JoinMemberModel.getInstance().getMemberReceiveInfo().getName());

        // 攔截WebView的觸控事件
        binding.wvRegulation.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming every touch keeps the regulation WebView from scrolling or following
                // links inside it.
                return true;
            }
        });
        // The bank and branch fields are not focusable, so tapping them opens the picker dialogs
        // instead of the keyboard.
        binding.EdBankName.setFocusable(false);
        binding.EdBranchName.setFocusable(false);

        binding.EdBankName.setOnClickListener(this::onBankFieldClick);
        binding.EdBranchName.setOnClickListener(this::onBranchFieldClick);
        binding.ivBank.setOnClickListener(this);
        binding.btnPassbook.setOnClickListener(this);
        binding.btnBackStep.setOnClickListener(this);
        binding.btnNextStep.setOnClickListener(this);
    }

    private void validateInput() {
        StringBuilder emptyMessageBuilder = new StringBuilder();
        // The four fields are required only when ivBank shows a drawable. With no image, no field
        // is checked, and the method goes straight to submitBankInfo.
        if(binding.ivBank.getDrawable() !=null) {
            if (selectedBank == null || TextUtils.isEmpty(selectedBank.getBankNo())) {
                emptyMessageBuilder.append(getString(R.string.JoinMember_Bank_No)).append("\n");
            }
            if (selectedBranch == null || TextUtils.isEmpty(selectedBranch.getGenBankNo())) {
                emptyMessageBuilder.append(getString(R.string.JoinMember_Bank_Branch)).append("\n");
            }
            if (TextUtils.isEmpty(binding.etBankAccount.getText().toString())) {
                emptyMessageBuilder.append(getString(R.string.Member_BankAccount)).append("\n");
            }
            if (TextUtils.isEmpty(binding.etAccountName.getText().toString())) {
                emptyMessageBuilder.append(getString(R.string.Member_AccountName)).append("\n");
            }
        }
        if (!emptyMessageBuilder.toString().isEmpty()) {
            // The header goes first and the closing text last. With the bank and the account
            // missing, the message reads: header, bank label, account label, closing text, one per
            // line.
            emptyMessageBuilder.insert(0, getString(R.string.EditTextHint_Empty) + "\n")
                    .append(getString(R.string.JoinMember_EmptText_Error_Msg));
            new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR).setMessage(emptyMessageBuilder.toString()).create().show();
        } else {
            submitBankInfo();
        }
    }

    private void submitBankInfo() {
        // Checked only when an account was entered and the selected bank gives a length. With an
        // AccountLen of "14", a 12-digit entry shows the error with 14 in it and nothing is
        // stored.
        if (!TextUtils.isEmpty(binding.etBankAccount.getText().toString()) && selectedBank != null && !TextUtils.isEmpty(selectedBank.getAccountLen()) && binding.etBankAccount.getText().length() != Integer.parseInt(selectedBank.getAccountLen())) {
            new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR).setMessage(String.format(getString(R.string.Bank_Account_Error_1), selectedBank.getAccountLen())).create().show();
        }else {
            // The picture is stored in the model separately from the bank data. Null selections
            // become empty beans, so the next page always gets non-null beans.
            String bankBase64 = ImageUtil.getBase64FromImageView(binding.ivBank);
            JoinMemberModel.getInstance().setPassbookPic(bankBase64);
            JoinMemberBankData memberBankData = new JoinMemberBankData();
            memberBankData.setAccountName(binding.etAccountName.getText().toString());
            memberBankData.setBankAccount(binding.etBankAccount.getText().toString());
            memberBankData.setBankBean(selectedBank == null ? new BankBean() : selectedBank);
            memberBankData.setBranchBean(selectedBranch == null ? new BankBranchBean() : selectedBranch);
            JoinMemberModel.getInstance().setMemberBankData(memberBankData);
            // Moves to the check page. The bank data must be in JoinMemberModel first, because
            // that is where it is handed on.
            BaseFrag.callBack.onMessage(JoinMemberCheckFrag.class.getName(), getSafeContext());
        }
    }

    /**
     * Looks for the first bank whose getBankNoName equals the picked text. If no bank matches,
     * selectedBank keeps its previous value and that bank's branches are loaded.
     */
    private void selectBank(String input) {
        for (int i = 0; i < banks.size(); i++) {
            if (input.equals(((BankBean) banks.get(i)).getBankNoName())) {
                selectedBank = ((BankBean) banks.get(i));
                break;
            }
        }
        // A new bank always discards the previous branch choice and rebuilds both branch lists,
        // keeping them in the same order.
        selectedBranch = null;
        branches.clear();
        branchNameList.clear();
        branches.addAll(selectedBank.getBranchBeanList());
        for (int j=0; j < branches.size();j++){
            branchNameList.add(((BankBranchBean) branches.get(j)).getBankBranchName());
        }
    }

    private void showBankDialog(){
        try {
            JoinMemberBankAdapter memberBankAdapter = new JoinMemberBankAdapter(this.getSafeContext(), this.bankNameList);
            JoinMemberBankDialog dialog = new JoinMemberBankDialog(requireActivity(), memberBankAdapter);
            Display display = ((Activity) this.getSafeContext()).getWindowManager().getDefaultDisplay();
            int screenWidth = display.getWidth();
            int screenHeight = display.getHeight();
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            // Dividing before multiplying rounds down to whole fifths and thirds. For a 1080×2340
            // screen the dialog becomes 864 wide (216×4) and 1560 high (780×2).
            lp.width = (screenWidth / 5) * 4;
            lp.height = (screenHeight / 3) * 2;
            dialog.getWindow().setAttributes(lp);
            //inputEvent
            dialog.setInputListener(new JoinMemberBankDialog.InputListener() {
                @Override
                public void onInput(String input) {
                    // The bank field gets the picked text and the branch field is blanked,
                    // matching selectBank, which clears selectedBranch.
                    dialog.cancel();
                    binding.EdBankName.setText(input);
                    binding.EdBranchName.setText("");
                    selectBank(input);
                }
            });
            dialog.show();
        } catch (IllegalStateException e) {//Fragment未附加至Activity時會拋出
            logger.log(Level.SEVERE, "發生異常", e);
        }
    }

    /**
     * Matches by branch name, so with duplicate names the first one wins. With no match, the
     * previous selectedBranch stays.
     */
    private void selectBranch(String input) {
        for (int i = 0; i < branches.size(); i++) {
            if (input.equals(((BankBranchBean) branches.get(i)).getBankBranchName())) {
                selectedBranch = ((BankBranchBean) branches.get(i));
                break;
            }
        }
    }

    private void showBranchDialog(){
        try {
            JoinMemberBankAdapter memberBranchAdapter = new JoinMemberBankAdapter(this.getSafeContext(), this.branchNameList);
            // Same layout and sizing as showBankDialog, but the dialog lists branchNameList, which
            // stays empty until a bank has been chosen.
            JoinMemberBankDialog dialog = new JoinMemberBankDialog(requireActivity(), memberBranchAdapter);
            Display display = ((Activity) this.getSafeContext()).getWindowManager().getDefaultDisplay();
            int screenWidth = display.getWidth();
            int screenHeight = display.getHeight();
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = (screenWidth / 5) * 4;
            lp.height = (screenHeight / 3) * 2;
            dialog.getWindow().setAttributes(lp);
            //inputEvent
            dialog.setInputListener(new JoinMemberBankDialog.InputListener() {
                @Override
                public void onInput(String input) {
                    dialog.cancel();
                    // Only the branch changes here. The selected bank and the branch list stay as
                    // they are.
                    binding.EdBranchName.setText(input);
                    selectBranch(input);
                }
            });
            dialog.show();
        } catch (IllegalStateException e) {//Fragment未附加至Activity時會拋出
            logger.log(Level.SEVERE, "發生異常", e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = JoinMemberBonusFragBinding.inflate(inflater, container, false);
        // The views must be set up before the two loads, because their callbacks write into
        // binding.
        hostFragment = this;
        // The selected branch and the selected bank number are restored. The bank and the branch
        // list are rebuilt by loadBanks.
        if (savedInstanceState != null) {
            // This key is read with the same spelling that onSaveInstanceState writes, so both
            // places have to change together.
            this.selectedBranch = savedInstanceState.getParcelable("SAVE_Branch_EKY");
            this.savedBankNo = savedInstanceState.getString("SAVE_Bank_KEY");
        }
        this.setupViews();
        this.loadRegulation();
        this.loadBanks();
        return this.binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // A hidden page is scrolled back to the top, so it opens from the start the next time
            // it is shown.
            this.binding.mainScrollView.scrollTo(0, 0);
        } else {
            // When the page is shown again, the regulation and the banks are reloaded, and the
            // holder name is reset from the model, replacing whatever was typed.
            this.loadRegulation();
            this.loadBanks();
            binding.etAccountName.setText(JoinMemberModel.getInstance().getMemberReceiveInfo().getName());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant for request 1119 starts the camera. A denial, or any other request code,
        // goes to the else branch.
        if (requestCode == 1119 && PermissionInterface.verifyPermissions(grantResults)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            try {
                cameraLauncher.launch(intent);
            } catch (Exception e) {
                logger.log(Level.WARNING, "發生異常", e);
                new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR).setMessage(getString(R.string.Camera_Open_Error)).create().show();
            }
        } else {
            // shouldShowRequestPermissionRationale returns false when the user chose not to be
            // asked again, so in that case the dialog tells them the camera permission is needed
            // for the passbook photo.
            if ((permissions.length > 0 && !ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permissions[0]))) {
                new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR).setMessage(getString(R.string.CheckPermissions_Camera_Passbook)).create().show();
            }
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (this.selectedBranch != null) {
            outState.putParcelable("SAVE_Branch_EKY", this.selectedBranch);
        }
        // If no bank has been picked yet but a restored number is still waiting, that number is
        // saved again. This way it survives a second recreation that happens before loadBanks
        // finishes.
        if (this.selectedBank != null) {
            outState.putString("SAVE_Bank_KEY", this.selectedBank.getBankNo());
        } else if (this.savedBankNo != null) {
            outState.putString("SAVE_Bank_KEY", this.savedBankNo);
        }
    }

    @Override
    public void onClick(View v) {
        // Both the image and the passbook button start the same camera flow.
        if (v.getId() == R.id.ivBank) {
            openCamera();
        } else if (v.getId() == R.id.btnPassbook) {
            openCamera();
        } else if (v.getId() == R.id.btnBackStep) {
            // Shipment type code "1" goes back to JoinMemberSecondFrag. Any other code, or no
            // shipment type at all, goes back to JoinMemberReceiveFrag.
            if(JoinMemberModel.getInstance().getShipmentType()!=null && JoinMemberModel.getInstance().getShipmentType().getCodeId().equals("1")) {
                BaseFrag.callBack.onMessage(JoinMemberSecondFrag.class.getName(), getSafeContext());
            }else {
                BaseFrag.callBack.onMessage(JoinMemberReceiveFrag.class.getName(), getSafeContext());
            }
        } else if (v.getId() == R.id.btnNextStep) {
            //隱藏鍵盤
            if( isAdded() && getActivity() !=null){
                // The keyboard is closed before validation, so it does not cover the error dialog.
                // The isAdded check protects the requireActivity call.
                InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(binding.getRoot().getWindowToken(), 0);
            }
            validateInput();
        }
    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only request code 9527, reading the thumbnail the same way onCameraResult does.
        // Photos taken through cameraLauncher arrive in onCameraResult instead.
        if (requestCode == 9527 && resultCode == Activity.RESULT_OK) {
            Bitmap takePhoto = (Bitmap) data.getExtras().get("data");
            binding.ivBank.setImageBitmap(takePhoto);
        }
    }

    /**
     * Registered in a field initializer because registerForActivityResult has to be called before
     * the fragment is created. Both openCamera and onRequestPermissionsResult launch through it.
     */
    ActivityResultLauncher cameraLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        onCameraResult(result);
    });

}
