// Stand-in for the Play Games library's achievements client (a plain stand-in): changes the
// achievements that PlayGamesService keeps and answers from them.
package com.biswajit.gpgservicenew;

import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

public class AchievementsClientWrapper {
    private final BufferWrapper<AchievementWrapper> buffer = new BufferWrapper<AchievementWrapper>();

    public void Load(BA ba, boolean forceReload) {
        // forceReload is ignored and every load answers from the in-memory list, unlike Play
        // Games, which may answer from its cache unless a reload is forced.
        PlayGamesService.raise(ba, "AchievementsLoaded", buffer.fill(PlayGamesService.achievements), 0);
    }

    public AchievementWrapper GetAchievementFromBuffer(int index) {
        return buffer.items.get(index);
    }

    public BufferWrapper<AchievementWrapper> GetAchievementsBuffer() {
        return buffer;
    }

    public void UnlockImmediate(BA ba, String id) {
        PlayGamesService.achievement(id).state = 0;
        PlayGamesService.raise(ba, "AchievementUnlocked", id, 0);
    }

    /** A hidden achievement becomes revealed; an unlocked one stays unlocked. */
    public void RevealImmediate(BA ba, String id) {
        AchievementWrapper a = PlayGamesService.achievement(id);
        if (a.state == 2) a.state = 1;
        PlayGamesService.raise(ba, "AchievementRevealed", id, 0);
    }

    public void IncrementImmediate(BA ba, String id, int steps) {
        AchievementWrapper a = PlayGamesService.achievement(id);
        a.setSteps(a.currentSteps + steps);
        PlayGamesService.raise(ba, "AchievementIncrementCompleted", id, a.state == 0, 0);
    }

    public void SetStepsImmediate(BA ba, String id, int steps) {
        PlayGamesService.raise(ba, "AchievementStepsChanged", id, PlayGamesService.achievement(id).setSteps(steps), 0);
    }

    public void GetAchievementsIntent(BA ba) {
        PlayGamesService.raise(ba, "ReceivedAchievementsIntent",
                AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), new Intent("casino.game.SHOW_ACHIEVEMENTS")), 0);
    }
}
