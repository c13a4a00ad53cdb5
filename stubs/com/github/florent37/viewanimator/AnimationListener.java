// Start and stop callbacks of a step in the view-animation chain (ViewAnimator).
package com.github.florent37.viewanimator;

public interface AnimationListener {
    interface Start {
        void onStart();
    }

    interface Stop {
        void onStop();
    }
}
