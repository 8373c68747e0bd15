/*
 * Collects a name, a phone number and free text, checks them in order on the submit tap, and posts
 * them with the stored user id to the feedback endpoint. The back bar closes the screen. The
 * BindView fields must be filled before onViewClicked can run. The name, phone and remarks fields
 * carry the text read at the last submit tap into submitFeedback. Touches outside a focused
 * EditText hide the soft keyboard.
 */
package com.project.huanlegoufang.Activity;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.huanlegoufang.Base.BaseActivity;
import com.project.huanlegoufang.Bean.AllJsonModel;
import com.project.huanlegoufang.Nohttp.Requests;
import com.project.huanlegoufang.Nohttp.ResultCallback;
import com.project.huanlegoufang.R;
import com.project.huanlegoufang.constants.ApiUrls;
import com.project.huanlegoufang.utils.StringUtils;
import com.project.huanlegoufang.utils.ToastUtils;
import com.project.huanlegoufang.utils.UserPrefs;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;

public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.report_back)
    LinearLayout reportBack;
    @BindView(R.id.feed_name)
    EditText feedName;
    @BindView(R.id.feed_number)
    EditText feedNumber;
    @BindView(R.id.feed_remarks)
    EditText feedRemarks;
    @BindView(R.id.feed_submit)
    Button feedSubmit;
    /**
     * A copy of the three inputs, taken on each submit tap; submitFeedback reads these, so it must
     * run only after onViewClicked has set them.
     */
    private String name,phone,remarks;
    /**
     * Nothing to prepare here: the views come from the bindings and no request is sent until
     * submit.
     */
    @Override
    public void initViews(Context context) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @OnClick({R.id.feed_submit, R.id.report_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The checks stop at the first failure, so at most one toast shows: empty name, then
            // empty phone, then a phone whose length is not 11 (for example a 10-character entry
            // gives the invalid-number toast), then empty content. Only the length is checked, not
            // whether the characters are digits.
            case R.id.feed_submit:
                name = feedName.getEditableText().toString();
                phone = feedNumber.getEditableText().toString();
                remarks = feedRemarks.getEditableText().toString();
                if (StringUtils.isEmpty(name)){
                    ToastUtils.showCentered(this,"请输入姓名");
                }else if (StringUtils.isEmpty(phone)){
                    ToastUtils.showCentered(this,"请输入手机号");
                }else if (phone.length() != 11){
                    ToastUtils.showCentered(this,"非法手机号");
                }else if (StringUtils.isEmpty(remarks)){
                    ToastUtils.showCentered(this,"请输入内容");
                }else {
                    submitFeedback();
                }
                break;
            case R.id.report_back:
                finish();
                break;
        }
    }

    /**
     * 点击键盘外的区域隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN runs the keyboard check and goes through the normal super dispatch;
        // every other action goes straight to the window and falls back to onTouchEvent when no
        // view consumed it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutside(v, ev)) {
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // v is non-null here, because isTouchOutside returns false for a null view.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }


    /**
     * 判断触摸点是否落在输入框之外
     */
    public boolean isTouchOutside(View view, MotionEvent ev) {
        // A null focus, or a focused view that is not an EditText, counts as inside, so the
        // keyboard is left as it is.
        if ((view != null) && (view instanceof EditText)) {
            int[] l = {0, 0};
            // Fills l with the window coordinates of the view's top-left corner, which become the
            // bounds compared with getX/getY. The comparisons are strict, so a touch exactly on an
            // edge counts as outside; with left 40 and width 200, only x from 41 to 239 is inside.
            view.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            boolean isInView = (ev.getX() > left) && (ev.getX() < right)
                    && (ev.getY() > top) && (ev.getY() < bottom);
            return !isInView;
        }
        return false;
    }

    public void submitFeedback(){
        Map<Object, Object> params = new HashMap<>();
        // The id is the uid stored in UserPrefs, sent as is alongside the three inputs.
        params.put("id", UserPrefs.getInstance(this).getUid());
        params.put("name",name);
        params.put("phone",phone);
        params.put("content",remarks);
        Requests.postRequest(this, ApiUrls.feedbackUrl)
                .setShowDialog(true)
                .setParams(params)
                .setCacheMode(CacheMode.ONLY_REQUEST_NETWORK)
                .fetch(AllJsonModel.class, new ResultCallback<AllJsonModel>() {
                    @Override
                    public void onSuccess(int what, Response<AllJsonModel> response) {
                        AllJsonModel model = response.get();
                        // On success a confirmation shows and the screen closes; otherwise the
                        // inputs stay and the server's errmsg is shown so the user can submit
                        // again.
                        if (model.isSuccess()){
                            ToastUtils.showCentered(FeedBackActivity.this,"提交成功");
                            finish();
                        }else {
                            ToastUtils.showCentered(FeedBackActivity.this,model.getErrmsg());
                        }
                    }
                });
    }
}
