/*
 * Shows a list of customer records as rows, each with text fields and three actions: marking the
 * customer as shown a home ("see") or lost ("loss") through a network request, phoning the agent
 * after the CALL_PHONE permission is granted, and sharing a plain-text summary. The customer list
 * is held by reference and swapped through setCustomers or updateCustomers. The flag given at
 * construction decides whether the share button is visible. Binding a row also rebuilds the shared
 * permission listener, and the phone click records callPosition in a field so that the later
 * permission callback knows which customer to call.
 */
package com.project.huanlegoufang.Adapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.project.huanlegoufang.Activity.LoginActivity;
import com.project.huanlegoufang.Bean.AllJsonModel;
import com.project.huanlegoufang.Bean.KeHuBean;
import com.project.huanlegoufang.Nohttp.Requests;
import com.project.huanlegoufang.Nohttp.ResultCallback;
import com.project.huanlegoufang.R;
import com.project.huanlegoufang.constants.ApiUrls;
import com.project.huanlegoufang.utils.UserPrefs;
import com.project.huanlegoufang.utils.ToastUtils;
import com.project.huanlegoufang.utils.ResUtils;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * onBindViewHolder casts to RecyclerHolder, so only holders made by createRecyclerHolder may reach
 * it.
 */
public class CustomerAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private OnItemClickListener itemClickListener;//条目点击事件
    private Context context;
    private ArrayList<KeHuBean> customers;
    /**
     * Compared with "1" on every bind, so it must not be null.
     */
    private String flag;//判断展示界面

    /**
     * These fields are overwritten on each bind and keep only the last bound row's values. seeText
     * and lossText are read only within that same bind.
     */
    private String username;
    private String xiaoquText;
    private String phoneText;
    private String seeText;
    private String lossText;
    private String address;
    private String sourceText;
    private String otherText;
    private String dateText;
    private String timeText;
    /**
     * Rebuilt at the end of every bind. The phone click reads this field at click time, so it gets
     * the latest instance.
     */
    private PermissionListener callPermissionListener;
    /**
     * Written by the phone click just before the permission request and read in onSucceed.
     */
    private int callPosition;//拨打电话的条目
    /**
     * Rows there were after the last update call; a page appended since is announced from there.
     */
    private int shownCount;

    /**
     * Redraws every row but leaves shownCount unchanged, so a later incremental update counts its
     * inserts from the old shownCount.
     */
    public void setCustomers(ArrayList<KeHuBean> customers) {
        this.customers = customers;
        notifyDataSetChanged();
    }

    /**
     * The list reference is replaced, not copied. With freshAll true every row is redrawn;
     * otherwise only the rows added since the last call are reported as inserted.
     */
    public void updateCustomers(ArrayList<KeHuBean> customers, Boolean freshAll) {
        this.customers = customers;
        // freshAll is a boxed Boolean, so passing null throws a NullPointerException on unboxing.
        if (freshAll) {
            notifyDataSetChanged();
        } else {
            // Example: shownCount 10 and a new list of 25 report 15 rows inserted starting at
            // index 10. A list shorter than shownCount gives a negative count.
            notifyItemRangeInserted(shownCount, getItemCount() - shownCount);
        }
        // Recorded after notifying, so the next page is counted from this size.
        shownCount = getItemCount();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        // Every holder this adapter creates is a RecyclerHolder, which makes the cast hold.
        bindRecyclerHolder((RecyclerHolder) viewHolder, position);
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createRecyclerHolder(parent, viewType);
    }

    //初始化适配器所需要的内容
    public CustomerAdapter(Context context, String flag) {
        // customers stays null until a list is set, and getItemCount returns 0 meanwhile.
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.flag = flag;
    }

    protected static class RecyclerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.customer_item_iamge)
        SimpleDraweeView customerItemIamge;
        @BindView(R.id.customer_item_image_text)
        TextView customerItemImageText;
        @BindView(R.id.customer_item_name)
        TextView customerItemName;
        @BindView(R.id.customer_item_path)
        TextView customerItemPath;
        @BindView(R.id.customer_item_date)
        TextView customerItemDate;
        @BindView(R.id.customer_item_other)
        TextView customerItemOther;
        @BindView(R.id.customer_item_source)
        TextView customerItemSource;
        @BindView(R.id.customer_item_time)
        TextView customerItemTime;
        @BindView(R.id.customer_item_view)
        View customerItemView;
        @BindView(R.id.customer_item_share)
        LinearLayout customerItemShare;
        @BindView(R.id.view)
        View view;
        @BindView(R.id.customer_item_phone)
        LinearLayout customerItemPhone;
        @BindView(R.id.customer_item_daikan)
        TextView customerItemDaikan;
        @BindView(R.id.customer_item_liushi)
        TextView customerItemLiushi;
        @BindView(R.id.customer_item_userphone)
        TextView customerItemUserPhone;
        @BindView(R.id.customer_item_xiaoqu)
        TextView customerItemXiaoQu;
        @BindView(R.id.customer_item_lin)
        LinearLayout customerItemLin;
        @BindView(R.id.customer_bottom_lin)
        LinearLayout customerBottomLin;

        public RecyclerHolder(View view) {
            super(view);
            // ButterKnife fills the @BindView fields through the matching ViewBinding class.
            // AutoUtils then rescales the inflated row with the autolayout library.
            ButterKnife.bind(this, view);
            AutoUtils.auto(view);
        }
    }

    public RecyclerHolder createRecyclerHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, while attachToRoot false leaves attaching the row to
        // RecyclerView.
        View view = inflater.inflate(R.layout.item_customer, parent, false);
        RecyclerHolder viewHolder = new RecyclerHolder(view);
        return viewHolder;
    }

    public void bindRecyclerHolder(final RecyclerHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The click reports the position captured at bind time, not a position looked up again
        // when the click happens.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
        //flag 为 1 时显示分享,否则隐藏
        if (flag.equals("1")) {
            // The divider view is shown or hidden together with the share button.
            holder.customerItemShare.setVisibility(View.VISIBLE);
            holder.view.setVisibility(View.VISIBLE);
        } else {
            holder.customerItemShare.setVisibility(View.GONE);
            holder.view.setVisibility(View.GONE);
        }
        // 客户名字
        username = customers.get(position).getUsername();
        holder.customerItemName.setText(username);
        // 图片显示
        String name = holder.customerItemName.getText().toString();
        // The first character of the name is the avatar text, so "ABC" shows "A". An empty or null
        // name leaves the TextView empty, and the avatar text with it.
        holder.customerItemImageText.setText(name.isEmpty() ? "" : name.subSequence(0, 1));
        // 地址
        address = customers.get(position).getAddress();
        holder.customerItemPath.setText(address);
        // 日期
        dateText = "看房日期：" + customers.get(position).getTime();
        holder.customerItemDate.setText(dateText);
        //其他说明
        otherText = "其他说明：" + customers.get(position).getRemark();
        holder.customerItemOther.setText(otherText);
        //渠道来源
        sourceText = "渠道来源：" + customers.get(position).getSource();
        holder.customerItemSource.setText(sourceText);
        //客户电话
        phoneText = "客户电话：" + customers.get(position).getPhone();
        holder.customerItemUserPhone.setText(phoneText);
        //意向小区
        xiaoquText = "意向小区：" + customers.get(position).getProper();
        holder.customerItemXiaoQu.setText(xiaoquText);
        //发布时间
        timeText = "发布时间：" + customers.get(position).getAddtime();
        holder.customerItemTime.setText(timeText);

        //是否带看
        final String see = customers.get(position).getSee();
        //是否流失
        final String loss = customers.get(position).getLoss();
        if (see.equals("0")) {
            seeText = "带看";
        } else {
            seeText = "已带看";
        }
        if (loss.equals("0")) {
            lossText = "流失";
        } else {
            lossText = "已流失";
        }
        holder.customerItemDaikan.setText(seeText);
        // The pending state uses grey text on the text_bg drawable, and the done state uses orange
        // text with no background.
        holder.customerItemDaikan.setTextColor(seeText.equals("带看") ? ResUtils.getColor(context, R.color.color_666666) : ResUtils.getColor(context, R.color
                .color_F46F36));
        holder.customerItemDaikan.setBackground(seeText.equals("带看") ? ResUtils.getDrawable(context, R.drawable
                .text_bg) : null);

        holder.customerItemDaikan.setEnabled(seeText.equals("带看") ? true : false);
        // Enabled only while the customer is neither shown nor lost. For example, see "0" with
        // loss "1" leaves it disabled.
        holder.customerItemDaikan.setEnabled(seeText.equals("带看") && lossText.equals("流失"));
        //带看
        holder.customerItemDaikan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The customer is read at click time, using the position captured when the row
                // was bound.
                updateStatus(holder, "see", customers.get(position));
            }

        });
        //流失
        holder.customerItemLiushi.setText(lossText);
        holder.customerItemLiushi.setTextColor(lossText.equals("流失") ? ResUtils.getColor(context, R.color.color_666666) :
                ResUtils.getColor(context, R.color.color_F46F36));
        holder.customerItemLiushi.setBackground(lossText.equals("流失") ? ResUtils
                .getDrawable(context, R.drawable.text_bg) : null);
        // Unlike the "see" button, this one depends only on the loss state.
        holder.customerItemLiushi.setEnabled(lossText.equals("流失") ? true : false);
        holder.customerItemLiushi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateStatus(holder, "loss", customers.get(position));
            }
        });
        // 打电话
        holder.customerItemPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before the asynchronous request, because the permission callback does not
                // receive the row.
                callPosition = position;
                // Request code 200 is the value that onSucceed and onFailed check for. The library
                // decides when to show the rationale dialog.
                AndPermission.with(context).requestCode(200).permission(new String[]{Manifest.permission.CALL_PHONE})
                        .rationale(new RationaleListener() {
                            @Override
                            public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                                AndPermission.rationaleDialog(context, rationale).show();
                            }
                        }).callback(
                        callPermissionListener
                ).start();
            }
        });
        //分享
        holder.customerItemShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //是否登录
                if (UserPrefs.getInstance(context).isLoggedIn()) {
                    shareCustomer(position);
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            }
        });
        // A fresh listener is created on every bind. It reads customers and callPosition when it
        // runs, not when it is built.
        callPermissionListener = new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, List<String> grantPermissions) {
                if (requestCode == 200) {
                    // An empty agent phone shows a toast instead of calling. Otherwise an
                    // ACTION_CALL intent dials the number through a "tel:" URI.
                    if (!customers.get(callPosition).getAphone().equals("")) {
                        //已授权,拨打负责人电话
                        Intent phoneIntent = new Intent(Intent.ACTION_CALL,
                                Uri.parse("tel:" + customers.get(callPosition).getAphone()));
                        // The permission is checked again before starting the call; if it is not
                        // granted, nothing happens.
                        if (ActivityCompat.checkSelfPermission(context,
                                Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            context.startActivity(phoneIntent);
                        }
                    } else {
                        ToastUtils.show(context, "无法拨打负责人电话");
                    }
                }
            }

            @Override
            public void onFailed(int requestCode, List<String> deniedPermissions) {
                //权限申请失败回调。
                //判断哪些权限失败了,是否有勾选了不再提示授权按钮,如果有,弹出框让其跳到设置界面
                if (requestCode == 200 && AndPermission.hasAlwaysDeniedPermission(context, deniedPermissions)) {
                    AndPermission.defaultSettingDialog((Activity) context, 300).show();
                }
            }
        };
    }

    //分享
    private void shareCustomer(int position) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "报备项目:" + customers.get(position).getProper() +
                "\n报备时间:" + customers.get(position).getTime() +
                "\n报备渠道:" + "欢乐购房APP" +
                "\n报备公司:" + customers.get(position).getCompany() +
                "\n业务员姓名:" + customers.get(position).getAname() +
                "\n业务员电话:" + customers.get(position).getAphone() +
                "\n客户姓名:" + customers.get(position).getUsername() +
                "\n客户电话:" + customers.get(position).getPhone());
        sendIntent.setType("text/plain");
        context.startActivity(Intent.createChooser(sendIntent, "分享到"));
    }

    /**
     * 点击状态改变
     *
     * @param holder
     */
    private void updateStatus(final RecyclerHolder holder, final String actions, final KeHuBean customer) {
        Map<Object, Object> params = new HashMap<>();
        params.put("id", customer.getId());
        params.put("actions", actions);
        params.put("uid", UserPrefs.getInstance(context).getUid());
        // ONLY_REQUEST_NETWORK skips the cache, so every press reaches the server. setShowDialog
        // shows a progress dialog while the request runs.
        Requests.getRequest(context, ApiUrls.reportActionsUrl).setShowDialog(true).setParams(params).setCacheMode(CacheMode.ONLY_REQUEST_NETWORK)
                .fetch(AllJsonModel.class, new ResultCallback<AllJsonModel>() {
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    public void onSuccess(int what, Response<AllJsonModel> response) {
                        AllJsonModel allJsonModel = response.get();
                        if (allJsonModel.isSuccess()) {
                            // The customer is marked, so every later bind shows the new status.
                            // The holder's views change here only while it still shows that
                            // customer.
                            if (actions.equals("see")) {
                                customer.setSee("1");
                            } else {
                                customer.setLoss("1");
                            }
                            // Example: if the holder was recycled to show row 5 while the customer
                            // sits at row 2, 5 differs from 2 and the views are left alone.
                            if (holder.getAdapterPosition() != customers.indexOf(customer)) return;
                            if (actions.equals("see")) {//带看
                                holder.customerItemDaikan.setText("已带看");
                                holder.customerItemDaikan.setTextColor(ResUtils.getColor(context, R.color
                                        .color_F46F36));
                                holder.customerItemDaikan.setBackground(null);
                                holder.customerItemDaikan.setEnabled(false);
                            } else if (actions.equals("loss")) {//流失
                                holder.customerItemLiushi.setText("已流失");
                                holder.customerItemLiushi.setTextColor(ResUtils.getColor(context, R.color
                                        .color_F46F36));
                                holder.customerItemLiushi.setBackground(null);
                                holder.customerItemLiushi.setEnabled(false);
                                // A lost customer can no longer be shown a home, which matches the
                                // enabled rule applied at bind time.
                                holder.customerItemDaikan.setEnabled(false);

                            }
                        } else {
                            // On failure the bean is not changed and the server's error message
                            // appears in a centred toast.
                            ToastUtils.showCentered(context, allJsonModel.getErrmsg());
                        }

                    }
                });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        return customers != null ? customers.size() : 0;
    }

    /**
     * Receives the row view and its bind-time position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
