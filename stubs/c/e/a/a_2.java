// Small rating dialog standing in for an unserved rating library's dialog under its shrunk name:
// 5 stars, a comment, and Submit / Later / Never buttons that call the listener.
package c.e.a;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import c.e.a.i.b_2;

public class a_2 {
    private final AlertDialog dialog;

    public a_2(Context context, b_2 listener) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        RatingBar stars = new RatingBar(context);
        stars.setNumStars(5);
        stars.setStepSize(1);
        root.addView(stars, new LinearLayout.LayoutParams(-2, -2));
        EditText comment = new EditText(context);
        root.addView(comment);
        dialog = new AlertDialog.Builder(context).setTitle("Rate this app").setView(root)
                .setPositiveButton("Submit", (d, which) -> listener.f(Math.round(stars.getRating()), comment.getText().toString()))
                .setNeutralButton("Later", (d, which) -> listener.c())
                .setNegativeButton("Never", (d, which) -> listener.g())
                .create();
    }

    public void show() {
        dialog.show();
    }
}
