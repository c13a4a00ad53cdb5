// Stand-in for the link-builder library's builder under its shrunk name: the served
// com.klinker.android.link_builder.LinkBuilder.
package c.c.a.a;

import android.widget.TextView;

import com.klinker.android.link_builder.LinkBuilder;

import java.util.List;

public class b_2 {
    private final LinkBuilder builder;

    private b_2(TextView textView) {
        builder = LinkBuilder.on(textView);
    }

    public static b_2 i(TextView textView) {
        return new b_2(textView);
    }

    /** Adds links. */
    public b_2 d(List<a_2> links) {
        for (a_2 link : links) {
            builder.addLink(link.link);
        }
        return this;
    }

    /** Applies the links to the TextView. */
    public void h() {
        builder.build();
    }
}
