// Stand-in for WlMedia (com.ywl5320.wlmedia), written for this project's callers.
package com.ywl5320.wlmedia;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ywl5320.wlmedia.enums.WlMute;
import com.ywl5320.wlmedia.enums.WlPlayModel;
import com.ywl5320.wlmedia.listener.WlOnCompleteListener;
import com.ywl5320.wlmedia.listener.WlOnPreparedListener;
import com.ywl5320.wlmedia.listener.WlOnTimeInfoListener;

/**
 * A player over android.media.MediaPlayer. Listeners may be set after prepared(): each is looked up when its
 * event fires. Time info is reported every second on the main thread while playing.
 */
public class WlMedia {
    private static final String TAG = "WlMedia";
    private static final long TIME_INFO_INTERVAL_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private String source;
    private int volume = 100;
    private boolean prepared;
    private boolean playing;

    private WlOnPreparedListener onPreparedListener;
    private WlOnTimeInfoListener onTimeInfoListener;
    private WlOnCompleteListener onCompleteListener;

    private final Runnable timeInfo = new Runnable() {
        @Override
        public void run() {
            if (!playing || player == null) {
                return;
            }
            WlOnTimeInfoListener listener = onTimeInfoListener;
            if (listener != null) {
                listener.onTimeInfo(position());
            }
            handler.postDelayed(this, TIME_INFO_INTERVAL_MS);
        }
    };

    public void setPlayModel(WlPlayModel playModel) {
        // audio only: nothing to choose
    }

    /** MUTE_CENTER (the only channel setting used): both channels sound. */
    public void setMute(WlMute mute) {
        applyVolume();
    }

    /** @param percent 0..100 */
    public void setVolume(int percent) {
        volume = Math.max(0, Math.min(100, percent));
        applyVolume();
    }

    public void setSource(String url) {
        source = url;
    }

    /** Prepares the source asynchronously; the OnPrepared listener is called when it is ready. */
    public void prepared() {
        release();
        player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mp != player) {
                    return;
                }
                prepared = true;
                applyVolume();
                WlOnPreparedListener listener = onPreparedListener;
                if (listener != null) {
                    listener.onPrepared();
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mp != player) {
                    return;
                }
                stopTimeInfo();
                WlOnCompleteListener listener = onCompleteListener;
                if (listener != null) {
                    listener.onComplete();
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.w(TAG, "error " + what + "/" + extra + " playing " + source);
                stopTimeInfo();
                return true; // no completion callback after an error
            }
        });
        try {
            player.setDataSource(source);
            player.prepareAsync();
        } catch (Exception e) {
            Log.w(TAG, "cannot prepare " + source, e);
        }
    }

    public void start() {
        if (player == null || !prepared) {
            return;
        }
        player.start();
        startTimeInfo();
    }

    public void pause() {
        if (player == null || !prepared) {
            return;
        }
        stopTimeInfo();
        try {
            player.pause();
        } catch (IllegalStateException e) {
            Log.w(TAG, "pause", e);
        }
    }

    public void resume() {
        start();
    }

    /** Stops and releases the player. */
    public void stop() {
        release();
    }

    /** @param secds the position to go to, in seconds */
    public void seek(double secds) {
        if (player == null || !prepared) {
            return;
        }
        try {
            player.seekTo((int) (secds * 1000));
        } catch (IllegalStateException e) {
            Log.w(TAG, "seek", e);
        }
    }

    /** The source's length in seconds (0 until prepared). */
    public double getDuration() {
        if (player == null || !prepared) {
            return 0;
        }
        try {
            return player.getDuration() / 1000.0;
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    /** After a completion: back at the start, ready to play again (not started). */
    public void next() {
        if (player == null || !prepared) {
            return;
        }
        stopTimeInfo();
        try {
            player.seekTo(0);
        } catch (IllegalStateException e) {
            Log.w(TAG, "next", e);
        }
    }

    public void setOnPreparedListener(WlOnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnTimeInfoListener(WlOnTimeInfoListener listener) {
        onTimeInfoListener = listener;
    }

    public void setOnCompleteListener(WlOnCompleteListener listener) {
        onCompleteListener = listener;
    }

    // ---- helpers ----

    private double position() {
        try {
            return player.getCurrentPosition() / 1000.0;
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    private void startTimeInfo() {
        playing = true;
        handler.removeCallbacks(timeInfo);
        handler.post(timeInfo);
    }

    private void stopTimeInfo() {
        playing = false;
        handler.removeCallbacks(timeInfo);
    }

    private void applyVolume() {
        if (player == null) {
            return;
        }
        float v = volume / 100f;
        try {
            player.setVolume(v, v);
        } catch (IllegalStateException e) {
            Log.w(TAG, "volume", e);
        }
    }

    private void release() {
        stopTimeInfo();
        prepared = false;
        if (player != null) {
            MediaPlayer old = player;
            player = null;
            old.release();
        }
    }
}
