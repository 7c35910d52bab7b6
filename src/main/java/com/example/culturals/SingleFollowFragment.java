/*
 * Runs one solo follow-reading round: the user records themselves a set number of times, may play
 * each take back, and then moves on to an upload screen. RecordingService does the recording,
 * started and stopped from onRecord. Its RecordEventMsg arrives through EventBus in
 * onMessageCountEvent and fills filePath, elpased and item, which playback and upload then read.
 * StopMusicEvent and PlayMusicEvent are posted around each take so subscribers can pause and
 * resume demo audio. mStartRecording and isPlaying hold what the next tap means and are flipped
 * after each call.
 */
package com.example.culturals;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.culturals.bean.PlayMusicEvent;
import com.example.culturals.bean.RecordEventMsg;
import com.example.culturals.bean.StopMusicEvent;
import com.example.culturals.record.RecordingItem;
import com.example.culturals.record.RecordingService;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 单人跟读：DoubleFollowFragment 的一人形式
 */
public class SingleFollowFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.btn_record)
    TextView btnRecord;
    @BindView(R.id.tv_shuoming)
    TextView tvShuoming;
    @BindView(R.id.tv_follow_num)
    TextView tvFollowNum;
    @BindView(R.id.seekbar)
    SeekBar mSeekBar;
    @BindView(R.id.current_progress_text_view)
    TextView currentProgressTextView;
    @BindView(R.id.file_length_text_view)
    TextView mFileLengthTextView;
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
    /**
     * True means the next record action starts a take; every onRecord call in this class is
     * followed by flipping it.
     */
    private boolean mStartRecording = true;
    private boolean isPlaying = false;
    /**
     * Takes still needed before the button turns into "生成"; lowered on each stop and never below
     * zero.
     */
    private int count;
    private String cid, chid, checkname;
    private String filePath;
    private long elpased;
    private RecordingItem item;
    private Handler mHandler = new Handler();
    private MediaPlayer mMediaPlayer = null;
    /**
     * Ticks once a second while playing: it moves the seek bar and time label, then reposts itself
     * through updateSeekBar until removeCallbacks runs or the player is gone.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (mMediaPlayer != null) {
                int mCurrentPosition = mMediaPlayer.getCurrentPosition();
                mSeekBar.setProgress(mCurrentPosition);
                currentProgressTextView.setText(formatTime(mCurrentPosition));
                updateSeekBar();
            }
        }
    };

    public static SingleFollowFragment newInstance(String cid, String chid, int count, String checkname) {
        Bundle args = new Bundle();
        args.putString("cid", cid);
        args.putString("chid", chid);
        args.putInt("count", count);
        args.putString("checkname", checkname);
        SingleFollowFragment fragment = new SingleFollowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Minutes plus leftover seconds, e.g. 125000 ms is 2 minutes and 125 − 120 = 5 seconds, giving
     * "02:05"; minutes are not capped at 59.
     */
    private static String formatTime(long millis) {
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(minutes);
        return String.format("%02d:%02d", minutes, seconds);
    }

    // 开始暂停录制
    private void onRecord(boolean start) {
        Intent intent = new Intent(getActivity(), RecordingService.class);
        if (start) {
            EventBus.getDefault().post(new StopMusicEvent());
            tvShuoming.setVisibility(View.GONE);
            File folder = new File(Environment.getExternalStorageDirectory() + "/SoundRecorder");
            if (!folder.exists()) {
                folder.mkdir();
            }
            btnRecord.setText("停止录制");
            llRecording.setVisibility(View.VISIBLE);
            llRecordFinish.setVisibility(View.GONE);
            mChronometerTime.setBase(SystemClock.elapsedRealtime());
            mChronometerTime.start();
            getActivity().startService(intent);
        } else {
            // Each stop counts as a finished take: with count 2 it drops to 1 and the label reads
            // "再跟读1次通关"; at 0 the button shows "生成", which onViewClicked treats as upload.
            if (count > 0) {
                count--;
            }
            btnRecord.setText(count > 0 ? "跟读" : "生成");
            tvFollowNum.setVisibility(View.VISIBLE);
            tvFollowNum.setText("再跟读" + count + "次通关");
            mChronometerTime.stop();
            getActivity().stopService(intent);
            llRecording.setVisibility(View.GONE);
            llRecordFinish.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(new PlayMusicEvent());
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Leaving mid-take stops the recording, counting it as a take, and flips the flag so the
        // next tap starts a new take rather than sending another stop.
        if (!mStartRecording) {
            onRecord(false);
            mStartRecording = !mStartRecording;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMediaPlayer != null) {
            stopPlaying();
        }
    }

    /**
     * Takes the current isPlaying value: false starts or resumes, true pauses. A null player means
     * fresh playback from the start; otherwise the paused player resumes and the tick loop
     * restarts.
     */
    private void onPlay(boolean start) {
        if (!start) {
            if (mMediaPlayer == null) {
                EventBus.getDefault().post(new StopMusicEvent());
                startPlaying();
            } else {
                mMediaPlayer.start();
                updateSeekBar();
            }
        } else if (mMediaPlayer != null) {
            mHandler.removeCallbacks(mRunnable);
            mMediaPlayer.pause();
        }
    }

    /**
     * Plays the latest take from item, sizing the seek bar to its duration in milliseconds; on
     * completion stopPlaying frees the player so the next listen starts over.
     */
    private void startPlaying() {
        mMediaPlayer = new MediaPlayer();
        try {
            mMediaPlayer.setDataSource(item.getFilePath());
            mMediaPlayer.prepare();
            mSeekBar.setMax(mMediaPlayer.getDuration());
            mMediaPlayer.start();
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
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMediaPlayer != null) {
            stopPlaying();
        }
    }

    private void stopPlaying() {
        // The tick loop is cancelled before release so mRunnable never reads a released player;
        // clearing isPlaying makes the next listen tap start playback.
        mHandler.removeCallbacks(mRunnable);
        mSeekBar.setProgress(0);
        currentProgressTextView.setText("00:00");
        mMediaPlayer.stop();
        mMediaPlayer.reset();
        mMediaPlayer.release();
        mMediaPlayer = null;
        isPlaying = false;
    }

    /**
     * Passes the take to FollowUploadActivity with parent "0" and closes this screen; filePath
     * stays null until a RecordEventMsg arrives.
     */
    private void updateData() {
        if (filePath == null) return;//录音失败, 没有录音返回
        Intent intent = new Intent(getActivity(), FollowUploadActivity.class);
        intent.putExtra("parent", "0");
        intent.putExtra("cid", cid);
        intent.putExtra("chid", chid);
        intent.putExtra("filePath", filePath);
        intent.putExtra("elpased", elpased);
        intent.putExtra("checkname", checkname);
        startActivity(intent);
        getActivity().finish();
    }

    private void updateSeekBar() {
        mHandler.postDelayed(mRunnable, 1000);
    }

    /**
     * Sticky, so a RecordEventMsg sent with postSticky before registration is also delivered.
     * Stores the take and shows its length, e.g. 7300 ms shows "00:07"; elpased is cast to int for
     * the item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageCountEvent(RecordEventMsg msg) {
        item = new RecordingItem();
        filePath = msg.getmFilePath();
        elpased = msg.getmElapsedMillis();
        item.setFilePath(filePath);
        item.setLength((int) elpased);
        mFileLengthTextView.setText(formatTime(item.getLength()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments count stays 0, so the first stop already turns the button into "生成".
        Bundle arguments = getArguments();
        if (arguments != null) {
            cid = arguments.getString("cid");
            chid = arguments.getString("chid");
            count = arguments.getInt("count");
            checkname = arguments.getString("checkname");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_single_follow, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registered with the view and dropped in onDestroyView, so messages only land while the
        // bound views exist.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @OnClick({R.id.btn_record, R.id.iv_repeat, R.id.iv_listen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_record:
                // Matches the displayed text, so this relies on onRecord setting exactly "生成".
                if (btnRecord.getText().equals("生成")) {
                    updateData();
                } else {
                    onRecord(mStartRecording);
                    mStartRecording = !mStartRecording;
                }
                break;
            case R.id.iv_repeat:
                // Repeat stops any playback, then toggles recording; after a stop the flag is
                // true, so this starts a new take.
                if (mMediaPlayer != null) {
                    stopPlaying();
                }
                onRecord(mStartRecording);
                mStartRecording = !mStartRecording;
                break;
            case R.id.iv_listen:
                if (item == null) return;//录音失败, 没有录音返回
                onPlay(isPlaying);
                isPlaying = !isPlaying;
                break;
        }
    }
}
