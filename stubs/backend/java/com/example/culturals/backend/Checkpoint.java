// Stand-in for the app's backend (used only by the tests and the start, not part of the app):
// a checkpoint (关卡) of a circle.
package com.example.culturals.backend;

import java.util.List;

public final class Checkpoint {
    private final int chid;
    private final int cid;
    private final int checkSum;
    private volatile String checkName;
    private volatile int passSum;
    private volatile long duration;
    private volatile List<String> checkImg;
    private volatile String checkVoiceContent;
    private volatile String checkWrittenContent;

    Checkpoint(int chid, int cid, int checkSum) {
        this.chid = chid;
        this.cid = cid;
        this.checkSum = checkSum;
    }

    void set(String checkName, String checkWrittenContent, int passSum, List<String> checkImg) {
        this.checkName = checkName;
        this.checkWrittenContent = checkWrittenContent;
        this.passSum = passSum;
        this.checkImg = List.copyOf(checkImg);
    }

    void setVoice(String checkVoiceContent, long duration) {
        this.checkVoiceContent = checkVoiceContent;
        this.duration = duration;
    }

    void setDuration(long duration) {
        this.duration = duration;
    }

    public int getChid() { return chid; }
    public int getCid() { return cid; }
    /** Its number within the circle (1, 2, ...). */
    public int getCheckSum() { return checkSum; }
    public String getCheckName() { return checkName; }
    public int getPassSum() { return passSum; }
    /** The audio's length in ms, as the app sent it. */
    public long getDuration() { return duration; }
    /** Image paths under the host ("files/..."). */
    public List<String> getCheckImg() { return checkImg; }
    /** The teacher's audio path under the host ("files/..."). */
    public String getCheckVoiceContent() { return checkVoiceContent; }
    public String getCheckWrittenContent() { return checkWrittenContent; }

    @Override
    public String toString() {
        return "Checkpoint{chid=" + chid + ", cid=" + cid + ", checkSum=" + checkSum + ", checkName=" + checkName
                + ", passSum=" + passSum + ", duration=" + duration + ", checkImg=" + checkImg
                + ", checkVoiceContent=" + checkVoiceContent + ", checkWrittenContent=" + checkWrittenContent + "}";
    }
}
