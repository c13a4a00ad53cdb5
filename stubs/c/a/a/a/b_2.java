// Start callback of a step in the view-animation chain (c.a.a.a.d_2), under its shrunk name.
package c.a.a.a;

public interface b_2 {
    void onStart();
}
