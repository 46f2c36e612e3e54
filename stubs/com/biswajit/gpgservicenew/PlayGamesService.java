// Stand-in for the Play Games sign-in service (a sign-in service is not rebuilt: this is a plain
// stand-in). It keeps leaderboards and achievements in memory and raises the library's events
// later, through Android's main looper, on the BA of the call. It starts with none defined.
package com.biswajit.gpgservicenew;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class PlayGamesService {
    static String eventPrefix = "";
    static String accountName = "player@casino.game";
    public static final ArrayList<LeaderboardWrapper> leaderboards = new ArrayList<LeaderboardWrapper>();
    /**
     * These lists live only in memory, so progress is lost when the process ends, unlike Play
     * Games, which keeps it on the player's account.
     */
    public static final ArrayList<AchievementWrapper> achievements = new ArrayList<AchievementWrapper>();
    /** Set only by a test's own call: sign-in then fails, with or without a resolution. */
    public static boolean signInFails;
    public static boolean failureHasResolution;
    public static int resolutionsStarted;

    public static void defineLeaderboard(String id, String name) {
        leaderboards.add(new LeaderboardWrapper(id, name));
    }

    /** type 0 standard, 1 incremental; it starts hidden (state 2). */
    public static void defineAchievement(String id, String name, String description, int type, int totalSteps) {
        achievements.add(new AchievementWrapper(id, name, description, type, totalSteps));
    }

    public static LeaderboardWrapper leaderboard(String id) {
        for (LeaderboardWrapper l : leaderboards) if (l.GetLeaderboardId().equals(id)) return l;
        throw new IllegalArgumentException("No leaderboard " + id);
    }

    public static AchievementWrapper achievement(String id) {
        for (AchievementWrapper a : achievements) if (a.GetAchievementId().equals(id)) return a;
        throw new IllegalArgumentException("No achievement " + id);
    }

    static void raise(final BA ba, final String event, final Object... args) {
        BA.post(() -> ba.raiseEvent(null, eventPrefix + "_" + event, args), 0);
    }
}
