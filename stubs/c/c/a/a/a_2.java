// Stand-in for a link of the link-builder library under its shrunk name: wraps the served
// com.klinker.android.link_builder.Link.
package c.c.a.a;

import com.klinker.android.link_builder.Link;

public class a_2 {
    /** Click listener, given the clicked text. */
    public interface b_2 {
        void a(String clickedText);
    }

    final Link link;

    public a_2(String text) {
        link = new Link(text);
    }

    /** Text colour. */
    public a_2 d(int color) {
        link.setTextColor(color);
        return this;
    }

    /** Click listener. */
    public a_2 b(b_2 listener) {
        link.setOnClickListener(listener::a);
        return this;
    }
}
