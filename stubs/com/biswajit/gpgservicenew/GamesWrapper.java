// Stand-in for the Play Games library's entry point (a plain stand-in): hands out the clients and
// starts its intents for a result, which comes back as <prefix>_OnGPGSActivityResult.
package com.biswajit.gpgservicenew;

import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

public class GamesWrapper {
    public static GamesClientWrapper GetGamesClient(BA ba) {
        return new GamesClientWrapper();
    }

    public static LeaderboardsClientWrapper GetLeaderboardsClient(BA ba) {
        return new LeaderboardsClientWrapper();
    }

    public static PlayersClientWrapper GetPlayersClient(BA ba) {
        return new PlayersClientWrapper();
    }

    public static AchievementsClientWrapper GetAchievementsClient(BA ba) {
        return new AchievementsClientWrapper();
    }

    public static void StartActivityForResult(final BA ba, IntentWrapper intent, final String name) {
        ba.startActivityForResult((int resultCode, Intent data) -> PlayGamesService.raise(ba, "OnGPGSActivityResult", name,
                resultCode, AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), data)), intent.getObject());
    }
}
