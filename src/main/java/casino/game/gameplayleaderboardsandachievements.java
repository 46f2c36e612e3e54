/*
 * Wraps the game service's sign-in, leaderboards and achievements for an owner module. _initialize
 * stores the owner and an event prefix, sets up the id maps and a settings store, and starts a
 * silent sign-in unless a stored flag says not to. Service results come back as GPGS_ events. On
 * connect, ResumableSub_GPGS_Connected swaps in live clients, can load leaderboard and achievement
 * metadata into the maps, and then raises <prefix>_Connected on the owner. Each other asynchronous
 * action is a ResumableSub state machine: it issues a request, waits for the matching GPGS_ event,
 * reads that event's arguments and raises a <prefix>_ callback on the module passed in.
 */
package casino.game;

import android.app.Activity;
import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;

import com.biswajit.gpgservicenew.AchievementWrapper;
import com.biswajit.gpgservicenew.AchievementsClientWrapper;
import com.biswajit.gpgservicenew.GamesClientWrapper;
import com.biswajit.gpgservicenew.GamesWrapper;
import com.biswajit.gpgservicenew.LeaderboardWrapper;
import com.biswajit.gpgservicenew.LeaderboardsClientWrapper;
import com.biswajit.gpgservicenew.PlayerWrapper;
import com.biswajit.gpgservicenew.PlayersClientWrapper;
import com.biswajit.gpgservicenew.ScoreSubmissionDataWrapper;
import com.biswajit.gpgservicenew.SignInManager;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Runs as a B4A class instance: its subs are found through the reflective htSubs table, and the
 * sign-in manager is initialized with the event name "GPGS", matching the _gpgs_ methods below.
 */
public class gameplayleaderboardsandachievements extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Method table shared by every instance. The first innerInitialize fills it, and later
     * instances pass the same table to their own BA.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    /**
     * Sign-in manager set up in _initialize; it runs silent, manual and resolution sign-in and
     * sign-out for this class.
     */
    public SignInManager _gplaygamesservice = null;
    public GamesWrapper _ggames = null;
    /**
     * _gc, _lbc, _pc and _ac start as new wrappers from _class_globals and are replaced by the
     * service's clients in ResumableSub_GPGS_Connected. Every leaderboard and achievement request
     * goes through _lbc or _ac.
     */
    public GamesClientWrapper _gc = null;
    public LeaderboardsClientWrapper _lbc = null;
    public PlayersClientWrapper _pc = null;
    public AchievementsClientWrapper _ac = null;
    /**
     * Sized to the count reported by the last achievements load and filled from the service
     * buffer; it has length 0 until LoadAchievements runs.
     */
    public AchievementWrapper[] _arrachievement = null;
    /**
     * Sized to the count reported by the last leaderboard metadata load and filled from the
     * buffer; it has length 0 until LoadLeaderBoards runs.
     */
    public LeaderboardWrapper[] _arrleaderboards = null;
    /**
     * Keyed by leaderboard id with the display name as value, filled in LoadLeaderBoards; the
     * by-title methods pass a title to it to find an id.
     */
    public map_b4x _leaderboardmapb4x = null;
    public map_b4x _achievementsmapb4x = null;
    /**
     * Achievements whose type is not 1, stored as id to name by LoadAchievements.
     */
    public map_b4x _achievementsstandardtypemapb4x = null;
    /**
     * Incremental achievements (type 1), stored as id to an _achievementincrementaltype record
     * built by GetIncrementalAchievementData.
     */
    public map_b4x _achievementsincrementaltypemapb4x = null;
    /**
     * Put in front of every callback name raised here, for example <prefix>_Connected or
     * <prefix>_LeaderboardScoreSubmitted.
     */
    public String _eventprefix = "";
    /**
     * Set true in GPGS_Connected and false in _gpgs_signoutcomplete.
     */
    public boolean _signedin = false;
    /**
     * Both flags are read once per connection in GPGS_Connected to decide whether to load
     * leaderboards, then achievements, before <prefix>_Connected is raised.
     */
    public boolean _loadleaderboardsonconnect = false;
    public boolean _loadachievementsonconnect = false;
    /**
     * Passed as the second argument of SilentSignIn in _initialize.
     */
    public boolean _usingsnapshotapi = false;
    /**
     * Module that receives <prefix>_Connected and <prefix>_Disconnected; the other callbacks go to
     * the module passed to each call.
     */
    public Object _parentmodule = null;
    public B4XViewWrapper.XUI _xui = null;
    /**
     * Counts sign-in failures. _initialize sets it to 1, and each failure adds one before the
     * check against 3.
     */
    public int _autosigninattemptcount = 0;
    /**
     * Settings store in the internal directory under "settings"; here it holds only the
     * "SilentSignIn" flag.
     */
    public keyvaluestore _kvs = null;
    /**
     * Holds the activity-result proxy created by the last _startactivityforresult; its calls
     * arrive in _ion_event.
     */
    public Object _ion = null;
    public main_2 _main = null;
    public codconstants _codconstants = null;
    public codgamedata _codgamedata = null;
    public codconverter _codconverter = null;
    public listhelper _listhelper = null;
    public codjson _codjson = null;
    public b4xpages _b4xpages = null;
    public b4xcollections _b4xcollections = null;

    /**
     * Builds the BA only on the first call, so a repeated _initialize keeps the same BA. The
     * shared htSubs table is loaded by reflection only if no instance has loaded it yet. Then
     * _class_globals runs, by direct reflection in shell mode or as a raised event otherwise, and
     * resets every field.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "casino.game.gameplayleaderboardsandachievements");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", gameplayleaderboardsandachievements.class)
                    .invoke(this, new Object[] {null});
        } else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Starts the increment flow and returns at once; the outcome arrives later as
     * <prefix>_AchievementIncremented on _callbackmodule.
     */
    public void _achievement_increment(Object _callbackmodule, _achievementincrementaltype _achievement, int _numsteps)
            throws Exception {
        new ResumableSub_Achievement_Increment(this, _callbackmodule, _achievement, _numsteps).resume(ba, null);
    }

    /**
     * Starts the unlock-and-reveal flow and returns at once; the outcome arrives as
     * <prefix>_AchievementUnlockedOrRevealed on _callbackmodule.
     */
    public void _achievement_unlockandreveal(Object _callbackmodule, String _achievementid) throws Exception {
        new ResumableSub_Achievement_UnlockAndReveal(this, _callbackmodule, _achievementid).resume(ba, null);
    }

    /**
     * Resets every field to its default. The maps are only created here; they still need their own
     * _initialize, which _initialize does after this method has run.
     */
    public String _class_globals() throws Exception {
        _gplaygamesservice = new SignInManager();
        _ggames = new GamesWrapper();
        _gc = new GamesClientWrapper();
        _lbc = new LeaderboardsClientWrapper();
        _pc = new PlayersClientWrapper();
        _ac = new AchievementsClientWrapper();
        _arrachievement = new AchievementWrapper[0];
        {
            // With length 0 the loop body never runs; the load subs use the same fill pattern with
            // a real count.
            int d0 = _arrachievement.length;
            for (int i0 = 0; i0 < d0; i0++) {
                _arrachievement[i0] = new AchievementWrapper();
            }
        }
        _arrleaderboards = new LeaderboardWrapper[0];
        {
            int d0 = _arrleaderboards.length;
            for (int i0 = 0; i0 < d0; i0++) {
                _arrleaderboards[i0] = new LeaderboardWrapper();
            }
        }
        // Four maps are created here, but _initialize calls _initialize on each of them before any
        // sign-in can write to them.
        _leaderboardmapb4x = new map_b4x();
        _achievementsmapb4x = new map_b4x();
        _achievementsstandardtypemapb4x = new map_b4x();
        _achievementsincrementaltypemapb4x = new map_b4x();
        _eventprefix = "";
        _signedin = false;
        _loadleaderboardsonconnect = false;
        _loadachievementsonconnect = false;
        _usingsnapshotapi = false;
        // _parentmodule and _ion hold plain Objects until _initialize and _startactivityforresult
        // set them.
        _parentmodule = new Object();
        _xui = new B4XViewWrapper.XUI();
        // Left at 0 here; _initialize sets it to 1.
        _autosigninattemptcount = 0;
        _kvs = new keyvaluestore();
        _ion = new Object();
        return "";
    }

    /**
     * Calls getBA on this instance by reflection and returns that object; _startactivityforresult
     * uses it to create the result proxy and to start the activity.
     */
    public Object _getba() throws Exception {
        JavaObject _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), this);
        return _jo.RunMethod("getBA", (Object[]) Common.Null);
    }

    /**
     * Wraps the record builder as a resumable sub so callers can WaitFor its "complete". The
     * record is filled in the first resume, with no waiting.
     */
    public Common.ResumableSubWrapper _getincrementalachievementdata(AchievementWrapper _ach) throws Exception {
        ResumableSub_GetIncrementalAchievementData rsub = new ResumableSub_GetIncrementalAchievementData(this, _ach);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Answers the GetCurrentAccountName request made in GPGS_Connected. The name and the status
     * code are only logged, each on its own line.
     */
    public String _gpgs_accountnamereceived(String _name, int _statuscode) throws Exception {
        Common.LogImpl("720381697", "GPGS_AccountNameReceived(name=" + Common.SmartStringFormatter("", _name) + ")", 0);
        Common.LogImpl("720381698", _name, 0);
        Common.LogImpl("720381699", BA.NumberToString(_statuscode), 0);
        return "";
    }

    /**
     * Only logs. UnlockAndReveal issues a reveal but waits for the unlocked event, so a reveal
     * outcome shows up only in this log.
     */
    public String _gpgs_achievementrevealed(String _achievementid, int _statuscode) throws Exception {
        Common.LogImpl("720905985", "achievement revealed. ID:" + Common.SmartStringFormatter("", _achievementid), 0);
        return "";
    }

    /**
     * Only logs; the increment flow waits for gpgs_achievementincrementcompleted, not for this
     * event.
     */
    public String _gpgs_achievementstepschanged(String _achievementid, boolean _changed, int _statuscode)
            throws Exception {
        Common.LogImpl("720971521", "achievement step changed. ID:" + Common.SmartStringFormatter("", _achievementid)
                + "\", changed:" + Common.SmartStringFormatter("", _changed), 0);
        return "";
    }

    /**
     * Answers the GetAppId request made in GPGS_Connected; the id is only logged.
     */
    public String _gpgs_appidreceived(String _id, int _statuscode) throws Exception {
        Common.LogImpl("720316161", "GPGS_AppIdReceived(id=" + Common.SmartStringFormatter("", _id) + ")", 0);
        return "";
    }

    /**
     * Raised on a successful sign-in. The work runs in ResumableSub_GPGS_Connected so that it can
     * wait for the optional loads before telling the owner.
     */
    public void _gpgs_connected() throws Exception {
        new ResumableSub_GPGS_Connected(this).resume(ba, null);
    }

    /**
     * Receives the intent asked for in _showallachievements and launches it through GamesWrapper
     * under the result name "acintent".
     */
    public String _gpgs_receivedachievementsintent(IntentWrapper _intent, int _statuscode) throws Exception {
        Common.LogImpl("720250625", "Received--should try to show", 0);
        GamesWrapper.StartActivityForResult(ba, _intent, "acintent");
        return "";
    }

    /**
     * Same path for the intent asked for in _showallleaderboards, under the result name
     * "lbintent".
     */
    public String _gpgs_receivedallleaderboardsintent(IntentWrapper _intent, int _statuscode) throws Exception {
        GamesWrapper.StartActivityForResult(ba, _intent, "lbintent");
        return "";
    }

    /**
     * Single-leaderboard intent from _showleaderboardbytitle. Unlike the two handlers above, it is
     * launched through _startactivityforresult, so its result comes back to _ion_event.
     */
    public String _gpgs_receivedleaderboardsintent(IntentWrapper _intent, int _statuscode) throws Exception {
        Common.LogImpl("719333121", "GPGS_ReceivedLeaderboardsIntent StatusCode=" + BA.NumberToString(_statuscode), 0);
        _startactivityforresult(_intent);
        return "";
    }

    /**
     * Only logs the outcome of a resolution started in _gpgs_signinfailed; it does not change the
     * attempt count or the stored flag.
     */
    public String _gpgs_resolutionresult(String _result) throws Exception {
        Common.LogImpl("720643841", "GPGS_ResolutionResult(result=" + Common.SmartStringFormatter("", _result) + ")", 0);
        return "";
    }

    /**
     * Only logs; it does not count as a sign-in attempt and leaves the SilentSignIn flag
     * unchanged.
     */
    public String _gpgs_serviceunavailable(boolean _userresolveable) throws Exception {
        Common.LogImpl("720709377",
                "GPGS_ServiceUnavailable(userResolveable=" + Common.SmartStringFormatter("", _userresolveable) + ")", 0);
        return "";
    }

    /**
     * Decides whether to retry through the service's resolution. The count is raised on every
     * failure, and a resolution is started only while the count stays below 3.
     */
    public String _gpgs_signinfailed(int _code, String _status) throws Exception {
        Common.LogImpl("720774913", "GPGS_SignInFailed(code=" + Common.SmartStringFormatter("", _code) + ", status="
                + Common.SmartStringFormatter("", _status) + ", AutoSignInAttemptCount="
                + Common.SmartStringFormatter("", _autosigninattemptcount) + ")", 0);
        // Adding before the check means the first failure after _initialize (1 becomes 2) may
        // start a resolution. The second (2 becomes 3) and every later failure do not, because
        // only _initialize sets the count back.
        _autosigninattemptcount = _autosigninattemptcount + 1;
        if (_gplaygamesservice.HasResolution()) {
            Common.LogImpl("720774916", "trying to resolve issue", 0);
            // Once the count reaches 3, a failure that has a resolution is only logged, and the
            // SilentSignIn flag keeps its value.
            if (_autosigninattemptcount < 3) {
                _gplaygamesservice.StartResolutionForResult();
            }
        } else {
            Common.LogImpl("720774919", "GPGS_SignInFailed - No automatic resolution", 0);
            // Storing false stops _initialize from trying a silent sign-in on later starts;
            // GPGS_Connected stores true again after any successful sign-in.
            _kvs._put("SilentSignIn", false);
        }
        return "";
    }

    /**
     * Clears the signed-in flag and raises <prefix>_Disconnected on the owner only if the owner
     * defines that sub. <prefix>_Connected is raised without that check.
     */
    public String _gpgs_signoutcomplete() throws Exception {
        Common.LogImpl("720840449", "GPGS_SignOutComplete", 0);
        _signedin = false;
        if (Common.SubExists(ba, _parentmodule, _eventprefix + "_Disconnected")) {
            Common.CallSubDelayed(ba, _parentmodule, _eventprefix + "_Disconnected");
        }
        return "";
    }

    /**
     * Must be the first call on an instance. innerInitialize runs _class_globals, which recreates
     * all fields, so the values stored below would be lost if they were set before it. The maps,
     * the sign-in manager and the store are all ready before the silent sign-in starts, because
     * the connect flow and the load subs write to them.
     */
    public String _initialize(BA _ba, Object _master, String _prefix, boolean _unused, boolean _asnapshotapi,
            boolean _loadleaderboards, boolean _loadachievements) throws Exception {
        innerInitialize(_ba);
        _eventprefix = _prefix;
        _loadleaderboardsonconnect = _loadleaderboards;
        _loadachievementsonconnect = _loadachievements;
        _parentmodule = _master;
        _usingsnapshotapi = _asnapshotapi;
        // Initialized before sign-in can start, because GPGS_Connected may run the loads that fill
        // these maps.
        _achievementsmapb4x._initialize(ba);
        _achievementsstandardtypemapb4x._initialize(ba);
        _achievementsincrementaltypemapb4x._initialize(ba);
        _leaderboardmapb4x._initialize(ba);
        _gplaygamesservice.Initialize(ba, "GPGS");
        _kvs._initialize(ba, File.getDirInternal(), "settings");
        // Starting at 1 makes the failure handler's first increment reach 2, which leaves room for
        // exactly one resolution attempt.
        _autosigninattemptcount = 1;
        // A stored false (a failure with no resolution) leaves signing in to _signin.
        if (BA.ObjectToBoolean(_kvs._getdefault("SilentSignIn", true))) {
            // On a first run the store has no entry, the default true applies, and a silent
            // sign-in is tried.
            _gplaygamesservice.SilentSignIn("", _usingsnapshotapi);
        }
        return "";
    }

    /**
     * Handles the activity started in _startactivityforresult, through the "ion" proxy. _args[0]
     * is the result code and _args[1] the returned Intent. Only RESULT_OK is read, and then the
     * named extra is logged; any other code skips straight to returning Null.
     */
    public Object _ion_event(String _methodname, Object[] _args) throws Exception {
        if (Activity.RESULT_OK == BA.ObjectToNumber(_args[0])) {
            IntentWrapper _data = (IntentWrapper) AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(),
                    (Intent) _args[1]);
            JavaObject _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _data.getObject());
            Common.LogImpl("719398662", BA.ObjectToString(_jo.RunMethod("getParcelableExtra",
                    new Object[] {"android.intent.extra.ringtone.PICKED_URI"})), 0);
        }
        return Common.Null;
    }

    /**
     * Submits a score by leaderboard id; _leaderboard_send_score_bytitle resolves a title to that
     * id first.
     */
    public void _leaderboard_send_score(Object _callbackmodule, String _leaderboardid, int _score) throws Exception {
        new ResumableSub_Leaderboard_Send_Score(this, _callbackmodule, _leaderboardid, _score).resume(ba, null);
    }

    public String _leaderboard_send_score_bytitle(Object _callbackmodule, String _leaderboardname, int _score)
            throws Exception {
        // The title is the value side of _leaderboardmapb4x, and the string found by _getbyvalue
        // is used as the id. The map stays empty until LoadLeaderBoards has run.
        _leaderboard_send_score(_callbackmodule, BA.ObjectToString(_leaderboardmapb4x._getbyvalue(_leaderboardname)),
                _score);
        return "";
    }

    /**
     * Returns the resumable sub so that GPGS_Connected can WaitFor its "complete". It rebuilds
     * _arrachievement and adds entries to the two achievement maps, which are not cleared first.
     */
    public Common.ResumableSubWrapper _loadachievements() throws Exception {
        ResumableSub_LoadAchievements rsub = new ResumableSub_LoadAchievements(this);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Returns the resumable sub so that GPGS_Connected can WaitFor its "complete". It rebuilds
     * _arrleaderboards and adds entries to _leaderboardmapb4x, which is not cleared first.
     */
    public Common.ResumableSubWrapper _loadleaderboards() throws Exception {
        ResumableSub_LoadLeaderBoards rsub = new ResumableSub_LoadLeaderBoards(this);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Only requests the achievements intent; _gpgs_receivedachievementsintent launches the intent
     * it receives.
     */
    public String _showallachievements() throws Exception {
        Common.LogImpl("719595265", "ShowAllAchievements", 0);
        _ac.GetAchievementsIntent(ba);
        Common.LogImpl("719595268", "Received--should try to show", 0);
        return "";
    }

    /**
     * Only requests the intent; _gpgs_receivedallleaderboardsintent launches it.
     */
    public String _showallleaderboards() throws Exception {
        _lbc.GetAllLeaderboardsIntent(ba);
        return "";
    }

    public String _showleaderboardbytitle(String _leaderboardname) throws Exception {
        // The title is looked up in the map filled by LoadLeaderBoards to get the id; the intent
        // then arrives in _gpgs_receivedleaderboardsintent.
        _lbc.GetLeaderboardIntent(ba, BA.ObjectToString(_leaderboardmapb4x._getbyvalue(_leaderboardname)));
        return "";
    }

    public String _signin(boolean _forceresolution) throws Exception {
        // Passes a fixed true as the second argument, where the silent sign-in in _initialize
        // passes _usingsnapshotapi.
        _gplaygamesservice.ManualSignIn("", true);
        return "";
    }

    public String _signout() throws Exception {
        // _signedin is not cleared here; only _gpgs_signoutcomplete clears it.
        _gplaygamesservice.SignOut();
        return "";
    }

    /**
     * Creates an IOnActivityResult proxy whose calls arrive as "ion" events in _ion_event and
     * keeps it in _ion. It then starts the intent for a result through the BA returned by _getba.
     */
    public String _startactivityforresult(IntentWrapper _intent) throws Exception {
        JavaObject _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _getba());
        _ion = _jo.CreateEvent(ba, "anywheresoftware.b4a.IOnActivityResult", "ion", Common.Null);
        _jo.RunMethod("startActivityForResult", new Object[] {_ion, _intent.getObject()});
        return "";
    }

    public void _unlockallachievementsandincrement() throws Exception {
        new ResumableSub_UnlockAllAchievementsAndIncrement(this).resume(ba, null);
    }

    /**
     * Stores the sender and returns SubNotFound, so the runtime finds the sub itself through the
     * htSubs table.
     */
    @Override
    public Object callSub(String method, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * Empty body; the "complete" results go to the subs that WaitFor them.
     */
    public void _complete() throws Exception {}

    /**
     * Empty body; ResumableSub_Achievement_Increment reads this event's id, unlocked flag and
     * status code through WaitFor.
     */
    public void _gpgs_achievementincrementcompleted(String _achievementid, boolean _unlocked, int _statuscode)
            throws Exception {}

    /**
     * Empty body; LoadAchievements and UnlockAllAchievementsAndIncrement take the count and status
     * code through WaitFor.
     */
    public void _gpgs_achievementsloaded(int _count, int _statuscode) throws Exception {}

    /**
     * Empty body; UnlockAndReveal takes the id and status code through WaitFor.
     */
    public void _gpgs_achievementunlocked(String _achievementid, int _statuscode) throws Exception {}

    /**
     * Empty body; LoadLeaderBoards takes the count and status code through WaitFor.
     */
    public void _gpgs_allleaderboardmetadataloaded(int _count, int _statuscode) throws Exception {}

    /**
     * Does nothing with the result and returns an empty string.
     */
    public String _gpgs_ongpgsactivityresult(String _name, int _resultcode, IntentWrapper _intent) throws Exception {
        return "";
    }

    /**
     * Empty body; Leaderboard_Send_Score takes the submission data and status code through
     * WaitFor.
     */
    public void _gpgs_scoresubmitted(ScoreSubmissionDataWrapper _submissiondata, int _statuscode) throws Exception {}

    /**
     * Caps _x at _y: (5, 3) gives 3, while (2, 3) gives 2 unchanged.
     */
    public long _ifgreaterthan_makeequal(long _x, long _y) throws Exception {
        if (_x > _y) {
            _x = _y;
        }
        return _x;
    }

    /**
     * Raises _x to at least _y: (2, 3) gives 3, while (5, 3) gives 5 unchanged.
     */
    public long _iflessthan_makeequal(long _x, long _y) throws Exception {
        if (_x < _y) {
            _x = _y;
        }
        return _x;
    }

    /**
     * Plain record of one incremental achievement, built by GetIncrementalAchievementData and
     * stored by id in _achievementsincrementaltypemapb4x. Achievement_Increment takes its id from
     * it and hands the same record back in the callback.
     */
    public static class _achievementincrementaltype {
        public boolean IsInitialized;
        public String AchievementId;
        public int CurrentSteps;
        public String AchievementDescription;
        public String FormattedCurrentSteps;
        public String FormattedTotalSteps;
        public long LastUpdatedTimestamp;
        public String AchievementName;
        public PlayerWrapper Player;
        public String RevealedImageUri;
        public CanvasWrapper.BitmapWrapper RevealedBitmap;
        public int State;
        public int TotalSteps;
        public int TypeOfAchievement;
        public String UnlockedImageUri;
        public CanvasWrapper.BitmapWrapper UnlockedBitmap;
        public long XpValue;

        /**
         * Gives every field an empty value so the record can be filled field by field. Both
         * bitmaps stay empty wrappers, because GetIncrementalAchievementData copies only the image
         * URIs.
         */
        public void Initialize() {
            IsInitialized = true;
            AchievementId = "";
            CurrentSteps = 0;
            AchievementDescription = "";
            FormattedCurrentSteps = "";
            FormattedTotalSteps = "";
            LastUpdatedTimestamp = 0L;
            AchievementName = "";
            Player = new PlayerWrapper();
            RevealedImageUri = "";
            RevealedBitmap = new CanvasWrapper.BitmapWrapper();
            State = 0;
            TotalSteps = 0;
            TypeOfAchievement = 0;
            UnlockedImageUri = "";
            UnlockedBitmap = new CanvasWrapper.BitmapWrapper();
            XpValue = 0L;
        }

        @Override
        public String toString() {
            // Renders the fields through the runtime's type printer, which the log calls use.
            return BA.TypeToString(this, false);
        }
    }

    /**
     * State 0 sends the increment and waits for gpgs_achievementincrementcompleted. State 1 reads
     * that event's id, unlocked flag and status code, logs them, and raises
     * <prefix>_AchievementIncremented with the original record and step count, not the unlocked
     * flag.
     */
    public static class ResumableSub_Achievement_Increment extends BA.ResumableSub {
        public ResumableSub_Achievement_Increment(gameplayleaderboardsandachievements parent, Object _callbackmodule,
                _achievementincrementaltype _achievement, int _numsteps) {
            this.parent = parent;
            this._callbackmodule = _callbackmodule;
            this._achievement = _achievement;
            this._numsteps = _numsteps;
        }

        gameplayleaderboardsandachievements parent;
        Object _callbackmodule;
        _achievementincrementaltype _achievement;
        int _numsteps;
        String _achievementid = "";
        boolean _unlocked = false;
        int _statuscode = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = -1;
                        Common.LogImpl("719988481", "--->Achievement_Increment", 0);
                        // Only the record's AchievementId is sent; the rest of the record goes
                        // back unchanged in the callback.
                        parent._ac.IncrementImmediate(ba, _achievement.AchievementId, _numsteps);
                        // WaitFor registers this sub for the event and returns; setting state 1
                        // afterwards sends the next resume, which carries the event's arguments in
                        // result, to case 1.
                        Common.WaitFor("gpgs_achievementincrementcompleted", ba, this, null);
                        this.state = 1;
                        return;
                    case 1:
                        this.state = -1;
                        // The result array holds the event's arguments in order: id, unlocked
                        // flag, status code.
                        _achievementid = (String) result[0];
                        _unlocked = (Boolean) result[1];
                        _statuscode = (Integer) result[2];
                        Common.LogImpl("719988484", "AchievementId=" + Common.SmartStringFormatter("", _achievementid)
                                + ", Name=" + Common.SmartStringFormatter("",
                                parent._achievementsincrementaltypemapb4x._get(_achievementid))
                                + ", unlocked=" + Common.SmartStringFormatter("", _unlocked)
                                + ", statusCode=" + Common.SmartStringFormatter("", _statuscode), Colors.DarkGray);
                        Common.LogImpl("719988485", _achievement.UnlockedImageUri, 0);
                        // CallSubDelayed3 queues the call instead of running it inside this
                        // resume.
                        Common.CallSubDelayed3(ba, _callbackmodule,
                                Common.SmartStringFormatter("", parent._eventprefix) + "_AchievementIncremented",
                                _achievement, _numsteps);
                        // state is already -1, so the next pass of the loop returns.
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Sends unlock, then reveal, for one id and waits only for gpgs_achievementunlocked. The
     * reveal outcome reaches _gpgs_achievementrevealed, which only logs it.
     */
    public static class ResumableSub_Achievement_UnlockAndReveal extends BA.ResumableSub {
        public ResumableSub_Achievement_UnlockAndReveal(gameplayleaderboardsandachievements parent,
                Object _callbackmodule, String _achievementid) {
            this.parent = parent;
            this._callbackmodule = _callbackmodule;
            this._achievementid = _achievementid;
        }

        gameplayleaderboardsandachievements parent;
        Object _callbackmodule;
        String _achievementid;
        int _statuscode = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = -1;
                        parent._ac.UnlockImmediate(ba, _achievementid);
                        parent._ac.RevealImmediate(ba, _achievementid);
                        // The next resume, with the event's id and status code in result, lands in
                        // case 1.
                        Common.WaitFor("gpgs_achievementunlocked", ba, this, null);
                        this.state = 1;
                        return;
                    case 1:
                        this.state = -1;
                        // The id passed in is overwritten by the id the event reports, and that id
                        // is what the callback receives.
                        _achievementid = (String) result[0];
                        _statuscode = (Integer) result[1];
                        Common.LogImpl("720054020", "AchievementId=" + Common.SmartStringFormatter("", _achievementid)
                                + ", Name=" + Common.SmartStringFormatter("",
                                parent._achievementsincrementaltypemapb4x._get(_achievementid))
                                + ", statusCode=" + Common.SmartStringFormatter("", _statuscode), Colors.DarkGray);
                        // Raises <prefix>_AchievementUnlockedOrRevealed with the reported id and
                        // status code.
                        Common.CallSubDelayed3(ba, _callbackmodule,
                                Common.SmartStringFormatter("", parent._eventprefix) + "_AchievementUnlockedOrRevealed",
                                _achievementid, _statuscode);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Copies the fields of one AchievementWrapper into a new record. Case 0 does all the work
     * without waiting and returns the record through ReturnFromResumableSub, so the caller's
     * WaitFor "complete" gets it as result[0].
     */
    public static class ResumableSub_GetIncrementalAchievementData extends BA.ResumableSub {
        public ResumableSub_GetIncrementalAchievementData(gameplayleaderboardsandachievements parent,
                AchievementWrapper _ach) {
            this.parent = parent;
            this._ach = _ach;
        }

        gameplayleaderboardsandachievements parent;
        AchievementWrapper _ach;
        _achievementincrementaltype _retach = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        // Reached only on a resume after the sub has finished; it then completes
                        // with Null.
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        this.state = -1;
                        // A new record per call, so each map entry refers to its own object.
                        _retach = new _achievementincrementaltype();
                        _retach.Initialize();
                        _retach.AchievementId = _ach.GetAchievementId();
                        _retach.CurrentSteps = _ach.GetCurrentSteps();
                        _retach.AchievementDescription = _ach.GetDescription();
                        _retach.FormattedCurrentSteps = _ach.GetFormattedCurrentSteps();
                        _retach.FormattedTotalSteps = _ach.GetFormattedTotalSteps();
                        _retach.LastUpdatedTimestamp = _ach.GetLastUpdatedTimestamp();
                        _retach.AchievementName = _ach.GetName();
                        _retach.Player = _ach.GetPlayer();
                        _retach.RevealedImageUri = _ach.GetRevealedImageUri();
                        _retach.State = _ach.GetState();
                        _retach.TotalSteps = _ach.GetTotalSteps();
                        _retach.TypeOfAchievement = _ach.GetType();
                        _retach.UnlockedImageUri = _ach.GetUnlockedImageUri();
                        _retach.XpValue = _ach.GetXpValue();
                        Common.ReturnFromResumableSub(this, _retach);
                        return;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Connect flow. It runs state 0, then 1 to decide, 3 and 8 around the leaderboard wait, 4 to
     * decide, 6 and 9 around the achievements wait, and 7 to raise <prefix>_Connected. With both
     * load flags false the path is 0, 1, 4, 7. Leaderboards always finish before achievements
     * start, and the owner hears _Connected only after both.
     */
    public static class ResumableSub_GPGS_Connected extends BA.ResumableSub {
        public ResumableSub_GPGS_Connected(gameplayleaderboardsandachievements parent) {
            this.parent = parent;
        }

        gameplayleaderboardsandachievements parent;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        Common.LogImpl("720447233", "GPGS_Connected", 0);
                        // Storing true lets the next _initialize try silent sign-in again after an
                        // earlier failure stored false.
                        parent._kvs._put("SilentSignIn", true);
                        parent._signedin = true;
                        // The clients are fetched only here, so any request made through _gc,
                        // _lbc, _pc or _ac before connecting goes to the wrappers built in
                        // _class_globals.
                        parent._gc = GamesWrapper.GetGamesClient(ba);
                        parent._lbc = GamesWrapper.GetLeaderboardsClient(ba);
                        parent._pc = GamesWrapper.GetPlayersClient(ba);
                        parent._ac = GamesWrapper.GetAchievementsClient(ba);
                        // Both answers come back as separate events that only log; this sub does
                        // not wait for them.
                        parent._gc.GetAppId(ba);
                        parent._gc.GetCurrentAccountName(ba);
                        Common.LogImpl("720447245", BA.ObjectToString(parent._gc), 0);
                        break;
                    case 1:
                        this.state = 4;
                        if (parent._loadleaderboardsonconnect) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        // The wrapper returned by _loadleaderboards tells WaitFor whose "complete"
                        // to wait on; when it arrives, the sub resumes in state 8.
                        Common.WaitFor("complete", ba, this, parent._loadleaderboards());
                        this.state = 8;
                        return;
                    case 8:
                        this.state = 4;
                        break;
                    case 4:
                        this.state = 7;
                        if (parent._loadachievementsonconnect) {
                            this.state = 6;
                        }
                        break;
                    case 6:
                        this.state = 7;
                        // Same wait for the achievements load; the sub resumes in state 9 when it
                        // completes.
                        Common.WaitFor("complete", ba, this, parent._loadachievements());
                        this.state = 9;
                        return;
                    case 9:
                        this.state = 7;
                        break;
                    case 7:
                        this.state = -1;
                        // Logs whether the owner defines <prefix>_Connected, then raises it in
                        // either case.
                        Common.LogImpl("720447253", "Event exists? "
                                + Common.SmartStringFormatter("", parent._eventprefix) + "_Connected="
                                + Common.SmartStringFormatter("", B4XViewWrapper.XUI.SubExists(ba, parent._parentmodule,
                                Common.SmartStringFormatter("", parent._eventprefix) + "_Connected", 0)), 0);
                        Common.CallSubDelayed(ba, parent._parentmodule,
                                Common.SmartStringFormatter("", parent._eventprefix) + "_Connected");
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Steps: state 0 submits the score and waits, 7 stores the event results, 1 and 3 run the
     * logging and read the all-time NewBest inside a try, 5 logs any error, and 6 always sends the
     * callback. An error there, for example from a missing score result, still ends at state 6,
     * with NewBest false.
     */
    public static class ResumableSub_Leaderboard_Send_Score extends BA.ResumableSub {
        public ResumableSub_Leaderboard_Send_Score(gameplayleaderboardsandachievements parent, Object _callbackmodule,
                String _leaderboardid, int _score) {
            this.parent = parent;
            this._callbackmodule = _callbackmodule;
            this._leaderboardid = _leaderboardid;
            this._score = _score;
        }

        gameplayleaderboardsandachievements parent;
        Object _callbackmodule;
        String _leaderboardid;
        int _score;
        ScoreSubmissionDataWrapper _submissiondata = null;
        int _statuscode = 0;
        boolean _newbest = false;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                // Every state runs inside this try. While catchState is 5, an exception is turned
                // into a jump to state 5 by the catch below.
                try {
                    switch (state) {
                        case -1:
                            return;
                        case 0:
                            this.state = 1;
                            // Submits _score by id and waits; state 7 then receives the event's
                            // arguments.
                            parent._lbc.SubmitScoreImmediate(ba, _leaderboardid, _score);
                            Common.WaitFor("gpgs_scoresubmitted", ba, this, null);
                            this.state = 7;
                            return;
                        case 7:
                            this.state = 1;
                            // result[0] is the submission data and result[1] the status code of
                            // gpgs_scoresubmitted.
                            _submissiondata = (ScoreSubmissionDataWrapper) result[0];
                            _statuscode = (Integer) result[1];
                            Common.LogImpl("719857411", "After submitted event triggered.", 0);
                            break;
                        case 1:
                            // try block starts; errors go to state 5
                            this.state = 6;
                            // catchState 5 now covers state 3, and state 6 follows whether or not
                            // state 3 fails.
                            this.catchState = 5;
                            this.state = 3;
                            break;
                        case 3:
                            this.state = 6;
                            this.catchState = 5;
                            // 0 and 2 are the daily and all-time score time spans
                            Common.LogImpl("719857413", "submissiondata.GetLeaderboardId="
                                    + Common.SmartStringFormatter("", _submissiondata.GetLeaderboardId())
                                    + ", submissiondata.GetScoreResult="
                                    + Common.SmartStringFormatter("", _submissiondata.GetScoreResult(0).FormattedScore())
                                    + ", StatusCode=" + Common.SmartStringFormatter("", _statuscode)
                                    + ", submissionData.GetScoreResult(submissionData.TIME_SPAN_ALL_TIME).ToString="
                                    + Common.SmartStringFormatter("", _submissiondata.GetScoreResult(2).ToString()),
                                    Colors.Red);
                            // Only the all-time span decides NewBest; the daily result is read
                            // only for the log above.
                            _newbest = _submissiondata.GetScoreResult(2).NewBest();
                            Common.LogImpl("719857414", "Callback exists? " + BA.ObjectToString(Common.SubExists(ba,
                                    _callbackmodule,
                                    Common.SmartStringFormatter("", parent._eventprefix) + "_LeaderboardScoreSubmitted")),
                                    0);
                            break;
                        case 5:
                            this.state = 6;
                            // Clearing catchState makes an error in the log call or in the
                            // callback propagate out of resume.
                            this.catchState = 0;
                            Common.LogImpl("719857416", BA.ObjectToString(Common.LastException(ba)), 0);
                            break;
                        case 6:
                            this.state = -1;
                            this.catchState = 0;
                            // _score is the value that was sent, not one read back from the
                            // service. _newbest stays false if state 3 failed before reading it.
                            Common.CallSubDelayed3(ba, _callbackmodule,
                                    Common.SmartStringFormatter("", parent._eventprefix) + "_LeaderboardScoreSubmitted",
                                    _newbest, _score);
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    // With catchState 0, outside the protected states, the error is rethrown to
                    // the caller. Otherwise the loop carries on at the handler state, and the
                    // error is kept for LastException.
                    if (catchState == 0) {
                        throw e;
                    }
                    this.state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }

    /**
     * Loads all achievements, sizes _arrachievement to the reported count, and walks indices 0 to
     * count - 1, reading each one from the service buffer. Type 1 entries become records through
     * GetIncrementalAchievementData and go into the incremental map; all others go into the
     * standard map as id to name. The buffer is released when the loop ends, and any WaitFor is
     * told through ReturnFromResumableSub.
     */
    public static class ResumableSub_LoadAchievements extends BA.ResumableSub {
        public ResumableSub_LoadAchievements(gameplayleaderboardsandachievements parent) {
            this.parent = parent;
        }

        gameplayleaderboardsandachievements parent;
        int limit4;
        int step4;
        int _count = 0;
        int _statuscode = 0;
        int _i = 0;
        AchievementWrapper _ach = null;
        _achievementincrementaltype _achdata = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        this.state = 1;
                        // Waits for gpgs_achievementsloaded; state 11 then gets its count and
                        // status code.
                        parent._ac.Load(ba, true);
                        Common.WaitFor("gpgs_achievementsloaded", ba, this, null);
                        this.state = 11;
                        return;
                    case 11:
                        this.state = 1;
                        _count = (Integer) result[0];
                        _statuscode = (Integer) result[1];
                        // The array is replaced, not extended, so wrappers from an earlier load
                        // are dropped. The new empty wrappers are overwritten by buffer entries in
                        // state 3.
                        parent._arrachievement = new AchievementWrapper[_count];
                        {
                            int d0 = parent._arrachievement.length;
                            for (int i0 = 0; i0 < d0; i0++) {
                                parent._arrachievement[i0] = new AchievementWrapper();
                            }
                        }
                        break;
                    case 1:
                        this.state = 10;
                        step4 = 1;
                        // With a count of 0 the limit is -1, the first test in state 12 fails, and
                        // the sub goes straight to state 10.
                        limit4 = _count - 1;
                        _i = 0;
                        this.state = 12;
                        break;
                    case 12:
                        this.state = 10;
                        // The step is always 1, so only the first half of the test applies: loop
                        // while _i <= count - 1. For a count of 3 the body runs for _i 0, 1 and 2,
                        // then the sub moves to state 10.
                        if ((step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4)) {
                            this.state = 3;
                        }
                        break;
                    case 13:
                        this.state = 12;
                        // Runs after each body, reached through states 9 and 13, then goes back to
                        // the test in state 12.
                        _i = 0 + _i + step4;
                        break;
                    case 3:
                        this.state = 4;
                        // All reads from the buffer happen in this state, before state 10 releases
                        // it.
                        parent._arrachievement[_i] = parent._ac.GetAchievementFromBuffer(_i);
                        _ach = parent._arrachievement[_i];
                        break;
                    case 4:
                        this.state = 9;
                        // type 1 is an incremental achievement
                        if (_ach.GetType() == 1) {
                            this.state = 6;
                        } else {
                            this.state = 8;
                        }
                        break;
                    case 6:
                        this.state = 9;
                        // Waits on the wrapper returned for this achievement; state 14 gets the
                        // finished record as result[0].
                        Common.WaitFor("complete", ba, this, parent._getincrementalachievementdata(_ach));
                        this.state = 14;
                        return;
                    case 14:
                        this.state = 9;
                        _achdata = (_achievementincrementaltype) result[0];
                        // The maps are not cleared before a load, so ids from earlier loads stay
                        // in them.
                        parent._achievementsincrementaltypemapb4x._put(_ach.GetAchievementId(), _achdata);
                        break;
                    case 8:
                        this.state = 9;
                        Common.LogImpl("719070992", "ach.GetAchievementId="
                                + Common.SmartStringFormatter("", _ach.GetAchievementId()) + ", ach.GetDescription="
                                + Common.SmartStringFormatter("", _ach.GetDescription()), Colors.Yellow);
                        // Only the name is kept for standard achievements, not a full record.
                        parent._achievementsstandardtypemapb4x._put(_ach.GetAchievementId(), _ach.GetName());
                        break;
                    case 9:
                        this.state = 13;
                        break;
                    case 10:
                        this.state = -1;
                        // The release comes after the last GetAchievementFromBuffer call in state
                        // 3.
                        parent._ac.GetAchievementsBuffer().Release();
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Loads leaderboard metadata, sizes _arrleaderboards to the reported count, and for each index
     * 0 to count - 1 reads the entry from the buffer and maps its id to its display name. With a
     * count of 0 the loop is skipped. The buffer is released at the end and completion is returned
     * to any WaitFor.
     */
    public static class ResumableSub_LoadLeaderBoards extends BA.ResumableSub {
        public ResumableSub_LoadLeaderBoards(gameplayleaderboardsandachievements parent) {
            this.parent = parent;
        }

        gameplayleaderboardsandachievements parent;
        int limit4;
        int step4;
        int _count = 0;
        int _statuscode = 0;
        int _i = 0;
        LeaderboardWrapper _lbdata = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        this.state = 1;
                        // Waits for gpgs_allleaderboardmetadataloaded; state 5 gets the count and
                        // status code.
                        parent._lbc.LoadLeaderboardMetadata(ba, true);
                        Common.WaitFor("gpgs_allleaderboardmetadataloaded", ba, this, null);
                        this.state = 5;
                        return;
                    case 5:
                        this.state = 1;
                        _count = (Integer) result[0];
                        _statuscode = (Integer) result[1];
                        parent._arrleaderboards = new LeaderboardWrapper[_count];
                        {
                            int d0 = parent._arrleaderboards.length;
                            for (int i0 = 0; i0 < d0; i0++) {
                                parent._arrleaderboards[i0] = new LeaderboardWrapper();
                            }
                        }
                        break;
                    case 1:
                        this.state = 4;
                        step4 = 1;
                        // Same loop bounds as in LoadAchievements: a count of 2 visits indices 0
                        // and 1, and a count of 0 goes straight to state 4.
                        limit4 = _count - 1;
                        _i = 0;
                        this.state = 6;
                        break;
                    case 6:
                        this.state = 4;
                        if ((step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4)) {
                            this.state = 3;
                        }
                        break;
                    case 7:
                        this.state = 6;
                        _i = 0 + _i + step4;
                        break;
                    case 3:
                        this.state = 7;
                        parent._arrleaderboards[_i] = parent._lbc.GetLeaderboardFromBuffer(_i);
                        _lbdata = parent._arrleaderboards[_i];
                        // This id-to-name entry is what the by-title methods search when they look
                        // up a title.
                        parent._leaderboardmapb4x._put(_lbdata.GetLeaderboardId(), _lbdata.GetDisplayName());
                        break;
                    case 4:
                        this.state = -1;
                        // Released only after the loop has read every entry.
                        parent._lbc.GetLeaderboardsBuffer().Release();
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Loads achievements and walks every one. Type 0 is revealed and unlocked, type 1 is moved
     * forward by one step unless that would reach its total, and any other type is passed over. It
     * changes no array or map, raises no callback, and ends by releasing the achievements buffer.
     */
    public static class ResumableSub_UnlockAllAchievementsAndIncrement extends BA.ResumableSub {
        public ResumableSub_UnlockAllAchievementsAndIncrement(gameplayleaderboardsandachievements parent) {
            this.parent = parent;
        }

        gameplayleaderboardsandachievements parent;
        int limit5;
        int step5;
        int _count = 0;
        int _statuscode = 0;
        int _x = 0;
        AchievementWrapper _achd = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        Common.LogImpl("719791873", "Button_UnlockAchievement_Click", Colors.Magenta);
                        // Passes false where LoadAchievements passes true; state 15 gets the count
                        // and status code.
                        parent._ac.Load(ba, false);
                        Common.WaitFor("gpgs_achievementsloaded", ba, this, null);
                        this.state = 15;
                        return;
                    case 15:
                        this.state = 1;
                        _count = (Integer) result[0];
                        _statuscode = (Integer) result[1];
                        Common.LogImpl("719791876", "GPGS_AchievementsLoaded in Button_UnlockAchievement_Click count="
                                + Common.SmartStringFormatter("", _count) + ", statusCode="
                                + Common.SmartStringFormatter("", _statuscode), Colors.Magenta);
                        break;
                    case 1:
                        this.state = 14;
                        step5 = 1;
                        // Same loop bounds as in the load subs: indices 0 to count - 1, none when
                        // the count is 0.
                        limit5 = _count - 1;
                        _x = 0;
                        this.state = 16;
                        break;
                    case 16:
                        this.state = 14;
                        if ((step5 > 0 && _x <= limit5) || (step5 < 0 && _x >= limit5)) {
                            this.state = 3;
                        }
                        break;
                    case 17:
                        this.state = 16;
                        _x = 0 + _x + step5;
                        break;
                    case 3:
                        this.state = 4;
                        // Read straight from the buffer, not from _arrachievement, which this sub
                        // never fills.
                        _achd = parent._ac.GetAchievementFromBuffer(_x);
                        Common.LogImpl("719791884", "STATE=" + BA.NumberToString(_achd.GetState()), 0);
                        // state codes: hidden, revealed, unlocked
                        Common.LogImpl("719791885", BA.NumberToString(2), 0);
                        Common.LogImpl("719791886", BA.NumberToString(1), 0);
                        Common.LogImpl("719791887", BA.NumberToString(0), 0);
                        Common.LogImpl("719791888", "TYPE=" + BA.NumberToString(_achd.GetType()), 0);
                        // type codes: standard, incremental
                        Common.LogImpl("719791889", BA.NumberToString(0), 0);
                        Common.LogImpl("719791890", BA.NumberToString(1), 0);
                        break;
                    case 4:
                        this.state = 13;
                        // switchObjectToInt gives the position of the type among 0 and 1. Any
                        // other type matches neither case and goes to state 13, then on to the
                        // next index.
                        switch (BA.switchObjectToInt(_achd.GetType(), 0, 1)) {
                            case 0:
                                this.state = 6;
                                break;
                            case 1:
                                this.state = 8;
                                break;
                        }
                        break;
                    case 6:
                        this.state = 13;
                        // Reveal is sent before unlock here, the reverse of UnlockAndReveal, and
                        // neither outcome is waited for.
                        parent._ac.RevealImmediate(ba, _achd.GetAchievementId());
                        parent._ac.UnlockImmediate(ba, _achd.GetAchievementId());
                        break;
                    case 8:
                        this.state = 9;
                        Common.LogImpl("719791897", "achd.GetName=" + Common.SmartStringFormatter("", _achd.GetName())
                                + ", achd.GetCurrentSteps=" + Common.SmartStringFormatter("", _achd.GetCurrentSteps())
                                + ", achd.GetTotalSteps=" + Common.SmartStringFormatter("", _achd.GetTotalSteps()), 0);
                        break;
                    case 9:
                        this.state = 12;
                        // Only counts below total - 1 are raised, and only by one. With a total of
                        // 10, a count of 8 becomes 9 and a count of 9 is left alone, so this step
                        // never completes an incremental achievement.
                        if (_achd.GetCurrentSteps() < _achd.GetTotalSteps() - 1) {
                            this.state = 11;
                        }
                        break;
                    case 11:
                        this.state = 12;
                        Common.LogImpl("719791899", "Setting steps to " + BA.NumberToString(_achd.GetCurrentSteps() + 1),
                                Colors.Yellow);
                        parent._ac.SetStepsImmediate(ba, _achd.GetAchievementId(), _achd.GetCurrentSteps() + 1);
                        break;
                    case 12:
                        this.state = 13;
                        break;
                    case 13:
                        this.state = 17;
                        break;
                    case 14:
                        this.state = -1;
                        // state is set to -1 first, so the next pass of the loop returns. The void
                        // starter method hands out no wrapper, so nothing can WaitFor this sub.
                        parent._ac.GetAchievementsBuffer().Release();
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
