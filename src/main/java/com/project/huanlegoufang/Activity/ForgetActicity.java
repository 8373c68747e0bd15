/*
 * Resets a forgotten password by phone. The code button asks the server to send a code to the
 * entered number, and the main button posts phone, code and new password. An SmsCodeTimer built in
 * initViews drives the code button once a send succeeds, and onDestroy cancels it. onViewClicked
 * copies all three inputs into fields on every tap, and sendCode and resetPassword send those
 * fields.
 */
package com.project.huanlegoufang.Activity;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.huanlegoufang.Base.BaseActivity;
import com.project.huanlegoufang.Bean.AllJsonModel;
import com.project.huanlegoufang.Nohttp.Requests;
import com.project.huanlegoufang.Nohttp.ResultCallback;
import com.project.huanlegoufang.R;
import com.project.huanlegoufang.constants.ApiUrls;
import com.project.huanlegoufang.utils.SmsCodeTimer;
import com.project.huanlegoufang.utils.StringUtils;
import com.project.huanlegoufang.utils.ToastUtils;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;

public class ForgetActicity extends BaseActivity {

    @BindView(R.id.forget_back)
    LinearLayout forgetBack;
    @BindView(R.id.forget_number)
    EditText forgetNumber;
    @BindView(R.id.forget_password)
    EditText forgetPassword;
    @BindView(R.id.forget_code)
    EditText forgetCode;
    @BindView(R.id.forget_code_btn)
    TextView forgetCodeBtn;
    @BindView(R.id.forget_button)
    Button forgetButton;
    private SmsCodeTimer sendCodeTimer;
    /**
     * Copies of the inputs made at the start of each tap; the request methods read them, so a
     * request carries what was typed at the tap that sent it.
     */
    private String phone, password, code;


    @Override
    public void initViews(Context context) {
        // A 60000 ms countdown with a tick every 1000 ms, so 60 ticks, shown on forgetCodeBtn;
        // that button must already be bound when this runs.
        sendCodeTimer = new SmsCodeTimer(60000, 1000, forgetCodeBtn);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_acticity;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A running countdown would go on ticking on this screen's button after it is gone.
        sendCodeTimer.cancel();
    }

    @OnClick({R.id.forget_back, R.id.forget_code_btn, R.id.forget_button})
    public void onViewClicked(View view) {
        // The inputs are read on every click, back included, so the fields hold the latest text
        // before any branch uses them.
        phone = forgetNumber.getEditableText().toString();
        password = forgetPassword.getEditableText().toString();
        code = forgetCode.getEditableText().toString();
        switch (view.getId()) {
            case R.id.forget_back:
                finish();
                break;
            case R.id.forget_code_btn:
                // A code request needs only a phone that is non-empty and 11 characters long; the
                // password and code are not looked at here.
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.showCentered(this, "请输入手机号");
                } else if (phone.length() != 11) {
                    ToastUtils.showCentered(this, "非法手机号");
                } else {
                    sendCode();
                }
                break;
            case R.id.forget_button:
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.showCentered(this, "请输入手机号");
                } else if (phone.length() != 11) {
                    ToastUtils.showCentered(this, "非法手机号");
                } else {
                    // The reset checks run in order and stop at the first failure: phone, then a
                    // password of at least 6 characters ("12345" is rejected, "123456" passes),
                    // then a non-empty code. Whether the code is correct is left to the server.
                    if (StringUtils.isEmpty(password)) {
                        ToastUtils.showCentered(this, "请输入密码");
                    } else if (password.length() < 6) {
                        ToastUtils.showCentered(this, "密码最少6位");
                    } else if (StringUtils.isEmpty(code)) {
                        ToastUtils.showCentered(this, "请输入验证码");
                    } else {
                        resetPassword();
                    }
                }
                break;
        }
    }

    public void sendCode() {
        Map<Object, Object> params = new HashMap<>();
        params.put("phone", phone);
        // A GET carrying only the phone, sent to the network with no cache, so each accepted tap
        // reaches the server.
        Requests.getRequest(this, ApiUrls.sendCodeUrl)
                .setShowDialog(true)
                .setParams(params)
                .setCacheMode(CacheMode.ONLY_REQUEST_NETWORK)
                .fetch(AllJsonModel.class, new ResultCallback<AllJsonModel>() {
                    @Override
                    public void onSuccess(int what, Response<AllJsonModel> response) {
                        AllJsonModel model = response.get();
                        if (model.isSuccess()) {
                            // The countdown starts only after the server accepts the send. On
                            // failure the button keeps its state and the server message is shown.
                            sendCodeTimer.start();
                        } else {
                            ToastUtils.showCentered(ForgetActicity.this, model.getErrmsg());
                        }
                    }
                });
    }

    public void resetPassword() {
        Map<Object, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        // The new password travels under the key "pass", next to the phone and the code the user
        // typed.
        params.put("pass", password);
        Requests.postRequest(this, ApiUrls.forgetPasswordUrl)
                .setShowDialog(true)
                .setParams(params)
                .setCacheMode(CacheMode.ONLY_REQUEST_NETWORK)
                .fetch(AllJsonModel.class, new ResultCallback<AllJsonModel>() {
                    @Override
                    public void onSuccess(int what, Response<AllJsonModel> response) {
                        AllJsonModel model = response.get();
                        if (model.isSuccess()) {
                            // On success the screen closes and the toast shows the server's errmsg
                            // text, the same field used for the failure message.
                            finish();
                            ToastUtils.showCentered(ForgetActicity.this, model.getErrmsg());
                        } else {
                            ToastUtils.showCentered(ForgetActicity.this, model.getErrmsg());
                        }
                    }
                });

    }
}
