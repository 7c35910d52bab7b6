/*
 * Builds one new checkpoint (level) for a circle: the user records audio through RecordingService
 * or picks an audio file, gets text and images from EditImageActivity, can play the audio back
 * with a seek bar, and then submits everything through UserServer.insertCircleCheck. Results come
 * in by three routes: the sticky RecordEventMsg subscriber (recordings), onActivityResult with
 * RESULT_OK (picked audio), and onActivityResult with result code 3 (text and images). All of
 * these write into shared fields that updateData reads at submit time. The text of btnRecord also
 * acts as state: once it reads "发布作品", a click on it submits instead of toggling recording.
 */
package com.example.culturals;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Chronometer;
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
import com.example.culturals.bean.FollowBean;
import com.example.culturals.bean.RecordEventMsg;
import com.example.culturals.customs.ExpandTextView;
import com.example.culturals.customs.ImgRecyclerAdpter;
import com.example.culturals.customs.ListViewForScrollView;
import com.example.culturals.record.RecordingItem;
import com.example.culturals.record.RecordingService;
import com.example.culturals.server.MyBaseRequst;
import com.example.culturals.server.UserServer;
import com.example.culturals.utils.CommonAdapter;
import com.example.culturals.utils.StatusBarUtil;
import com.example.culturals.utils.StringUtils;
import com.example.culturals.utils.ToastUtils;
import com.example.culturals.utils.UIUtil;
import com.example.culturals.utils.ViewHolder;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps all draft state in fields shared by the click handlers, the activity results and the
 * EventBus callback; nothing is sent until updateData runs.
 */
public class EditCheckpointActivity extends BaseActivity
{
    @BindView(R.id.btn_record)
    TextView btnRecord;
    @BindView(R.id.btn_upload)
    TextView btnUpload;
    @BindView(R.id.ll_recording)
    LinearLayout llRecording;
    @BindView(R.id.record_audio_chronometer_time)
    Chronometer mChronometerTime;

    long timeWhenPaused = 0;
    private Context context = this;
    /**
     * The last file length split into whole minutes and leftover seconds for the length label;
     * mRunnable declares its own locals with the same names and does not touch these.
     */
    long minutes = 0;
    long seconds = 0;
    /**
     * True means the next onRecord call starts a recording; both iv_repeat and the non-submit
     * branch of btn_record flip it after each call.
     */
    private boolean mStartRecording = true;
    /**
     * Null means there is no playback session, which is how onPlay chooses between startPlaying
     * and resumePlaying; stopPlaying sets it back to null.
     */
    private MediaPlayer mMediaPlayer = null;
    /**
     * Created when the activity is constructed, so mRunnable runs on that thread's looper and can
     * update views directly.
     */
    private Handler mHandler = new Handler();
    @BindView(R.id.seekbar)
    SeekBar mSeekBar;
    @BindView(R.id.current_progress_text_view)
    TextView currentProgressTextView;
    @BindView(R.id.file_length_text_view)
    TextView mFileLengthTextView;
    /**
     * State before the next iv_listen click: false means start or resume, true means pause;
     * stopPlaying resets it to false when playback completes.
     */
    private boolean isPlaying = false;
    @BindView(R.id.ll_record_finish)
    LinearLayout llRecordFinish;
    /**
     * Null until a recording event or a picked file arrives; iv_listen does nothing while it is
     * null, and startPlaying reads the file path from it.
     */
    private RecordingItem item;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.iv_repeat)
    ImageView ivRepeat;
    @BindView(R.id.iv_listen)
    ImageView ivListen;
    /**
     * Time of the last accepted submit click, used for the one-second debounce in onViewClicked.
     */
    private long mLastClickTime = 0;
    private static final int REQUESTCODE = 1;
    /**
     * Request code for EditImageActivity; its result is only handled when the result code is 3.
     */
    private static final int REQUEST_CODE_EDIT_IMAGE = 2;
    /**
     * Serves as both the seek bar refresh period and the debounce window for submit clicks.
     */
    public static final long TIME_INTERVAL = 1000L;
    @BindView(R.id.txt_content)
    ExpandTextView txtContent;
    @BindView(R.id.ll_change_image)
    LinearLayout llChangeImage;
    @BindView(R.id.rl_change_image)
    RelativeLayout rlChangeImage;
    @BindView(R.id.rl_set_num)
    RelativeLayout rlSetNum;
    @BindView(R.id.rl_image)
    RelativeLayout rlImage;
    @BindView(R.id.iv_choose)
    ImageView ivChoose;
    @BindView(R.id.top_btn_left)
    TextView topBtnLeft;
    @BindView(R.id.mActionBar)
    RelativeLayout mActionBar;
    /**
     * Text and image path(s) returned by EditImageActivity; imgurl may be a comma-separated list
     * and is sent to the server in that form. Both must be non-empty before a submit is allowed.
     */
    private String content;
    private String imgurl;
    private long duration;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.tvnum)
    TextView tvnum;
    @BindView(R.id.top_btn_center)
    TextView topBtnCenter;
    private String name;
    @BindView(R.id.view_title)
    View viewTitle;
    @BindView(R.id.rl_nickname)
    RelativeLayout rlNickname;
    @BindView(R.id.mListView)
    ListViewForScrollView mListView;
    /**
     * Created lazily by setAdpter over the imgs list object itself, so later changes only need
     * notifyDataSetChanged.
     */
    private BaseAdapter mAdpter;
    @BindView(R.id.edit_num)
    EditText editNum;

    /**
     * Pass-count text read from editNum at submit time and sent as newpass.
     */
    private String num;
    private String cid;
    /**
     * Level number from the intent, shown in the title.
     */
    private String nownum;
    private String chid;
    private Gson gson;
    private String imgcompress;
    private int count;
    /**
     * Holds either a server URL (set by initnetData) or a local path resolved from a picked audio
     * file.
     */
    private String audioPath;

    /**
     * Sets up the window, subscribes to EventBus and binds views, then reads the intent extras.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_checkpoint);
        StatusBarUtil.translucentStatusBar(this, false);
        // Keeps the display awake for as long as this window is shown.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The subscription is sticky, so the latest RecordEventMsg posted before registration is
        // delivered here as well; onDestroy unregisters to match.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);

        initData();

    }

    /**
     * Reads the launch extras. A missing "level" defaults to 0, so the pass-count row appears only
     * when level 4 is passed; a missing "num" makes the title read "添加第null关".
     */
    private void initData()
    {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        Intent intent = getIntent();
        cid = intent.getStringExtra("cid");
        level = intent.getIntExtra("level", 0);
        nownum = intent.getStringExtra("num");
        topBtnCenter.setText("添加第" + nownum + "关");
        chid = intent.getStringExtra("chid");
        if (level == 4)
        {
            rlSetNum.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Takes the playing state as it was before the click. If playback was not running, it starts a
     * new player or resumes the paused one; if it was running, it pauses. The caller flips
     * isPlaying afterward.
     */
    private void onPlay(boolean isPlaying) {
        if (!isPlaying) {
            //currently MediaPlayer is not playing audio
            if (mMediaPlayer == null) {
                startPlaying(); //start from beginning
            } else {
                resumePlaying(); //resume the currently paused MediaPlayer
            }

        } else {
            //pause the MediaPlayer
            pausePlaying();
        }
    }
    /**
     * On the first call, builds a CommonAdapter bound to imgs and attaches it to mListView. Later
     * calls only notify, which works because imgs is always cleared and refilled in place, never
     * replaced.
     */
    private void setAdpter() {
        if (mAdpter != null) {
            mAdpter.notifyDataSetChanged();

        } else
        {

            mAdpter = new CommonAdapter<String>(context, imgs,
                    R.layout.item_img) {

                @Override
                public void convert(ViewHolder holder, String item) {
                    ImageView iv_img = holder.getView(R.id.iv_img);

                    // Each entry is a path relative to MyConstants.HOST, so the host is prefixed
                    // before Glide loads it.
                    Glide.with(context)
                            .load(MyConstants.HOST + item)
                            .into(iv_img);

                }
            };
            mListView.setAdapter(mAdpter);

        }
    }
    /**
     * Removes the pending progress update before pausing, so the seek bar freezes; the player
     * keeps its position for resumePlaying.
     */
    private void pausePlaying()
    {
        mHandler.removeCallbacks(mRunnable);
        if (mMediaPlayer != null)
        {
            mMediaPlayer.pause();
        }
    }

    /**
     * Removes any queued update before re-posting, so only one refresh chain runs; without this,
     * each resume would add another chain and the seek bar would update more and more often.
     */
    private void resumePlaying() {
        mHandler.removeCallbacks(mRunnable);
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
        updateSeekBar();
    }

    /**
     * Callers check that mMediaPlayer is non-null before calling. It stops, resets and releases
     * the player, then nulls it so the next listen click builds a fresh one. It also resets the
     * progress label, fills the seek bar to its end and clears isPlaying. The completion listener
     * calls it too.
     */
    private void stopPlaying() {
        mHandler.removeCallbacks(mRunnable);
        mMediaPlayer.stop();
        mMediaPlayer.reset();
        mMediaPlayer.release();
        mMediaPlayer = null;
        isPlaying = false;
        currentProgressTextView.setText("00:00");
        mSeekBar.setProgress(mSeekBar.getMax());
    }

    /**
     * Prepares the player synchronously and sets the seek bar maximum to the duration in
     * milliseconds, so mRunnable can pass getCurrentPosition straight to setProgress. A prepare
     * failure is only logged; the completion listener and the update chain are still set up.
     */
    private void startPlaying() {
        mMediaPlayer = new MediaPlayer();
        try {
            mMediaPlayer.setDataSource(item.getFilePath());
            mMediaPlayer.prepare();
            mSeekBar.setMax(mMediaPlayer.getDuration());
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mMediaPlayer.start();
                }
            });
        } catch (IOException e) {
            Log.e(";;;;;;;;", "prepare() failed");
        }
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopPlaying();
            }
        });
        updateSeekBar();
        //keep the refreshing of the progress bar on the playing duration
    }

    /**
     * Queues mRunnable one TIME_INTERVAL ahead; because mRunnable calls this again, the updates
     * form a loop that ends on removeCallbacks or when the player is null.
     */
    private void updateSeekBar()
    {
        //schedule the next progress update on the handler's message queue
        mHandler.postDelayed(mRunnable,TIME_INTERVAL);
    }

    /**
     * Length of the current audio in milliseconds, used to build the length label; because it is
     * static, every instance of this activity shares it.
     */
    private static long mFileLength;
    //handle progress bar movement
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (mMediaPlayer != null) {
                int mCurrentDuration = mMediaPlayer.getCurrentPosition();
                mSeekBar.setProgress(mCurrentDuration);
                long minutes = TimeUnit.MILLISECONDS.toMinutes(mCurrentDuration);
                long seconds = TimeUnit.MILLISECONDS.toSeconds(mCurrentDuration) - TimeUnit.MINUTES.toSeconds(minutes);
                currentProgressTextView.setText(String.format("%02d:%02d", minutes, seconds));
                updateSeekBar();
            }
        }
    };

    /**
     * Loads an existing checkpoint's detail into the fields and views; on return code 0 it
     * switches the title to "编辑第N关", otherwise it toasts the server message.
     */
    private void initnetData() {
        showProgressDialog();
        gson = new Gson();
        Intent intent = getIntent();
        cid = intent.getStringExtra("cid");
        chid = intent.getStringExtra("chid");
        MyBaseRequst requst = new MyBaseRequst();
        requst.setAction("Circle/circleCheckDetail");
        requst.setCid(cid);
        requst.setId(chid);
        UserServer.getInstance().circleCheckDetail(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideProgressDialog();
                int code = MyBaseRequst.getReturnCode(s);
                String msg = MyBaseRequst.getReturnMessage(s);
                if (code == 0) {
                    topBtnCenter.setText("编辑第"+nownum+"关");
                    FollowBean followBean = gson.fromJson(s, FollowBean.class);
                    // The checkpoint's image list is joined with commas and prefixed with the host
                    // once before Glide loads it.
                    String checkImg = android.text.TextUtils.join(",", followBean.getData().getCheckDetail().getCheckImg());
                    imgurl = MyConstants.HOST + checkImg;
                    Glide.with(context).
                            load(imgurl).
                            into(ivChoose);
                    // Text width is the screen width minus 16 dp of margin on each side;
                    // ExpandTextView needs it to fold the text at three lines.
                    int width = UIUtil.getScreenWidth(context) - UIUtil.dip2px(context, 16 + 16);
                    count = followBean.getData().getCheckDetail().getPassSum();
                    txtContent.initWidth(width);
                    txtContent.setMaxLines(3);

                    duration = followBean.getData().getCheckDetail().getDuration();
                    audioPath =  MyConstants.HOST +followBean.getData().getCheckDetail().getCheckVoiceContent();
                    txtContent.setCloseText(followBean.getData().getCheckDetail().getCheckWrittenContent());
                } else {
                    ToastUtils.showShort(msg);
                }
            }

        });
    }

    /**
     * Starting sets the button to "停止录制", makes sure a SoundRecorder folder exists on external
     * storage, shows the recording panel, restarts the chronometer from zero and starts the
     * service. Stopping sets the button to "发布作品", which puts btn_record into submit mode, and
     * stops the service; the file path and length are then taken from RecordEventMsg in
     * onMessageCountEvent. The same intent works for both, since stopService matches by component.
     */
    private void onRecord(boolean start)
    {
        Intent intent = new Intent(context, RecordingService.class);
        if (start) {
            //start recording
            btnRecord.setText("停止录制");

            //create file path
            String mFolder = Environment.getExternalStorageDirectory() +"/" + "SoundRecorder";
            File f = new File(mFolder);

            if (!f.exists()) {
                f.mkdir();
            }
            llRecordFinish.setVisibility(View.GONE);
            llRecording.setVisibility(View.VISIBLE);
            mChronometerTime.setBase(SystemClock.elapsedRealtime());
            mChronometerTime.start();
            //start RecordingService
            context.startService(intent);
        } else {

            //stop recording
            btnRecord.setText("发布作品");
            mChronometerTime.stop();
            timeWhenPaused = 0;
            context.stopService(intent);

            llRecording.setVisibility(View.GONE);
            llRecordFinish.setVisibility(View.VISIBLE);
        }
    }

    private int level;
    private List<String> imgs = new ArrayList<>();
    private ImgRecyclerAdpter mImgAdpter;

    /**
     * Results are told apart mainly by result code: 3 carries text and images from
     * EditImageActivity, and RESULT_OK carries the audio file chosen by the picker (request 100).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 3) {
            switch (requestCode) {
                case REQUEST_CODE_EDIT_IMAGE:
                    content = data.getStringExtra("content");
                    imgurl = data.getStringExtra("imgurl");

                    if (!StringUtils.isEmpty(content) && !StringUtils.isEmpty(imgurl)) {
                        llChangeImage.setVisibility(View.VISIBLE);
                        rlImage.setVisibility(View.GONE);
                        int width = UIUtil.getScreenWidth(this) - UIUtil.dip2px(this, 16 + 16);
                        txtContent.initWidth(width);
                        txtContent.setMaxLines(3);
                        txtContent.setCloseText(content);
                        // Both branches clear imgs before filling it, so results never pile up;
                        // for example, "a.jpg,b.jpg" leaves imgs as [a.jpg, b.jpg].
                        if (imgurl.contains(",")) {
                            if (imgs != null && imgs.size() > 0) {
                                imgs.clear();
                            }
                            String[] split = imgurl.split(",");
                            for (int i = 0; i < split.length; i++) {

                                imgs.add(split[i]);
                            }
                        } else {
                            imgs.clear();
                            imgs.add(imgurl);
                        }
                        // The RecyclerView gets a new adapter each time, while the ListView
                        // adapter is created once and then only notified.
                        mImgAdpter = new ImgRecyclerAdpter(imgs);

                        mRecyclerView.setAdapter(mImgAdpter);
                        setAdpter();
                    }

                    break;
            }
        }
        else if (resultCode == RESULT_OK)
        {
            Uri uri = data.getData();
            // Above API 19 the path comes from MainActivity.getPath; otherwise it is read from the
            // MediaStore DATA column.
            if (Build.VERSION.SDK_INT > 19) {
                audioPath = MainActivity.getPath(this, uri);
            } else {
                audioPath = getAudioFilePathFromUri(uri);
            }
            if (!StringUtils.isEmpty(audioPath))
            {
                item = new RecordingItem();
                filePath = audioPath;
                item.setFilePath(filePath);
                // A null duration string becomes 0. For example, "185000" gives minutes 3 and
                // seconds 185 − 180 = 5, shown as "03:05".
                String pTime = getRingDuring(filePath);
                elpased = pTime == null ? 0 : Long.parseLong(pTime);
                mFileLength = elpased;
                minutes = TimeUnit.MILLISECONDS.toMinutes(mFileLength);
                seconds = TimeUnit.MILLISECONDS.toSeconds(mFileLength) - TimeUnit.MINUTES.toSeconds(minutes);
                mFileLengthTextView.setText(String.format("%02d:%02d", minutes, seconds));

                // Leaves the screen in the same state as a finished recording, so the next
                // btn_record click submits.
                btnRecord.setText("发布作品");
                mChronometerTime.stop();
                timeWhenPaused = 0;
                llRecording.setVisibility(View.GONE);
                llRecordFinish.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns the DATA column of the first row the content resolver gives back for the URI.
     */
    private String getAudioFilePathFromUri(Uri uri)
    {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst();
        String filepath = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
        cursor.close();
        return filepath;
    }

    // duration in milliseconds as text, or null if it can't be read
    public static String getRingDuring(String mUri){
        String duration = null;

        MediaMetadataRetriever mmr = new MediaMetadataRetriever();

        try {
            if (mUri != null) {
                mmr.setDataSource(mUri);
            }

            duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch (Exception ex) {
        } finally {
            try {
                mmr.release(); // API 29+ declares IOException
            } catch (IOException e) {
            }
        }

        return duration;
    }

    private String filePath;
    private long elpased;

    /**
     * Sends the draft: the local audio path, its length in milliseconds, the comma-joined image
     * path(s), the text, the name and the pass count. A successful response always toasts the
     * server message and closes the screen only on code 0; an error hides the progress dialog and
     * toasts the exception message.
     */
    private void updateData() {
        if (filePath == null) return;//录音失败, 没有录音返回
        showProgressDialog();
        MyBaseRequst requst = new MyBaseRequst();
        requst.setAction("Circle/insertCircleCheck");
        requst.setName(name);
        requst.setCid(cid);
        requst.setImgPath(imgurl);
        requst.setAudioPath(filePath);
        requst.setNewpass(num);
        requst.setContent(content);
        requst.setAudioTime(elpased);
        UserServer.getInstance().insertCircleCheck(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideProgressDialog();
                int code = MyBaseRequst.getReturnCode(s);
                String msg = MyBaseRequst.getReturnMessage(s);

                ToastUtils.showShort(msg);
                if (code == 0) {
                    finish();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideProgressDialog();
                ToastUtils.showShort(e.getLocalizedMessage());
            }
          });
    }


    /**
     * Balances the EventBus registration from onCreate and releases the player if playback is
     * still open.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mMediaPlayer != null)
        {
            stopPlaying();
        }
    }
    /**
     * Runs on the main thread and also receives the last sticky event when registering. The length
     * goes through an int in RecordingItem before it is formatted; for example, 65000 ms shows as
     * "01:05". The button text is not changed here, since onRecord already did that.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageCountEvent(RecordEventMsg event) {
        item = new RecordingItem();
        filePath = event.getmFilePath();
        elpased = event.getmElapsedMillis();
        item.setFilePath(filePath);
        item.setLength((int)elpased);
        mFileLength = item.getLength();
        minutes = TimeUnit.MILLISECONDS.toMinutes(mFileLength);
        seconds = TimeUnit.MILLISECONDS.toSeconds(mFileLength) - TimeUnit.MINUTES.toSeconds(minutes);
        mFileLengthTextView.setText(String.format("%02d:%02d", minutes, seconds));
    }
    /**
     * Handles every action button on the screen; the repeat, record, upload and picture buttons
     * also stop any open playback or recording state first where that matters.
     */
    @OnClick({R.id.iv_repeat, R.id.iv_listen, R.id.btn_record, R.id.btn_upload, R.id.rl_image, R.id.ll_change_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Re-record: any open playback is closed first, then recording is toggled and the
            // progress label is reset.
            case R.id.iv_repeat:
                if (mMediaPlayer != null)
                {
                    stopPlaying();
                }
                onRecord(mStartRecording);
                currentProgressTextView.setText("00:00");
                mStartRecording = !mStartRecording;
                break;
            case R.id.iv_listen:
                if (item == null) return;//录音失败, 没有录音返回
                // Receives the state as it was before the click; the flip comes afterward.
                onPlay(isPlaying);
                isPlaying = !isPlaying;
                break;
            case R.id.btn_record:
                // The button text picks the mode. In submit mode the fields are checked in order
                // (pass count, text, image, name), and the first empty one shows a toast and
                // stops.
                if (btnRecord.getText().equals("发布作品")) {
                    name = etNickname.getText().toString();
                    num = editNum.getText().toString();
                    if (StringUtils.isEmpty(num)) {
                        ToastUtils.showShort("请填写通关跟读次数");
                        return;
                    }
                    if (StringUtils.isEmpty(content)) {
                        ToastUtils.showShort("请填写关卡文字说明");
                        return;
                    }
                    if (StringUtils.isEmpty(imgurl)) {
                        ToastUtils.showShort("请上传关卡图片");
                        return;
                    }
                    if (StringUtils.isEmpty(name)) {
                        ToastUtils.showShort("请填写关卡名称");
                        return;
                    }

                    long currentTimeMillis = System.currentTimeMillis();
                    // A submit is accepted only if more than one second has passed since the last
                    // accepted one. For example, an accept at 5000 ms followed by a click at 5800
                    // ms gives 800 ms, which is not over 1000, so a toast is shown; mLastClickTime
                    // moves only when a submit is accepted.
                    if (currentTimeMillis - mLastClickTime > TIME_INTERVAL) {
                        updateData();
                        mLastClickTime = currentTimeMillis;
                    } else {
                        ToastUtils.showShort("请不要重复点击");
                    }
                    break;
                }
                else
                {
                    // Both branches end with break, so control never falls into the btn_upload
                    // case.
                    onRecord(mStartRecording);
                    mStartRecording = !mStartRecording;
                    break;
                }

            case R.id.btn_upload:

                if (mMediaPlayer != null)
                {
                    stopPlaying();
                }
                // Opens a system picker for any audio type; the chosen file comes back in the
                // RESULT_OK branch of onActivityResult.
                Intent intent_upload_new = new Intent(Intent.ACTION_GET_CONTENT);
                intent_upload_new.setType("audio/*");
                startActivityForResult(intent_upload_new, 100);
                break;
            case R.id.rl_image:
                // Passes the current image path and text so the editor opens with them; its result
                // arrives with result code 3.
                Intent intent = new Intent(context, EditImageActivity.class);
                intent.putExtra("imgUrl", imgurl);
                intent.putExtra("content", content);
                startActivityForResult(intent, REQUEST_CODE_EDIT_IMAGE);
                break;
            case R.id.ll_change_image:
                // Same as the rl_image branch; this view is shown in its place once text and
                // images have been set.
                Intent intent1 = new Intent(context, EditImageActivity.class);
                intent1.putExtra("imgUrl", imgurl);
                intent1.putExtra("content", content);
                startActivityForResult(intent1, REQUEST_CODE_EDIT_IMAGE);
                break;

        }
    }
    /**
     * The top-left button closes the screen without sending anything.
     */
    @OnClick(R.id.top_btn_left)
    public void onViewClicked() {
        finish();
    }
}
