/*
 * Dialog fragment that only inflates the subscription thanks layout; newInstance passes no
 * arguments. VipMemberActivityTest looks it up with its simple class name as the fragment tag.
 */
package com.alsanor.gameboosterplus.vipmember;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.alsanor.gameboosterplus.R;

public class SubscriptionThanksDialog extends DialogFragment {
    public static SubscriptionThanksDialog newInstance() {
        return new SubscriptionThanksDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_subscription_thanks, container, false);
    }
}
