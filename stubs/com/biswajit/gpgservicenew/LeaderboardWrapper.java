// Stand-in for the Play Games library's leaderboard (a plain stand-in): id, name and best score.
package com.biswajit.gpgservicenew;

public class LeaderboardWrapper {
    private final String id;
    private final String name;
    public long bestScore = -1;

    public LeaderboardWrapper() {
        this("", "");
    }

    LeaderboardWrapper(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String GetLeaderboardId() {
        return id;
    }

    public String GetDisplayName() {
        return name;
    }
}
