/*
 * Records an audio comment, lets the user replay it, and posts it to the server with optional
 * text. Recording runs in RecordingService, which onRecord starts and stops. The finished file's
 * path and length arrive as a sticky EventBus RecordEventMsg, which fills item, filePath and
 * elpased. Playback uses the single MediaPlayer held in mMediaPlayer: mRunnable is reposted on
 * mHandler every TIME_INTERVAL ms to move the seek bar and the progress text, and stopPlaying
 * releases the player. btnRecord starts and stops recording and, once its text becomes the publish
 * label, submits the comment through a one-second double-click guard.
 */
package com.example.culturals;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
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

import com.example.culturals.bean.RecordEventMsg;
import com.example.culturals.record.RecordingItem;
import com.example.culturals.record.RecordingService;
import com.example.culturals.server.MyBaseRequst;
import com.example.culturals.server.UserServer;
import com.example.culturals.utils.PreferencesUtils;
import com.example.culturals.utils.ToastUtils;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommitActivity extends BaseActivity {

    private Context context = this;

    @BindView(R.id.top_btn_left)
    TextView topBtnLeft;
    @BindView(R.id.top_btn_center)
    TextView topBtnCenter;
    @BindView(R.id.mActionBar)
    RelativeLayout mActionBar;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.rl_nickname)
    RelativeLayout rlNickname;
    @BindView(R.id.iv_repeat)
    ImageView ivRepeat;
    @BindView(R.id.iv_listen)
    ImageView ivListen;
    @BindView(R.id.ll_record_finish)
    LinearLayout llRecordFinish;
    @BindView(R.id.record_audio_chronometer_time)
    Chronometer mChronometerTime;
    @BindView(R.id.ll_recording)
    LinearLayout llRecording;
    @BindView(R.id.view_title)
    View viewTitle;
    @BindView(R.id.seekbar)
    SeekBar mSeekBar;
    @BindView(R.id.current_progress_text_view)
    TextView currentProgressTextView;
    @BindView(R.id.file_length_text_view)
    TextView mFileLengthTextView;
    @BindView(R.id.btn_record)
    TextView btnRecord;
    /**
     * True means the next onRecord call starts recording; each caller flips it after the call.
     */
    private boolean mStartRecording = true;
    long timeWhenPaused = 0;

    /**
     * The playback state before a tap; it is passed to onPlay and then flipped, and stopPlaying
     * resets it to false so the next tap starts a fresh player.
     */
    private boolean isPlaying = false;

    long minutes = 0;

    long seconds = 0;

    private Handler mHandler = new Handler();
    private MediaPlayer mMediaPlayer = null;
    /**
     * Length in ms of the last recording received from the event; because it is static, all
     * instances of this activity share it.
     */
    private static long mFileLength;
    private String cid, did,name;

    /**
     * 1000 ms, used both as the seek-bar refresh period and as the minimum gap between accepted
     * submit clicks.
     */
    public static final long TIME_INTERVAL = 1000;
    private long mLastClickTime = 0;
    private String filePath;
    /**
     * Recording length in ms from the event, sent to the server as the audio time.
     */
    private long elpased;

    private RecordingItem item;
    private String content,audioPath,num,imgcompress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commit);
        // Registering delivers any pending sticky RecordEventMsg; onDestroy unregisters.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        cid = intent.getStringExtra("cid");
        did = intent.getStringExtra("did");
        name = intent.getStringExtra("title");
        topBtnCenter.setText(name);
    }

    /**
     * The same Intent targets RecordingService for both branches. Starting shows the recording
     * panel and restarts the chronometer. Stopping halts the chronometer, stops the service, shows
     * the finished panel and switches the button text to the publish label that onViewClicked
     * checks for.
     */
    private void onRecord(boolean start) {
        Intent intent = new Intent(context, RecordingService.class);
        if (start) {
            btnRecord.setText("停止录制");
            // mkdir creates only the last directory level, under the external storage root.
            File folder = new File(Environment.getExternalStorageDirectory() + "/SoundRecorder");
            if (!folder.exists()) {
                //folder /SoundRecorder doesn't exist, create the folder
                folder.mkdir();
            }
            llRecordFinish.setVisibility(View.GONE);
            llRecording.setVisibility(View.VISIBLE);

            //start Chronometer
            mChronometerTime.setBase(SystemClock.elapsedRealtime());
            mChronometerTime.start();

            //start RecordingService
            context.startService(intent);
        } else {
            btnRecord.setText("发布评论");
            mChronometerTime.stop();
            timeWhenPaused = 0;
            context.stopService(intent);
            llRecording.setVisibility(View.GONE);
            llRecordFinish.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the player when the activity leaves the foreground, so playback does not
        // continue in the background.
        if (mMediaPlayer != null) {
            stopPlaying();
        }
    }

    private void updateData() {
        // Nothing is sent until a RecordEventMsg has supplied a file path.
        if (filePath == null) return;//录音失败, 没有录音返回
        content = etNickname.getText().toString()+"";
        MyBaseRequst requst = new MyBaseRequst();
        requst.setCid(cid);
        // The did extra is sent as the aid field.
        requst.setAid(did);
        requst.setContent(content);
        requst.setAudioTime(elpased);
        requst.setAudioPath(filePath);
        requst.setUid(PreferencesUtils.getString(context, "UID"));
        UserServer.getInstance().comment(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // A code of 0 closes the screen; otherwise the server's message is shown and the
                // recording stays available to resend.
                if (MyBaseRequst.getReturnCode(s) == 0) {
                    ToastUtils.showShort("评论成功");
                    finish();
                } else {
                    ToastUtils.showShort(MyBaseRequst.getReturnMessage(s));
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // On a network failure, the exception's message is shown and the screen stays
                // open.
                ToastUtils.showShort(e.getLocalizedMessage());
            }
        });
    }

    /**
     * The argument is the state before the tap. Not playing with no player starts from the
     * beginning, not playing with an existing player resumes, and playing pauses.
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

    private void pausePlaying() {
        // Cancelling the pending update stops the seek bar while paused.
        mHandler.removeCallbacks(mRunnable);
        mMediaPlayer.pause();
    }

    private void resumePlaying() {
        // Removing before reposting keeps a single update chain, so progress is not refreshed
        // twice per interval.
        mHandler.removeCallbacks(mRunnable);
        mMediaPlayer.start();
        updateSeekBar();
    }

    private void updateSeekBar() {
        mHandler.postDelayed(mRunnable, TIME_INTERVAL);
    }

    private void startPlaying() {
        // A new player is created for each start from the beginning, reading the file path held in
        // item.
        mMediaPlayer = new MediaPlayer();
        try {
            //play the recorded file
            mMediaPlayer.setDataSource(item.getFilePath());
            // prepare() runs synchronously, so the duration in ms is known at once and becomes the
            // seek bar's maximum.
            mMediaPlayer.prepare();
            mSeekBar.setMax(mMediaPlayer.getDuration());
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mMediaPlayer.start();
                }
            });
        } catch (IOException e) {
            // On an IOException only a log entry is written; mMediaPlayer stays non-null, so later
            // taps take the resume or pause path.
            Log.e(";;;;;;;;", "prepare() failed");
        }

        // When playback finishes, stopPlaying releases the player and resets the seek bar and
        // progress text.
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopPlaying();
            }
        });
        updateSeekBar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mMediaPlayer != null) {
            stopPlaying();
        }
    }

    /**
     * The caller must ensure mMediaPlayer is non-null; each caller checks this. Nulling the field
     * makes the next onPlay create a new player, and the progress text is set to the total length
     * shown in mFileLengthTextView.
     */
    private void stopPlaying() {
        mHandler.removeCallbacks(mRunnable);
        mMediaPlayer.stop();
        mMediaPlayer.reset();
        mMediaPlayer.release();
        mMediaPlayer = null;
        mSeekBar.setProgress(mSeekBar.getMax());
        isPlaying = false;
        currentProgressTextView.setText(mFileLengthTextView.getText());
        mSeekBar.setProgress(mSeekBar.getMax());
    }

    //updating mSeekBar and the progress text once per second
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (mMediaPlayer != null) {
                int mCurrentPosition = mMediaPlayer.getCurrentPosition();
                mSeekBar.setProgress(mCurrentPosition);
                long minutes = TimeUnit.MILLISECONDS.toMinutes(mCurrentPosition);
                long seconds = TimeUnit.MILLISECONDS.toSeconds(mCurrentPosition) - TimeUnit.MINUTES.toSeconds(minutes);
                currentProgressTextView.setText(String.format("%02d:%02d", minutes, seconds));
                updateSeekBar();
            }
        }
    };

    /**
     * Reads the DATA column of the first row that the content resolver returns for the uri.
     */
    private String getAudioFilePathFromUri(Uri uri) {

        String res = null;
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst();
        int column_index = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
        res = cursor.getString(column_index);
        return res;
    }

    /**
     * 获取音频时长
     */
    public static String getRingDuring(String mUri) {
        // Returns the duration in ms as a string from the file's metadata. Any exception while
        // reading is swallowed, leaving the result null.
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        String duration = null;
        try {
            if (mUri != null) {
                mmr.setDataSource(mUri);
            }

            duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch (Exception ex) {
        } finally {
            try {
                // The retriever is released in finally, on both the success and the failure path.
                mmr.release(); // API 29+ declares IOException
            } catch (IOException e) {
            }
        }
        return duration;
    }


    /**
     * Being sticky, an event posted before this activity registered is still delivered; the MAIN
     * thread mode lets the handler update views. For example, 125000 ms gives 2 minutes and 125 −
     * 120 = 5 seconds, shown as "02:05".
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageCountEvent(RecordEventMsg msg) {
        item = new RecordingItem();
        filePath = msg.getmFilePath();
        elpased = msg.getmElapsedMillis();
        item.setFilePath(filePath);
        // The length is narrowed to int to fit RecordingItem's setter.
        item.setLength((int) elpased);
        mFileLength = item.getLength();
        minutes = TimeUnit.MILLISECONDS.toMinutes(mFileLength);
        seconds = TimeUnit.MILLISECONDS.toSeconds(mFileLength) - TimeUnit.MINUTES.toSeconds(minutes);
        mFileLengthTextView.setText(String.format("%02d:%02d", minutes, seconds));
    }


    @OnClick({R.id.iv_repeat, R.id.iv_listen, R.id.btn_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Stops any playback first, toggles recording through the same flag as btnRecord, and
            // resets the progress text.
            case R.id.iv_repeat:
                if (mMediaPlayer != null) {
                    stopPlaying();
                }
                onRecord(mStartRecording);
                currentProgressTextView.setText("00:00");
                mStartRecording = !mStartRecording;
                break;
            case R.id.iv_listen:
                // Taps are ignored until a recording event has created item.
                if (item == null) return;//录音失败, 没有录音返回
                onPlay(isPlaying);
                isPlaying = !isPlaying;
                break;
            case R.id.btn_record:
                // The exact text set in onRecord's stop branch decides whether this button submits
                // or records.
                if (btnRecord.getText().equals("发布评论")) {
                    long currentClickTime = System.currentTimeMillis();
                    // Only accepted clicks update mLastClickTime. For example, accepted clicks at
                    // 5000 ms and 5600 ms are 600 ms apart, which is not more than 1000, so the
                    // second one shows a toast instead of posting again.
                    if (currentClickTime - mLastClickTime > TIME_INTERVAL) {
                        updateData();
                        mLastClickTime = currentClickTime;
                    } else {
                        ToastUtils.showShort("请不要重复点击");
                    }
                } else {
                    onRecord(mStartRecording);
                    mStartRecording = !mStartRecording;
                }
                break;
        }
    }

    @OnClick(R.id.top_btn_left)
    public void onViewClicked() {
        finish();
    }
}
