package com.example.culturals.bean;

/**
 * 可以播放示范音频了
 */
public class PlayMusicEvent {
}
