/*
 * Runs a timed splash sequence in two phases: a slideshow of five images inside a zooming mask,
 * then a letter-by-letter reveal of three text blocks on a white background, after which the
 * activity closes itself. onCreate builds the letter views and slide drawables, then starts the
 * slideshow, whose timer hands over to the text phase once every slide has been shown. The text
 * phase runs three java.util.Timer loops, one for each title word and one for the tagline, plus
 * main-thread Handler posts that start the second word and finish the activity. Each timer
 * callback advances its own index field and pushes view work onto the UI thread. A tap on the
 * parent layout finishes the activity early.
 */
package com.i7778.sytelio;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.sytelio.utils.ImageManager;
import com.sytelio.utils.TextManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PolarSplashScreen extends AppCompatActivity implements View.OnClickListener {


    private ImageView mSlide;
    private RelativeLayout mParentLayout;

    /**
     * Index of the next slide to show. It is read and advanced only inside the UI-thread runnable
     * of the slideshow timer.
     */
    private int mCurrentSlidePosition;

    private MaskableFrameLayout mMask;
    private LinearLayout mPolarWrapper;
    private LinearLayout mProWrapper;
    private LinearLayout mCapturePerfectionWrapper;
    private List<BitmapDrawable> mSlides;
    private Animation mZoomOutAnimation;
    private Animation mZoomInAnimation;
    private List<TextView> mPolarArray;

    private List<TextView> mProArray;
    private Timer mMaskTimer;
    private Timer mPolarTimer;
    private Timer mProTimer;
    private Timer mBottomTimer;

    /**
     * All durations are in milliseconds. The mask timer first fires at 100 ms and then every 440
     * ms, so the five slides appear at 100, 540, 980, 1420 and 1860 ms, and the text phase begins
     * on the sixth tick, at about 2300 ms.
     */
    private final int MASK_DURATION = 440;
    private final int POLAR_DURATION = 100;
    private final int PRO_DURATION = 100;
    private final int BOTTOM_DURATION = 40;
    private final int OPACITY_DURATION = 400;
    private final int SPLASH_SCREEN_DURATION = 1000;
    /**
     * Added to the per-letter animation length to give the title timers their period: 100 + 50 =
     * 150 ms, so each title letter starts 50 ms after the previous one finished widening.
     */
    private final int DELTA_DURATION = 50;
    private final int DELAY_DURATION = 10;

    /**
     * The letter cursors are read and advanced on their timers' background threads, not on the UI
     * thread.
     */
    private int mCurrentPolarLetter;
    private List<TextView> mBottomTextArray;

    private int mCurrentProLetter;
    private int mCurrentBottomLetter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash_screen);

        mParentLayout = findViewById(R.id.rlParentLayout);
        mParentLayout.setOnClickListener(this);

        mSlide = findViewById(R.id.ivSlides);
        mMask = findViewById(R.id.frame_mask);

        mPolarWrapper = findViewById(R.id.llPolarWrapper);
        mProWrapper = findViewById(R.id.llProWrapper);
        mCapturePerfectionWrapper = findViewById(R.id.llCapturePerfectionWrapper);


        // The letters are built before the slideshow starts because addSlides kicks off the timer
        // chain that later indexes into these lists.
        initLetters();


        // These must be loaded before addSlides, since it calls startSlideShow, which starts both
        // animations right away.
        mZoomOutAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_out);
        mZoomInAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
        addSlides();


    }

    private void initLetters() {
        TextManager textManager = new TextManager(this);
        mPolarArray = new ArrayList<>();

        // Each word is first laid out as letter views in its wrapper, then those views are
        // collected into the list that its timer walks by index. The tagline passes true where the
        // title words pass false.
        textManager.addLettersFromWord("polar", mPolarWrapper, false);
        textManager.getAllLettersFromLayout(mPolarWrapper, mPolarArray);

        mProArray = new ArrayList<>();
        textManager.addLettersFromWord("pro", mProWrapper, false);
        textManager.getAllLettersFromLayout(mProWrapper, mProArray);

        mBottomTextArray = new ArrayList<>();
        textManager.addLettersFromWord("capture perfection", mCapturePerfectionWrapper, true);
        textManager.getAllLettersFromLayout(mCapturePerfectionWrapper, mBottomTextArray);

    }

    private void addSlides() {
        mSlides = new ArrayList<>();

        // List order is display order. Each drawable passes through an ImageManager that is given
        // the mask view.
        ImageManager imageManager = new ImageManager(this, mMask);

        mSlides.add(imageManager.setDrawableDimensions(R.drawable.sunset_in_the_city));
        mSlides.add(imageManager.setDrawableDimensions(R.drawable.lonely_road));
        mSlides.add(imageManager.setDrawableDimensions(R.drawable.neist_point_lighthouse));
        mSlides.add(imageManager.setDrawableDimensions(R.drawable.aldeyarfoss));
        mSlides.add(imageManager.setDrawableDimensions(R.drawable.icelandic_lighthouse));

        startSlideShow();
    }

    private void startSlideShow() {
        // Hardware layers let both views be scaled by the zoom animations without redrawing their
        // contents on every frame.
        mMask.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        mSlide.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        mMask.startAnimation(mZoomOutAnimation);
        mSlide.startAnimation(mZoomInAnimation);

        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Slides change inside runOnUiThread because the Timer calls run on its
                        // own background thread.
                        if (mCurrentSlidePosition < mSlides.size()) {
                            mSlide.setImageDrawable(mSlides.get(mCurrentSlidePosition));
                            mCurrentSlidePosition++;
                        } else {
                            // The null check makes the handover happen once: a tick already queued
                            // on the UI thread before cancel can still arrive here, and it then
                            // finds the timer cleared.
                            if (mMaskTimer != null) {
                                mMaskTimer.cancel();
                                mMaskTimer = null;
                                startTextAnimations();
                            }

                        }
                    }
                });

            }
        };
        mMaskTimer = new Timer();
        mMaskTimer.schedule(timerTask, 100, MASK_DURATION);

    }

    private void startTextAnimations() {
        setWhiteMask();
        startPolarTask();
        startBottomTask();
        startFinishTask();

        // This method runs on the UI thread, so this Handler and the one in startFinishTask post
        // to the main looper. The second word's timer therefore starts 100 ms after the first
        // word's.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                startProTask();
            }
        };
        handler.postDelayed(runnable, POLAR_DURATION);
    }

    private void setWhiteMask() {
        // Resource id 0 clears the image view, leaving the mask's white background behind the
        // text.
        mSlide.setImageResource(0);
        mMask.setBackgroundColor(Color.WHITE);
    }

    private void startPolarTask() {
        mCurrentPolarLetter = 0;
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // The letter at index n starts widening at 10 + 150·n ms, so index 2 starts at 310
                // ms. Once the index passes the end, the timer cancels itself on its next tick.
                if (mPolarArray.size() > mCurrentPolarLetter) {
                    showSyteLioLetter(mPolarArray.get(mCurrentPolarLetter), POLAR_DURATION);
                    mCurrentPolarLetter++;
                } else {
                    mPolarTimer.cancel();
                }

            }
        };
        mPolarTimer = new Timer();
        mPolarTimer.schedule(timerTask, DELAY_DURATION, POLAR_DURATION + DELTA_DURATION);

    }

    private void startProTask() {
        mCurrentProLetter = 0;
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Same cadence as the first word, shifted by the 100 ms post, so index 0 here
                // starts about 110 ms into the text phase.
                if (mProArray.size() > mCurrentProLetter) {
                    showSyteLioLetter(mProArray.get(mCurrentProLetter), PRO_DURATION);
                    mCurrentProLetter++;
                } else {
                    mProTimer.cancel();
                }

            }
        };

        mProTimer = new Timer();
        mProTimer.schedule(timerTask, DELAY_DURATION, PRO_DURATION + DELTA_DURATION);
    }

    private void startBottomTask() {
        mCurrentBottomLetter = 0;
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Tagline letters are revealed every 40 ms starting immediately, and each fades in
                // over 400 ms, so the fades overlap: index 0 is still fading when index 9 starts
                // at 360 ms.
                if (mBottomTextArray.size() > mCurrentBottomLetter) {
                    showBottomLetter(mBottomTextArray.get(mCurrentBottomLetter));
                    mCurrentBottomLetter++;
                } else {
                    mBottomTimer.cancel();
                }

            }
        };
        mBottomTimer = new Timer();
        mBottomTimer.schedule(timerTask, 0, BOTTOM_DURATION);

    }

    private void startFinishTask() {
        // finish runs on the main thread 1000 ms after the text phase begins.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                finish();
            }
        };
        handler.postDelayed(runnable, SPLASH_SCREEN_DURATION);
    }

    private void showSyteLioLetter(TextView tv, int duration) {
        ViewGroup.LayoutParams layoutParams = tv.getLayoutParams();
        // The target is read from the layout params before expandView sets them to 0. Reading it
        // afterwards would make every letter animate to width 0.
        int targetWidth = layoutParams.width;
        expandView(tv, duration, targetWidth);
    }


    private void expandView(final View v, final int duration, final int targetWidth) {
        final ViewGroup.LayoutParams layoutParams = v.getLayoutParams();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // setLayoutParams only requests a new layout, so getWidth still reports the width
                // from the last layout pass, and that width becomes the animation's start value.
                layoutParams.width = 0;
                v.setLayoutParams(layoutParams);
                final int prevWidth = v.getWidth();

                final ValueAnimator valueAnimator = ValueAnimator.ofInt(prevWidth, targetWidth);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // Each frame writes the interpolated width into the live layout params and
                        // requests a layout so the wrapper measures again.
                        v.getLayoutParams().width = (Integer) animation.getAnimatedValue();
                        v.requestLayout();
                    }
                });
                valueAnimator.setInterpolator(new DecelerateInterpolator());
                valueAnimator.setDuration(duration);
                valueAnimator.start();

                // This is called on the UI thread, so the post lands on the main looper. The
                // letter becomes visible 10 ms after its width animation begins.
                setDelayedVisibility(v);

            }
        });
    }

    private void setDelayedVisibility(final View v) {
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                v.setVisibility(View.VISIBLE);
            }
        };
        handler.postDelayed(runnable, DELAY_DURATION);
    }

    private void showBottomLetter(final TextView letter) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The ViewPropertyAnimator starts without a start() call and fades from the
                // letter's current alpha to fully opaque over 400 ms.
                letter.setVisibility(View.VISIBLE);
                letter.animate().alpha(1.0f).setDuration(OPACITY_DURATION);

            }
        });
    }

    /**
     * onCreate registers this listener on the parent layout, so a tap there closes the splash
     * early.
     */
    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash closed during the slideshow starts no text on the finished activity.
        if (mMaskTimer != null) {
            mMaskTimer.cancel();
            mMaskTimer = null;
        }
    }
}
