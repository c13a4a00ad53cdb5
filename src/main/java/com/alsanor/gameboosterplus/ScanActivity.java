/*
 * Plays a scripted four-step scan. Each step slides in, then holds for a random 2000 to 5999 ms
 * while its spinner shows, then swaps the spinner for a check mark. After the fourth step, a
 * counter counts up to a random total of 50 to 249 in valueText, and the clean button becomes
 * visible when that count ends. Pressing clean fades the steps out from fourth to first and counts
 * the same total back down. It then records the scan time in AppPreferences, finishes and calls
 * handleAction. onCreate draws the durations and the total before playStepAnimations reads them,
 * and the Rx subscriptions go into compositeDisposable.
 */
package com.alsanor.gameboosterplus;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsanor.gameboosterplus.util.AppPreferences;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.github.ybq.android.spinkit.SpinKitView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Random;
import java.util.concurrent.TimeUnit;

public class ScanActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton, step1Check, step2Check, step3Check, step4Check;
    private LinearLayout step1Container, step2Container, step3Container, step4Container;
    private SpinKitView step1Loading, step2Loading, step3Loading, step4Loading;

    /**
     * Per-step hold times in milliseconds, filled by initRandomDurations. They stay 0 until that
     * runs.
     */
    private int step1Duration = 0;
    private int step2Duration = 0;
    private int step3Duration = 0;
    private int step4Duration = 0;
    private int totalDuration = 0;

    private ViewAnimator stepsAnimator, cleanAnimator;
    private Button cleanButton;
    private TextView valueText, unitText;

    /**
     * Number of ticks both counters run. It is also the final value of the count-up, and the
     * count-down counts back from it.
     */
    private int counterMax = 0;

    /**
     * nextInt(4000) yields 0 to 3999, so the result is 2000 to 5999 ms.
     */
    private int randomStepDuration() {
        return new Random().nextInt(4000) + 2000;
    }

    /**
     * nextInt(200) yields 0 to 199, so the total is 50 to 249.
     */
    private int randomCounterMax() {
        return new Random().nextInt(200) + 50;
    }

    /**
     * The four 2000 ms fades run one after another, so the steps vanish over 8000 ms. The chain is
     * kept in cleanAnimator so onBackPressed can cancel it.
     */
    private void startCleaning() {
        cleanAnimator = ViewAnimator.animate(step4Container)
                .fadeOut()
                .duration(2000)
                .onStart(new AnimationListener.Start() {
                    @Override
                    public void onStart() {
                        // The button is hidden as soon as the first fade starts, so it cannot be
                        // pressed again to build a second chain.
                        cleanButton.setVisibility(View.GONE);
                    }
                })
                .thenAnimate(step3Container)
                .fadeOut()
                .duration(2000)
                .thenAnimate(step2Container)
                .fadeOut()
                .duration(2000)
                .thenAnimate(step1Container)
                .fadeOut()
                .duration(2000)
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        // The count-down starts only after the step 1 fade has ended.
                        startCountdownAndFinish();
                    }
                })
                .start();
    }

    /**
     * Must run before playStepAnimations, because that method passes these values to the animator
     * while building the chain.
     */
    private void initRandomDurations() {
        step1Duration = randomStepDuration();
        step2Duration = randomStepDuration();
        step3Duration = randomStepDuration();
        step4Duration = randomStepDuration();
        totalDuration = step1Duration + step2Duration + step3Duration + step4Duration;
        counterMax = randomCounterMax();
    }

    /**
     * Builds one chain of nine animations run in order: for each step a 1000 ms slide-in, then a
     * hold, and finally the clean button fade. With step durations of 3000, 2500, 4000 and 5000
     * ms, the chain lasts 4000 + 14500 + 1000 = 19500 ms. The chain is kept in stepsAnimator so
     * onBackPressed can cancel it.
     */
    private void playStepAnimations() {
        stepsAnimator = ViewAnimator.animate(step1Container)
                .slideBottomIn()
                .duration(1000)
                .onStart(new AnimationListener.Start() {
                    @Override
                    public void onStart() {
                        // Steps 2 to 4 and the button are hidden here, so each one appears only
                        // when its own slide-in starts.
                        step1Container.setVisibility(View.VISIBLE);
                        step2Container.setVisibility(View.GONE);
                        step3Container.setVisibility(View.GONE);
                        step4Container.setVisibility(View.GONE);
                        cleanButton.setVisibility(View.GONE);
                    }
                })
                .thenAnimate(step1Container)
                .alpha(1, 1)
                .duration(step1Duration)
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        step1Check.setVisibility(View.VISIBLE);
                        step1Loading.setVisibility(View.GONE);
                    }
                })
                .thenAnimate(step2Container)
                .slideBottomIn()
                .duration(1000)
                .onStart(new AnimationListener.Start() {
                    @Override
                    public void onStart() {
                        step2Container.setVisibility(View.VISIBLE);
                    }
                })
                .thenAnimate(step2Container)
                .alpha(1, 1)
                .duration(step2Duration)
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        step2Check.setVisibility(View.VISIBLE);
                        step2Loading.setVisibility(View.GONE);
                    }
                })
                .thenAnimate(step3Container)
                .slideBottomIn()
                .duration(1000)
                .onStart(new AnimationListener.Start() {
                    @Override
                    public void onStart() {
                        step3Container.setVisibility(View.VISIBLE);
                    }
                })
                .thenAnimate(step3Container)
                .alpha(1, 1)
                .duration(step3Duration)
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        step3Check.setVisibility(View.VISIBLE);
                        step3Loading.setVisibility(View.GONE);
                    }
                })
                .thenAnimate(step4Container)
                .slideBottomIn()
                .duration(1000)
                .onStart(new AnimationListener.Start() {
                    @Override
                    public void onStart() {
                        step4Container.setVisibility(View.VISIBLE);
                    }
                })
                .thenAnimate(step4Container)
                .alpha(1, 1)
                .duration(step4Duration)
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        step4Check.setVisibility(View.VISIBLE);
                        step4Loading.setVisibility(View.GONE);
                    }
                })
                .thenAnimate(cleanButton)
                .fadeIn()
                .duration(1000)
                .onStart(new AnimationListener.Start() {
                    @Override
                    public void onStart() {

                    }
                })
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        startCountdownShowButton();
                    }
                })
                .start();
    }

    /**
     * intervalRange(1, counterMax, 0, 20 ms) emits 1 to counterMax, one value every 20 ms starting
     * at once. counterMax minus the value therefore falls from counterMax - 1 to 0. With
     * counterMax 100, the text runs 99 down to 0 in about 1980 ms. Errors are ignored, and the
     * completion action runs only after the last tick.
     */
    private void startCountdownAndFinish() {
        Disposable countDownDisposable = Observable.intervalRange(1, counterMax, 0, 20, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        // Adding an empty string turns the long into text.
                        valueText.setText(counterMax - aLong + "");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                }, new Action() {
                    @Override
                    public void run() {
                        // The scan time is saved before finish and handleAction, so it is stored
                        // even though the activity is leaving.
                        AppPreferences.getInstance(ScanActivity.this).setLastScanTime(System.currentTimeMillis());
                        finish();
                        handleAction("abcdjaslkdjsalkdjlksa");
                    }
                });
        // The disposable is added so the count-down can be disposed together with the other
        // subscriptions.
        compositeDisposable.add(countDownDisposable);
    }

    /**
     * Counts up using the same intervalRange settings, showing each value directly, so the text
     * ends at counterMax. For example, it shows 1 to 100 when counterMax is 100. onSubscribe hands
     * the disposable to compositeDisposable.
     */
    private void startCountdownShowButton() {
        Observable.intervalRange(1, counterMax, 0, 20, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onNext(Long currentValue) {
                        valueText.setText(currentValue + "");
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    public void onComplete() {
                        // This is the only point where the clean button becomes visible on this
                        // path.
                        cleanButton.setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Either chain may still be null: cleanAnimator is set only after clean is pressed, so
        // each one is checked before it is cancelled.
        if (stepsAnimator != null) {
            stepsAnimator.cancel();
        }
        if (cleanAnimator != null) {
            cleanAnimator.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        // One listener serves both buttons, and the view id selects the action.
        switch (v.getId()) {
            case R.id.backBtn:
                onBackPressed();
                break;
            case R.id.cleanBtn:
                startCleaning();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        backButton = findViewById(R.id.backBtn);
        step1Container = findViewById(R.id.stepContainer1);
        step1Loading = findViewById(R.id.stepLoading1);
        step1Check = findViewById(R.id.stepCheck1);

        step2Container = findViewById(R.id.stepContainer2);
        step2Loading = findViewById(R.id.stepLoading2);
        step2Check = findViewById(R.id.stepCheck2);

        step3Container = findViewById(R.id.stepContainer3);
        step3Loading = findViewById(R.id.stepLoading3);
        step3Check = findViewById(R.id.stepCheck3);

        step4Container = findViewById(R.id.stepContainer4);
        step4Loading = findViewById(R.id.stepLoading4);
        step4Check = findViewById(R.id.stepCheck4);

        cleanButton = findViewById(R.id.cleanBtn);
        valueText = findViewById(R.id.valueScanText);
        unitText = findViewById(R.id.unitText);

        backButton.setOnClickListener(this);
        cleanButton.setOnClickListener(this);

        // This order is required: the durations must exist before the chain that reads them is
        // built.
        initRandomDurations();
        playStepAnimations();
    }
}
