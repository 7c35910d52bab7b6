/*
 * Mutable holder for one recording's file path and its length in milliseconds, both set through
 * setters after the no-argument constructor.
 */
package com.example.culturals.record;

/**
 * 一条录音
 */
public class RecordingItem {
    private String mFilePath; // 文件路径
    private int mLength;      // 时长(毫秒)

    public RecordingItem() {
    }

    public String getFilePath() {
        return mFilePath;
    }

    public void setFilePath(String filePath) {
        mFilePath = filePath;
    }

    public int getLength() {
        return mLength;
    }

    public void setLength(int length) {
        mLength = length;
    }
}
