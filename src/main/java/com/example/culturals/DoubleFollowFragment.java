/*
 * Drives a paired recording screen where a parent and a child take turns recording the same piece
 * a set number of times each, then hand both recordings to an upload screen. Each record button
 * toggles RecordingService on or off, with an intent extra saying whose turn it is, and updates
 * the chronometers, panels and remaining-turn counters. Results come back as sticky RecordEventMsg
 * events on the main thread, which fill parentitem or childitem and show each clip's length.
 * Playback uses one shared MediaPlayer for both clips, and a one-second Handler loop drives the
 * seekbar of whichever clip is loaded. When both counters reach zero the buttons read "生成", and
 * the next click launches FollowUploadActivity.
 */
package com.example.culturals;

import android.content.Context;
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
 * Fragment whose click handlers, EventBus subscription and lifecycle callbacks all share the
 * recording flags, turn counters and the single MediaPlayer field below.
 */
public class DoubleFollowFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.btn_record)
    TextView btnRecord;
    @BindView(R.id.tv_shuoming)
    TextView tvShuoming;
    @BindView(R.id.btn_record_child)
    TextView btnRecordChild;
    @BindView(R.id.current_progress_parent_view)
    TextView currentProgressParentView;
    @BindView(R.id.seekbar_parent)
    SeekBar seekbarParent;
    @BindView(R.id.file_length_parent_view)
    TextView fileLengthParentView;
    @BindView(R.id.parent_audio_chronometer_time)
    Chronometer parentAudioChronometerTime;
    @BindView(R.id.tv_parent_state)
    TextView tvParentState;
    @BindView(R.id.current_progress_child_view)
    TextView currentProgressChildView;
    @BindView(R.id.seekbar_child)
    SeekBar seekbarChild;
    @BindView(R.id.file_length_child_view)
    TextView fileLengthChildView;
    @BindView(R.id.child_audio_chronometer_time)
    Chronometer childAudioChronometerTime;
    @BindView(R.id.tv_child_state)
    TextView tvChildState;
    @BindView(R.id.iv_repeat_parent)
    ImageView ivRepeatParent;
    @BindView(R.id.iv_listen_parent)
    ImageView ivListenParent;
    @BindView(R.id.tv_follow_num_parent)
    TextView tvFollowNumParent;
    @BindView(R.id.iv_repeat_child)
    ImageView ivRepeatChild;
    @BindView(R.id.iv_listen_child)
    ImageView ivListenChild;
    @BindView(R.id.tv_follow_num_child)
    TextView tvFollowNumChild;
    @BindView(R.id.ll_recording_parent)
    LinearLayout llRecordingParent;
    @BindView(R.id.ll_record_finish_parent)
    LinearLayout llRecordFinishParent;
    @BindView(R.id.ll_recording_child)
    LinearLayout llRecordingChild;
    @BindView(R.id.ll_record_finish_child)
    LinearLayout llRecordFinishChild;
    /**
     * True means the next parent toggle starts a recording and false means one is running. The
     * click handler flips it after each onRecord call.
     */
    private boolean mStartRecordingP = true;
    /**
     * The same flag for the child; each repeat click only records if the other flag is true, so
     * the two never record at once.
     */
    private boolean mStartRecordingC = true;
    long timeWhenPaused = 0;
    /**
     * True after a listen click starts or resumes playback, so the next click pauses; stopPlaying
     * resets it to false.
     */
    private boolean isPlaying = false;
    private static long mFileLength;
    long minutes = 0;
    long seconds = 0;
    long minutes1 = 0;
    long seconds1 = 0;
    /**
     * parentCount and childCount both start at count and drop by one per finished recording, never
     * below zero.
     */
    private int count, parentCount, childCount;
    private String cid, chid, name, num, imgurl, content, checkname;
    // 更新文本内容
    private Handler mHandler = new Handler();
    /**
     * The only player for both clips; null whenever nothing is loaded, and stopPlaying releases it
     * before clearing it.
     */
    private MediaPlayer mMediaPlayer = null;
    private RecordingItem parentitem;
    private RecordingItem childitem;
    /**
     * Records whose clip the player currently holds, so onPlay can tell when a listen click is for
     * the other speaker.
     */
    private boolean isParent = true;
    private String parentfilePath;
    private String childfilePath;
    /**
     * Recorded durations in milliseconds from the last parent and child RecordEventMsg, forwarded
     * unchanged to the upload screen.
     */
    private long elpased;
    private long elpased1;
    /**
     * Seekbar ticker for the parent clip: reads the player position, shows it as mm:ss and
     * re-posts itself one second later.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (mMediaPlayer != null) {
                int mCurrentPosition = mMediaPlayer.getCurrentPosition();
                seekbarParent.setProgress(mCurrentPosition);
                long minutes = TimeUnit.MILLISECONDS.toMinutes(mCurrentPosition);
                // Whole seconds left over after the minutes, e.g. 75,500 ms gives 1 minute and 75
                // - 60 = 15 seconds, shown as "01:15".
                long seconds = TimeUnit.MILLISECONDS.toSeconds(mCurrentPosition) -
                        TimeUnit.MINUTES.toSeconds(minutes);
                currentProgressParentView.setText(String.format("%02d:%02d", minutes, seconds));
                // Re-arms this runnable, so it keeps ticking until pausePlaying or stopPlaying
                // removes it from mHandler.
                updateSeekBar(true);
            }
        }
    };

    /**
     * The same ticker for the child seekbar and label, removed separately as mRunnable1.
     */
    private Runnable mRunnable1 = new Runnable() {
        @Override
        public void run() {
            if (mMediaPlayer != null) {
                int mCurrentPosition = mMediaPlayer.getCurrentPosition();
                seekbarChild.setProgress(mCurrentPosition);
                long minutes = TimeUnit.MILLISECONDS.toMinutes(mCurrentPosition);
                long seconds = TimeUnit.MILLISECONDS.toSeconds(mCurrentPosition) -
                        TimeUnit.MINUTES.toSeconds(minutes);
                currentProgressChildView.setText(String.format("%02d:%02d", minutes, seconds));
                updateSeekBar(false);
            }
        }
    };

    public DoubleFollowFragment() {
        // Required empty public constructor
    }


    /**
     * The same count goes into one argument, and onCreate copies it into both the parent and the
     * child counters.
     */
    public static DoubleFollowFragment newInstance(String cid, String chid, int count, String checkname) {
        Bundle args = new Bundle();
        args.putString("cid", cid);
        args.putString("chid", chid);
        args.putInt("count", count);
        args.putString("checkname", checkname);
        DoubleFollowFragment fragment = new DoubleFollowFragment();
        fragment.setArguments(args);
        return fragment;
    }


    // 开始暂停录制
    private void onRecord(boolean start, boolean isParent) {
        // The "type" extra carries whose turn it is in both the start and the stop intent.
        Intent intent = new Intent(getActivity(), RecordingService.class);
        intent.putExtra("type", isParent);
        // Starting hides the other speaker's button and recording panel, so only the active side
        // can be clicked until it stops.
        if (start) {
            EventBus.getDefault().post(new StopMusicEvent());
            tvShuoming.setVisibility(View.GONE);
            // mkdir creates only this one folder level under external storage, and only when it is
            // missing.
            File folder = new File(Environment.getExternalStorageDirectory() + "/SoundRecorder");
            if (!folder.exists()) {
                folder.mkdir();
            }
            if (isParent) {
                btnRecord.setText("家长停止录制");
                btnRecord.setVisibility(View.VISIBLE);
                btnRecordChild.setVisibility(View.GONE);
                llRecordingParent.setVisibility(View.VISIBLE);
                llRecordingChild.setVisibility(View.GONE);

                // start the chronometer
                parentAudioChronometerTime.setBase(SystemClock.elapsedRealtime());
                // The base was just set to the current elapsed time, so the chronometer counts up
                // from 00:00 for this take.
                parentAudioChronometerTime.start();

            } else {
                btnRecord.setVisibility(View.GONE);
                btnRecordChild.setVisibility(View.VISIBLE);
                btnRecordChild.setText("孩子停止录制");
                llRecordingParent.setVisibility(View.GONE);
                llRecordingChild.setVisibility(View.VISIBLE);

                // start the chronometer
                childAudioChronometerTime.setBase(SystemClock.elapsedRealtime());
                childAudioChronometerTime.start();

            }
            getActivity().startService(intent);

        } else {
            if (isParent) {
                btnRecord.setText("家长跟读");
                btnRecordChild.setText("孩子跟读");

                // Stopping uses up one parent turn. For example, with count 2, after the first
                // parent take the counts are parent 1 and child 2, so the first branch hands the
                // turn to the child button.
                if (parentCount > 0) {
                    parentCount--;
                }
                // The four branches choose who goes next: the child if both have turns left, the
                // parent if only the parent does, the child if only the child does, otherwise both
                // buttons switch to "生成".
                if (parentCount > 0 && childCount > 0) {
                    btnRecord.setVisibility(View.GONE);
                    btnRecordChild.setVisibility(View.VISIBLE);
                    tvFollowNumParent.setVisibility(View.VISIBLE);
                    tvFollowNumParent.setText("`家长再跟读" + parentCount + "次通关");
                } else if (parentCount > 0 && childCount == 0) {
                    btnRecord.setVisibility(View.VISIBLE);
                    btnRecordChild.setVisibility(View.GONE);
                    tvFollowNumParent.setText("`家长再跟读" + parentCount + "次通关");
                } else if (parentCount == 0 & childCount > 0) {
                    btnRecord.setVisibility(View.GONE);
                    btnRecordChild.setVisibility(View.VISIBLE);
                    tvFollowNumParent.setVisibility(View.VISIBLE);
                    tvFollowNumParent.setText("`家长再跟读" + parentCount + "次通关");
                } else {
                    // Both counters are zero here, so the labels set above are overwritten and the
                    // next click on the visible button calls updateData.
                    btnRecordChild.setText("生成");
                    btnRecord.setText("生成");
                    tvFollowNumParent.setVisibility(View.VISIBLE);
                    tvFollowNumParent.setText("`家长再跟读" + parentCount + "次通关");
                }
                parentAudioChronometerTime.stop();
                timeWhenPaused = 0;
                // Stops the service with an intent built for the same speaker that started it.
                getActivity().stopService(intent);
                llRecordingParent.setVisibility(View.GONE);
                llRecordFinishParent.setVisibility(View.VISIBLE);
            } else {
                btnRecord.setText("家长跟读");
                btnRecordChild.setText("孩子跟读");

                // Mirror of the parent branch: one child turn is used, and the parent button comes
                // back while the parent still has turns.
                if (childCount > 0) {
                    childCount--;
                }
                // With count 2 after parent, child and parent takes (child 1, parent 0), the
                // second branch keeps the child button, and the final child take reaches the "生成"
                // branch.
                if (childCount > 0 && parentCount > 0) {
                    btnRecord.setVisibility(View.VISIBLE);
                    btnRecordChild.setVisibility(View.GONE);
                    tvFollowNumChild.setVisibility(View.VISIBLE);
                    tvFollowNumChild.setText("`孩子再跟读" + childCount + "次通关");
                } else if (childCount > 0 && parentCount == 0) {
                    btnRecord.setVisibility(View.GONE);
                    btnRecordChild.setVisibility(View.VISIBLE);
                    tvFollowNumChild.setText("`孩子再跟读" + childCount + "次通关");
                } else if (childCount == 0 & parentCount > 0) {
                    btnRecord.setVisibility(View.VISIBLE);
                    btnRecordChild.setVisibility(View.GONE);
                    tvFollowNumChild.setVisibility(View.VISIBLE);
                    tvFollowNumChild.setText("`孩子再跟读" + childCount + "次通关");
                } else {
                    btnRecordChild.setText("生成");
                    btnRecord.setText("生成");
                    tvFollowNumChild.setVisibility(View.VISIBLE);
                    tvFollowNumChild.setText("`孩子再跟读" + childCount + "次通关");
                }

                childAudioChronometerTime.stop();
                timeWhenPaused = 0;
                getActivity().stopService(intent);
                llRecordingChild.setVisibility(View.GONE);
                llRecordFinishChild.setVisibility(View.VISIBLE);

            }
            // Posted only on the stop path, pairing with the StopMusicEvent posted when recording
            // starts.
            EventBus.getDefault().post(new PlayMusicEvent());
        }

    }

    /**
     * Stops any recording still running when the fragment is hidden, then flips its flag back so
     * the next click starts a fresh take.
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (!mStartRecordingP) {
            onRecord(false, true);
            mStartRecordingP = !mStartRecordingP;
        }
        if (!mStartRecordingC) {
            onRecord(false, false);
            mStartRecordingC = !mStartRecordingC;
        }
    }

    @Override
    public void onPause() {
        // Releases playback whenever the fragment pauses; stopPlaying needs a non-null player,
        // hence the check.
        super.onPause();
        if (mMediaPlayer != null) {
            stopPlaying();
        }
    }

    /**
     * start is the current isPlaying value: false means begin or resume, true means pause.
     * Switching speakers forces a fresh start from the beginning.
     */
    private void onPlay(boolean start, boolean isPlayParent) {
        if (mMediaPlayer != null && isParent != isPlayParent) { // 播放器里是另一个人的录音: 停掉, 从头放这一个
            stopPlaying();
            start = false;
        }
        // A null player means nothing is loaded, so a new player is built for the requested clip.
        if (!start) {
            if (mMediaPlayer == null) {
                EventBus.getDefault().post(new StopMusicEvent());
                startPlaying(isPlayParent);
            } else if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
                mMediaPlayer.reset();
                mMediaPlayer = null;
                startPlaying(isPlayParent);
            } else {
                // The player exists but is paused, so playback continues from the paused position.
                resumePlaying(isPlayParent);
            }
        } else {
            // Pausing is a no-op when the player is already gone, for example after completion
            // released it.
            if (mMediaPlayer != null) {
                pausePlaying(isPlayParent);
            }
        }
    }

    /**
     * Removes only the ticker of the given side before pausing, so the seekbar freezes at the
     * paused position.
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
     * The existing ticker is removed before rescheduling, so at most one copy of it is queued.
     */
    private void resumePlaying(boolean isPlayParent) {
        if (isPlayParent) {
            mHandler.removeCallbacks(mRunnable);
        } else {
            mHandler.removeCallbacks(mRunnable1);
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
        // Restarts the one-second ticker for this side.
        updateSeekBar(isPlayParent);
    }

    /**
     * Needs parentitem or childitem to be set; the listen click handler returns early when the one
     * it needs is null.
     */
    private void startPlaying(boolean isPlayParent) {
        mMediaPlayer = new MediaPlayer();
        // Remembered so a later listen click on the other side triggers the switch in onPlay.
        isParent = isPlayParent;
        try {
            if (isPlayParent) {
                // prepare() runs synchronously, so the duration is known right after it and
                // becomes the seekbar maximum in milliseconds.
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
            // A failed prepare is only logged; the completion listener and ticker below are still
            // set up on the new player.
            Log.e(";;;;;;;;", "prepare() failed");
        }
        // At the end of a clip the player is released and isPlaying is cleared, so the next listen
        // click starts from the beginning.
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopPlaying();
            }
        });
        // The first tick runs one second after playback begins.
        updateSeekBar(isPlayParent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player if it is still held when the fragment is destroyed.
        if (mMediaPlayer != null) {
            stopPlaying();
        }
    }

    /**
     * Clears both sides' tickers, seekbars and labels whichever clip was loaded. Callers must make
     * sure mMediaPlayer is not null.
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
        // After release the object cannot be reused, so the field is cleared and the next play
        // builds a new player.
        mMediaPlayer.release();
        mMediaPlayer = null;
        // Keeps the listen toggle in step: the next listen click passes false to onPlay and starts
        // playback.
        isPlaying = false;
    }

    /**
     * Both paths come from RecordEventMsg, so each speaker needs at least one finished recording
     * before the upload screen opens.
     */
    private void updateData() {
        if (parentfilePath == null || childfilePath == null) return;//录音失败, 没有录音返回
        // The two paths and durations go as filePath and filePath1 and as elpased and elpased1,
        // parent first and child second.
        Intent intent = new Intent(getActivity(), FollowUploadActivity.class);
        intent.putExtra("parent", "1");
        intent.putExtra("cid", cid);
        intent.putExtra("chid", chid);
        intent.putExtra("filePath", parentfilePath);
        intent.putExtra("filePath1", childfilePath);
        intent.putExtra("elpased", elpased);
        intent.putExtra("elpased1", elpased1);
        intent.putExtra("checkname", checkname);
        startActivity(intent);
        // Finishes the host activity, so Back from the upload screen does not return here.
        getActivity().finish();
    }

    /**
     * Schedules one tick one second ahead; each tick then calls this again, which keeps the loop
     * running.
     */
    private void updateSeekBar(boolean isPlayParent) {
        if (isPlayParent) {
            mHandler.postDelayed(mRunnable, 1000);
        } else {
            mHandler.postDelayed(mRunnable1, 1000);
        }
    }

    /**
     * Sticky delivery on the main thread: registering in onCreateView immediately delivers the
     * latest RecordEventMsg already posted, if there is one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageCountEvent(RecordEventMsg msg) {
        // isType() true fills the parent slot and false the child slot; each new message replaces
        // that side's previous clip.
        if (msg.isType()) {
            //这里是家长录音的消息
            parentitem = new RecordingItem();
            parentfilePath = msg.getmFilePath();
            elpased = msg.getmElapsedMillis();
            parentitem.setFilePath(parentfilePath);
            // The elapsed milliseconds are cast to int for the item, and that length is then
            // formatted as mm:ss the same way as the seekbar labels.
            parentitem.setLength((int) elpased);
            mFileLength = parentitem.getLength();
            minutes = TimeUnit.MILLISECONDS.toMinutes(mFileLength);
            seconds = TimeUnit.MILLISECONDS.toSeconds(mFileLength) -
                    TimeUnit.MINUTES.toSeconds(minutes);
            fileLengthParentView.setText(String.format("%02d:%02d", minutes, seconds));
        } else {
            //这里是儿童录音的消息
            childitem = new RecordingItem();
            childfilePath = msg.getmFilePath();
            elpased1 = msg.getmElapsedMillis();
            childitem.setFilePath(childfilePath);
            childitem.setLength((int) elpased1);
            mFileLength = childitem.getLength();
            minutes1 = TimeUnit.MILLISECONDS.toMinutes(mFileLength);
            seconds1 = TimeUnit.MILLISECONDS.toSeconds(mFileLength) -
                    TimeUnit.MINUTES.toSeconds(minutes1);
            fileLengthChildView.setText(String.format("%02d:%02d", minutes1, seconds1));
        }
    }

    /**
     * Missing arguments leave cid, chid and checkname null and all counters at zero.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            cid = arguments.getString("cid");
            chid = arguments.getString("chid");
            // A missing "count" key reads as 0, so the first stop on either side already leaves
            // both counters at zero.
            count = arguments.getInt("count");
            parentCount = arguments.getInt("count");
            childCount = arguments.getInt("count");
            checkname = arguments.getString("checkname");
        }
    }

    /**
     * Inflates and binds the views, then registers for events. Registering after binding matters,
     * because a sticky event delivered during registration writes to the bound length labels.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_double_follow, container, false);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with the registration in onCreateView, so a recreated view does
        // not register twice.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }


    /**
     * Routes all six buttons: the two record buttons either toggle recording or, once labelled
     * "生成", open the upload screen; repeat re-records one side, and listen toggles that side's
     * playback.
     */
    @OnClick({R.id.btn_record, R.id.iv_repeat_parent, R.id.iv_listen_parent, R.id.iv_repeat_child, R.id.iv_listen_child, R.id.btn_record_child})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_record:
                // The text check decides between recording and finishing, because onRecord sets
                // "生成" once both counters are zero.
                if (btnRecord.getText().equals("生成")) {
                    updateData();
                } else {
                    onRecord(mStartRecordingP, true);
                    mStartRecordingP = !mStartRecordingP;
                }
                break;
            case R.id.iv_repeat_parent:
                if (mMediaPlayer != null) {
                    stopPlaying();
                }
                // Stops playback first, then starts or stops the parent recording only while the
                // child is not recording.
                if (mStartRecordingC) {
                    onRecord(mStartRecordingP, true);
                    mStartRecordingP = !mStartRecordingP;
                }
                break;
            case R.id.iv_listen_parent:
                if (parentitem == null) return;//录音失败, 没有录音返回
                // Passes the current isPlaying value to onPlay, then flips it so the next click
                // does the opposite.
                onPlay(isPlaying, true);
                isPlaying = !isPlaying;
                break;
            case R.id.iv_repeat_child:
                if (mMediaPlayer != null) {
                    stopPlaying();
                }
                // Child counterpart: the child recording toggles only while no parent recording is
                // running.
                if (mStartRecordingP) {
                    onRecord(mStartRecordingC, false);
                    mStartRecordingC = !mStartRecordingC;
                }
                break;
            case R.id.iv_listen_child:
                if (childitem == null) return;//录音失败, 没有录音返回
                onPlay(isPlaying, false);
                isPlaying = !isPlaying;
                break;
            case R.id.btn_record_child:
                if (btnRecordChild.getText().equals("生成")) {
                    updateData();
                } else {
                    onRecord(mStartRecordingC, false);
                    mStartRecordingC = !mStartRecordingC;
                }
                break;
        }
    }
}
