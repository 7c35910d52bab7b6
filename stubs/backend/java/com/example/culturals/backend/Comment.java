// Stand-in for the app's backend (used only by the tests and the start, not part of the app):
// a comment on a diary, posted through Follow/releaseComment.
package com.example.culturals.backend;

public final class Comment {
    private final int id;
    private final int did;
    private final int cid;
    private final int uid;
    private final String content;
    private final String audio;
    private final long duration;

    Comment(int id, int did, int cid, int uid, String content, String audio, long duration) {
        this.id = id;
        this.did = did;
        this.cid = cid;
        this.uid = uid;
        this.content = content;
        this.audio = audio;
        this.duration = duration;
    }

    public int getId() { return id; }
    public int getDid() { return did; }
    /** The cid the app sent (0 when none). */
    public int getCid() { return cid; }
    public int getUid() { return uid; }
    public String getContent() { return content; }
    /** Path under the host ("files/...") of the recorded comment, or null. */
    public String getAudio() { return audio; }
    public long getDuration() { return duration; }

    @Override
    public String toString() {
        return "Comment{id=" + id + ", did=" + did + ", cid=" + cid + ", uid=" + uid + ", content=" + content
                + ", audio=" + audio + ", duration=" + duration + "}";
    }
}
