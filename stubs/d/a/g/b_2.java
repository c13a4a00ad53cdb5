// Stand-in for RxJava 2's Disposable under its shrunk name: wraps an io.reactivex Disposable.
package d.a.g;

import io.reactivex.disposables.Disposable;

public final class b_2 implements Disposable {
    private final Disposable inner;

    public b_2(Disposable inner) {
        this.inner = inner;
    }

    @Override
    public void dispose() {
        inner.dispose();
    }

    @Override
    public boolean isDisposed() {
        return inner.isDisposed();
    }
}
