// View-animation chain standing in for the unserved ViewAnimator library, on android.animation:
// steps played one after another, each as one AnimatorSet.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class ViewAnimator {
    final List<AnimationBuilder> steps = new ArrayList<>();
    private Animator running;
    private boolean cancelled;

    /** A chain whose first step animates these views. */
    public static AnimationBuilder animate(View... views) {
        return new AnimationBuilder(new ViewAnimator(), views);
    }

    /** Cancels: the running step stops, no later step starts and no stop callback fires. */
    public void cancel() {
        cancelled = true;
        if (running != null) {
            running.cancel();
        }
    }

    void play(int index) {
        if (cancelled || index == steps.size()) {
            return;
        }
        AnimationBuilder step = steps.get(index);
        List<Animator> parts = new ArrayList<>();
        for (Supplier<Animator> part : step.parts) {
            parts.add(part.get());
        }
        if (parts.isEmpty()) {
            parts.add(ValueAnimator.ofFloat(0f, 1f));
        }
        for (Animator part : parts) {
            ((ValueAnimator) part).setRepeatCount(step.repeatCount);
            ((ValueAnimator) part).setRepeatMode(step.repeatMode);
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(parts);
        set.setDuration(step.duration);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (step.onStart != null) {
                    step.onStart.onStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                if (step.onStop != null) {
                    step.onStop.onStop();
                }
                play(index + 1);
            }
        });
        running = set;
        set.start();
    }
}
