// Stand-in for the Play Games library's games client (a plain stand-in).
package com.biswajit.gpgservicenew;

import anywheresoftware.b4a.BA;

public class GamesClientWrapper {
    public void GetAppId(BA ba) {
        // Gives the package name, unlike Play Games, which gives the game's own app id.
        PlayGamesService.raise(ba, "AppIdReceived", BA.packageName, 0);
    }

    public void GetCurrentAccountName(BA ba) {
        PlayGamesService.raise(ba, "AccountNameReceived", PlayGamesService.accountName, 0);
    }
}
