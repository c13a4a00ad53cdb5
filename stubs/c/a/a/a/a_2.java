// One step of the view-animation chain (c.a.a.a.d_2) and its builder, standing in for an unserved
// animation library's builder under its shrunk name.
package c.a.a.a;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.util.Property;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class a_2 {
    private final d_2 chain;
    private View[] views;
    /** Made when the step starts, so that t() reads the laid-out height. */
    final List<Supplier<Animator>> parts = new ArrayList<>();
    long duration = 1000;
    int repeatCount;
    int repeatMode = 1;
    b_2 onStart;
    c_2 onStop;

    a_2(d_2 chain, View... views) {
        this.chain = chain;
        this.views = views;
        chain.steps.add(this);
    }

    private a_2 add(Property<View, Float> property, float... values) {
        for (View view : views) {
            parts.add(() -> ObjectAnimator.ofFloat(view, property, values));
        }
        return this;
    }

    /** Alpha. */
    public a_2 a(float... values) {
        return add(View.ALPHA, values);
    }

    /** TranslationY. */
    public a_2 y(float... values) {
        return add(View.TRANSLATION_Y, values);
    }

    /** The effects that follow animate these views too, in this step. */
    public a_2 b(View... views) {
        this.views = views;
        return this;
    }

    /** The next step, on these views: it starts when this one ends. */
    public a_2 v(View... views) {
        return new a_2(chain, views);
    }

    /** Duration (ms). */
    public a_2 e(long millis) {
        duration = millis;
        return this;
    }

    public a_2 l(b_2 onStart) {
        this.onStart = onStart;
        return this;
    }

    public a_2 m(c_2 onStop) {
        this.onStop = onStop;
        return this;
    }

    /** Repeat count (-1: forever). */
    public a_2 p(int count) {
        repeatCount = count;
        return this;
    }

    /** Repeat mode (1 restart, 2 reverse). */
    public a_2 q(int mode) {
        repeatMode = mode;
        return this;
    }

    /** Pulse. */
    public a_2 o() {
        add(View.SCALE_X, 1f, 1.1f, 1f);
        return add(View.SCALE_Y, 1f, 1.1f, 1f);
    }

    /** Fade out. */
    public a_2 c() {
        return add(View.ALPHA, 1f, 0f);
    }

    /** Fade in. */
    public a_2 f() {
        return add(View.ALPHA, 0f, 1f);
    }

    /** Slide up from below while fading in. */
    public a_2 t() {
        for (View view : views) {
            parts.add(() -> ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, Math.max(view.getHeight(), 100), 0f));
        }
        return f();
    }

    /** Starts the chain from its first step. */
    public d_2 u() {
        chain.play(0);
        return chain;
    }
}
