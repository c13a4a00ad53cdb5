// Stand-in for androidx.multidex's MultiDexApplication under its shrunk name: hands over to it.
package b.m;

public class b_2 extends androidx.multidex.MultiDexApplication {
}
