/*
 * Lets the user edit a checkpoint's caption and picture set, upload the new pictures, and return
 * the caption and the server paths to the calling screen. Existing pictures arrive as a
 * comma-separated extra and are shown in the grid; new ones are picked with PictureSelector into
 * selectList, which GridImageAdapter shows in the RecyclerView. Saving goes through a confirmation
 * dialog to up2Server. That starts a chained upload where each successful response triggers the
 * next picture, until add2Upload joins the paths, sets result code 3 and finishes. The upload
 * chain shares selectList, mUploadImgPathList and the two counters across its callbacks.
 */
package com.example.culturals;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.culturals.bean.ImageBean;
import com.example.culturals.customs.GridImageAdapter;
import com.example.culturals.customs.MyGridView;
import com.example.culturals.server.MyBaseRequst;
import com.example.culturals.server.UserServer;
import com.example.culturals.utils.CommonAdapter;
import com.example.culturals.utils.StatusBarUtil;
import com.example.culturals.utils.StringUtils;
import com.example.culturals.utils.ToastUtils;
import com.example.culturals.utils.ViewHolder;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class EditImageActivity extends BaseActivity {

    @BindView(R.id.mGridView)
    MyGridView mGridView;
    @BindView(R.id.mActionBar)
    RelativeLayout mActionBar;
    @BindView(R.id.rl_text)
    LinearLayout rlText;
    @BindView(R.id.rl_img)
    LinearLayout rlImg;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.up_img)
    ImageView upImg;
    @BindView(R.id.et_text)
    EditText etText;
    @BindView(R.id.view_title)
    View viewTitle;
    @BindView(R.id.top_btn_left)
    TextView topBtnLeft;
    @BindView(R.id.top_btn_center)
    TextView topBtnCenter;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * imgUrl holds the comma-separated paths of pictures already saved, and content holds the
     * incoming caption; both are read from the launching intent.
     */
    private String imgUrl="",content;
    /**
     * Pictures chosen in the picker, replaced by a new list on each picker result. The same list
     * is handed back to the picker as its preselection.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Server paths collected in upload order. Its size is compared with selectList to decide when
     * every picture is done.
     */
    private List<String> mUploadImgPathList = new ArrayList<>();
    /**
     * iUploadedImgSize is the index of the next picture to send. iErrorConnect counts failed
     * requests and is reset to 0 when it reaches 2.
     */
    private int iUploadedImgSize, iErrorConnect;
    private boolean onClickState = true;
    private Context context = this;
    private Gson gson;
    private MyBaseRequst request;

    /**
     * Relative paths of the existing pictures shown in mGridView. Each one is prefixed with
     * MyConstants.HOST when it is loaded.
     */
    private List<String> imgs = new ArrayList<>();
    private BaseAdapter mAdpter;
    private GridImageAdapter adapter;
    /**
     * Opens the gallery in multiple mode for 1 to 6 images, with camera and compression on.
     * Because selectList is passed as the preselection, earlier choices appear ticked. The result
     * arrives in onActivityResult under CHOOSE_REQUEST.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(EditImageActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(6)
                    .minSelectNum(1)
                    .imageSpanCount(3)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .compress(true)
                    .synOrAsy(true)
                    .glideOverride(200, 200)
                    .selectionMedia(selectList)
                    .minimumCompressSize(100)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_image);
        StatusBarUtil.translucentStatusBar(this, false);
        // Must run after setContentView and before initdata, which uses recyclerView, etText and
        // the other bound fields.
        ButterKnife.bind(this);
        initdata();

    }

    /**
     * 加载图片适配器
     */
    private void setAdpter() {
        // The adapter is built once over the imgs list itself. Later calls only refresh it, which
        // picks up items added to imgs since then.
        if (mAdpter != null) {
            mAdpter.notifyDataSetChanged();
        } else {
            mAdpter = new CommonAdapter<String>(context, imgs, R.layout.item_gride_img) {
                @Override
                public void convert(ViewHolder holder, String s) {
                    ImageView view = holder.getView(R.id.fiv);
                    Glide.with(context).load(MyConstants.HOST + s).into(view);
                }
            };
            mGridView.setAdapter(mAdpter);
        }
    }

    /**
     * Confirming starts the upload. Cancelling finishes the screen without setting a result, so
     * the edit is dropped. The dialog cannot be dismissed by tapping outside, so one of the two
     * must be chosen.
     */
    private void showSaveDialog() {
        new AlertDialog.Builder(context)
                .setTitle("是否保存本次编辑？")
                .setMessage("")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {//添加确定按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                        up2Server();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加返回按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {//响应事件
                        finish();
                    }
                })
                .setCancelable(false)
                .create()//创建对话框
                .show();//显示对话框
    }
    /**
     * Confirming only swaps the visible areas: the existing grid and the change link are hidden
     * and the upload area is shown. The imgs list itself is left unchanged.
     */
    private void showDialog() {
        new AlertDialog.Builder(context)
                .setTitle("是否删除本关卡所有图片，重新上传？")
                .setMessage("")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {//添加确定按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                        mGridView.setVisibility(View.GONE);
                        tvChange.setVisibility(View.GONE);
                        rlImg.setVisibility(View.VISIBLE);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加返回按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {//响应事件

                    }
                })
                .setCancelable(false)
                .create()//创建对话框
                .show();//显示对话框
    }

    private void initdata() {
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(6);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // position indexes selectList, so an empty list is skipped. The case values follow
                // the preview comments: 1 image, 2 video, 3 audio.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(EditImageActivity.this).themeStyle(R.style.picture_default_style).openExternalPreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(EditImageActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(EditImageActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });

        recyclerView.setAdapter(adapter);

        Intent intent = getIntent();
        // Both extras may be absent; StringUtils.isEmpty guards them before use.
        imgUrl = intent.getStringExtra("imgUrl");
        content = intent.getStringExtra("content");
        if (!StringUtils.isEmpty(content)) {
            etText.setText(content);
        }
        if (!StringUtils.isEmpty(imgUrl)) {
            rlImg.setVisibility(View.GONE);
            tvChange.setVisibility(View.VISIBLE);
            // For example, "a.jpg,b.jpg" becomes imgs [a.jpg, b.jpg], while "a.jpg" alone is added
            // as a single item. Each item is then loaded as HOST + path.
            if (imgUrl.contains(",")) {
                String[] split = imgUrl.split(",");
                for (int i = 0; i < split.length; i++) {
                    imgs.add(split[i]);
                }
            } else {
                imgs.add(imgUrl);
            }
            setAdpter();
        }
    }

    private void up2Server() {
        // Counters and collected paths are reset on every save attempt, so a repeated save starts
        // again from the first picture.
        iUploadedImgSize = 0;//清理已经上传的图片数量
        mUploadImgPathList.clear();
        if (selectList.size() == 0) {
            ToastUtils.showShort("请添加图片");
            return;
        }
        uploadImg2Server(iUploadedImgSize);
    }

    /**
     * Sends the compressed file of selectList[index]. On a zero return code it appends the
     * returned path and advances the index. With three pictures the calls go 0, 1, 2, and after
     * the third success the list size 3 equals selectList size 3, so add2Upload runs.
     */
    private void uploadImg2Server(final int index) {
        showProgressDialog("正在上传...");
        request = new MyBaseRequst();
        request.setName(selectList.get(index).getCompressPath());
        gson = new Gson();
        UserServer.getInstance().uploadImg(request, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.v(">>>>", s);
                int iCode = MyBaseRequst.getReturnCode(s);
                String message = MyBaseRequst.getReturnMessage(s);
                if (iCode == 0) {
                    // Only a zero return code is parsed as ImageBean. Any other code stops the
                    // chain with the server's message, and paths already collected stay until the
                    // next up2Server clears them.
                    ImageBean beans = gson.fromJson(s, ImageBean.class);
                    String img = beans.getData().getImg();
                    mUploadImgPathList.add(img);
                    iUploadedImgSize += 1;
                    if (mUploadImgPathList.size() == selectList.size()) {
                        add2Upload(mUploadImgPathList);
                    } else {
                        uploadImg2Server(iUploadedImgSize);
                    }
                } else {
                    hideProgressDialog();
                    ToastUtils.showShort(message);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A failed request retries the same index. The counter is not reset on success, so
                // the second failure overall, whichever picture it hits, ends the chain, hides the
                // dialog and resets the counter to 0.
                iErrorConnect += 1;
                if (iErrorConnect == 2) {
                    ToastUtils.showShort("上传失败,请重试");
                    iErrorConnect = 0;
                    onClickState = true;
                    hideProgressDialog();
                } else {
                    uploadImg2Server(iUploadedImgSize);
                }
            }
        });
    }

    /**
     * Joins the paths with commas and no trailing comma: [x, y, z] gives "x,y,z". It returns
     * result code 3 with the extras "content" and "imgurl". Note the lowercase key, unlike the
     * incoming "imgUrl".
     */
    private void add2Upload(List<String> mUploadImgPathList) {
        String imgurl = "";
        for (int i = 0; i < mUploadImgPathList.size(); i++) {
            if (i == mUploadImgPathList.size() - 1) {
                imgurl += mUploadImgPathList.get(i);
            } else {
                imgurl += mUploadImgPathList.get(i) + ",";
            }

        }
        Log.e("SendImgMoodActivity", "add2Square>>>" + imgurl);
        Intent intent = new Intent();
        // The caption is read again from the field at this point, so edits made after the screen
        // opened are returned.
        content = etText.getText().toString();
        intent.putExtra("content", content);
        intent.putExtra("imgurl", imgurl);
        setResult(3, intent);
        finish();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //图片选择结果回调
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for CHOOSE_REQUEST is handled. A cancelled pick leaves selectList as it
        // was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        Log.i(".....", "压缩---->" + media.getCompressPath());
                        Log.i(".....", "原图---->" + media.getPath());
                        Log.i(".....", "裁剪---->" + media.getCutPath());
                    }
                    // The adapter must be given the new list, because the selectList field now
                    // refers to a different object than the one the adapter held.
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @OnClick({R.id.up_img,R.id.btn_login,R.id.top_btn_left,R.id.tv_change})
    public void onViewClicked(View view) {
        // The save button checks for a non-empty caption and at least one picture before showing
        // the save dialog. The back button shows the same dialog without the caption check, and
        // up2Server still refuses an empty picture list.
        switch (view.getId()) {
            case R.id.tv_change:
                showDialog();
                break;
            case R.id.top_btn_left:
                showSaveDialog();
                break;
            case R.id.btn_login:
                if (StringUtils.isEmpty(etText.getText().toString())) {
                    ToastUtils.showShort("请添加关卡文字说明");
                    return;
                }
                if (selectList.size()==0) {
                    ToastUtils.showShort("请添加图片");
                    return;
                }
                showSaveDialog();
                break;
        }
    }
}
