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

import java.io.IOException;

/**
 * An audio player over android.media.MediaPlayer. Listeners may be set after prepared(): each is looked up when its
 * event fires. Time info is reported every second on the main thread while playing.
 */
public class WlMedia {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private String source;
    private float volume = 1f;
    private boolean prepared;

    private WlOnPreparedListener onPreparedListener;
    private WlOnTimeInfoListener onTimeInfoListener;
    private WlOnCompleteListener onCompleteListener;

    private final Runnable timeInfo = new Runnable() {
        @Override
        public void run() {
            if (onTimeInfoListener != null) {
                onTimeInfoListener.onTimeInfo(player.getCurrentPosition() / 1000.0);
            }
            handler.postDelayed(this, 1000);
        }
    };

    public void setPlayModel(WlPlayModel playModel) {
        // audio only: nothing to choose
    }

    /** MUTE_CENTER, the one used: both channels sound. */
    public void setMute(WlMute mute) {
    }

    public void setVolume(int percent) {
        // The volume is only stored for the next prepared(), so a player already running keeps its
        // old volume, unlike WlMedia.
        volume = percent / 100f;
    }

    public void setSource(String url) {
        source = url;
    }

    /** Prepares the source asynchronously; the OnPrepared listener is called when it is ready. */
    public void prepared() {
        stop();
        player = new MediaPlayer();
        player.setVolume(volume, volume);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared();
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                handler.removeCallbacks(timeInfo);
                if (onCompleteListener != null) {
                    onCompleteListener.onComplete();
                }
            }
        });
        try {
            player.setDataSource(source);
            player.prepareAsync();
        } catch (IOException e) {
            Log.w("WlMedia", "cannot play " + source, e);
        }
    }

    public void start() {
        if (prepared) {
            player.start();
            handler.removeCallbacks(timeInfo);
            handler.post(timeInfo);
        }
    }

    public void pause() {
        if (prepared) {
            handler.removeCallbacks(timeInfo);
            player.pause();
        }
    }

    public void resume() {
        start();
    }

    /** Stops and releases the player. */
    public void stop() {
        handler.removeCallbacks(timeInfo);
        prepared = false;
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public void seek(double secds) {
        if (prepared) {
            player.seekTo((int) (secds * 1000));
        }
    }

    /** The source's length in seconds (0 until prepared). */
    public double getDuration() {
        return prepared ? player.getDuration() / 1000.0 : 0;
    }

    /** After a completion: back at the start, ready to play again (not started). */
    public void next() {
        if (prepared) {
            player.seekTo(0);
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
}
