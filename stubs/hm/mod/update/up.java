// Stand-in for an update check: its server is not here, so it logs and returns.
package hm.mod.update;

import android.app.Activity;
import android.util.Log;

public final class up {
    public static void process(Activity activity) {
        Log.i("up", "update check skipped: no update server");
    }
}
