package com.example.culturals.bean;

/**
 * 开始录音，停止播放示范音频
 */
public class StopMusicEvent {
}
