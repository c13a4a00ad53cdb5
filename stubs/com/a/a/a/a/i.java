// Stand-in for the billing processor's purchase details under its shrunk name.
package com.a.a.a.a;

public class i {
    public i() {
    }
}
