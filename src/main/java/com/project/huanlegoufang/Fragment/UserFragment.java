/*
 * Shows the profile page: a header with avatar, name and mood, plus rows leading to messages,
 * favorites, customers, reports, feedback, three web pages and a customer-service call. onResume
 * reloads the login state and profile from UserPrefs each time the page returns and shows or hides
 * the rows meant for logged-in users. onViewClicked relies on the isLogin value set there. The
 * help, about and disclaimer rows open OtherActivity with a URL built from a base address,
 * appKeyParam and a signature computed fresh on each click. Customer service uses the same
 * CALL_PHONE flow with request code 100 as the home page.
 */
package com.project.huanlegoufang.Fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.helper.Phoenix;
import com.project.huanlegoufang.Activity.CollectionActivity;
import com.project.huanlegoufang.Activity.CustomerActivity;
import com.project.huanlegoufang.Activity.EditUserProfileActivity;
import com.project.huanlegoufang.Activity.FeedBackActivity;
import com.project.huanlegoufang.Activity.LoginActivity;
import com.project.huanlegoufang.Activity.MessageActivity;
import com.project.huanlegoufang.Activity.OtherActivity;
import com.project.huanlegoufang.Activity.ReportActivity;
import com.project.huanlegoufang.Base.BaseFragment;
import com.project.huanlegoufang.Bean.AllJsonModel;
import com.project.huanlegoufang.Bean.UserBean;
import com.project.huanlegoufang.Nohttp.GetRequestBuilder;
import com.project.huanlegoufang.Nohttp.ParamSigner;
import com.project.huanlegoufang.Nohttp.Requests;
import com.project.huanlegoufang.Nohttp.ResultCallback;
import com.project.huanlegoufang.R;
import com.project.huanlegoufang.constants.ApiUrls;
import com.project.huanlegoufang.utils.Md5Util;
import com.project.huanlegoufang.utils.ResUtils;
import com.project.huanlegoufang.utils.ToastUtils;
import com.project.huanlegoufang.utils.UserPrefs;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.HashMap;
import java.util.List;

public class UserFragment extends BaseFragment {
    @BindView(R.id.user_iamge)
    SimpleDraweeView userIamge;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_context)
    TextView userContext;
    @BindView(R.id.user_loginandsetting)
    RelativeLayout userLoginandsetting;
    @BindView(R.id.user_setting)
    RelativeLayout userSetting;
    @BindView(R.id.user_message)
    LinearLayout userMessage;
    @BindView(R.id.user_collection)
    LinearLayout userCollection;
    @BindView(R.id.user_report)
    LinearLayout userReport;
    @BindView(R.id.user_customer)
    LinearLayout userCustomer;
    @BindView(R.id.user_type)
    RelativeLayout userType;
    @BindView(R.id.user_type_text)
    TextView userTypeText;
    @BindView(R.id.user_kefu)
    RelativeLayout userKefu;
    @BindView(R.id.user_help)
    RelativeLayout userHelp;
    @BindView(R.id.user_about)
    RelativeLayout userAbout;
    @BindView(R.id.user_manze)
    RelativeLayout userManze;
    @BindView(R.id.user_feedback)
    RelativeLayout userFeedback;
    @BindView(R.id.user_login_pro)
    LinearLayout userLoginPro;
    /**
     * Set on every onResume; the login/settings row reads it to pick its target.
     */
    private Boolean isLogin;
    /**
     * Stays null until loadServicePhone gets a successful answer.
     */
    private String phone;
    /**
     * Recomputed on every click, so each opened page URL carries a fresh signature.
     */
    private String sign;
    /**
     * "appkey=" followed by the MD5 of the app secret, added directly after each base URL with no
     * separator added here.
     */
    private String appKeyParam = "appkey=" + Md5Util.md5("YOUR_APP_SECRET");

    @Override
    protected void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user;
    }

    @Override
    public void initViews(Context context) {
        loadServicePhone();
    }

    @OnClick({R.id.user_loginandsetting, R.id.user_message, R.id.user_customer, R.id.user_feedback
            , R.id.user_about, R.id.user_help, R.id.user_collection, R.id.user_report, R.id.user_manze, R.id.user_kefu})
    public void onViewClicked(View view) {
        // The signature is computed over an empty parameter map before the switch, so it is made
        // on every click, even for rows that do not use it.
        sign = new ParamSigner().signGet(new HashMap<Object, Object>());
        switch (view.getId()) {
            case R.id.user_loginandsetting:
                // Logged in opens the profile editor; logged out opens the login screen.
                if (isLogin) {
                    openActivity(EditUserProfileActivity.class);
                } else {
                    openActivity(LoginActivity.class);
                }

                break;
            case R.id.user_message:
                openActivity(MessageActivity.class);

                break;
            case R.id.user_collection:
                openActivity(CollectionActivity.class);
                break;
            case R.id.user_customer:
                // The stored user type is passed under "type", the same as from the home grid.
                Bundle bundle = new Bundle();
                bundle.putString("type", UserPrefs.getInstance(getActivity()).getType());
                openActivity(CustomerActivity.class, bundle);
                break;
            case R.id.user_report:
                openActivity(ReportActivity.class);
                break;
            case R.id.user_feedback:
                openActivity(FeedBackActivity.class);
                break;
            case R.id.user_kefu:
                callCustomerService();
                break;
            case R.id.user_help:
                // The URL is helpUrl, then "appkey=<md5>", then "&sign=" and the signature.
                // OtherActivity reads the title and url keys from the bundle.
                String url1 = ApiUrls.helpUrl + appKeyParam + "&sign=" + sign;
                Bundle bundle2 = new Bundle();
                bundle2.putString("title", "使用帮助");
                bundle2.putString("url", url1);
                openActivity(OtherActivity.class, bundle2);
                break;
            case R.id.user_about:
                String url2 = ApiUrls.aboutUrl + appKeyParam + "&sign=" + sign;
                Bundle bundle3 = new Bundle();
                bundle3.putString("title", "关于我们");
                bundle3.putString("url", url2);
                openActivity(OtherActivity.class, bundle3);
                break;
            case R.id.user_manze:
                String url3 = ApiUrls.disclaimerUrl + appKeyParam + "&sign=" + sign;
                Bundle bundle4 = new Bundle();
                bundle4.putString("title", "免责声明");
                bundle4.putString("url", url3);
                openActivity(OtherActivity.class, bundle4);
                break;


        }
    }

    /**
     * Only asks for CALL_PHONE; dialing happens in getPermissionYes once the library reports a
     * grant for code 100 on this fragment.
     */
    public void callCustomerService() {
        AndPermission.with(this).requestCode(100).permission(new String[]{Manifest.permission.CALL_PHONE}).
                callback(this).rationale(new RationaleListener() {
            @Override
            public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                AndPermission.rationaleDialog(getActivity(), rationale).show();
            }
        }).start();

    }

    @PermissionYes(100)
    private void getPermissionYes(List<String> grantPermissions) {
        // phone is set only by the success callback in loadServicePhone; until then there is no number.
        if (phone != null) {
            // ACTION_CALL dials at once without a dialer screen, which is why the permission must
            // be granted first.
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
        } else {
            ToastUtils.show(getActivity(), "暂无客服电话");
        }

    }

    @PermissionNo(100)
    private void getPermissionNo(List<String> deniedPermissions) {
        // A plain denial does nothing. When the user chose never to be asked again, this opens the
        // dialog leading to the app settings, with code 300.
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            // 用默认的提示语。
            AndPermission.defaultSettingDialog(this, 300).show();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The avatar is reloaded on every resume so that a change made in the profile editor shows
        // on return.
        Phoenix.with(userIamge).load(UserPrefs.getInstance(getActivity()).getAvatar());
        isLogin = UserPrefs.getInstance(getActivity()).isLoggedIn();
        if (isLogin) {
            userName.setText(UserPrefs.getInstance(getActivity()).getNickname());
            userContext.setText(UserPrefs.getInstance(getActivity()).getMood());
            // A logged-in user's mood is plain text. When logged out, "点击登录" gets a button-like
            // background and padding scaled from 30 and 5.
            userContext.setBackground(null);
            userContext.setPadding(0, 0, 0, 0);
        } else {
            userName.setText("登录 / 注册");
            userContext.setText("点击登录");
            userContext.setBackground(ResUtils.getDrawable(getActivity(), R.drawable.user_context));
            userContext.setPadding(AutoUtils.getPercentWidthSize(30), AutoUtils.getPercentHeightSize(5), AutoUtils.getPercentWidthSize(30), AutoUtils.getPercentHeightSize(5));
        }
        // Type "1" labels the row 客户列表; any other type labels it 我的客户.
        userTypeText.setText(UserPrefs.getInstance(getActivity()).getType().equals("1") ? "客户列表" : "我的客户");
        setLoginState(isLogin);
    }

    /**
     * GONE removes the three rows from the layout entirely, so the rows below move up instead of
     * leaving blank gaps.
     */
    public void setLoginState(boolean loginState) {
        userType.setVisibility(loginState ? View.VISIBLE : View.GONE);
        userFeedback.setVisibility(loginState ? View.VISIBLE : View.GONE);
        userSetting.setVisibility(loginState ? View.VISIBLE : View.GONE);
    }

    /**
     * Unlike MainFragment's version, this one shows the server's error message when the answer is
     * not a success.
     */
    public void loadServicePhone() {
        GetRequestBuilder getRequestBuilder = Requests.getRequest(getActivity(), ApiUrls.customerServiceUrl).
                setShowDialog(false).setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        getRequestBuilder.fetch(AllJsonModel.class, new ResultCallback<AllJsonModel>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onSuccess(int what, Response<AllJsonModel> response) {
                AllJsonModel allJsonModel = response.get();
                if (allJsonModel.isSuccess()) {
                    UserBean userBean = allJsonModel.parseData(UserBean.class);
                    phone = userBean.getPhone();
                } else {
                    ToastUtils.showCentered(getActivity(), allJsonModel.getErrmsg());
                }
            }
        });
    }
}
