/*
 * Shows one house listing whose id arrives as the "id" intent extra. initViews builds the three
 * lists and the image banner, then loadHouseDetails fetches the listing. Its reply fills the text,
 * tag badges, lists, banner and map preview, and stores the fields the click handlers read later.
 * onViewClicked routes taps to back, the collect toggle, report (collect and report both need a
 * login), the phone call (which needs the call permission) and the map. Collecting goes through
 * requestCollect, whose reply alone flips the saved state and its icon. Tapping a floor plan opens
 * HouseDetailsImageActivity with that plan's picture names and a title line.
 */
package com.project.huanlegoufang.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.helper.Phoenix;
import com.project.huanlegoufang.Adapter.HouseDatasAdapter;
import com.project.huanlegoufang.Adapter.HouseTypeAdapter;
import com.project.huanlegoufang.Base.BaseActivity;
import com.project.huanlegoufang.Bean.AllJsonModel;
import com.project.huanlegoufang.Bean.HouseDetailsBean;
import com.project.huanlegoufang.Nohttp.Requests;
import com.project.huanlegoufang.Nohttp.ResultCallback;
import com.project.huanlegoufang.R;
import com.project.huanlegoufang.constants.ApiUrls;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HouseDetailsActivity extends BaseActivity {

    @BindView(R.id.housede_back)
    LinearLayout housedeBack;
    @BindView(R.id.housede_name)
    TextView housedeName;
    @BindView(R.id.housede_money)
    TextView housedeMoney;
    @BindView(R.id.housede_area)
    TextView housedeArea;
    @BindView(R.id.housede_recommend)
    TextView housedeRecommend;
    @BindView(R.id.housede_new)
    TextView housedeNew;
    @BindView(R.id.housede_hot)
    TextView housedeHot;
    @BindView(R.id.housede_introduce_name)
    TextView housedeIntroduceName;
    @BindView(R.id.housede_introduce_context)
    TextView housedeIntroduceContext;
    @BindView(R.id.housede_collection_image)
    ImageView housedeCollectionImage;
    @BindView(R.id.housede_collection_text)
    TextView housedeCollectionText;
    @BindView(R.id.housede_collection)
    LinearLayout housedeCollection;
    @BindView(R.id.housede_report)
    Button housedeReport;
    @BindView(R.id.housede_kefu)
    Button housedeKefu;
    @BindView(R.id.housede_type_recycler)
    RecyclerView housedeTypeRecycler;
    @BindView(R.id.house_datas_recycler)
    RecyclerView houseDatasRecycler;
    @BindView(R.id.house_other_recycler)
    RecyclerView houseOtherRecycler;
    @BindView(R.id.housede_map)
    SimpleDraweeView housedeMap;
    @BindView(R.id.house_banner_main_default)
    BGABanner houseBanner;
    @BindView(R.id.house_datas_title_text)
    TextView houseDatasTitleText;
    @BindView(R.id.house_datas_yongText)
    TextView houseDatasYongText;
    @BindView(R.id.house_datas_action)
    TextView houseDatasAction;
    private HouseTypeAdapter typeAdapter;
    private HouseDatasAdapter datasAdapter;
    private HouseDatasAdapter otherAdapter;

    //传过来的id
    private String houseId;
    /**
     * These arrays are set only by a successful details reply and stay null until then; the click
     * handlers check coordinates and manager for null before using them.
     */
    private String[] details;
    private String[] pictures;
    private String[] periphery;
    private String[] cakes;
    private String[] coordinates;
    private String manager;
    /**
     * Only a successful collect or uncollect response sets this. Each screen starts as not saved,
     * because the loaded details never set it.
     */
    private Boolean collected = false;
    /**
     * Starts empty and is replaced by the list from the details reply; a floor plan tap indexes
     * into whichever list is current, at the position the type adapter reports.
     */
    private ArrayList<HouseDetailsBean.Apartment> apartments = new ArrayList<>();
    /**
     * Set by the details reply before coordinates is, so once the map tap has seen non-null
     * coordinates, this is set as well.
     */
    private HouseDetailsBean houseDetails;

    @Override
    public void initViews(Context context) {
        // Read here, before loadHouseDetails sends it as the id parameter; requestCollect sends it
        // too.
        houseId = getIntent().getStringExtra("id");
        // The details callback writes into typeAdapter, datasAdapter and otherAdapter, so each
        // setup method must have created its adapter before the reply is handled.
        setupTypeRecycler();
        setupDatasRecycler();
        loadHouseDetails();
        setupOtherRecycler();
        // Each banner page is a CardView inflated from the layout given to setData, and its
        // picture view loads that page's URL string, so the banner is empty until the details
        // reply supplies the picture list.
        houseBanner.setAdapter(new BGABanner.Adapter<CardView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, CardView itemView, String model, int position) {
                Phoenix.with(itemView.findViewById(R.id.sdv_item_fresco_content)).load(model);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_house_details;
    }

    @OnClick({R.id.housede_back, R.id.housede_collection, R.id.housede_report, R.id.housede_map, R.id.housede_kefu})
    public void onViewClicked(View view) {
        // One handler serves five views; the binding class forwards every bound click here and the
        // view id picks the branch.
        switch (view.getId()) {
            case R.id.housede_back:
                finish();
                break;
            case R.id.housede_collection:
                if (UserPrefs.getInstance(this).isLoggedIn()) {
                    // The endpoint follows the current state. The state itself only changes in the
                    // response callback, so taps made before a reply send the same URL again, and
                    // each reply sets the state that URL asks for.
                    if (collected) {
                        requestCollect(ApiUrls.uncollectUrl);
                    } else {
                        requestCollect(ApiUrls.collectUrl);
                    }
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.housede_report:
                if (UserPrefs.getInstance(this).isLoggedIn()) {
                    openActivity(ReportActivity.class);
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            // The call itself is placed only in getPermissionYes, after the permission is granted.
            case R.id.housede_kefu:
                requestCallPermission();
                break;
            case R.id.housede_map:
                //百度地图
                if (isAppInstalled(this, "com.baidu.BaiduMap")) {
                    // Before the details arrive there is no place to show.
                    if (coordinates == null) {
                        break;
                    }
                    // The marker link puts the second comma-separated part of coor before the
                    // first, while the static preview uses them in the given order; for coor "a,b"
                    // the link gets location=b,a, with the house name as its title.
                    Intent intent = new Intent();
                    //图标，名称，定位。。。
                    intent.setData(Uri.parse("baidumap://map/marker?location=" + coordinates[1] + "," + coordinates[0] + "&title=" + houseDetails.getName() + "&content=&traffic=on"));
                    // Setting the package means only the map app handles the link.
                    intent.setPackage("com.baidu.BaiduMap");
                    startActivity(intent);
                } else {
                    ToastUtils.show(this, "您尚未安装百度地图");
                    //可以专辑到百度地图的安装界面。
                    Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
                    // With no map app installed, this opens that app's store page through a
                    // market: link.
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
                break;
        }
    }

    //判断是否安装了指定的应用
    public static boolean isAppInstalled(Context context,
                                         String packagename) {
        // Collects the package name of every installed package and checks membership, so the
        // result is true only on an exact name match; a null list gives false.
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                pName.add(packageInfos.get(i).packageName);
            }
        }
        return pName.contains(packagename);
    }

    //是否启用了安卓系统级别的权限
    public void requestCallPermission() {
        // Request code 100 ties this request to getPermissionYes and getPermissionNo, which
        // callback(this) lets the library find by their annotations; when a rationale is due, the
        // library's default dialog shows it.
        AndPermission.with(this)
                .requestCode(100)
                .permission(new String[]{Manifest.permission.CALL_PHONE})
                .callback(this)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        AndPermission.rationaleDialog(HouseDetailsActivity.this, rationale).show();
                    }
                })
                .start();
    }


    /**
     * Dials the manager number from the details reply directly with ACTION_CALL; if the tap comes
     * before the reply arrives, or the number is empty, only a toast is shown.
     */
    @PermissionYes(100)
    @SuppressLint("MissingPermission")
    private void getPermissionYes(List<String> grantedPermissions) {
        if (manager != null && !manager.equals("")){
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + manager)));
        } else {
            ToastUtils.show(this,"该楼盘暂无负责人");
        }
    }

    /**
     * A denial without the permanent flag is dropped silently; 300 is the request code handed to
     * the settings dialog.
     */
    @PermissionNo(100)
    private void getPermissionNo(List<String> deniedPermissions) {
        // 如果用户选择了拒绝并且不再提醒，那么我们可以提醒用户进入设置页面，自己开启权限。
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            // 第一种：用默认的提示语。
            AndPermission.defaultSettingDialog(this, 300).show();
        }
    }

    //户型图标点击跳转
    public void setupTypeRecycler() {
        housedeTypeRecycler.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Floor plans scroll sideways in one row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        housedeTypeRecycler.setLayoutManager(layoutManager);
        housedeTypeRecycler.setAdapter(typeAdapter = new HouseTypeAdapter(this));
        typeAdapter.setOnItemClickListener(new HouseTypeAdapter.HouseTypeItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Builds the extras HouseDetailsImageActivity reads: "picname" for its pages and
                // "title" for its header. With pattern "3室", covered "89", price "12000" and
                // orientations "南北", the title is "3室  89  12000元/平  朝向：南北".
                Bundle bundle = new Bundle();
                bundle.putStringArray("picname", apartments.get(position).getPicname());
                bundle.putString("title", apartments.get(position).getPattern()
                        + "  " + apartments.get(position).getCovered() + "  "
                        + apartments.get(position).getPrice() + "元/平  朝向："
                        + apartments.get(position).getOrientations());
                openActivity(HouseDetailsImageActivity.class, bundle);
            }
        });
    }

    //楼盘详情数据
    public void setupDatasRecycler() {
        houseDatasRecycler.setHasFixedSize(true);
        // Two columns filled row by row, so five detail entries give three rows with the last one
        // half full.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        houseDatasRecycler.setLayoutManager(layoutManager);
        houseDatasRecycler.setAdapter(datasAdapter = new HouseDatasAdapter(this));
    }

    //周边信息
    public void setupOtherRecycler() {
        houseOtherRecycler.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        houseOtherRecycler.setLayoutManager(layoutManager);
        // Same adapter class as the details grid, but laid out as a single vertical column.
        houseOtherRecycler.setAdapter(otherAdapter = new HouseDatasAdapter(this));
    }

    public void loadHouseDetails() {
        // The listing is always fetched from the network rather than from cache, with a progress
        // dialog shown while it loads.
        Map<Object, Object> map = new HashMap<>();
        map.put("id", houseId);
        Requests.getRequest(this, ApiUrls.houseIndexUrl)
                .setShowDialog(true)
                .setParams(map).setCacheMode(CacheMode.ONLY_REQUEST_NETWORK)
                .fetch(AllJsonModel.class, new ResultCallback<AllJsonModel>() {
                    @Override
                    @SuppressLint({"NewApi", "SetTextI18n"})
                    public void onSuccess(int what, Response<AllJsonModel> response) {
                        final AllJsonModel model = response.get();
                        // On a failed reply only the error message is shown, and every field keeps
                        // its earlier value, which is null on first load.
                        if (model.isSuccess()) {
                            houseDetails = model.parseData(HouseDetailsBean.class);
                            details = houseDetails.getDetails();

                            periphery = houseDetails.getPeriphery();

                            manager = houseDetails.getManager();

                            // Arrays.asList wraps each array as a fixed-size list backed by it.
                            datasAdapter.setData(Arrays.asList(details));
                            otherAdapter.setData(Arrays.asList(periphery));
                            housedeName.setText(houseDetails.getName());
                            houseDatasTitleText.setText(houseDetails.getName());
                            // The price gets a per-square-metre suffix, so "12000" shows as
                            // "12000元/㎡".
                            housedeMoney.setText(houseDetails.getPrice() + "元/㎡");
                            housedeArea.setText(houseDetails.getAcreage());
                            houseDatasYongText.setText(houseDetails.getMiss());
                            houseDatasAction.setText(houseDetails.getAction());

                            // coor is split on commas, and the preview URL uses its first two
                            // parts in the given order at zoom 17 with a single marker.
                            String coor = houseDetails.getCoor();
                            coordinates = coor.split(",");
                            Phoenix.with(housedeMap).load("http://api.map.baidu.com/staticimage/v2?ak=YOUR_BAIDU_AK&mcode=YOUR_BAIDU_MCODE&zoom=17&dpiType=ph&markers=" + coordinates[0] + "," + coordinates[1] + "&markerStyles=m,A,0xFF0000");

                            pictures = houseDetails.getPicture();

                            // Banner pages use the item_fresco layout, which fillBannerItem fills
                            // with one picture URL each.
                            houseBanner.setData(R.layout.item_fresco, Arrays.asList(pictures), null);

                            housedeIntroduceContext.setText(houseDetails.getDescr());

                            //户型图
                            apartments = houseDetails.getApartment();
                            // The apartments field is replaced as well, so floor plan taps index
                            // into the same list the adapter shows.
                            typeAdapter.setApartments(apartments);


                            // Tags only ever make badges visible: an unknown tag is ignored, and a
                            // badge shown once stays shown for this screen.
                            cakes = houseDetails.getCakes();
                            for (String cake : cakes) {
                                switch (cake) {
                                    case "推荐":
                                        housedeRecommend.setVisibility(View.VISIBLE);
                                        break;
                                    case "上新":
                                        housedeNew.setVisibility(View.VISIBLE);
                                        break;
                                    case "热销":
                                        housedeHot.setVisibility(View.VISIBLE);
                                        break;
                                }
                            }
                        } else {
                            ToastUtils.showCentered(HouseDetailsActivity.this, model.getErrmsg());
                        }
                    }
                });
    }

    /**
     * Sends the house id and the logged-in uid. On success it sets collected as the url asks and
     * swaps the icon and text. On failure the state is unchanged and errmsg is shown.
     */
    public void requestCollect(String url) {
        Map<Object, Object> map = new HashMap<>();
        map.put("id", houseId);
        map.put("uid", UserPrefs.getInstance(this).getUid());
        map.put("type", "0");
        Requests.getRequest(this, url)
                .setShowDialog(false)
                .setParams(map).setCacheMode(CacheMode.ONLY_REQUEST_NETWORK)
                .fetch(AllJsonModel.class, new ResultCallback<AllJsonModel>() {
                    @Override
                    public void onSuccess(int what, Response<AllJsonModel> response) {
                        final AllJsonModel model = response.get();
                        if (model.isSuccess()) {
                            // Equality with collectUrl decides the new state; any other url,
                            // including uncollectUrl, leaves the house marked as not saved.
                            collected = url.equals(ApiUrls.collectUrl);
                            if (collected) {
                                housedeCollectionImage.setImageDrawable(ResUtils.getDrawable(HouseDetailsActivity.this, R.drawable.collection_pro));
                                housedeCollectionText.setText("已收藏");
                            } else {
                                housedeCollectionImage.setImageDrawable(ResUtils.getDrawable(HouseDetailsActivity.this, R.drawable.collection));
                                housedeCollectionText.setText("收藏");
                            }
                        } else {
                            ToastUtils.showCentered(HouseDetailsActivity.this, model.getErrmsg());
                        }
                    }
                });
    }
}
