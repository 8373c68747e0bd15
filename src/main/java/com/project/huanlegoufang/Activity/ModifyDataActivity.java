/*
 * One screen serves several profile edits, chosen by the title, hint and type extras it is started
 * with: changing the nickname, password or phone number by typing, or applying to change one's
 * store or building by picking from a list fetched at start. A type of "2" shows the picker row
 * instead of the text field, and the phone title also shows a verification-code row. Clicks on the
 * submit button set fieldKey, fieldValue and requestUrl, plus any extra entries in params, then
 * call submitChange, which posts them together with the user id. On success the phone number or
 * nickname is saved to the user preferences and the screen closes.
 */
package com.project.huanlegoufang.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.project.huanlegoufang.Base.BaseActivity;
import com.project.huanlegoufang.Bean.AllJsonModel;
import com.project.huanlegoufang.Bean.ReportSubmitBean;
import com.project.huanlegoufang.Nohttp.Requests;
import com.project.huanlegoufang.Nohttp.ResultCallback;
import com.project.huanlegoufang.R;
import com.project.huanlegoufang.constants.ApiUrls;
import com.project.huanlegoufang.utils.ResUtils;
import com.project.huanlegoufang.utils.SmsCodeTimer;
import com.project.huanlegoufang.utils.StringUtils;
import com.project.huanlegoufang.utils.ToastUtils;
import com.project.huanlegoufang.utils.UserPrefs;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ModifyDataActivity extends BaseActivity {

    @BindView(R.id.modify_back)
    LinearLayout modifyBack;
    @BindView(R.id.modify_title_text)
    TextView modifyTitleText;
    @BindView(R.id.modify_edit)
    EditText modifyEdit;
    @BindView(R.id.modify_btn)
    Button modifyBtn;
    @BindView(R.id.modify_code)
    EditText modifyCode;
    @BindView(R.id.modify_code_btn)
    TextView modifyCodeBtn;
    @BindView(R.id.modify_code_rel)
    RelativeLayout modifyCodeRel;
    @BindView(R.id.modify_apply_text)
    TextView modifyApplyText;
    @BindView(R.id.modify_apply)
    RelativeLayout modifyApply;
    private SharedPreferences preferences;
    private SharedPreferences.Editor preferencesEditor;
    /**
     * The title decides which branch of onViewClicked and of the success handler runs, so it must
     * match one of the literal titles used there.
     */
    private String title, hintText, fieldKey, fieldValue;
    private String entryType; //入口
    private String requestUrl, inputText, verifyCode; //接口网址,  输入的内容
    private SmsCodeTimer codeTimer;
    private OptionsPickerView pickerView;
    /**
     * 1 for the store list and 2 for the building list; it is set just before showPicker and read
     * both when the picker is built and when an option is picked.
     */
    private int applyType; //申请选择楼盘或者商铺
    /**
     * Shared by every submitChange call: onViewClicked puts the code or type entries here before
     * submitChange adds the id and the chosen field.
     */
    private Map<Object, Object> params = new HashMap<>();
    /**
     * Replaced by a new list when its request succeeds, so showPicker reads the field afresh on
     * each tap.
     */
    private ArrayList<ReportSubmitBean> buildingList = new ArrayList<>();
    private ArrayList<ReportSubmitBean> storeList = new ArrayList<>();
    /**
     * Stays empty until a picker option is chosen, and the apply branches refuse to submit while
     * it is empty.
     */
    private String selectedId = "";

    @Override
    @SuppressLint("CommitPrefEdits")
    public void initViews(Context context) {
        Bundle bundle = getIntent().getExtras();
        assert bundle != null;
        hintText = bundle.getString("context");
        title = bundle.getString("title");
        entryType = bundle.getString("type");
        modifyTitleText.setText(title);
        modifyEdit.setHint(hintText);
        modifyApplyText.setText(hintText);
        modifyApply.setVisibility(entryType.equals("2") ? View.VISIBLE : View.GONE);
        modifyEdit.setVisibility(entryType.equals("2") ? View.GONE : View.VISIBLE);
        // Only the phone-number title shows the code row, and that row's visibility later selects
        // the phone branch of the submit button.
        modifyCodeRel.setVisibility(title.equals("修改手机号") ? View.VISIBLE : View.GONE);
        preferences = getSharedPreferences("user",
                Context.MODE_PRIVATE);
        // The editor is taken once here; submitChange writes through it and applies it on success.
        preferencesEditor = preferences.edit();
        codeTimer = new SmsCodeTimer(60000, 1000, modifyCodeBtn);
        // Only the store-change title fetches stores; every other title fetches the building list,
        // including the text-edit titles.
        if (title.equals("申请修改门店")) {
            loadStores();
        } else {
            loadBuildings();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_data;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A running countdown would go on ticking on this screen's button after it is gone.
        codeTimer.cancel();
    }


    @OnClick({R.id.modify_back, R.id.modify_btn, R.id.modify_code_btn, R.id.modify_apply})
    public void onViewClicked(View view) {
        // Both fields are read on every click, so inputText also supplies the phone number for the
        // code request.
        inputText = modifyEdit.getEditableText().toString();
        verifyCode = modifyCode.getEditableText().toString();
        switch (view.getId()) {
            case R.id.modify_back:
                finish();
                break;
            case R.id.modify_btn:
                // An empty field counts as an error only while the field is shown; in picker mode
                // the field is hidden and its empty text is ignored.
                if (StringUtils.isEmpty(inputText) && modifyEdit.getVisibility() == View.VISIBLE) {
                    ToastUtils.showCentered(this, "请输入");
                } else if (modifyCodeRel.getVisibility() == View.VISIBLE) {
                    if (StringUtils.isEmpty(verifyCode)) {
                        ToastUtils.showCentered(this, "请输入验证码");
                    } else {
                        fieldKey = "phone";
                        fieldValue = inputText;
                        requestUrl = ApiUrls.upPhoneUrl;
                        params.put("code", verifyCode);
                        submitChange();
                    }
                } else if (modifyEdit.getVisibility() == View.VISIBLE) {
                    // Maps the title to a case: 1 for password and 0 for nickname.
                    int i = -1;
                    switch (title) {
                        case "修改密码":
                            i = 1;
                            break;
                        case "修改昵称":
                            i = 0;
                            break;
                    }
                    switch (i) {
                        case 1:
                            fieldKey = "pass";
                            fieldValue = inputText;
                            requestUrl = ApiUrls.upPasswordUrl;
                            break;
                        case 0:
                            fieldKey = "name";
                            fieldValue = inputText;
                            requestUrl = ApiUrls.upNameUrl;
                            break;
                    }
                    submitChange();
                } else { //选择
                    // Maps the title to a case: 1 for store and 0 for building; the store sends
                    // type "0" and the building sends type "1".
                    int i = -1;
                    switch (title) {
                        case "申请修改门店":
                            i = 1;
                            break;
                        case "申请修改负责楼盘":
                            i = 0;
                            break;
                    }
                    switch (i) {
                        case 1:
                            if (!selectedId.equals("")) {
                                fieldKey = "infor";
                                fieldValue = selectedId;
                                params.put("type", "0");
                                requestUrl = ApiUrls.upInfoUrl;
                                submitChange();
                            } else {
                                ToastUtils.show(this, "请选择");
                            }
                            break;
                        case 0:
                            if (!selectedId.equals("")) {
                                fieldKey = "infor";
                                fieldValue = selectedId;
                                params.put("type", "1");
                                requestUrl = ApiUrls.upInfoUrl;
                                submitChange();
                            } else {
                                ToastUtils.show(this, "请选择");
                            }
                            break;
                    }
                }
                break;
            case R.id.modify_code_btn:
                if (StringUtils.isEmpty(inputText)) {
                    ToastUtils.showCentered(this, "请输入手机号");
                    return;
                }
                // Only the length is checked, so any 11 characters pass; for example, a 10-digit
                // number is refused before any request is made.
                if (inputText.length() == 11) {
                    sendVerifyCode();
                } else {
                    ToastUtils.showCentered(this, "非法手机号");
                }
                break;
            case R.id.modify_apply:
                if (title.equals("申请修改门店")) {
                    applyType = 1;
                } else {
                    applyType = 2;
                }
                // A new picker is built on every tap, so it is given whichever list has arrived by
                // then.
                showPicker();
                pickerView.show();
                break;
        }
    }


    public void submitChange() {
        // The user id from UserPrefs is added on every call, alongside whatever earlier steps have
        // put in params.
        params.put("id", UserPrefs.getInstance(this).getUid());
        params.put(fieldKey, fieldValue);
        Requests.postRequest(this, requestUrl)
                .setShowDialog(true)
                .setParams(params)
                .setCacheMode(CacheMode.ONLY_REQUEST_NETWORK)
                .fetch(AllJsonModel.class, new ResultCallback<AllJsonModel>() {
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    @Override
                    public void onSuccess(int what, Response<AllJsonModel> response) {
                        AllJsonModel allJsonModel = response.get();
                        // Success is judged by the response body's own flag, not just by the
                        // request completing.
                        if (allJsonModel.isSuccess()) {
                            // Only the phone number and nickname are stored locally; the two apply
                            // titles show a toast instead, and the password title saves nothing.
                            switch (title) {
                                case "修改手机号":
                                    preferencesEditor.putString("phone", fieldValue);
                                    break;
                                case "修改昵称":
                                    preferencesEditor.putString("nickname", fieldValue);
                                    break;
                                case "申请修改负责楼盘":
                                    ToastUtils.showCentered(ModifyDataActivity.this, "申请成功");
                                    break;
                                case "申请修改门店":
                                    ToastUtils.showCentered(ModifyDataActivity.this, "申请成功");
                                    break;
                            }
                            preferencesEditor.apply();
                            finish();
                        } else {
                            ToastUtils.showCentered(ModifyDataActivity.this, allJsonModel.getErrmsg());
                        }

                    }
                });
    }


    public void sendVerifyCode() {
        Map<Object, Object> params = new HashMap<>();
        // Only the phone number is sent, in a local map, so the shared params field is left
        // untouched.
        params.put("phone", inputText);
        Requests.getRequest(this, ApiUrls.sendCodeUrl)
                .setShowDialog(true)
                .setParams(params)
                .setCacheMode(CacheMode.ONLY_REQUEST_NETWORK)
                .fetch(AllJsonModel.class, new ResultCallback<AllJsonModel>() {
                    @Override
                    public void onSuccess(int what, Response<AllJsonModel> response) {
                        AllJsonModel allJsonModel = response.get();
                        // The countdown on the code button starts only once the server accepts the
                        // request.
                        if (allJsonModel.isSuccess()) codeTimer.start();
                        else ToastUtils.showCentered(ModifyDataActivity.this, allJsonModel.getErrmsg());
                    }
                });
    }

    private void showPicker() {
        pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // A list that has not arrived, or failed to, offers nothing to choose.
                if ((applyType == 1 ? storeList : buildingList).isEmpty()) {
                    return;
                }
                String pickedName;
                if (applyType == 1) { //选择店铺
                    // options1 is the index of the chosen row in the same list passed to
                    // setPicker, so it indexes storeList directly.
                    pickedName = storeList.get(options1).getPaname();
                    modifyApplyText.setText(pickedName);
                    selectedId = modifyApplyText.getText().toString();
                    // The picked row's id ends up in selectedId, and submitChange sends it as the
                    // infor field.
                    selectedId = storeList.get(options1).getId();
                } else if (applyType == 2) { //选择楼盘
                    pickedName = buildingList.get(options1).getPaname();
                    modifyApplyText.setText(pickedName);
                    selectedId = modifyApplyText.getText().toString();
                    selectedId = buildingList.get(options1).getId();
                }
            }
        })
                .setTitleText("选择")
                .setContentTextSize(21)
                .setDividerColor(Color.LTGRAY)
                .setSelectOptions(0)
                .isCenterLabel(false)
                .setSubmitColor(ResUtils.getColor(this, R.color.color_F46F36))
                .setCancelColor(ResUtils.getColor(this, R.color.color_F46F36))
                .setBackgroundId(0xffffff)
                .setDecorView((ViewGroup) null)
                .build();
        // Both the picker's rows and the selection handler depend on applyType, so it must be set
        // before this call.
        pickerView.setPicker(applyType == 1 ? storeList : buildingList);
    }

    public void loadBuildings() {
        Requests.getRequest(this, ApiUrls.reportIntentionUrl)
                .setShowDialog(true)
                .setCacheMode(CacheMode.ONLY_REQUEST_NETWORK)
                .fetch(AllJsonModel.class, new ResultCallback<AllJsonModel>() {
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    @Override
                    public void onSuccess(int what, Response<AllJsonModel> response) {
                        AllJsonModel allJsonModel = response.get();
                        if (allJsonModel.isSuccess()) {
                            // Replaces the field with a new list, and showPicker passes whichever
                            // list the field holds at the time of a tap.
                            buildingList = allJsonModel.parseData(ReportSubmitBean.class);
                        } else {
                            ToastUtils.showCentered(ModifyDataActivity.this, allJsonModel.getErrmsg());
                        }
                    }
                });
    }

    public void loadStores() {
        Requests.getRequest(ModifyDataActivity.this, ApiUrls.mediumUrl)
                .setShowDialog(true)
                .setCacheMode(CacheMode.ONLY_REQUEST_NETWORK)
                .fetch(AllJsonModel.class, new ResultCallback<AllJsonModel>() {
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    @Override
                    public void onSuccess(int what, Response<AllJsonModel> response) {
                        AllJsonModel allJsonModel = response.get();
                        if (allJsonModel.isSuccess()) {
                            // Same as for buildings: the field is replaced, and the next picker
                            // built reads it.
                            storeList = allJsonModel.parseData(ReportSubmitBean.class);
                        } else {
                            ToastUtils.showCentered(ModifyDataActivity.this, allJsonModel.getErrmsg());
                        }
                    }
                });
    }
}
