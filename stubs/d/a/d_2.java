// Stand-in for RxJava 2's Observer under its shrunk name: the served io.reactivex.Observer, whose
// onSubscribe, onNext and onError are handed to b, d and c.
package d.a;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class d_2<T> implements Observer<T> {
    public abstract void b(d.a.g.b_2 d);

    public abstract void d(T t);

    public abstract void c(Throwable e);

    @Override
    public void onSubscribe(Disposable d) {
        b(new d.a.g.b_2(d));
    }

    @Override
    public void onNext(T t) {
        d(t);
    }

    @Override
    public void onError(Throwable e) {
        c(e);
    }
}
