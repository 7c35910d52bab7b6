/*
 * Profile-completion screen. It fetches identity categories from the server and fills three tabs
 * of labels. The user picks a tab and a label, picks and crops an avatar, and enters a nickname
 * and sex; the choices go as extras to ChooseInterestActivity and this screen finishes. For the
 * avatar, a tap on the head image opens GetPictureUtil's popup, and the album or camera result
 * goes through onActivityResult into startBigPhotoZoom, which starts a crop whose output path is
 * kept in mImageUri. The crop result (request code 2) turns mImageUri into headUri, which
 * submission requires, and mImageUri is saved across recreation so it outlives the crop app.
 */
package com.example.culturals;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.donkingliang.labels.LabelsView;
import com.example.culturals.bean.TypeListBean;
import com.example.culturals.customs.ActionBarLayout;
import com.example.culturals.customs.CircleImageView;
import com.example.culturals.server.MyBaseRequst;
import com.example.culturals.server.UserServer;
import com.example.culturals.utils.GetPictureUtil;
import com.example.culturals.utils.PermissionManager;
import com.example.culturals.utils.SDUtil;
import com.example.culturals.utils.StringUtils;
import com.example.culturals.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class ConsummateActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Context used by startBigPhotoZoom(File) when it resolves the captured file into a MediaStore
     * content URI.
     */
    private Context mContext = this;
    /**
     * Root view inflated in onCreate, kept so GetPictureUtil can anchor its picture-source popup
     * to it.
     */
    private View paretView;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    @BindView(R.id.ll_jf_use)
    RelativeLayout llJfUse;
    @BindView(R.id.view_use)
    View viewUse;
    @BindView(R.id.ll_jf_dsc)
    RelativeLayout llJfDsc;
    @BindView(R.id.view_dsc)
    View viewDsc;
    @BindView(R.id.ll_jf_info)
    RelativeLayout llJfInfo;
    @BindView(R.id.view_info)
    View viewInfo;
    private Gson gson;
    @BindView(R.id.tv_parents)
    TextView tvParents;
    @BindView(R.id.tv_me)
    TextView tvMe;
    @BindView(R.id.tv_org)
    TextView tvOrg;
    @BindView(R.id.labels1)
    LabelsView labels1;
    @BindView(R.id.labels)
    LabelsView labels;
    @BindView(R.id.labels2)
    LabelsView labels2;
    @BindView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    @BindView(R.id.rl_my_headimg)
    CircleImageView rlMyHeadimg;
    @BindView(R.id.rl_my_headimg1)
    ImageView rlMyHeadimg1;
    @BindView(R.id.tv_choose_sex)
    TextView tvChooseSex;
    @BindView(R.id.tv_male)
    TextView tvMale;
    @BindView(R.id.cv_male)
    CircleImageView cvMale;
    @BindView(R.id.tv_female)
    TextView tvFemale;
    @BindView(R.id.cv_female)
    CircleImageView cvFemale;
    @BindView(R.id.fmCheckRB1)
    RadioButton fmCheckRB1;
    @BindView(R.id.fmCheckRB2)
    RadioButton fmCheckRB2;
    @BindView(R.id.loginCheckRP)
    RadioGroup loginCheckRP;
    @BindView(R.id.rl_sex)
    RelativeLayout rlSex;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.rl_nickname)
    RelativeLayout rlNickname;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    /**
     * Labels selected in the active tab's LabelsView at submission; only the first entry's id is
     * used.
     */
    private List<TypeListBean.DataBean.IdentityListBean.SubsetAllBean> selectBeans;
    /**
     * Filesystem path of the cropped avatar, set only by a successful crop result (request code
     * 2); submission is refused while it is empty.
     */
    private String headUri;
    private String nickName;
    /**
     * Id of the first selected label in the active tab, sent as the "userIdentityID" extra.
     */
    private int userIdentityID;
    /**
     * Output target of the current crop, set before the crop starts and read back when the result
     * arrives, so it must survive activity recreation.
     */
    private Uri mImageUri;
    private String userSex = "1";
    /**
     * Active tab, "0", "1" or "2", which decides which LabelsView is read on submit; "0" selects
     * labels1 until another tab is tapped.
     */
    private String userType = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated by hand rather than by layout id so the root view can be kept in paretView.
        paretView = LayoutInflater.from(this).inflate(R.layout.activity_consummate, null);
        setContentView(paretView);
        ButterKnife.bind(this);
        // Restores the pending crop target if the system recreated the activity while the crop app
        // was in front; otherwise case 2 of onActivityResult would find it null.
        if (savedInstanceState != null) {
            mImageUri = savedInstanceState.getParcelable("mImageUri");
        }
        // Permissions are requested first, but initData runs whatever the user answers, so the
        // category list loads even if permissions are denied.
        checkWritePermission();
        initData();


    }

    private void checkWritePermission() {
        if (!PermissionManager.checkPermission(this, PERMISSIONS)) {
            PermissionManager.requestPermission(this, "该应用需要您的以下权限才能正常使用", RC_PERMISSIONS, PERMISSIONS);
        }
    }

    private void initData() {
        mActionBar.setOnlyLeftActionBarLayout(this, "完善资料", "");
        // The progress dialog shown here is hidden only in onSuccess, before the return code is
        // checked.
        showProgressDialog();
        gson = new Gson();
        MyBaseRequst requst = new MyBaseRequst();
        // The action string tells MyBaseRequst which server endpoint to call; the response is
        // parsed into TypeListBean below.
        requst.setAction("Login/typeList");
        UserServer.getInstance().typeList(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.v("Login/typeList", s);
                hideProgressDialog();
                // A non-zero return code is a server-side failure: its message is shown and the
                // label views stay empty.
                if (MyBaseRequst.getReturnCode(s) != 0) {
                    ToastUtils.showShort(MyBaseRequst.getReturnMessage(s));
                    return;
                }
                TypeListBean typeListBean = gson.fromJson(s, TypeListBean.class);
                // Expects at least three identity entries, in fixed order: entry 0 fills the
                // tvParents tab and labels1, entry 1 fills tvMe and labels2, and entry 2 fills
                // tvOrg and labels. Fewer entries would throw on get().
                tvParents.setText(typeListBean.getData().getIdentityList().get(0).getIdentityName());
                tvMe.setText(typeListBean.getData().getIdentityList().get(1).getIdentityName());
                tvOrg.setText(typeListBean.getData().getIdentityList().get(2).getIdentityName());
                subsetAllBeans1 = new ArrayList<>();
                subsetAllBeans2 = new ArrayList<>();
                subsetAllBeans3 = new ArrayList<>();
                subsetAllBeans1 = typeListBean.getData().getIdentityList().get(0).getSubsetAll();
                subsetAllBeans2 = typeListBean.getData().getIdentityList().get(1).getSubsetAll();
                subsetAllBeans3 = typeListBean.getData().getIdentityList().get(2).getSubsetAll();
                // Each label shows its bean's identityName while the bean itself stays attached,
                // so getSelectLabelDatas later returns beans carrying their ids.
                labels2.setLabels(subsetAllBeans2, new LabelsView.LabelTextProvider<TypeListBean.DataBean.IdentityListBean.SubsetAllBean>() {
                    @Override
                    public CharSequence getLabelText(TextView label, int position, TypeListBean.DataBean.IdentityListBean.SubsetAllBean data) {
                        return data.getIdentityName();
                    }
                });
                labels1.setLabels(subsetAllBeans1, new LabelsView.LabelTextProvider<TypeListBean.DataBean.IdentityListBean.SubsetAllBean>() {
                    @Override
                    public CharSequence getLabelText(TextView label, int position, TypeListBean.DataBean.IdentityListBean.SubsetAllBean data) {
                        return data.getIdentityName();
                    }
                });
                labels.setLabels(subsetAllBeans3, new LabelsView.LabelTextProvider<TypeListBean.DataBean.IdentityListBean.SubsetAllBean>() {
                    @Override
                    public CharSequence getLabelText(TextView label, int position, TypeListBean.DataBean.IdentityListBean.SubsetAllBean data) {
                        return data.getIdentityName();
                    }
                });
            }
        });
    }

    private List<TypeListBean.DataBean.IdentityListBean.SubsetAllBean> subsetAllBeans1;
    private List<TypeListBean.DataBean.IdentityListBean.SubsetAllBean> subsetAllBeans2;
    private List<TypeListBean.DataBean.IdentityListBean.SubsetAllBean> subsetAllBeans3;

    /**
     * One handler serves the three tab headers, the submit button and both avatar views.
     */
    @OnClick({R.id.ll_jf_info, R.id.ll_jf_dsc, R.id.ll_jf_use, R.id.btn_login, R.id.rl_my_headimg, R.id.rl_my_headimg1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each tab case sets userType, shows only its own LabelsView and clears the selection
            // in the views it hides. It also shows its underline and colours its title yellow,
            // with the other two in text_4a.
            case R.id.ll_jf_info:
                userType = "0";
                labels.setVisibility(View.GONE);
                labels.clearAllSelect();
                labels1.setVisibility(View.VISIBLE);
                labels2.setVisibility(View.GONE);
                labels2.clearAllSelect();
                viewInfo.setVisibility(View.VISIBLE);
                viewDsc.setVisibility(View.GONE);
                viewUse.setVisibility(View.GONE);
                tvParents.setTextColor(getResources().getColor(R.color.yellow));
                tvMe.setTextColor(getResources().getColor(R.color.text_4a));
                tvOrg.setTextColor(getResources().getColor(R.color.text_4a));
                break;
            case R.id.ll_jf_dsc:
                userType = "1";
                labels.setVisibility(View.GONE);
                labels.clearAllSelect();
                labels1.setVisibility(View.GONE);
                labels1.clearAllSelect();
                labels2.setVisibility(View.VISIBLE);
                viewInfo.setVisibility(View.GONE);
                viewDsc.setVisibility(View.VISIBLE);
                viewUse.setVisibility(View.GONE);
                tvParents.setTextColor(getResources().getColor(R.color.text_4a));
                tvMe.setTextColor(getResources().getColor(R.color.yellow));
                tvOrg.setTextColor(getResources().getColor(R.color.text_4a));
                break;
            case R.id.ll_jf_use:
                userType = "2";
                labels.setVisibility(View.VISIBLE);
                labels1.setVisibility(View.GONE);
                labels1.clearAllSelect();
                labels2.setVisibility(View.GONE);
                labels2.clearAllSelect();
                viewInfo.setVisibility(View.GONE);
                viewDsc.setVisibility(View.GONE);
                viewUse.setVisibility(View.VISIBLE);
                tvParents.setTextColor(getResources().getColor(R.color.text_4a));
                tvMe.setTextColor(getResources().getColor(R.color.text_4a));
                tvOrg.setTextColor(getResources().getColor(R.color.yellow));
                break;
            // Checks run in order (avatar, then a label in the active tab, then nickname), and the
            // first failure shows a toast and stops the submit.
            case R.id.btn_login:

                if (StringUtils.isEmpty(headUri)) {
                    ToastUtils.showShort("请上传您的头像");
                    return;
                }

                // "0" reads labels1, "1" reads labels2 and anything else reads labels, matching
                // the views the tab cases show. A null or empty selection is rejected in each
                // branch.
                if (userType.equals("0")) {
                    selectBeans = new ArrayList<>();
                    selectBeans = labels1.getSelectLabelDatas();
                    if (selectBeans == null) {
                        ToastUtils.showShort("请选择一个标签");
                        return;
                    }
                    if (selectBeans.size() <= 0) {
                        ToastUtils.showShort("请选择一个标签");
                        return;
                    }
                    // If several labels are selected, only the first one's id is kept.
                    userIdentityID = selectBeans.get(0).getId();
                } else if (userType.equals("1")) {
                    selectBeans = new ArrayList<>();
                    selectBeans = labels2.getSelectLabelDatas();
                    if (selectBeans == null) {
                        ToastUtils.showShort("请选择一个标签");
                        return;
                    }
                    if (selectBeans.size() <= 0) {
                        ToastUtils.showShort("请选择一个标签");
                        return;
                    }
                    userIdentityID = selectBeans.get(0).getId();
                } else {
                    selectBeans = new ArrayList<>();
                    selectBeans = labels.getSelectLabelDatas();
                    if (selectBeans == null) {
                        ToastUtils.showShort("请选择一个标签");
                        return;
                    }
                    if (selectBeans.size() <= 0) {
                        ToastUtils.showShort("请选择一个标签");
                        return;
                    }
                    userIdentityID = selectBeans.get(0).getId();
                }
                nickName = etNickname.getText().toString();
                if (StringUtils.isEmpty(nickName)) {
                    ToastUtils.showShort("请输入您的昵称");
                    return;
                }
                // The avatar is passed as a local file path, not uploaded here; the next screen
                // receives the path, the identity id, the nickname and the sex.
                Intent intent = new Intent(this, ChooseInterestActivity.class);
                intent.putExtra("headUri", headUri);
                intent.putExtra("userIdentityID", userIdentityID);
                intent.putExtra("nickName", nickName);
                // Sex comes from the radio buttons, not from the userSex field: "1" when
                // fmCheckRB1 is checked and "0" otherwise.
                if (fmCheckRB1.isChecked()) {
                    intent.putExtra("userSex", "1");
                } else {
                    intent.putExtra("userSex", "0");
                }
                startActivity(intent);
                // Finishing removes this screen from the back stack, so Back from the next screen
                // does not return here.
                finish();

                break;

            case R.id.rl_my_headimg:
                // Both avatar views open the same album/camera popup; the picked image comes back
                // through onActivityResult.
                GetPictureUtil.showPopWindows(this, paretView);
                break;

            case R.id.rl_my_headimg1:
                GetPictureUtil.showPopWindows(this, paretView);
                break;
        }
    }

    public Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            // The cursor is closed on both branches before returning.
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * 权限申请的请求码
     */
    private static final int RC_PERMISSIONS = 123;

    // 动态权限申请
    private static final String[] PERMISSIONS =
            {Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO
            };


    /**
     * 裁剪图片的方法 edit the image
     */
    public void startBigPhotoZoom(Uri uri) {
        // Crops a gallery image URI to a square and writes the result to a new file under the
        // external storage root's bigIcon folder, named by the current milliseconds.
        Uri mCutUri = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String filePath = Environment.getExternalStorageDirectory().getPath();
            File file = new File(filePath + "/bigIcon");
            if (!file.exists()) {
                // A failure to create the folder is only logged; the crop is still launched with
                // an output file inside it.
                if (!file.mkdirs()) {
                    Log.e("TAG", "文件夹创建失败");
                } else {
                    Log.e("TAG", "文件夹创建成功");
                }
            }
            mCutUri = Uri.fromFile(new File(file, System.currentTimeMillis() + ".jpg"));
            // Stored before launching so the request-code-2 result, and onSaveInstanceState
            // meanwhile, know where the cropped file was written.
            mImageUri = mCutUri;
        } else {
            // Without mounted external storage there is nowhere to write the output, so no crop is
            // started.
            ToastUtils.showShort("未找到存储卡");
            return;
        }

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        // The crop is set to a 1:1 aspect ratio and scaled to 600 by 600 pixels.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 600);
        intent.putExtra("outputY", 600);
        intent.putExtra("scale", true);
        // With return-data false the cropped image is not sent back in the result Intent but
        // written to the EXTRA_OUTPUT URI below.
        intent.putExtra("return-data", false);
        // 图片输出地址
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCutUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // Request code 2 routes the crop result to the branch of onActivityResult that sets
        // headUri.
        startActivityForResult(intent, 2);
    }

    /**
     * Same crop as the Uri overload, but for a camera photo on disk, which is first turned into a
     * content URI by getImageContentUri.
     */
    public void startBigPhotoZoom(File imageFile) {
        Uri mCutUri = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String filePath = Environment.getExternalStorageDirectory().getPath();
            File file = new File(filePath + "/bigIcon");
            if (!file.exists()) {
                if (!file.mkdirs()) {
                    Log.e("TAG", "文件夹创建失败");
                } else {
                    Log.e("TAG", "文件夹创建成功");
                }
            }
            mCutUri = Uri.fromFile(new File(file, System.currentTimeMillis() + ".jpg"));
            mImageUri = mCutUri;
        }

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(getImageContentUri(mContext, imageFile), "image/*");
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 600);
        intent.putExtra("outputY", 600);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        // 图片输出地址
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCutUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, 2);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending crop output URI in the saved state so onCreate can restore it if the
        // activity is destroyed while the camera or crop app runs.
        outState.putParcelable("mImageUri", mImageUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, so a cancelled pick or crop leaves headUri and the
        // avatar unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case GetPictureUtil.REQUEST_ALBUM:
                    // Album picks return the chosen image as the Intent's data URI, which is
                    // cropped directly.
                    startBigPhotoZoom(data.getData());
                    break;
                case GetPictureUtil.REQUEST_CAMERA:
                    // 裁剪照相机拍摄的照片
                    if (SDUtil.hasSDCard()) {
                        // The camera writes its photo to a fixed file name at the external storage
                        // root instead of returning it in the Intent, so the file is rebuilt from
                        // that name here.
                        File f = new File(Environment.getExternalStorageDirectory(), GetPictureUtil.PHOTO_FILE_NAME);
                        startBigPhotoZoom(f);
                    } else {
                        Toast.makeText(getApplicationContext(), "未找到存储卡", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    // mImageUri is a file URI, so getPath gives the filesystem path that
                    // submission later passes as "headUri".
                    headUri = mImageUri.getPath();
                    if (!StringUtils.isEmpty(headUri)) {
                        File imgFile = new File(headUri);
                        // Loads the cropped file into the circular avatar and hides the
                        // placeholder image beside it.
                        Glide.with(this).load(imgFile).into(rlMyHeadimg);
                        rlMyHeadimg1.setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    // Request code 3 is handled like an album pick: its data URI goes to the crop.
                    startBigPhotoZoom(data.getData());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 将权限处理交给EasyPermissions来处理
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        ToastUtils.showShort("用户授权成功");
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // The settings dialog opens only when a permission is permanently denied, because the
        // system will no longer show its own prompt; any other denial just returns without action.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
