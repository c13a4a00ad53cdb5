// Listener of the rating dialog (AppRatingDialog), standing in for the unserved AppRating library's
// listener.
package com.stepstone.apprating.listener;

public interface RatingDialogListener {
    /** Submit: the chosen stars (1 to 5) and the comment. */
    void onPositiveButtonClicked(int rate, String comment);

    /** "Never". */
    void onNegativeButtonClicked();

    /** "Later". */
    void onNeutralButtonClicked();
}
