// Stand-in for the Play Games library's leaderboards client (a plain stand-in): answers from the
// leaderboards that PlayGamesService keeps.
package com.biswajit.gpgservicenew;

import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

public class LeaderboardsClientWrapper {
    private final BufferWrapper<LeaderboardWrapper> buffer = new BufferWrapper<LeaderboardWrapper>();

    public void LoadLeaderboardMetadata(BA ba, boolean forceReload) {
        PlayGamesService.raise(ba, "AllLeaderboardMetadataLoaded", buffer.fill(PlayGamesService.leaderboards), 0);
    }

    public LeaderboardWrapper GetLeaderboardFromBuffer(int index) {
        return buffer.items.get(index);
    }

    public BufferWrapper<LeaderboardWrapper> GetLeaderboardsBuffer() {
        return buffer;
    }

    /** Keeps the score when it beats the best one (higher is better); an unknown leaderboard fails, with no data. */
    public void SubmitScoreImmediate(BA ba, String leaderboardId, int score) {
        LeaderboardWrapper lb;
        try {
            lb = PlayGamesService.leaderboard(leaderboardId);
        } catch (IllegalArgumentException e) {
            PlayGamesService.raise(ba, "ScoreSubmitted", null, 13);
            return;
        }
        // Higher always wins here, unlike Play Games, where a leaderboard can be set so that lower
        // scores are better.
        boolean newBest = score > lb.bestScore;
        if (newBest) lb.bestScore = score;
        PlayGamesService.raise(ba, "ScoreSubmitted", new ScoreSubmissionDataWrapper(leaderboardId, score, newBest), 0);
    }

    public void GetAllLeaderboardsIntent(BA ba) {
        PlayGamesService.raise(ba, "ReceivedAllLeaderboardsIntent", intent(null), 0);
    }

    public void GetLeaderboardIntent(BA ba, String leaderboardId) {
        PlayGamesService.raise(ba, "ReceivedLeaderboardsIntent", intent(PlayGamesService.leaderboard(leaderboardId)), 0);
    }

    private static IntentWrapper intent(LeaderboardWrapper lb) {
        Intent i = new Intent("casino.game.SHOW_LEADERBOARDS");
        if (lb != null) i.putExtra("leaderboardId", lb.GetLeaderboardId());
        return (IntentWrapper) AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), i);
    }
}
