/*
 * Sets a layout scale rate of 0.30, then passes the supplied view map to LayoutBuilder.scaleAll;
 * no other inputs are used.
 */
package casino.game.designerscripts;

public class LS_mainpage{


public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel,anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map props, java.util.Map<String,anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
// Set first so the following scaleAll call runs with this rate.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate((double) (0.30));
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
return;
}
}
