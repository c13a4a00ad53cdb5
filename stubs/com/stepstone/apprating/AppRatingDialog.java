// Small rating dialog standing in for the unserved AppRating library's dialog: 5 stars, a comment,
// and Submit / Later / Never buttons that call the listener.
package com.stepstone.apprating;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.stepstone.apprating.listener.RatingDialogListener;

/**
 * Built by a public constructor with a fixed title and fixed button texts, unlike the AppRating
 * library, where AppRatingDialog.Builder sets those texts and creates the dialog.
 */
public class AppRatingDialog {
    private final AlertDialog dialog;

    public AppRatingDialog(Context context, RatingDialogListener listener) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        RatingBar stars = new RatingBar(context);
        stars.setNumStars(5);
        stars.setStepSize(1);
        root.addView(stars, new LinearLayout.LayoutParams(-2, -2));
        EditText comment = new EditText(context);
        root.addView(comment);
        dialog = new AlertDialog.Builder(context).setTitle("Rate this app").setView(root)
                .setPositiveButton("Submit", (d, which) -> listener.onPositiveButtonClicked(Math.round(stars.getRating()), comment.getText().toString()))
                .setNeutralButton("Later", (d, which) -> listener.onNeutralButtonClicked())
                .setNegativeButton("Never", (d, which) -> listener.onNegativeButtonClicked())
                .create();
    }

    public void show() {
        dialog.show();
    }
}
