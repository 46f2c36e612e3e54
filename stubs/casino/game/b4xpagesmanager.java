// Stand-in for the B4XPages library's page manager (compiled into the app's package; no registry
// serves it): raises the matching B4XPage_ event on the top page when the page has that sub.
// main_2 is the only page.
package casino.game;

import android.view.KeyEvent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class b4xpagesmanager {
    private final BA ba;
    public boolean _isforeground;

    b4xpagesmanager(BA ba) {
        this.ba = ba;
    }

    /**
     * Always gives main_2's page, unlike B4XPages, whose manager gives the page on top of its
     * stack of shown pages.
     */
    public Object _gettoppage() {
        return main_2.getObject();
    }

    public Object _raiseevent(Object page, String event, Object[] params) throws Exception {
        return Common.SubExists(ba, page, event) ? Common.CallSubNew(ba, page, event, params) : null;
    }

    public void _activity_resume() throws Exception {
        _isforeground = true;
        _raiseevent(_gettoppage(), "B4XPage_Foreground", new Object[0]);
    }

    public void _activity_pause() throws Exception {
        _isforeground = false;
        _raiseevent(_gettoppage(), "B4XPage_Background", new Object[0]);
    }

    /** The back key closes the page unless its B4XPage_CloseRequest answers False; true means consumed. */
    public boolean _activity_keypress(int keyCode) throws Exception {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false;
        Object allow = _raiseevent(_gettoppage(), "B4XPage_CloseRequest", new Object[0]);
        return allow != null && !BA.ObjectToBoolean(allow);
    }

    public void _activity_actionbarhomeclick() throws Exception {
        _raiseevent(_gettoppage(), "B4XPage_MenuClick", new Object[] {"home"});
    }

    public void _createmenu(Object menu) throws Exception {
        _raiseevent(_gettoppage(), "B4XPage_CreateMenu", new Object[] {menu});
    }

    public void _mainform_resize(double width, double height) throws Exception {
        _raiseevent(_gettoppage(), "B4XPage_Resize", new Object[] {(int) width, (int) height});
    }
}
