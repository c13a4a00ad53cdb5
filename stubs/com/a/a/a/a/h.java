// Stand-in for the billing processor's product details under its shrunk name.
package com.a.a.a.a;

public class h {
    /** Price text. */
    public String o;
}
