// Stand-in for the B4A runtime's activity-result listener (no registry serves the runtime).
package anywheresoftware.b4a;

import android.content.Intent;

public interface IOnActivityResult {
    void ResultArrived(int resultCode, Intent intent);
}
