// Stand-in for RxJava 2's CompositeDisposable under its shrunk name: hands over to the real one.
package d.a.g;

import io.reactivex.disposables.CompositeDisposable;

public class a_2 {
    private final CompositeDisposable inner = new CompositeDisposable();

    public void d(b_2 disposable) {
        inner.add(disposable);
    }

    public void e() {
        inner.dispose();
    }
}
