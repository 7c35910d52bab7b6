/*
 * Publishes a read-along diary. It shows one or two recorded audio clips passed in through intent
 * extras, lets the user play them, choose one image and type text, and then posts everything to
 * the server. initData fills the clip items and length labels from the extras. Play taps go
 * through onPlay, which drives one shared MediaPlayer plus two runnables that reschedule
 * themselves to move the parent or child seek bar. The record button either posts straight away or
 * first uploads the chosen image and passes the returned thumbnail path to updateData. Only one
 * clip can play at a time, and isParent records which clip the player holds.
 */
package com.example.culturals;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.culturals.bean.ImageBean;
import com.example.culturals.customs.FullyGridLayoutManager;
import com.example.culturals.record.RecordingItem;
import com.example.culturals.server.MyBaseRequst;
import com.example.culturals.server.UserServer;
import com.example.culturals.utils.PreferencesUtils;
import com.example.culturals.utils.SelectDialog;
import com.example.culturals.utils.StatusBarUtil;
import com.example.culturals.utils.StringUtils;
import com.example.culturals.utils.ToastUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.okgo.callback.StringCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 描述: 跟读分享
 */
public class FollowUploadActivity extends BaseActivity {

    @BindView(R.id.top_btn_left)
    TextView topBtnLeft;
    @BindView(R.id.top_btn_center)
    TextView topBtnCenter;

    @BindView(R.id.mActionBar)
    RelativeLayout mActionBar;

    public static final int IMAGE_ITEM_ADD = -1;
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    @BindView(R.id.up_img)
    ImageView upImg;
    @BindView(R.id.rl_img)
    LinearLayout rlImg;
    @BindView(R.id.et_text)
    EditText etText;
    @BindView(R.id.rl_text)
    LinearLayout rlText;

    @BindView(R.id.iv_play_parent)
    ImageView ivPlayParent;
    @BindView(R.id.seekbar_follow_parent)
    SeekBar seekbarParent;
    @BindView(R.id.current_progress_parent_view)
    TextView currentProgressParentView;
    @BindView(R.id.file_length_parent_view)
    TextView fileLengthParentView;
    @BindView(R.id.ll_follow_parent)
    LinearLayout llFollowParent;
    @BindView(R.id.iv_play_child)
    ImageView ivPlayChild;
    @BindView(R.id.seekbar_follow_child)
    SeekBar seekbarChild;
    @BindView(R.id.current_progress_child_view)
    TextView currentProgressChildView;
    @BindView(R.id.file_length_child_view)
    TextView fileLengthChildView;
    @BindView(R.id.ll_follow_child)
    LinearLayout llFollowChild;

    /**
     * filePath feeds parentitem and filePath1 feeds childitem; filePath1 is only read from the
     * intent when the "parent" extra is not "0", so otherwise it stays null.
     */
    private String filePath, filePath1;

    private RecordingItem parentitem;

    private RecordingItem childitem;

    private MediaPlayer mMediaPlayer = null;

    private Handler mHandler = new Handler();



    @BindView(R.id.btn_record)
    TextView btnRecord;
    @BindView(R.id.tv_is_parent)
    TextView tvIsParent;
    @BindView(R.id.view_title)
    View viewTitle;


    private String cid, chid, checkname;
    /**
     * Clip lengths in milliseconds taken from the intent; they set the length labels and are sent
     * unchanged as the two audio times in updateData.
     */
    private long elpased, elpased1;

    private static long mFileLength;
    private static long mFileLength1;
    /**
     * Minute and second parts of the clip lengths, computed once in initData only to format the
     * two length labels.
     */
    long minutes = 0L;
    long seconds = 0L;
    long minutes1 = 0L;
    long seconds1 = 0L;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_upload);
        ButterKnife.bind(this);
        StatusBarUtil.translucentStatusBar(this, false);
        initData();
        initEvent();
    }

    private void initEvent() {
        new FullyGridLayoutManager(this, 3, FullyGridLayoutManager.VERTICAL, false);

    }

    /**
     * Reads the launch extras and prepares the clip items: with "parent" equal to "0" only the
     * parent clip is set up and the child row is hidden, otherwise both clips and their length
     * labels are filled in.
     */
    private void initData() {
        Intent intent = getIntent();
        // The intent must carry a "parent" extra, because equals is called on it directly and a
        // missing value throws NullPointerException.
        if (intent.getStringExtra("parent").equals("0")) {
            cid = intent.getStringExtra("cid");
            chid = intent.getStringExtra("chid");
            filePath = intent.getStringExtra("filePath");
            elpased = intent.getLongExtra("elpased", elpased);
            checkname = intent.getStringExtra(checkname);
            parentitem = new RecordingItem();
            parentitem.setFilePath(filePath);
            parentitem.setLength((int) elpased);
            mFileLength = parentitem.getLength();
            // Splits milliseconds into mm:ss, so 75000 ms gives 1 minute, 75 - 60 = 15 seconds and
            // the label "01:15".
            minutes = TimeUnit.MILLISECONDS.toMinutes(mFileLength);
            seconds = TimeUnit.MILLISECONDS.toSeconds(mFileLength) - TimeUnit.MINUTES.toSeconds(minutes);
            fileLengthParentView.setText(String.format("%02d:%02d", minutes, seconds));
            topBtnCenter.setText("发布跟读日记");
            llFollowChild.setVisibility(View.GONE);
        } else {
            tvIsParent.setText("家长跟读");
            cid = intent.getStringExtra("cid");
            chid = intent.getStringExtra("chid");
            filePath = intent.getStringExtra("filePath");
            filePath1 = intent.getStringExtra("filePath1");
            elpased = intent.getLongExtra("elpased", elpased);
            elpased1 = intent.getLongExtra("elpased1", elpased1);
            checkname = intent.getStringExtra(checkname);
            topBtnCenter.setText("发布跟读日记");
            parentitem = new RecordingItem();
            parentitem.setFilePath(filePath);
            parentitem.setLength((int) elpased);
            mFileLength = parentitem.getLength();
            minutes = TimeUnit.MILLISECONDS.toMinutes(mFileLength);
            seconds = TimeUnit.MILLISECONDS.toSeconds(mFileLength) - TimeUnit.MINUTES.toSeconds(minutes);
            fileLengthParentView.setText(String.format("%02d:%02d", minutes, seconds));
            childitem = new RecordingItem();
            childitem.setFilePath(filePath1);
            childitem.setLength((int) elpased1);
            mFileLength1 = mFileLength;
            // The child label is computed from childitem's own length, so it shows elpased1 rather
            // than the value stored in mFileLength1.
            minutes1 = TimeUnit.MILLISECONDS.toMinutes(childitem.getLength());
            seconds1 = TimeUnit.MILLISECONDS.toSeconds(childitem.getLength()) - TimeUnit.MINUTES.toSeconds(minutes1);
            fileLengthChildView.setText(String.format("%02d:%02d", minutes1, seconds1));
        }

    }

    /**
     * Posts the diary: sends the stored ids, both audio paths and times, the typed text and the
     * comma-joined image paths in img, which is empty when no image was chosen.
     */
    private void updateData(String img) {
        showProgressDialog();
        MyBaseRequst request = new MyBaseRequst();
        request.setAction("Circle/circleCheckFollow");
        request.setUid(PreferencesUtils.getString(context, "UID"));
        request.setCid(cid);
        // chid is sent as the request id, while cid is sent as its own field.
        request.setId(chid);
        request.setImgPath(img);
        request.setAudioPath(filePath);
        request.setAudioPath1(filePath1);
        request.setAudioTime(elpased);
        request.setAudioTime1(elpased1);
        request.setContent(etText.getText().toString());
        UserServer.getInstance().circleCheckFollow(request, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideProgressDialog();
                int code = MyBaseRequst.getReturnCode(s);
                String message = MyBaseRequst.getReturnMessage(s);
                // A return code of 0 counts as success and closes the screen; any other code shows
                // the server's message and keeps the screen open so the user can try again.
                if (code == 0) {
                    ToastUtils.showShort("发布成功");
                    finish();
                } else {
                    ToastUtils.showShort(message);
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideProgressDialog();
                ToastUtils.showShort("上传失败,请重试");
            }

        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops and releases the player when the screen leaves the foreground, so audio does not
        // keep playing in the background.
        if (mMediaPlayer != null) {
            stopPlaying();
        }
    }

    //play button.
    private void onPlay(boolean isPlaying, boolean isPlayParent) {
        if (mMediaPlayer != null && isParent != isPlayParent) { // 播放器里是另一个人的录音: 停掉, 从头放这一个
            stopPlaying();
            isPlaying = false;
        }
        // isPlaying is the click handler's flag before it toggles it: false with no player starts
        // fresh, false with a player resumes a paused clip, and true pauses. For example, playing
        // parent and then tapping child runs stopPlaying, which nulls the player, so
        // startPlaying(false) runs.
        if (!isPlaying) {
            if (mMediaPlayer == null) {
                //start playing.
                startPlaying(isPlayParent);
            } else {
                //resume the playing.
                resumePlaying(isPlayParent);
            }
        } else {
            //pause the MediaPlayer.
            if (mMediaPlayer != null) {
                pausePlaying(isPlayParent);
            }
        }
    }

    /**
     * Removes only the matching runnable so that clip's bar freezes at the paused position until
     * resume posts it again.
     */
    private void pausePlaying(boolean isPlayParent) {
        if (isPlayParent) {
            mHandler.removeCallbacks(mRunnable);
        } else {
            mHandler.removeCallbacks(mRunnable1);
        }

        mMediaPlayer.pause();
    }

    /**
     * Removes the runnable before reposting it through updateSeekBar so that at most one copy is
     * queued and the bar advances once per interval.
     */
    private void resumePlaying(boolean isPlayParent) {
        if (isPlayParent) {
            mHandler.removeCallbacks(mRunnable);
        } else {
            mHandler.removeCallbacks(mRunnable1);
        }

        if (mMediaPlayer != null)
            mMediaPlayer.start();
        updateSeekBar(isPlayParent);
    }

    /**
     * Creates a new player for the chosen clip and records the choice in isParent. prepare() is
     * synchronous, so the duration is known at once; it becomes the seek bar's max in
     * milliseconds, matching the positions the runnables write.
     */
    private void startPlaying(boolean isPlayParent) {
        mMediaPlayer = new MediaPlayer();
        isParent = isPlayParent;
        try {
            if (isPlayParent) {
                mMediaPlayer.setDataSource(parentitem.getFilePath());
            } else {
                mMediaPlayer.setDataSource(childitem.getFilePath());
            }
            mMediaPlayer.prepare();
            if (isPlayParent) {
                seekbarParent.setMax(mMediaPlayer.getDuration());
            } else {
                seekbarChild.setMax(mMediaPlayer.getDuration());
            }

            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mMediaPlayer.start();
                }
            });

        } catch (IOException e) {
            // A failed prepare is only logged; the player stays non-null and the seek bar updates
            // are still scheduled below.
            Log.e(";;;;;;;;", "prepare() failed");
        }
        // When the clip ends, stopPlaying clears both bars and isPlaying, so the next tap on
        // either button starts playback from the beginning.
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                stopPlaying();
            }
        });
        updateSeekBar(isPlayParent);
    }

    /**
     * Parent bar ticker: copies the player position into the parent seek bar and label, then
     * reposts itself through updateSeekBar. It keeps running until it is removed or the player
     * becomes null.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (mMediaPlayer != null) {

                int mCurrentPosition = mMediaPlayer.getCurrentPosition();
                seekbarParent.setProgress(mCurrentPosition);

                // Same mm:ss split as the length labels, for example a position of 3500 ms shows
                // "00:03".
                long minutes = TimeUnit.MILLISECONDS.toMinutes(mCurrentPosition);
                long seconds = TimeUnit.MILLISECONDS.toSeconds(mCurrentPosition) - TimeUnit.MINUTES.toSeconds(minutes);
                currentProgressParentView.setText(String.format("%02d:%02d", minutes, seconds));

                updateSeekBar(true);
            }

        }
    };

    /**
     * Child bar ticker, the same as mRunnable except that it writes to the child seek bar and
     * label and reposts mRunnable1.
     */
    private Runnable mRunnable1 = new Runnable() {
        @Override
        public void run() {
            if (mMediaPlayer != null) {

                int mCurrentPosition = mMediaPlayer.getCurrentPosition();
                seekbarChild.setProgress(mCurrentPosition);

                long minutes = TimeUnit.MILLISECONDS.toMinutes(mCurrentPosition);
                long seconds = TimeUnit.MILLISECONDS.toSeconds(mCurrentPosition) - TimeUnit.MINUTES.toSeconds(minutes);
                currentProgressChildView.setText(String.format("%02d:%02d", minutes, seconds));

                updateSeekBar(false);
            }

        }
    };


    /**
     * Schedules the matching ticker to run once after TIME_INTERVAL (1000 ms); each ticker calls
     * this again, which keeps the loop going.
     */
    private void updateSeekBar(boolean isPlayParent) {
        if (isPlayParent) {
            mHandler.postDelayed(mRunnable, TIME_INTERVAL);
        } else {
            mHandler.postDelayed(mRunnable1, TIME_INTERVAL);
        }


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMediaPlayer != null) {
            stopPlaying();
        }
    }

    /**
     * Starts one upload per selected image; iUploadedImgSize holds the target count, and the
     * emptied path list collects the results until every upload has succeeded.
     */
    private void up2Server() {
        iUploadedImgSize = selectList.size();
        mUploadImgPathList.clear();
        for (int i = 0; i < selectList.size(); i++) {

            uploadImg2Server(selectList.get(i).getCompressPath());
        }
    }

    /**
     * Joins paths with commas and no trailing comma, so ["a.jpg", "b.jpg"] becomes "a.jpg,b.jpg",
     * then posts the diary with that string.
     */
    private void add2Upload(List<String> path) {

        String s = "";
        for (int i = 0; i < path.size(); i++) {
            if (i == path.size() - 1) {
                s += path.get(i);
            } else {
                s += path.get(i) + ",";
            }
        }
        Log.e("SendImgMoodActivity", "add2Square>>>" + s);
        updateData(s);
    }

    /**
     * Uploads one compressed image. The request and gson fields are replaced on every call, so the
     * callback reads whichever Gson instance the latest call created.
     */
    private void uploadImg2Server(final String path) {
        showProgressDialog("正在上传...");
        request = new MyBaseRequst();
        request.setName(path);
        gson = new Gson();
        UserServer.getInstance().uploadImg(request, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.v(">>>>", s);
                int code = MyBaseRequst.getReturnCode(s);
                String message = MyBaseRequst.getReturnMessage(s);
                if (code == 0) {
                    ImageBean bean = gson.fromJson(s, ImageBean.class);
                    // Paths are appended in the order the success callbacks run, and the diary is
                    // posted only once the count reaches the number of images started in
                    // up2Server.
                    mUploadImgPathList.add(bean.getData().getImg_thumb());

                    if (mUploadImgPathList.size() == iUploadedImgSize) {
                        add2Upload(mUploadImgPathList);
                    }

                } else {
                    onClickState = true;
                    hideProgressDialog();
                    ToastUtils.showShort(message);
                }


            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // The failure count is shared by all uploads: the first error retries the same
                // path, and the second shows a toast, resets the count to zero and gives up.
                iErrorConnect++;
                if (iErrorConnect == 2) {
                    ToastUtils.showShort("上传失败,请重试");
                    iErrorConnect = 0;
                    //上传失败后可以点击
                    onClickState = true;
                    hideProgressDialog();

                    return;
                }
                uploadImg2Server(path);
            }

        });
    }

    /**
     * Resets both bars and labels whichever clip was playing, then releases the player and sets it
     * to null so onPlay treats the next tap as a fresh start. Callers check that mMediaPlayer is
     * non-null before calling.
     */
    private void stopPlaying() {
        mHandler.removeCallbacks(mRunnable);
        seekbarParent.setProgress(0);
        currentProgressParentView.setText("00:00");

        mHandler.removeCallbacks(mRunnable1);
        seekbarChild.setProgress(0);
        currentProgressChildView.setText("00:00");

        mMediaPlayer.stop();
        mMediaPlayer.reset();
        mMediaPlayer.release();
        mMediaPlayer = null;

        // Clearing the flag here means a toggle right after, in the click handler, leaves it true
        // for the clip that was just started.
        isPlaying = false;

    }

    private boolean isPlaying = false;
    private boolean isParent; // 播放器里是家长的录音
    private ArrayList<ImageItem> mSelImageList;
    /**
     * Number of image uploads that must succeed before add2Upload posts the diary.
     */
    private int iUploadedImgSize;
    //记录上传图片路径的List
    private List<String> mUploadImgPathList = new ArrayList<>();
    private MyBaseRequst request;
    private String imgUrl, audioPath, audiotime, audiotime1;
    //上传失败次数
    private int iErrorConnect;
    //可以上传的最大图片数据
    private int iMaxImgCount = 9;
    private Context context = this;
    private Gson gson;
    private long mLastClickTime = 0;
    /**
     * One second serves both as the seek bar refresh period and as the minimum gap between two
     * publish clicks.
     */
    public static final long TIME_INTERVAL = 1000L;
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Set to false when a publish starts and back to true when an upload fails.
     */
    private boolean onClickState = true;
    /**
     * Routes taps for image picking, back, the two play buttons and publishing.
     */
    @OnClick({R.id.up_img, R.id.top_btn_left, R.id.iv_play_parent, R.id.iv_play_child, R.id.btn_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.up_img:

                // Opens the gallery for exactly one compressed image. selectList is passed in so
                // the earlier pick shows as selected, and the result returns to onActivityResult
                // under CHOOSE_REQUEST.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)// 最大图片选择数量
                        .minSelectNum(1)// 最小选择数量
                        .imageSpanCount(3)// 每行显示个数
                        .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                        .previewImage(true) // 是否可预览图片
                        .isCamera(true) // 是否显示拍照按钮
                        .isZoomAnim(true) // 图片列表点击 缩放效果 默认true
                        .compress(true)// 是否压缩
                        .synOrAsy(true)//同步true或异步false 压缩 默认同步
                        .glideOverride(200, 200)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                        .selectionMedia(selectList)// 是否传入已选图片
                        .minimumCompressSize(1000)// 小于1000kb的图片不压缩
                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code


                break;
            case R.id.top_btn_left:
                finish();
                break;
            case R.id.iv_play_parent:
                // Toggles the flag after onPlay, which may already have cleared it through
                // stopPlaying when switching clips.
                onPlay(isPlaying, true);
                isPlaying = !isPlaying;
                break;
            case R.id.iv_play_child:
                onPlay(isPlaying, false);
                isPlaying = !isPlaying;
                break;
            case R.id.btn_record:
                if (StringUtils.isEmpty(etText.getText().toString())) {
                    ToastUtils.showShort("请添加日记文字说明");
                } else {
                    // Debounce: a click at 5000 ms after one at 4200 ms gives a gap of 800, which
                    // is not above 1000, so only a warning is shown.
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - mLastClickTime > TIME_INTERVAL) {
                        if (onClickState) {
                            onClickState = false;
                        }
                        // With no image chosen the diary is posted directly with an empty image
                        // string; otherwise it is posted after the uploads finish.
                        if (selectList.size() == 0) {
                            updateData("");
                        } else {
                            up2Server();
                        }


                        mLastClickTime = currentTime;
                    } else {
                        ToastUtils.showShort("请不要重复点击");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the selection dialog and shows it only while the activity is not finishing, but
     * returns the dialog in either case.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    ArrayList<ImageItem> images = null;


    /**
     * Handles only successful image picks: the picker's result replaces selectList, and every
     * other request or result code is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case PictureConfig.CHOOSE_REQUEST:
                        // 图片选择结果回调
                        selectList = PictureSelector.obtainMultipleResult(data);

                        for (LocalMedia media : selectList) {
                            Log.i(".....", "压缩---->" + media.getCompressPath());
                            Log.i(".....", "原图---->" + media.getPath());
                            Log.i(".....", "裁剪---->" + media.getCutPath());
                        }
                        // Previews the first pick's compressed file on the upload button; this is
                        // the same path that up2Server uploads later.
                        Glide.with(this).load(selectList.get(0).getCompressPath()).into(upImg);

                        break;
                }
                break;
        }
    }


}
