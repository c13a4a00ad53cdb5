// Stand-in for RxJava 2's Function under its shrunk name.
package d.a.h;

public interface e_2<T, R> {
    R apply(T t) throws Exception;
}
