/*
 * Shows property-viewing demands in a RecyclerView and lets the user mark one as taken (接入) or
 * call the person responsible for it. setData and setDataAnimated swap in the demand list and
 * notify the view, and onCreateViewHolder and onBindViewHolder forward to inflateHolder and
 * bindItem. bindItem wires two actions. The qiatan button checks login and then sends
 * reportInsert, and a successful reply marks the demand taken. The phone button asks for
 * CALL_PHONE through AndPermission, which calls back into callPermissionListener. The tap and the
 * permission result share callPosition and callPermissionListener, so the tap sets callPosition
 * before the request starts.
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
import com.project.huanlegoufang.Bean.ReportBean;
import com.project.huanlegoufang.Nohttp.GetRequestBuilder;
import com.project.huanlegoufang.Nohttp.ResultCallback;
import com.project.huanlegoufang.Nohttp.Requests;
import com.project.huanlegoufang.R;
import com.project.huanlegoufang.constants.ApiUrls;
import com.project.huanlegoufang.utils.UserPrefs;
import com.project.huanlegoufang.utils.ToastUtils;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description : 找房订单Adapter
 */
public class DemanAdapter extends RecyclerView.Adapter {
    /**
     * Used to inflate rows, start activities, read login state, request permissions and show
     * toasts. onFailed casts it to Activity, so it must be one when the settings dialog is shown.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * Null until the first set call, and getItemCount reports 0 for it. Positions index straight
     * into this list.
     */
    private ArrayList<ReportBean> demands;
    private OnItemClickListener itemClickListener;


    /**
     * Receives the tapped row view and the position that row had when it was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    /**
     * Reassigned on every bindItem call; it calls the agent of the row at callPosition.
     */
    private PermissionListener callPermissionListener;
    /**
     * Written on each phone tap and read in onSucceed, so the call goes to the most recently
     * tapped row.
     */
    private int callPosition;//拨打电话的条目
    /**
     * Rows there were after the last update call; a page appended since is announced from there.
     */
    private int shownCount;

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((RecyclerHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    /**
     * The inflater is created once here and reused for every row.
     */
    public DemanAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(ArrayList<ReportBean> demands) {
        this.demands = demands;
        notifyDataSetChanged();  //更新完整适配器
    }


    /**
     * With refresh true this is the same as setData; otherwise only the rows added since the last
     * call are announced as inserted. Either way the field points at the new list before any
     * notify call.
     */
    public void setDataAnimated(ArrayList<ReportBean> demands, Boolean refresh) {
        this.demands = demands;
        if (refresh) {
            notifyDataSetChanged();
        } else {
            // For example, with shownCount 10 and a list now holding 25, this announces 15 rows
            // inserted at position 10. shownCount is updated only in this method, not in setData.
            // A null refresh throws NullPointerException when it is unboxed.
            notifyItemRangeInserted(shownCount, getItemCount() - shownCount);
        }
        shownCount = getItemCount();
    }

    public RecyclerHolder inflateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent still
        // supplies the row's layout params.
        View v = inflater.inflate(R.layout.item_demand, parent, false);
        return new RecyclerHolder(v);
    }

    @SuppressLint("SetTextI18n")
    public void bindItem(RecyclerHolder holder, int position) {
        //点击事件
        if (itemClickListener != null) {
            // The listener is set only when one exists, and the click reports the position
            // captured at this bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
        holder.demandItemName.setText(demands.get(position).getUsername());
        // The avatar text is the first character of the displayed name, e.g. "张三" gives "张"; an
        // empty username shows none.
        String name = holder.demandItemName.getText().toString();
        holder.demandItemImageText.setText(name.isEmpty() ? "" : name.subSequence(0, 1));
        holder.demandItemPath.setText(demands.get(position).getAddress());
        holder.demandItemDate.setText("看房日期：" + demands.get(position).getTime());
        holder.demandItemOther.setText("其他说明：" + demands.get(position).getRemark());
        holder.demandItemSource.setText("渠道来源：" + demands.get(position).getSource());
        holder.demandItemUserPhone.setText("客户电话：" + demands.get(position).getPhone());
        holder.demandItemXiaoQu.setText("意向小区：" + demands.get(position).getProper());
        holder.demandItemTime.setText("发布时间：" + demands.get(position).getAddtime());
        //inserts 为 0 时未接入，可洽谈接入
        holder.demandQiatanText.setText(demands.get(position).getInserts().equals("0") ? "洽谈接入" : "已接入");
        // A disabled area no longer performs clicks, so a taken demand cannot be reported again. A
        // recycled holder is enabled again here when its new demand has inserts "0".
        holder.demandItemQiatan.setEnabled(demands.get(position).getInserts().equals("0"));
        //洽谈接入点击事件
        holder.demandItemQiatan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否登录   登录再次接入
                if (UserPrefs.getInstance(context).isLoggedIn()) {
                    reportInsert(holder, demands.get(position));
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            }
        });

        //电话点击事件
        holder.demandItemPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPosition = position;
                // Request code 200 ties this request to the checks in onSucceed and onFailed.
                // callPermissionListener is read when the button is clicked, not at bind time. The
                // rationale listener shows AndPermission's own dialog when an explanation is
                // needed.
                com.yanzhenjie.permission.AndPermission.with(context).requestCode(200).permission(new String[]{Manifest.permission.CALL_PHONE}).rationale(
                        new RationaleListener() {
                            @Override
                            public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                                com.yanzhenjie.permission.AndPermission.rationaleDialog(context, rationale)
                                        .show();
                            }
                        }).callback(callPermissionListener).start();
            }
        });

        // Built after the phone button's click listener, which reads the field only when clicked.
        callPermissionListener = new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, List<String> grantedPermissions) {
                if (requestCode == 200) {
                    // The phone number comes from the row at callPosition, not from the position
                    // captured by this bind. An empty number shows a toast instead of starting a
                    // call.
                    if (!demands.get(callPosition).getAphone().equals("")) {
                        Intent intent = new Intent(Intent.ACTION_CALL,
                                Uri.parse("tel:" + demands.get(callPosition).getAphone()));
                        // ACTION_CALL needs CALL_PHONE. This check makes startActivity run only
                        // while that permission is granted, and nothing happens otherwise.
                        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            context.startActivity(intent);
                        }
                    } else {
                        ToastUtils.show(context, "无法拨打负责人电话");
                    }
                }
            }

            @Override
            public void onFailed(int requestCode, List<String> deniedPermissions) {
                if (requestCode == 200) {
                    // The settings dialog, with request code 300, opens only when the user has
                    // chosen never to be asked again; a plain denial does nothing.
                    if (com.yanzhenjie.permission.AndPermission.hasAlwaysDeniedPermission(context, deniedPermissions)) {
                        com.yanzhenjie.permission.AndPermission.defaultSettingDialog((Activity) context, 300).show();
                    }
                }
            }
        };


    }

    private void reportInsert(final RecyclerHolder holder, final ReportBean demand) {
        // The request carries the demand id, the action "inserts" and the logged-in uid.
        Map<Object, Object> params = new HashMap<>();
        params.put("id", demand.getId());
        params.put("actions", "inserts");
        params.put("uid", UserPrefs.getInstance(context).getUid());
        GetRequestBuilder builder = Requests.getRequest(context, ApiUrls.reportActionsUrl).setShowDialog(true);
        // ONLY_REQUEST_NETWORK bypasses NoHttp's cache, so the reply reflects the server's current
        // state.
        builder.setParams(params).setCacheMode(CacheMode.ONLY_REQUEST_NETWORK).fetch(AllJsonModel.class, new ResultCallback<AllJsonModel>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onSuccess(int what, Response<AllJsonModel> response) {
                AllJsonModel allJsonModel = response.get();
                // On success the demand is marked taken, so every later bind shows it so, and the
                // holder's views change to 已接入 and disabled while it still shows that demand; on
                // failure the server's errmsg is shown and the button stays enabled.
                if (allJsonModel.isSuccess()) {
                    demand.setInserts("1");
                    if (holder.getAdapterPosition() != demands.indexOf(demand)) return;
                    holder.demandQiatanText.setText("已接入");
                    holder.demandItemQiatan.setEnabled(false);
                } else {
                    ToastUtils.showCentered(context, allJsonModel.getErrmsg());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns zero while no list is set, so RecyclerView binds nothing before setData.
        return demands != null ? demands.size() : 0;
    }


    /**
     * The fields are package-visible because the generated DemanAdapter$RecyclerHolder_ViewBinding
     * assigns them directly; private fields would not compile with it.
     */
    protected static class RecyclerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.demand_item_iamge)
        SimpleDraweeView demandItemIamge;
        @BindView(R.id.demand_item_image_text)
        TextView demandItemImageText;
        @BindView(R.id.demand_item_name)
        TextView demandItemName;
        @BindView(R.id.demand_item_path)
        TextView demandItemPath;
        @BindView(R.id.demand_item_date)
        TextView demandItemDate;
        @BindView(R.id.demand_item_other)
        TextView demandItemOther;
        @BindView(R.id.demand_item_source)
        TextView demandItemSource;
        @BindView(R.id.demand_item_time)
        TextView demandItemTime;
        @BindView(R.id.demand_item_phone)
        LinearLayout demandItemPhone;
        @BindView(R.id.demand_item_qiatan)
        LinearLayout demandItemQiatan;
        @BindView(R.id.demand_qiatan_text)
        TextView demandQiatanText;
        @BindView(R.id.demand_item_userphone)
        TextView demandItemUserPhone;
        @BindView(R.id.demand_item_xiaoqu)
        TextView demandItemXiaoQu;

        public RecyclerHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills every @BindView field, and AutoUtils.auto then applies
            // AutoLayout's screen scaling to the inflated row.
            ButterKnife.bind(this, itemView);
            AutoUtils.auto(itemView);
        }
    }

}
