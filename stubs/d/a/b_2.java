// Stand-in for RxJava 2's Observable under its shrunk name: a thin hand-over to io.reactivex.Observable.
package d.a;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.concurrent.TimeUnit;

public class b_2<T> {
    private final Observable<T> source;

    private b_2(Observable<T> source) {
        this.source = source;
    }

    public static <T> b_2<T> j(T item) {
        return new b_2<>(Observable.just(item));
    }

    public static b_2<Long> h(long start, long count, long initialDelay, long period, TimeUnit unit) {
        return new b_2<>(Observable.intervalRange(start, count, initialDelay, period, unit));
    }

    public b_2<T> r(Scheduler scheduler) {
        return new b_2<>(source.subscribeOn(scheduler));
    }

    public b_2<T> l(Scheduler scheduler) {
        return new b_2<>(source.observeOn(scheduler));
    }

    public <R> b_2<R> k(d.a.h.e_2<? super T, ? extends R> mapper) {
        return new b_2<R>(source.map(t -> mapper.apply(t)));
    }

    public d.a.g.b_2 n(d.a.h.d_2<? super T> onNext, d.a.h.d_2<? super Throwable> onError) {
        return new d.a.g.b_2(source.subscribe(onNext::a, onError::a));
    }

    public d.a.g.b_2 o(d.a.h.d_2<? super T> onNext, d.a.h.d_2<? super Throwable> onError,
                       d.a.h.a_2 onComplete) {
        return new d.a.g.b_2(source.subscribe(onNext::a, onError::a, onComplete::run));
    }

    public void a(d.a.d_2<? super T> observer) {
        source.subscribe(observer);
    }
}
