// Stand-in for the Play Games library's sign-in manager (a sign-in service is not rebuilt: a plain
// stand-in). Sign-in succeeds unless a test's own call sets PlayGamesService.signInFails.
package com.biswajit.gpgservicenew;

import anywheresoftware.b4a.BA;

public class SignInManager {
    private BA ba;

    public void Initialize(BA ba, String eventPrefix) {
        this.ba = ba;
        PlayGamesService.eventPrefix = eventPrefix;
    }

    public void SilentSignIn(String serverClientId, boolean snapshots) {
        // Ignores both arguments, unlike Play Games sign-in, which uses them to ask for a server
        // auth code and Saved Games access.
        signIn();
    }

    public void ManualSignIn(String serverClientId, boolean snapshots) {
        signIn();
    }

    private void signIn() {
        if (PlayGamesService.signInFails) PlayGamesService.raise(ba, "SignInFailed", 4, "SIGN_IN_REQUIRED");
        else PlayGamesService.raise(ba, "Connected");
    }

    public boolean HasResolution() {
        return PlayGamesService.failureHasResolution;
    }

    /** The resolution is one more sign-in attempt. */
    public void StartResolutionForResult() {
        PlayGamesService.resolutionsStarted++;
        PlayGamesService.raise(ba, "ResolutionResult", PlayGamesService.signInFails ? "RESULT_CANCELED" : "RESULT_OK");
        signIn();
    }

    public void SignOut() {
        PlayGamesService.raise(ba, "SignOutComplete");
    }
}
