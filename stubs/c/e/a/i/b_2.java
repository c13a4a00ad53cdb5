// Listener of the rating dialog (c.e.a.a_2), standing in for an unserved rating library's listener
// under its shrunk name.
package c.e.a.i;

public interface b_2 {
    /** Submit: the chosen stars (1 to 5) and the comment. */
    void f(int stars, String comment);

    /** "Later". */
    void c();

    /** "Never". */
    void g();
}
