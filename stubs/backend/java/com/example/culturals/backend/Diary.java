// Stand-in for the app's backend (used only by the tests and the start, not part of the app):
// a follow-read diary (跟读日记) posted through Circle/circleCheckFollow.
package com.example.culturals.backend;

import java.util.List;

public final class Diary {
    private final int did;
    private final int uid;
    private final int cid;
    private final int chid;
    private final String diaryContent;
    private final String audioOne;
    private final long audioOneTime;
    private final String audioTwo;
    private final long audioTwoTime;
    private final List<String> diaryImg;

    Diary(int did, int uid, int cid, int chid, String diaryContent, String audioOne, long audioOneTime,
          String audioTwo, long audioTwoTime, List<String> diaryImg) {
        this.did = did;
        this.uid = uid;
        this.cid = cid;
        this.chid = chid;
        this.diaryContent = diaryContent;
        this.audioOne = audioOne;
        this.audioOneTime = audioOneTime;
        this.audioTwo = audioTwo;
        this.audioTwoTime = audioTwoTime;
        this.diaryImg = List.copyOf(diaryImg);
    }

    public int getDid() { return did; }
    public int getUid() { return uid; }
    public int getCid() { return cid; }
    public int getChid() { return chid; }
    public String getDiaryContent() { return diaryContent; }
    /** Path under the host ("files/...") of the first recording. */
    public String getAudioOne() { return audioOne; }
    public long getAudioOneTime() { return audioOneTime; }
    /** Path under the host of the second recording, or null when only one was sent. */
    public String getAudioTwo() { return audioTwo; }
    public long getAudioTwoTime() { return audioTwoTime; }
    /** The image paths the app sent in diaryImg (empty when none). */
    public List<String> getDiaryImg() { return diaryImg; }

    @Override
    public String toString() {
        return "Diary{did=" + did + ", uid=" + uid + ", cid=" + cid + ", chid=" + chid + ", diaryContent="
                + diaryContent + ", audioOne=" + audioOne + ", audioOneTime=" + audioOneTime + ", audioTwo="
                + audioTwo + ", audioTwoTime=" + audioTwoTime + ", diaryImg=" + diaryImg + "}";
    }
}
