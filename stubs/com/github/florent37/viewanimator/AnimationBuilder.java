// One step of the view-animation chain (ViewAnimator) and its builder, standing in for the unserved
// ViewAnimator library's builder.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.util.Property;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class AnimationBuilder {
    private final ViewAnimator chain;
    private View[] views;
    /** Made when the step starts, so that slideBottomIn() reads the laid-out height. */
    final List<Supplier<Animator>> parts = new ArrayList<>();
    long duration = 1000;
    int repeatCount;
    int repeatMode = ValueAnimator.RESTART;
    AnimationListener.Start onStart;
    AnimationListener.Stop onStop;

    AnimationBuilder(ViewAnimator chain, View... views) {
        this.chain = chain;
        this.views = views;
        chain.steps.add(this);
    }

    private AnimationBuilder add(Property<View, Float> property, float... values) {
        for (View view : views) {
            parts.add(() -> ObjectAnimator.ofFloat(view, property, values));
        }
        return this;
    }

    public AnimationBuilder alpha(float... values) {
        return add(View.ALPHA, values);
    }

    public AnimationBuilder translationY(float... values) {
        return add(View.TRANSLATION_Y, values);
    }

    /** The effects that follow animate these views too, in this step. */
    public AnimationBuilder andAnimate(View... views) {
        this.views = views;
        return this;
    }

    /** The next step, on these views: it starts when this one ends. */
    public AnimationBuilder thenAnimate(View... views) {
        return new AnimationBuilder(chain, views);
    }

    public AnimationBuilder duration(long millis) {
        duration = millis;
        return this;
    }

    public AnimationBuilder onStart(AnimationListener.Start onStart) {
        this.onStart = onStart;
        return this;
    }

    public AnimationBuilder onStop(AnimationListener.Stop onStop) {
        this.onStop = onStop;
        return this;
    }

    public AnimationBuilder repeatCount(int count) {
        repeatCount = count;
        return this;
    }

    public AnimationBuilder repeatMode(int mode) {
        repeatMode = mode;
        return this;
    }

    public AnimationBuilder pulse() {
        add(View.SCALE_X, 1f, 1.1f, 1f);
        return add(View.SCALE_Y, 1f, 1.1f, 1f);
    }

    public AnimationBuilder fadeOut() {
        return add(View.ALPHA, 1f, 0f);
    }

    public AnimationBuilder fadeIn() {
        return add(View.ALPHA, 0f, 1f);
    }

    /** Slide up from below while fading in. */
    public AnimationBuilder slideBottomIn() {
        for (View view : views) {
            parts.add(() -> ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, Math.max(view.getHeight(), 100), 0f));
        }
        return fadeIn();
    }

    /** Starts the chain from its first step. */
    public ViewAnimator start() {
        chain.play(0);
        return chain;
    }
}
