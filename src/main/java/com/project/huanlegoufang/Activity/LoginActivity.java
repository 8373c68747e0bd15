/*
 * Handles sign-in. onViewClicked dispatches taps on back, login, forgot-password and register. For
 * login it reads the phone and password boxes, checks them in turn, and only then calls login,
 * which posts both values to the login endpoint. On success the returned user profile and the
 * typed phone are saved to the "user" preferences and the screen closes. On failure the server's
 * error message is shown.
 */
package com.project.huanlegoufang.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.huanlegoufang.Base.BaseActivity;
import com.project.huanlegoufang.Bean.AllJsonModel;
import com.project.huanlegoufang.Bean.UserBean;
import com.project.huanlegoufang.Nohttp.Requests;
import com.project.huanlegoufang.Nohttp.ResultCallback;
import com.project.huanlegoufang.R;
import com.project.huanlegoufang.constants.ApiUrls;
import com.project.huanlegoufang.utils.StringUtils;
import com.project.huanlegoufang.utils.ToastUtils;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.login_number)
    EditText loginNumber;
    @BindView(R.id.login_password)
    EditText loginPassword;
    @BindView(R.id.login_register)
    TextView loginRegister;
    @BindView(R.id.login_forget)
    TextView loginForget;
    @BindView(R.id.login_button)
    Button loginButton;

    /**
     * Filled from the input boxes on each login tap, and read by login when it builds the request.
     */
    private String phone, password;    //用户输入的手机号与密码

    @Override
    public void initViews(Context context) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @OnClick({R.id.login_back, R.id.login_button, R.id.login_forget, R.id.login_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_back:
                finish();
                break;
            case R.id.login_button:
                phone = loginNumber.getEditableText().toString();
                password = loginPassword.getEditableText().toString();
                // The checks run in a fixed order and stop at the first failure: empty phone, then
                // phone length, then empty password, then short password.
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.showCentered(LoginActivity.this, "请输入手机号");
                    return;
                }
                // The phone must be exactly 11 characters. For example, a 10-character entry gets
                // the invalid-number message, and the characters are never checked to be digits.
                if (phone.length() == 11) {
                    if (StringUtils.isEmpty(password)) {
                        ToastUtils.showCentered(LoginActivity.this, "请输入密码");
                    } else if (password.length() < 6) {
                        ToastUtils.showCentered(LoginActivity.this, "密码最少6位");
                    } else {
                        login();
                    }
                } else {
                    ToastUtils.showCentered(LoginActivity.this, "非法手机号");
                }
                break;
            case R.id.login_forget:
                openActivity(ForgetActicity.class);
                break;
            case R.id.login_register:
                openActivity(RegisterActivity.class);
                break;
        }
    }

    /**
     * 登录
     */
    public void login() {
        Map<Object, Object> params = new HashMap<>();
        // The server expects the password under "pass" and the number under "phone".
        params.put("pass", password);
        params.put("phone", phone);
        Requests.postRequest(this, ApiUrls.loginUrl).setShowDialog(true)
                .setParams(params)
                .setCacheMode(CacheMode.ONLY_REQUEST_NETWORK)
                .fetch(AllJsonModel.class, new ResultCallback<AllJsonModel>() {
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    @Override
                    public void onSuccess(int what, Response<AllJsonModel> response) {
                        AllJsonModel allJsonBean = response.get();       //获取响应
                        if (allJsonBean.isSuccess()) {
                            //parseData()传入要解析成的类型 将data的JsonObject解析成Bean
                            UserBean userBean = allJsonBean.parseData(UserBean.class);
                            //将用户信息保存到Sharedpreference中保存
                            SharedPreferences preferences = getSharedPreferences("user", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putString("uid", userBean.getId());
                            editor.putString("nickname", userBean.getName());
                            editor.putString("avatar", userBean.getPhoto());
                            editor.putString("mood", userBean.getMedium());
                            editor.putString("binding", userBean.getBinding());
                            editor.putString("type", userBean.getType());
                            editor.putString("phone", phone);
                            // apply writes to disk in the background, so the finish call below
                            // does not wait on storage.
                            editor.apply();
                            finish();
                            // The toast is raised after finish, using the closing activity as its
                            // context.
                            ToastUtils.showCentered(LoginActivity.this, "登录成功");
                        } else {
                            ToastUtils.showCentered(LoginActivity.this, allJsonBean.getErrmsg());
                        }
                    }
                });
    }
}
