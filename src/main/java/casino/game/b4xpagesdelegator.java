/*
 * Forwards activity and form lifecycle events to the page manager. Each handler gets the manager
 * from b4xpages._getmanager using the activity's BA, forwards the call, and returns either an
 * empty string or, for key presses, the manager's boolean. _initialize must run first, because it
 * creates the BA and runs class_globals.
 */
package casino.game;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class b4xpagesdelegator extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Method table shared by every instance; the first instance's reflection scan fills it and
     * later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ref) throws Exception {
        // A BA is built only once per instance; a repeated call skips this block but still reruns
        // class_globals below.
        if (ba == null) {
		    ba = new BA(_ref, this, htSubs, "casino.game.b4xpagesdelegator");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // In shell mode class_globals is invoked by reflection with a null argument; otherwise it
        // is raised as an event.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", casino.game.b4xpagesdelegator.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public casino.game.main_2 _main = null;
public casino.game.codconstants _codconstants = null;
public casino.game.codgamedata _codgamedata = null;
public casino.game.codconverter _codconverter = null;
public casino.game.listhelper _listhelper = null;
public casino.game.codjson _codjson = null;
public casino.game.b4xpages _b4xpages = null;
public casino.game.b4xcollections _b4xcollections = null;
public String  _activity_actionbarhomeclick() throws Exception{
casino.game.b4xpages._getmanager(getActivityBA())._activity_actionbarhomeclick();
return "";
}
public boolean  _activity_keypress(int _keycode) throws Exception{
return casino.game.b4xpages._getmanager(getActivityBA())._activity_keypress(_keycode);
}
public String  _activity_pause() throws Exception{
casino.game.b4xpages._getmanager(getActivityBA())._activity_pause();
return "";
}
public String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
// Raises B4XPage_PermissionResult on whichever page is on top, passing the permission name and the
// granted flag.
casino.game.b4xpages._getmanager(getActivityBA())._raiseevent(casino.game.b4xpages._getmanager(getActivityBA())._gettoppage(), "B4XPage_PermissionResult", new Object[] {_permission,_result});
return "";
}
public String  _activity_resume() throws Exception{
casino.game.b4xpages._getmanager(getActivityBA())._activity_resume();
return "";
}
public String  _create_menu(Object _options) throws Exception{
casino.game.b4xpages._getmanager(getActivityBA())._createmenu(_options);
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
public String  _mainform_resize(double _width,double _height) throws Exception{
casino.game.b4xpages._getmanager(getActivityBA())._mainform_resize(_width,_height);
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender but always reports SubNotFound, so this class resolves no sub by name here.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}

public String  _class_globals() throws Exception{
return "";
}
}
