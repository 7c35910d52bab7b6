/*
 * Records microphone audio to an MP4 file with AAC for as long as the service runs. The first
 * start command reads the "type" extra and opens a recorder on a newly reserved file; start
 * commands during a take are ignored. onDestroy, reached through stopService, stops the recorder
 * and posts the path, elapsed time and type on EventBus unless stopping failed.
 */
package com.example.culturals.record;

import android.app.Service;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

import com.example.culturals.bean.RecordEventMsg;
import com.example.culturals.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;

/**
 * 录音服务：startService 开始录音，stopService 结束录音，
 * 结束时向打开着的页面发出 RecordEventMsg(文件路径, 时长毫秒, 是否家长)；录音失败时删掉空文件，不发
 */
public class RecordingService extends Service {
    private static final String TAG = "RecordingService";

    private MediaRecorder mRecorder = null;
    private String mFilePath = null;
    private long mStartingTimeMillis = 0;
    private boolean type = false; // true: 家长录音

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A second startService during a take skips this, so only one recorder runs at a time.
        if (mRecorder == null) {
            // type: true 为家长录音, false 为孩子(或单人)录音
            type = intent != null && intent.getBooleanExtra("type", false);
            startRecording();
        }
        // If the process is killed, the service is not recreated, so no take restarts on its own.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (mRecorder != null) {
            stopRecording();
        }
        super.onDestroy();
    }

    private void setFileNameAndPath() {
        File folder = new File(Environment.getExternalStorageDirectory(), "SoundRecorder");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // 新文件名：时间戳，重名时加序号，并先占住这个文件名
        String base = "record_" + System.currentTimeMillis();
        File file = new File(folder, base + ".mp4");
        // createNewFile returns false when the name exists, so the loop tries record_<ms>_1.mp4,
        // _2 and on; an IOException with no file ends the loop with that name unreserved.
        for (int i = 1; ; i++) {
            try {
                if (file.createNewFile()) {
                    break;
                }
            } catch (IOException e) {
                if (!file.exists()) {
                    break;
                }
            }
            file = new File(folder, base + "_" + i + ".mp4");
        }
        mFilePath = file.getAbsolutePath();
    }

    private void startRecording() {
        setFileNameAndPath();
        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mRecorder.setOutputFile(mFilePath);
        try {
            mRecorder.prepare();
            mRecorder.start();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "prepare()/start() failed", e);
            mRecorder.release();
            mRecorder = null;
            new File(mFilePath).delete();
            ToastUtils.showShort("录音失败,请重试");
        }
        // Timed after start() so preparation is left out of the length.
        mStartingTimeMillis = SystemClock.elapsedRealtime();
    }

    private void stopRecording() {
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // 录音时间过短等情况 stop 会抛异常
            Log.e(TAG, "stop() failed", e);
            new File(mFilePath).delete();
            mFilePath = null;
            ToastUtils.showShort("录音失败,请重试");
        }
        // Started at 50000 and stopped at 57300 on the monotonic clock gives 7300 ms.
        long elapsedMillis = SystemClock.elapsedRealtime() - mStartingTimeMillis;
        mRecorder.release();
        mRecorder = null;
        // Null here means stop failed and the file was deleted, so nothing is posted.
        if (mFilePath != null) {
            EventBus.getDefault().post(new RecordEventMsg(mFilePath, elapsedMillis, type));
        }
    }
}
