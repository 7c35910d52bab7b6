/*
 * Read-only event carrying a finished recording's file path, its length in milliseconds and
 * whether it was the parent's or the child's take. All three values are fixed by the constructor.
 */
package com.example.culturals.bean;

/**
 * 录音结束后由 RecordingService 发给打开着的页面的事件
 */
public class RecordEventMsg {
    private String mFilePath;      // 录音文件路径
    private long mElapsedMillis;   // 录音时长(毫秒)
    private boolean type;          // true: 家长录音, false: 孩子录音

    public RecordEventMsg(String filePath, long elapsedMillis, boolean type) {
        this.mFilePath = filePath;
        this.mElapsedMillis = elapsedMillis;
        this.type = type;
    }

    public String getmFilePath() {
        return mFilePath;
    }

    public long getmElapsedMillis() {
        return mElapsedMillis;
    }

    public boolean isType() {
        return type;
    }
}
