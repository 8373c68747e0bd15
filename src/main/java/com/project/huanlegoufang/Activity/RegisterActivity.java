/*
 * Runs sign-up by phone number. One click handler reads the four text fields into fields, then
 * closes the screen, validates and posts a registration, or validates the phone and asks the
 * server to send a verification code. Both requests go only to the network and show a progress
 * dialog. A successful code request starts the countdown on the code button, a successful
 * registration closes the screen, and a server-side failure shows the returned errmsg. The
 * countdown is cancelled when the activity is destroyed.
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
import com.project.huanlegoufang.Nohttp.GetRequestBuilder;
import com.project.huanlegoufang.Nohttp.PostRequestBuilder;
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

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.register_back)
    LinearLayout registerBack;
    @BindView(R.id.register_number)
    EditText registerNumber;
    @BindView(R.id.register_password)
    EditText registerPassword;
    @BindView(R.id.register_code)
    EditText registerCode;
    @BindView(R.id.register_binding)
    EditText registerBinding;
    @BindView(R.id.register_code_btn)
    TextView registerCodeBtn;
    @BindView(R.id.register_button)
    Button registerButton;

    /**
     * Created in initViews with 60000L, 1000L and the code button; it is started only after the
     * server accepts a code request.
     */
    private SmsCodeTimer countDownTimer;
    /**
     * Snapshots of the inputs taken on every click and read later by register() and sendCode().
     */
    private String phone;
    private String password;
    private String code;
    private String binding;

    @Override
    public void initViews(Context context) {
        countDownTimer = new SmsCodeTimer(60000L, 1000L, registerCodeBtn);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A running countdown would go on ticking on this screen's button after it is gone.
        countDownTimer.cancel();
    }


    @OnClick({R.id.register_back, R.id.register_button, R.id.register_code_btn})
    public void onViewClicked(View view) {
        // All four fields are read before the switch, even for the back button, so register() and
        // sendCode() always see the values from the latest click.
        phone = ((registerNumber).getEditableText().toString());
        password = ((registerPassword).getEditableText().toString());
        code = ((registerCode).getEditableText().toString());
        binding = ((registerBinding).getEditableText().toString());
        switch (view.getId()) {
            case R.id.register_back:
                finish();
                break;
            case R.id.register_button:
                // The checks run in a fixed order and stop at the first failure with a toast:
                // phone present, exactly 11 characters, password present, at least 6 characters,
                // code present, binding code present. For example, the phone "1380013800" has 10
                // characters, so it gives the invalid-number toast and the password is never
                // checked.
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.showCentered(this, "请输入手机号");
                } else {
                    // Only the length is checked, so any 11 characters pass.
                    if (phone.length()==11) {
                        if (StringUtils.isEmpty(password)) {
                            ToastUtils.showCentered(this, "请输入密码");
                        } else {
                            if (password.length()>=6) {
                                if (StringUtils.isEmpty(code)) {
                                    ToastUtils.showCentered(this, "请输入验证码");
                                } else {
                                    if (StringUtils.isEmpty(binding)) {
                                        ToastUtils.showCentered(this, "请输入绑定码");
                                    }else {
                                        register();
                                    }
                                }
                            }else {
                                ToastUtils.showCentered(this, "密码最少6位");
                            }
                        }
                    } else {
                        ToastUtils.showCentered(this, "非法手机号");
                    }
                }
                break;
            case R.id.register_code_btn:
                // Requesting a code needs only a phone that is present and 11 characters long; the
                // password, code and binding code are ignored here.
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.showCentered(this, "请输入手机号");
                } else {
                    if (phone.length()==11) {
                        sendCode();
                    }else {
                        ToastUtils.showCentered(this, "非法手机号");
                    }
                }
                break;
        }
    }



    public void register(){
        // The request sends the keys code, pass, phone and binding.
        Map<Object, Object> map = new HashMap<>();
        map.put("code",code);
        map.put("pass",password);
        map.put("phone",phone);
        map.put("binding",binding);
        PostRequestBuilder request = Requests.postRequest(this, ApiUrls.registerUrl).setShowDialog(true);
        // ONLY_REQUEST_NETWORK skips any cached response, so each tap reaches the server.
        request.setParams(map).setCacheMode(CacheMode.ONLY_REQUEST_NETWORK).fetch(AllJsonModel.class, new ResultCallback<AllJsonModel>() {
            @Override
            public void onSuccess(int what, Response<AllJsonModel> response) {
                AllJsonModel result = response.get();
                // On success the screen closes; otherwise the server's errmsg is shown and the
                // user stays on the form to correct the input.
                if (result.isSuccess()) {
                    finish();
                    ToastUtils.showCentered(RegisterActivity.this,"注册成功");

                }else {//失败

                    ToastUtils.showCentered(RegisterActivity.this,result.getErrmsg());
                }
            }
        });
    }


    public void sendCode(){
        Map<Object, Object> map = new HashMap<>();
        map.put("phone",phone);
        // Only the phone is sent, as a GET parameter.
        GetRequestBuilder request = Requests.getRequest(this, ApiUrls.sendCodeUrl).setShowDialog(true);
        request.setParams(map).setCacheMode(CacheMode.ONLY_REQUEST_NETWORK).fetch(AllJsonModel.class, new ResultCallback<AllJsonModel>() {
            @Override
            public void onSuccess(int what, Response<AllJsonModel> response) {
                AllJsonModel result = response.get();
                if (result.isSuccess()) {
                    // The countdown starts only after the server confirms, so a rejected request
                    // leaves the timer unstarted.
                    countDownTimer.start();

                }else {//失败

                    ToastUtils.showCentered(RegisterActivity.this,result.getErrmsg());
                }
            }
        });
    }
}
