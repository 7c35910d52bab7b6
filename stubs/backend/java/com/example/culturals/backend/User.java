// Stand-in for the app's backend (used only by the tests and the start, not part of the app):
// a registered user as the stand-in keeps it.
package com.example.culturals.backend;

import java.util.List;

public final class User {
    private final int uid;
    private final String phone;
    private final String invitation;
    private final String source;
    private final String only;
    private volatile boolean isInfo;
    private volatile String userName;
    private volatile String userSex;
    private volatile int userIdentityID;
    private volatile List<Integer> userLabelIDs = List.of();
    private volatile String userImg;
    private volatile String location;

    User(int uid, String phone, String invitation, String source, String only) {
        this.uid = uid;
        this.phone = phone;
        this.invitation = invitation;
        this.source = source;
        this.only = only;
    }

    void setProfile(String userName, String userSex, int userIdentityID, List<Integer> userLabelIDs, String userImg) {
        this.userName = userName;
        this.userSex = userSex;
        this.userIdentityID = userIdentityID;
        this.userLabelIDs = List.copyOf(userLabelIDs);
        this.userImg = userImg;
        this.isInfo = true;
    }

    void setLocation(String location) {
        this.location = location;
    }

    public int getUid() { return uid; }
    public String getPhone() { return phone; }
    public String getInvitation() { return invitation; }
    public String getSource() { return source; }
    public String getOnly() { return only; }
    public boolean isInfo() { return isInfo; }
    public String getUserName() { return userName; }
    public String getUserSex() { return userSex; }
    public int getUserIdentityID() { return userIdentityID; }
    public List<Integer> getUserLabelIDs() { return userLabelIDs; }
    /** The avatar's path under the host ("files/..."), or null. */
    public String getUserImg() { return userImg; }
    public String getLocation() { return location; }

    @Override
    public String toString() {
        return "User{uid=" + uid + ", phone=" + phone + ", isInfo=" + isInfo + ", userName=" + userName
                + ", userSex=" + userSex + ", userIdentityID=" + userIdentityID + ", userLabelIDs=" + userLabelIDs
                + ", userImg=" + userImg + ", location=" + location + "}";
    }
}
