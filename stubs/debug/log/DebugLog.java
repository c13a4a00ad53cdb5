// Stand-in for a debug-logging helper: logs through android.util.Log with tag "DebugLog".
package debug.log;

import android.util.Log;

public final class DebugLog {
    public static void log(String msg) {
        Log.d("DebugLog", msg);
    }
}
