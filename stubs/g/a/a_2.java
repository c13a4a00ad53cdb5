// Stand-in for a logging helper under its shrunk name: logs through android.util.Log.
package g.a;

import android.util.Log;

public final class a_2 {
    public static void a(String msg) {
        Log.d("Log", msg);
    }
}
