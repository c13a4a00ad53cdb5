// Stand-in for RxJava 2's Action under its shrunk name.
package d.a.h;

public interface a_2 {
    void run() throws Exception;
}
