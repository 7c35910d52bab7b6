// Stand-in for the app's backend (used only by the tests and the start, not part of the app):
// one location report sent through Follow/updataLocation.
package com.example.culturals.backend;

public final class Location {
    private final int uid;
    private final String location;

    Location(int uid, String location) {
        this.uid = uid;
        this.location = location;
    }

    public int getUid() { return uid; }
    public String getLocation() { return location; }

    @Override
    public String toString() {
        return "Location{uid=" + uid + ", location=" + location + "}";
    }
}
