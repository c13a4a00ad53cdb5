// Stand-in for RxJava 2's Schedulers under its shrunk name.
package d.a.l;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class a_2 {
    public static Scheduler b() {
        return Schedulers.io();
    }
}
