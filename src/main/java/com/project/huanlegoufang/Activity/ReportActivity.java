/*
 * Collects a lead report (a name, a phone number typed into two edit fields around a middle label,
 * a chosen intention and region, a start and end date, and optional remarks) and posts it to the
 * server. At start it builds the date picker and fetches the region and intention lists, whose
 * callbacks replace the two list fields. Each click first copies the text inputs into fields and
 * then branches on the view id. The picker clicks set optionType or dateType, so the shared picker
 * callbacks know which field to fill. Submit checks the fields in a fixed order and sends only
 * when every required one is set.
 */
package com.project.huanlegoufang.Activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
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
import com.bigkoo.pickerview.TimePickerView;
import com.project.huanlegoufang.Base.BaseActivity;
import com.project.huanlegoufang.Bean.AllJsonModel;
import com.project.huanlegoufang.Bean.FilterBean;
import com.project.huanlegoufang.Bean.ReportSubmitBean;
import com.project.huanlegoufang.Nohttp.GetRequestBuilder;
import com.project.huanlegoufang.Nohttp.PostRequestBuilder;
import com.project.huanlegoufang.Nohttp.Requests;
import com.project.huanlegoufang.Nohttp.ResultCallback;
import com.project.huanlegoufang.R;
import com.project.huanlegoufang.constants.ApiUrls;
import com.project.huanlegoufang.utils.ResUtils;
import com.project.huanlegoufang.utils.StringUtils;
import com.project.huanlegoufang.utils.ToastUtils;
import com.project.huanlegoufang.utils.UserPrefs;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ReportActivity extends BaseActivity {

    @BindView(R.id.report_back)
    LinearLayout reportBack;

    @BindView(R.id.report_name)
    EditText reportName;

    @BindView(R.id.report_likehous_text)
    TextView reportLikehousText;

    @BindView(R.id.report_likehous)
    RelativeLayout reportLikehous;

    @BindView(R.id.report_address_text)
    TextView reportAddressText;

    @BindView(R.id.report_address)
    RelativeLayout reportAddress;

    @BindView(R.id.report_date_start_text)
    TextView reportDateStartText;

    @BindView(R.id.report_date_start)
    RelativeLayout reportDateStart;

    @BindView(R.id.report_date_end_text)
    TextView reportDateEndText;

    @BindView(R.id.report_date_end)
    RelativeLayout reportDateEnd;

    @BindView(R.id.report_remarks)
    EditText reportRemarks;

    @BindView(R.id.report_submit)
    Button reportSubmit;
    @BindView(R.id.report_number_front)
    EditText reportNumberFront;
    @BindView(R.id.report_number_middle)
    TextView reportNumberMiddle;
    @BindView(R.id.report_number_after)
    EditText reportNumberAfter;

    /**
     * An empty string marks an id or date not yet chosen, and submit compares against "", so these
     * must start empty rather than null; name, phone and remarks stay null until the first click
     * fills them.
     */
    private String name, phone, intentionId = "",regionId="",
            startTime="", endTime="", remarks = "";
    /**
     * Replaced rather than filled by loadRegionList on success, so a picker built before the
     * response still holds the old empty list.
     */
    private ArrayList<FilterBean> regionList = new ArrayList<>();
    private ArrayList<ReportSubmitBean> intentionList = new ArrayList<>();
    private TimePickerView datePicker;
    private OptionsPickerView optionPicker;

    /**
     * 1 selects the intention list for the option picker and 2 the region list; it is read when
     * the picker is built and again in its selection callback.
     */
    private int optionType;

    /**
     * 1 routes the next date selection to startTime; any other value routes it to endTime.
     */
    private int dateType;

    /**
     * Both requests start at once and may finish in either order; each callback writes only its
     * own list field.
     */
    @Override
    public void initViews(Context context) {
        initDatePicker();
        loadRegionList();
        loadIntentionList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_report;
    }


    @OnClick({R.id.report_back, R.id.report_date_start, R.id.report_date_end, R.id.report_likehous, R.id.report_address,
            R.id.report_submit})
    public void onViewClicked(View view) {
        // Read on every click, not just submit, so the fields hold the current text whenever
        // submitReport runs.
        name = reportName.getEditableText().toString();
        // The number is the two edit fields joined around the middle label's text: for example, 3
        // front characters, a 4-character middle text and 4 back characters make the 11 that the
        // submit check expects.
        phone = reportNumberFront.getEditableText().toString() + reportNumberMiddle.getText() + reportNumberAfter.getEditableText().toString();
        remarks = reportRemarks.getEditableText().toString();
        switch (view.getId()) {
            case R.id.report_back:
                finish();
                break;
            case R.id.report_likehous:
                // The picker is rebuilt on every open, so its title and list follow optionType and
                // pick up a list that has loaded since the last open.
                optionType = 1;
                initOptionPicker();
                optionPicker.show();
                break;
            case R.id.report_address:
                optionType = 2;
                initOptionPicker();
                optionPicker.show();
                break;
            case R.id.report_date_start:
                dateType = 1;
                datePicker.show();
                break;
            case R.id.report_date_end:
                dateType = 2;
                datePicker.show();
                break;
            case R.id.report_submit:
                // Checks run in this order and only the first failure is toasted; remarks are
                // never checked. The two number fields are tested on their own because the joined
                // phone always contains the middle text and so is never empty, and the length test
                // counts every character of the joined string, middle text included, without
                // checking for digits.
                if(StringUtils.isEmpty(name)){
                    ToastUtils.show(this,"请输入姓名");
                }else if(StringUtils.isEmpty(reportNumberFront.getEditableText().toString()) || StringUtils.isEmpty(reportNumberAfter.getEditableText().toString())){
                    ToastUtils.show(this,"请输入手机号");
                }else if(phone.length()!=11){
                    ToastUtils.show(this,"手机号不正确");
                }else if(intentionId.equals("")){
                    ToastUtils.show(this,"请选择意向小区");
                }else if(regionId.equals("")){
                    ToastUtils.show(this,"请选择所在区域");
                }else if(startTime.equals("")){
                    ToastUtils.show(this,"请选择开始时间");
                }else if(endTime.equals("")){
                    ToastUtils.show(this,"请选择结束时间");
                }else {
                    submitReport();
                }
                break;
        }
    }

    private void initDatePicker() {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        // The picker cannot scroll outside startDate to endDate; selectedDate, the current time,
        // only sets where it opens.
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so the month constants are used instead of raw numbers.
        startDate.set(2013, Calendar.JANUARY, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2019, Calendar.DECEMBER, 28);
        // One picker serves both date rows; the callback reads dateType when a date is confirmed
        // to choose the field and label it writes.
        datePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if(dateType == 1){
                    startTime = formatDate(date);
                    reportDateStartText.setText(startTime);
                }else{
                    endTime = formatDate(date);
                    reportDateEndText.setText(endTime);
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
        .setLabel("年", "月", "日", "", "", "")
        .isCenterLabel(false)
        .setSubmitColor(ResUtils.getColor(this, R.color.color_F46F36))
        .setCancelColor(ResUtils.getColor(this, R.color.color_F46F36))
        .setDividerColor(Color.DKGRAY)
        .setContentSize(21)
        .setTitleText("选择日期")
        .setDate(selectedDate)
        .setRangDate(startDate,endDate)
        .setBackgroundId(0xFFFFFF)
        .setDecorView((ViewGroup)null)
        .build();
    }

    private String formatDate(Date date) {
        // Produces zero-padded year-month-day text, ten characters for four-digit years. A new
        // formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(date);
    }

    private void initOptionPicker() {
        // The listener reads optionType when a choice is confirmed; options1 is the index in the
        // single-level list, and option2 and options3 are not used.
        optionPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes whichever list was passed at build time. That list was chosen
                // by optionType when the picker was built; before it arrives it is empty.
                if((optionType==1?intentionList:regionList).isEmpty()){
                    return;
                }
                if(optionType==1){
                    // getPaname gives the shown label, and getId gives the value later sent under
                    // "intention".
                    String temp = intentionList.get(options1).getPaname();
                    reportLikehousText.setText(temp);
                    intentionId = intentionList.get(options1).getId();
                }else{
                    String temp = regionList.get(options1).getName();
                    reportAddressText.setText(temp);
                    regionId = regionList.get(options1).getId();
                }
            }
        })
        .setTitleText(optionType==1?"意向小区":"区域")
        .setContentTextSize(21)
        .setDividerColor(Color.LTGRAY)
        .setSelectOptions(0)
        .isCenterLabel(false)
        .setSubmitColor(ResUtils.getColor(this, R.color.color_F46F36))
        .setCancelColor(ResUtils.getColor(this, R.color.color_F46F36))
        .setBackgroundId(0xFFFFFF)
        .setDecorView((ViewGroup)null)
        .build();
        // Passes the list object the field holds now; a later load assigns a new list to the field
        // and does not reach this picker until it is rebuilt.
        optionPicker.setPicker(optionType==1?intentionList:regionList);
    }

    /**
     * Runs once from initViews with no retry; on a failed server result the list stays empty and
     * the server's errmsg is shown.
     */
    public void loadRegionList(){
        // ONLY_REQUEST_NETWORK bypasses NoHttp's cache, so the list always comes from the server.
        GetRequestBuilder mRequest = Requests.getRequest(this, ApiUrls.regionUrl).setShowDialog(true).setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        mRequest.fetch(AllJsonModel.class, new ResultCallback<AllJsonModel>(){
            @Override
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            public void onSuccess(int what, Response<AllJsonModel> response) {
                AllJsonModel jsModel = response.get();
                if (jsModel.isSuccess()){
                    // parseData turns the response data into FilterBean items, whose getName and
                    // getId the option picker uses.
                    regionList = jsModel.parseData(FilterBean.class);
                } else {
                    ToastUtils.showCentered(ReportActivity.this,jsModel.getErrmsg());
                }
            }
        });
    }

    public void loadIntentionList(){
        // The uid parameter is added only when the stored user type equals "1"; for any other type
        // the request carries no parameters.
        Map<Object, Object> map = new HashMap<>();
        if(UserPrefs.getInstance(this).getType().equals("1")){
            map.put("uid",UserPrefs.getInstance(this).getUid());
        }
        GetRequestBuilder mRequest = Requests.getRequest(this, ApiUrls.reportIntentionUrl)
                .setShowDialog(true).setParams(map).setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        mRequest.fetch(AllJsonModel.class, new ResultCallback<AllJsonModel>(){
            @Override
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            public void onSuccess(int what, Response<AllJsonModel> response) {
                AllJsonModel jsModel = response.get();
                if (jsModel.isSuccess()){
                    intentionList = jsModel.parseData(ReportSubmitBean.class);
                } else {
                    ToastUtils.showCentered(ReportActivity.this,jsModel.getErrmsg());
                }
            }
        });
    }

    /**
     * Called only after onViewClicked's checks pass, so name, phone, both ids and both dates are
     * set.
     */
    public void submitReport(){
        Map<Object, Object> map = new HashMap<>();
        map.put("name",name);
        map.put("phone",phone);
        map.put("region",regionId);
        map.put("intention",intentionId);
        // Both dates go in one value joined by a tilde, "<start>~<end>", each side in formatDate's
        // year-month-day form.
        map.put("time",startTime+"~"+endTime);
        map.put("remark",remarks);
        // uid is sent with every report whatever the user type, unlike in loadIntentionList.
        map.put("uid",UserPrefs.getInstance(this).getUid());
        PostRequestBuilder mRequest = Requests.postRequest(this,ApiUrls.reportAddUrl)
                .setShowDialog(true).setParams(map).setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        mRequest.fetch(AllJsonModel.class, new ResultCallback<AllJsonModel>(){
            @Override
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            public void onSuccess(int what, Response<AllJsonModel> response) {
                AllJsonModel jsModel = response.get();
                if (jsModel.isSuccess()){
                    ToastUtils.showCentered(ReportActivity.this,"提交成功");
                    // The screen closes only on a success result; on failure it stays open with
                    // the inputs kept, so the user can submit again.
                    finish();
                } else {
                    ToastUtils.showCentered(ReportActivity.this,jsModel.getErrmsg());
                }
            }
        });
    }
}
