// Stand-in for RxJava 2's Consumer under its shrunk name.
package d.a.h;

public interface d_2<T> {
    void a(T t) throws Exception;
}
