/*
 * Shows and edits the logged-in user's profile. onResume reloads the id, binding type, nickname,
 * phone, avatar and building or shop name from UserPrefs each time, so values changed on another
 * screen appear when the user comes back. Tapping a row either opens ModifyDataActivity with a
 * title, hint and type in a bundle, or logs out by clearing UserPrefs. Changing the avatar is a
 * chain of steps: a camera and storage permission request, an action sheet choosing gallery or
 * camera, a crop that writes to a fixed file, and then an upload. A successful upload stores the
 * new photo URL and closes the screen, and onActivityResult links the steps through request codes
 * 0, 1 and 1001.
 */
package com.project.huanlegoufang.Activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baoyz.actionsheet.ActionSheet;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.helper.Phoenix;
import com.project.huanlegoufang.Base.BaseActivity;
import com.project.huanlegoufang.Bean.AllJsonModel;
import com.project.huanlegoufang.Bean.UserBean;
import com.project.huanlegoufang.Nohttp.Requests;
import com.project.huanlegoufang.Nohttp.ResultCallback;
import com.project.huanlegoufang.R;
import com.project.huanlegoufang.constants.ApiUrls;
import com.project.huanlegoufang.utils.ToastUtils;
import com.project.huanlegoufang.utils.UserPrefs;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditUserProfileActivity extends BaseActivity {

    @BindView(R.id.edituser_back)
    LinearLayout edituserBack;
    @BindView(R.id.edituser_image)
    SimpleDraweeView edituserImage;
    @BindView(R.id.edituser_image_btn)
    RelativeLayout edituserImageBtn;
    @BindView(R.id.edituser_nickname_btn)
    RelativeLayout edituserNicknameBtn;
    @BindView(R.id.edit_phone)
    TextView editPhone;
    @BindView(R.id.edituser_phone_btn)
    RelativeLayout edituserPhoneBtn;
    @BindView(R.id.edit_binding)
    TextView editBinding;
    @BindView(R.id.edituser_binding_btn)
    RelativeLayout edituserBindingBtn;
    @BindView(R.id.edituser_pass_btn)
    RelativeLayout edituserPassBtn;
    @BindView(R.id.edituser_outlogin_btn)
    RelativeLayout edituserOutloginBtn;
    @BindView(R.id.edit_binding_title)
    TextView editBindingTitle;
    @BindView(R.id.edit_nickname)
    TextView editNickname;

    private String userId;//用户Id
    /**
     * Compared against "1" to choose between the building wording and value and the shop wording
     * and value.
     */
    private String bindingType;//绑定身份
    private String phone;//用户手机号码
    private String nickname;//用户昵称
    private String shopName;//用户对应的门店名字
    private String buildingName;//用户对应的楼盘名字
    private String avatarUrl;//用户头像
    /**
     * Set from the cropped image's path in onActivityResult before uploadIcon sends it as the
     * photo parameter.
     */
    private File photoFile;




    //剪切图片后路径
    private String iconPath = "/my_icon/my_icon.jpg";
    //剪切图片后存储的位置
    private File iconFile = new File(Environment.getExternalStorageDirectory() + iconPath);
    //访问Uri
    private Uri iconUri = Uri.fromFile(iconFile);
    //相机存储路径
    private static Uri cameraUri;

    /**
     * Nothing is set up here; the views are filled in onResume.
     */
    @Override
    public void initViews(Context context) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_user_profile;
    }

    @OnClick({R.id.edituser_back, R.id.edituser_image_btn, R.id.edituser_nickname_btn, R.id.edituser_phone_btn, R.id.edituser_binding_btn, R.id.edituser_pass_btn, R.id.edituser_outlogin_btn})
    public void onViewClicked(View view) {
        // A new bundle is made for each click; only the cases that open ModifyDataActivity fill
        // it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.edituser_back:
                finish();
                break;
            case R.id.edituser_image_btn:
                //跳转到相册或相机
                requestCameraPermission();
                break;
            case R.id.edituser_nickname_btn:
                //跳转到修改昵称页面
                bundle.putString("context", "请输入昵称");
                bundle.putString("title", "修改昵称");
                bundle.putString("type", "1");
                openActivity(ModifyDataActivity.class, bundle);
                break;
            case R.id.edituser_phone_btn:
                //跳转到修改手机号码页面
                bundle.putString("context", "请输入手机号");
                bundle.putString("title", "修改手机号");
                bundle.putString("type", "1");
                openActivity(ModifyDataActivity.class, bundle);
                break;
            case R.id.edituser_binding_btn:
                //跳转到修改门店或楼盘
                if (bindingType.equals("1")) {
                    bundle.putString("title", "申请修改负责楼盘");
                    bundle.putString("context", "选择楼盘");
                    bundle.putString("type", "2");
                } else {
                    bundle.putString("title", "申请修改门店");
                    bundle.putString("context", "选择门店");
                    bundle.putString("type", "2");
                }

                openActivity(ModifyDataActivity.class, bundle);
                break;
            case R.id.edituser_pass_btn:
                //跳转到修改密码页面
                bundle.putString("context", "请输入新密码");
                bundle.putString("title", "修改密码");
                bundle.putString("type", "1");
                openActivity(ModifyDataActivity.class, bundle);
                break;
            case R.id.edituser_outlogin_btn:
                // Logging out clears the stored user data and closes only this screen; no request
                // is sent.
                UserPrefs.getInstance(EditUserProfileActivity.this).clear();
                finish();
                break;
        }
    }

/*-----------------------关于头像的方法-------------------------------*/

    // 请求相机和存储权限
    public void requestCameraPermission() {
        // Request code 100 must equal the value on the @PermissionYes and @PermissionNo handlers
        // below, which receive the result.
        AndPermission.with(this)
                .requestCode(100)
                .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .callback(this)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        // Shows the library's dialog explaining the request when the system asks
                        // for a rationale.
                        AndPermission.rationaleDialog(EditUserProfileActivity.this, rationale).show();
                    }
                })
                .start();
    }

    /**
     * AndPermission calls this for request code 100 when the request is granted; it opens the
     * picker with the shared iconPath.
     */
    @PermissionYes(100)
    private void getPermissionYes(List<String> grantedPermissions) {
        showPickDialog(iconPath);
    }

    @PermissionNo(100)
    private void getPermissionNo(List<String> deniedPermissions) {
        // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            // Opens the library's dialog that leads to the app's system settings, passing 300 as
            // its request code.
            AndPermission.defaultSettingDialog(this, 300)
                    .show();
        }
    }

    /**
     * Creates the my_icon folder on external storage if it is missing; both picker branches call
     * this first because iconFile and the camera output live in that folder.
     */
    public void ensureIconDirectory() {
        File iconDir = new File(Environment.getExternalStorageDirectory() + "/my_icon");
        if (!iconDir.exists()) {
            iconDir.mkdirs();
        }
    }

    /**
     * The parameter shadows the field of the same name and receives that field's value from its
     * one caller.
     */
    private void showPickDialog(final String iconPath) {
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("打开相册", "拍照")
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        // index counts the buttons other than cancel in order, so 0 is the gallery
                        // and 1 is the camera.
                        switch (index) {
                            case 0:
                                /**
                                 * 打开相册
                                 */
                                ensureIconDirectory();
                                // 激活系统图库
                                Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
                                pickIntent.setType("image/jpeg");
                                // 开启一个带有返回值的Activity，请求码为0
                                startActivityForResult(pickIntent, 0);
                                break;
                            case 1:
                                /**
                                 * 拍照
                                 */
                                ensureIconDirectory();
                                // 激活相机
                                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // 指定拍照存储位置的uri
                                cameraUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + iconPath));
                                // 指定照片保存路径（SD卡），iconPath为一个临时的文件，每次拍照后这个图片都会被替换
                                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                                // 开启一个带有返回值的Activity，请求码为1
                                startActivityForResult(cameraIntent, 1);
                                break;
                            default:
                                break;
                        }
                    }
                }).show();
    }

    /**
     * 返回处理
     *
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data       返回到的意图
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result for any request code stops here, so a cancelled crop leaves
        // the current avatar unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // 相册取图
            case 0:
                // The gallery returns the chosen image's Uri in the result intent.
                cropImage(data.getData());
                break;

            // 相机取图
            case 1:
                // The camera result gives no Uri here, so the static cameraUri set before launch
                // is used; it points to the same file as iconUri.
                cropImage(cameraUri);
                break;

            // 取得裁剪后的图片
            case 1001:
                /**
                 * 读取裁剪后的图片，显示到头像控件并上传
                 */
                String realPathFromUri = getRealPathFromUri(EditUserProfileActivity.this, iconUri);
                // iconUri is a file Uri, so getRealPathFromUri returns its path directly.
                photoFile = new File(realPathFromUri);
                BitmapFactory.decodeFile(photoFile.getPath());
                if (iconUri != null && edituserImage != null) {
                    // The crop always writes to the same path, so the cached image for that path
                    // is evicted first; otherwise the previous picture could be shown again.
                    Phoenix.evictFromCache(realPathFromUri);
                    Phoenix.with(edituserImage)
                            .load(realPathFromUri);
                    // The upload starts only after the new image is shown locally.
                    uploadIcon();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 图片裁剪
     *
     * @param uri 待裁剪图片的Uri
     */
    public void cropImage(Uri uri) {
        // Starts an external crop screen through the crop intent action; its result comes back
        // under request code 1001.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        //宽高比例
        intent.putExtra("crop", "true");
        // Equal aspect values of 100 and 100 give a 1:1 square, and outputX and outputY make the
        // result 360 by 360 pixels.
        intent.putExtra("aspectX", 100);
        intent.putExtra("aspectY", 100);
        // 裁剪后输出图片的尺寸大小
        intent.putExtra("outputX", 360);
        intent.putExtra("outputY", 360);
        //是否圆形裁剪
        intent.putExtra("circleCrop", "false");
        //输出格式
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        //设置是否使用缩放
        intent.putExtra("scale", true);
        // 不启用人脸识别
        intent.putExtra("noFaceDetection", true);
        // With return-data false and EXTRA_OUTPUT set, the cropper writes the image to iconUri
        // instead of returning a bitmap in the intent, and case 1001 then reads that file.
        intent.putExtra("return-data", false);//设置是否在Intent返回值中返回图片
        intent.putExtra(MediaStore.EXTRA_OUTPUT, iconUri);
        startActivityForResult(intent, 1001);
    }

    public static String getRealPathFromUri(Context context, Uri uri) {
        String filePath = null;
        if (uri == null)
            return filePath;
        String scheme = uri.getScheme();
        if (scheme == null) {
            filePath = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            filePath = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA},
                    null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (columnIndex > -1) {
                        filePath = cursor.getString(columnIndex);
                    }
                }
                // The cursor is closed whether or not a row was read.
                cursor.close();
            }
        }
        return filePath;
    }

    /**
     * 获取到用户信息显示在页面上
     */
    @Override
    protected void onResume() {
        super.onResume();
        userId = UserPrefs.getInstance(EditUserProfileActivity.this).getUid();//用户Id
        bindingType = UserPrefs.getInstance(EditUserProfileActivity.this).getType();
        nickname = UserPrefs.getInstance(EditUserProfileActivity.this).getNickname();//用户昵称
        phone = UserPrefs.getInstance(EditUserProfileActivity.this).getPhone();//用户手机号码
        avatarUrl = UserPrefs.getInstance(EditUserProfileActivity.this).getAvatar();//用户头像
        buildingName = UserPrefs.getInstance(EditUserProfileActivity.this).getMood();//用户对应的楼盘名字
        shopName = UserPrefs.getInstance(EditUserProfileActivity.this).getBinding();//用户对应的门店名字
        // This uses the same "1" test as the binding click handler, so the title shown here
        // matches the action the row opens.
        if (bindingType.equals("1")) {
            editBindingTitle.setText("申请修改负责楼盘:");
            editBinding.setText(buildingName);
        } else {
            editBindingTitle.setText("申请修改门店:");
            editBinding.setText(shopName);
        }
        editNickname.setText(nickname);
        editPhone.setText(phone);
        Phoenix.with(edituserImage).load(avatarUrl);
    }

    /*-----------------------上传头像-------------------------------*/
    private void uploadIcon() {
        // The upload sends the user id and the cropped file as a file entry in the request.
        Map<Object, Object> map = new HashMap<>();
        map.put("id", UserPrefs.getInstance(EditUserProfileActivity.this).getUid());
        map.put("photo", new FileBinary(photoFile));
        Requests.postRequest(EditUserProfileActivity.this, ApiUrls.upPhotoUrl)
                .setShowDialog(true)
                .setParams(map)
                .setCacheMode(CacheMode.ONLY_REQUEST_NETWORK)
                .fetch(AllJsonModel.class, new ResultCallback<AllJsonModel>() {
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    @Override
                    public void onSuccess(int what, Response<AllJsonModel> response) {
                        AllJsonModel model = response.get();
                        if (model.isSuccess()) {
                            // The returned data is parsed into a UserBean, and its photo value is
                            // stored as the new avatar.
                            UserBean userbean = model.parseData(UserBean.class);
                            // The value is written under "avatar" in the "user" preferences file
                            // with apply, which saves without blocking.
                            SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putString("avatar", userbean.getPhoto());
                            editor.apply();
                            ToastUtils.showCentered(EditUserProfileActivity.this, "提交成功");
                            finish();
                        } else {
                            ToastUtils.showCentered(EditUserProfileActivity.this, model.getErrmsg());
                        }
                    }
                });
    }
}
