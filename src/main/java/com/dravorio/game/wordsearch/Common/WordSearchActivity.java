/*
 * Runs one word-search game screen. onCreate reads the chosen category, starts an elapsed-time
 * clock and hands the puzzle to a WordSearchActivityController; setupViewGrid builds the letter
 * grid from that controller's size and grid manager. The clock lives in static fields that
 * UpdateTimerRunnable updates on a shared Handler. The pause paths add the running segment to
 * timeSwapBuff and remove the callback, and the resume paths reset startTime and post it again.
 * The pause dialog, the new-game dialog, the lifecycle callbacks and the overflow button all reuse
 * that bank-or-reset sequence.
 */
package com.dravorio.game.wordsearch.Common;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.dravorio.game.wordsearch.R;
import com.dravorio.game.wordsearch.controller.TextViewGridController;
import com.dravorio.game.wordsearch.controller.WordBoxController;
import com.dravorio.game.wordsearch.controller.WordSearchActivityController;
import com.dravorio.game.wordsearch.util.ConversionUtil;

import java.util.Arrays;
import java.util.List;

public class WordSearchActivity extends AppCompatActivity {
    // size of the ViewFlipper container
    public static int w1, h1;
    /**
     * Action bar width, and its height with 190 px added on screens taller than 2000 px; both are
     * set in updateSizeInfo.
     */
    public static int actionbarWidth, actionbarHeight;
    /**
     * Pixel size of the letter grid as of the last layout, read in updateSizeInfo.
     */
    public static int gridw, grish;
    public static CustomFontview timertext;
    /**
     * Static so that the static UpdateTimerRunnable can reach the handler, the clock fields and
     * timertext without holding an activity reference.
     */
    public static Handler customHandler = new Handler();
    /**
     * startTime is the uptime when the current running segment began, timeInMilliseconds is that
     * segment's length, and timeSwapBuff is the sum of all earlier segments. uptimeMillis stops
     * during deep sleep, so that time is not counted.
     */
    public static long startTime = 0L, timeInMilliseconds = 0L, timeSwapBuff = 0L;
    public static Animation animFadein;
    public static Runnable updateTimerThread = new UpdateTimerRunnable();
    /**
     * The total shown on screen: timeSwapBuff plus the current segment.
     */
    public static long updatedTime = 0L;
    public Handler mHandler = new Handler();
    Button btnClosePopup, btnCreatePopup;
    ImageView ic_overflow, pause;
    private WordSearchActivityController control;
    private PopupWindow pw;
    public Dialog dialog;
    /**
     * Null until the first pause tap, then replaced on every tap; this is why the lifecycle checks
     * test it for null first.
     */
    Dialog dialogPause;
    InterstitialAd interstitialAd;
    SharedPrefranceChecker sharedPrefranceChecker;
    //google ads
    AdView bannerAd;
    /**
     * Real display size in pixels and density, filled in by DisplayInfo. height picks the
     * grid-size branch in updateSizeInfo.
     */
    int height, width, densitydpi;
    float density;
    private View popupView;
    private LayoutInflater inflater;
    private PopupWindow pwindo;

    public WordSearchActivityController getControl() {
        return control;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.wordsearch_main);
        DisplayInfo();
        Log.d("screenHight", ": " + height);
        sharedPrefranceChecker = new SharedPrefranceChecker(getApplicationContext());
        // Ads are set up only while no purchase has been stored. The interstitial starts loading
        // now and is shown once, five seconds later, if it is ready by then.
        Boolean state = sharedPrefranceChecker.loadAppPurchase();
        if (state == false) {
            interstitialAd();
            showAdsDealy();
        }
        setStatusBar("#b4b3b2");

        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        animFadein = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.fade_in);
        // The category index from the launching intent, default 0, selects an entry of
        // categories_list_values, and that text goes to the controller. An index past the end of
        // the array throws.
        int catIndex = getIntent().getIntExtra("Catagory", 0);
        timertext = findViewById(R.id.timervalue_txt);
        pause = findViewById(R.id.pause_btn);
        List<String> catList = Arrays.asList(getResources().getStringArray(
                R.array.categories_list_values));
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        startTime = SystemClock.uptimeMillis();
        customHandler.postDelayed(updateTimerThread, 0);
        pause.setOnClickListener(new PauseClickListener());
        timertext.setText("0:00");
        // The static clock fields outlive any one activity, so they are cleared here. Removing the
        // pending runnable, zeroing the banked time and restarting from now makes each game start
        // at 0:00.
        customHandler.removeCallbacks(updateTimerThread);
        timeSwapBuff = 0L;
        startTime = SystemClock.uptimeMillis();
        customHandler.postDelayed(updateTimerThread, 0);
        ic_overflow = findViewById(R.id.ic_overflow_icon);
        ic_overflow.setOnClickListener(new OverflowClickListener());
        // Built last, after the views and the clock exist. restoreState receives the saved bundle,
        // which is null on a fresh launch.
        control = new WordSearchActivityController(this,
                catList.get(catIndex));
        control.restoreState(savedInstanceState);
    }

    /**
     * Loads a banner into the adView slot and logs each ad lifecycle event under the Adcheck tag;
     * the listener does nothing else.
     */
    public void AdsMethod() {
        // for Banner
        bannerAd = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
        bannerAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Log.d("Adcheck", ": onAdClose");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                super.onAdFailedToLoad(errorCode);
                Log.d("Adcheck", ": onAdFailedToLoad");
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                Log.d("Adcheck", ": onAdLeftApplication");
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                Log.d("Adcheck", ": onAdOpened");
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.d("Adcheck", ": onAdLoaded");
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                Log.d("Adcheck", ": onAdClicked");
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                Log.d("Adcheck", ": onAdImpression");
            }
        });
    }


    /**
     * Creates the interstitial with the unit ID from resources and starts loading it. Of the
     * listener callbacks, only onAdClosed does any work.
     */
    public void interstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.intertitialAd));
        final AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                // load the next interstitial once the current one is closed
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdClicked() {
            }
        });
    }

    /**
     * Shows the ad only if loading has finished; otherwise it logs and stops, with no retry.
     * interstitialAd() must have run first, because the field is null until then.
     */
    public void InterstitialClick() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }

    }

    /**
     * Posts a single InterstitialClick on the main thread 5000 ms later. If the ad is not loaded
     * by that moment, this path never shows it.
     */
    public void showAdsDealy() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                InterstitialClick();
            }
        }, 5000);
    }

    /**
     * Back opens MainActivity and finishes this screen instead of returning through the task
     * stack.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Restarts the clock from zero in the same way as the pause dialog's restart, closes the popup
     * and asks the controller for a new puzzle.
     */
    public void clickOne(View v) {
        timertext.setText("0:00");
        customHandler.removeCallbacks(updateTimerThread);
        timeSwapBuff = 0L;
        startTime = SystemClock.uptimeMillis();
        customHandler.postDelayed(updateTimerThread, 0);
        pw.dismiss();
        control.newWordSearch();
    }

    /**
     * Runs whenever the window gains or loses focus, including when dialogs open and close. By
     * then the first layout has completed, so the sizes read below reflect real layout.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        updateSizeInfo();
    }

    /**
     * Sets the grid size by real screen height. Above 2000 px the grid is fixed at 1080 by 1348
     * and the action bar height is padded by 190. Below 1300 px the grid is fixed at 720 by 940.
     * In between, the layout keeps its own size. For example, a 2340 px tall screen takes the
     * first branch.
     */
    private void updateSizeInfo() {
        RelativeLayout actionbar1 = this
                .findViewById(R.id.actionbar);

        actionbarWidth = actionbar1.getWidth();


        LinearLayout grid = findViewById(R.id.gridTable);
        if (height > 2000) {
            actionbarHeight = actionbar1.getHeight() + 190;
            ViewGroup.LayoutParams params = grid.getLayoutParams();
            params.height = 1348;
            params.width = 1080;
            Log.d("ifelselog", " : 1");
            grid.setLayoutParams(params);
        } else if (height < 1300) {
            actionbarHeight = actionbar1.getHeight();
            Log.d("ifelselog", " : 2");
            ViewGroup.LayoutParams params = grid.getLayoutParams();
            params.height = 940;
            params.width = 720;
            grid.setLayoutParams(params);
        } else {
            Log.d("ifelselog", " : 3");
            actionbarHeight = actionbar1.getHeight();
        }

        Log.d("f1983h", ": " + actionbarHeight);

        // Get the size of the grid
        LinearLayout grid1 = findViewById(R.id.gridTable);

        // getWidth and getHeight report the last completed layout, so layout params set just above
        // show up in these values only after the next layout pass.
        gridw = grid1.getWidth();
        grish = grid1.getHeight();


        Log.e("widthCheck", "width : " + gridw + "hight : " + grish);

        // / Get the window size
        RelativeLayout win = findViewById(R.id.ViewFlipper);
        w1 = win.getWidth();
        h1 = win.getHeight();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // While the pause dialog shows, its tap has already banked the time and stopped the timer.
        if (!dialog.isShowing() && (dialogPause == null || !dialogPause.isShowing())) {
            timeSwapBuff += timeInMilliseconds;
            customHandler.removeCallbacks(updateTimerThread);
        }

        control.timePause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the game is running, the clock restarts from a fresh startTime only if no dialog is
        // showing. With a dialog up, the pause dialog's resume button restarts it instead. For
        // example, with 30 s banked, the display reads 0:35 five seconds after resuming.
        if (control.isGameRunning()) {
            control.timeResume();
            if (!dialog.isShowing() && (dialogPause == null || !dialogPause.isShowing())) {
                startTime = SystemClock.uptimeMillis();
                customHandler.postDelayed(updateTimerThread, 0);
            }

        } else {
            control.getCurrentHighScore();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The controller writes its game state into the bundle, and onCreate passes it back
        // through restoreState.
        control.saveState(outState);
    }

    /**
     * Creates all the text fields on the view
     */
    public void setupViewGrid() {

        // Resets the set of letters used
        control.setLetter(null);

        // Generates the gridview
        int size = control.getGridSize();
        TextViewGridController gridManager = control.getGridManager();

        ViewGroup layout = findViewById(R.id.gridTable);

        // Checks if the grid is the right size.
        if (layout.getChildCount() == size) {
            // The gridview is already setup
            return;

        } else if (layout.getChildCount() == 0) {
            // First build only: the grid manager receives touches for the whole grid, and the
            // screen stays awake while the grid is visible.
            layout.setKeepScreenOn(true);
            layout.setOnTouchListener(gridManager);
        }


        // A size change reaches this point. The grid manager's point data is cleared and the old
        // rows are removed before rebuilding at the new size.
        gridManager.clearPointDemension();

        layout.removeAllViews();

        Point point = new Point();

        // 选择字符TextView实例化
        gridManager.setGridView(new CustomFontview[size][]);
        // textViews is indexed [y][x], matching the row loop and the column loop below.
        CustomFontview[][] textViews = gridManager.getGridView();

        // 循环实例化所有单词素材
        for (point.y = 0; point.y < size; point.y++) {
            // 创建按钮行
            getLayoutInflater().inflate(R.layout.grid_row, layout, true);
            // inflate with attachToRoot set to true returns the parent, so the new row is fetched
            // by index. This works because rows are appended in order into an emptied layout.
            ViewGroup row = (ViewGroup) layout.getChildAt(point.y);

            // 创建所有列
            CustomFontview[] views = new CustomFontview[size];
            for (point.x = 0; point.x < size; point.x++) {
                getLayoutInflater().inflate(R.layout.grid_text_view, row, true);
                CustomFontview view = (CustomFontview) row.getChildAt(point.x);
                // 为按钮分配字符点
                int id = ConversionUtil.convertPointToID(point, control.getGridSize());
                view.setId(id);
                view.setOnKeyListener(gridManager);
                views[point.x] = view;

            }
            textViews[point.y] = views;
        }

        layout.requestLayout();
    }

    void setStatusBar(String color) {

        // Runs only on API 21 and up. System bar background drawing must be on and translucent
        // status cleared for the color to apply. parseColor throws on a malformed string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor(color));
        }
    }


    /**
     * Builds a new pause dialog on each call. It cannot be cancelled, so only its three buttons
     * close it. PauseClickListener has already banked the time and stopped the clock before this
     * runs.
     */
    public void DialogPause() {
        dialogPause = new Dialog(this, R.style.WideDialog);
        dialogPause.setCancelable(false);
        dialogPause.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogPause.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialogPause.setContentView(R.layout.dialog_pause);
        CustomFontview restart = dialogPause.findViewById(R.id.restartbtn);
        CustomFontview resume = dialogPause.findViewById(R.id.resumebtn);
        CustomFontview home = dialogPause.findViewById(R.id.homebtn);
        restart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restart gives a new puzzle, zeroes and restarts the clock, and clears the
                // found-words list.
                getControl().newWordSearch();
                WordSearchActivity.timertext.setText("0:00");
                dialogPause.dismiss();
                customHandler.removeCallbacks(updateTimerThread);
                timeSwapBuff = 0L;
                startTime = SystemClock.uptimeMillis();
                customHandler.postDelayed(updateTimerThread, 0);
                WordBoxController.wordsFound.clear();
            }
        });
        resume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resume keeps timeSwapBuff and starts a new segment from now, so time spent in
                // the dialog is not counted.
                startTime = SystemClock.uptimeMillis();
                customHandler.postDelayed(updateTimerThread, 0);
                control.timeResume();
                dialogPause.dismiss();

            }
        });
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Home zeroes the shared static clock, then opens MainActivity and finishes this
                // screen.
                WordSearchActivity.timertext.setText("0:00");
                dialogPause.dismiss();
                customHandler.removeCallbacks(updateTimerThread);
                timeSwapBuff = 0L;
                startTime = SystemClock.uptimeMillis();
                customHandler.postDelayed(updateTimerThread, 0);
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                finish();
            }
        });
        dialogPause.show();
    }

    /**
     * Asks before starting a new puzzle. The close button stores the new-game flag as true, after
     * which the overflow button skips this dialog; the new-game button leaves the flag unchanged.
     */
    public void DialogNewGame() {
        final Dialog dialognewGame = new Dialog(this, R.style.WideDialog);
        dialognewGame.setCancelable(false);
        dialognewGame.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialognewGame.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialognewGame.setContentView(R.layout.dialog_new_game);
        Button newgame = dialognewGame.findViewById(R.id.newgamebtn);
        Button close = dialognewGame.findViewById(R.id.closebtn);
        newgame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getControl().newWordSearch();
                WordSearchActivity.timertext.setText("0:00");
                dialognewGame.dismiss();
                customHandler.removeCallbacks(updateTimerThread);
                timeSwapBuff = 0L;
                startTime = SystemClock.uptimeMillis();
                customHandler.postDelayed(updateTimerThread, 0);
                WordBoxController.wordsFound.clear();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharedPrefranceChecker.setNweGameDialog(true);
                dialognewGame.dismiss();
            }
        });
        dialognewGame.show();
    }


    public void Animation(Techniques techniques, View view, long duration) {
        // Plays the given YoYo technique on the view for the given number of milliseconds.
        YoYo.with(techniques)
                .duration(duration)
                .playOn(view);
    }

    private boolean isNetworkConnected() {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // True only when an active network exists and reports itself connected.
        // getActiveNetworkInfo returns null when there is no default network.
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isConnected())
            return true;
        else
            return false;
    }

    class OverflowClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            Animation(Techniques.RubberBand, ic_overflow, 700);

            // The 600 ms delay lets most of the 700 ms rubber-band animation play before a dialog
            // or a new puzzle appears.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    Boolean dialogCheck = sharedPrefranceChecker.loadNewGameDialog();
                    // Once the new-game dialog has been closed, the stored flag is true. A new
                    // puzzle then starts at once, with the clock zeroed and the found words
                    // cleared.
                    if (dialogCheck == true) {
                        getControl().newWordSearch();
                        WordSearchActivity.timertext.setText("0:00");
                        customHandler.removeCallbacks(updateTimerThread);
                        timeSwapBuff = 0L;
                        startTime = SystemClock.uptimeMillis();
                        customHandler.postDelayed(updateTimerThread, 0);
                        WordBoxController.wordsFound.clear();
                    } else {
                        DialogNewGame();
                    }
                }
            }, 600);
        }

        class PopupTouchListener implements View.OnTouchListener {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Dismisses pw when a touch lands outside its window and consumes that event;
                // every other touch passes through.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    pw.dismiss();
                    return true;
                }
                return false;
            }
        }

    }

    class PauseClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            Animation(Techniques.RubberBand, pause, 700);

            // After the animation delay, banks the running segment, stops the clock and pauses the
            // controller before showing the dialog. Because of this, onPause skips banking while
            // the dialog is up.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    timeSwapBuff += timeInMilliseconds;
                    customHandler.removeCallbacks(updateTimerThread);
                    control.timePause();
                    DialogPause();
                }
            }, 600);

        }
    }

    /**
     * Each run recomputes the elapsed time from uptime and posts itself again with zero delay, so
     * it runs on every pass of the main looper until removeCallbacks. For example, 125,400 ms is
     * 125 s, which is 2 minutes and 5 seconds, shown as 2:05.
     */
    static class UpdateTimerRunnable implements Runnable {

        public void run() {

            timeInMilliseconds = SystemClock.uptimeMillis() - startTime;
            updatedTime = timeSwapBuff + timeInMilliseconds;
            int secs = (int) (updatedTime / 1000);
            int mins = secs / 60;
            secs = secs % 60;
            timertext.setText("" + mins + ":" + String.format("%02d", secs));
            customHandler.postDelayed(this, 0);
        }
    }

    /**
     * Reads the full display size in pixels, including the system bars, through getRealMetrics.
     * onCreate calls it before updateSizeInfo uses height.
     */
    public void DisplayInfo() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        height = displayMetrics.heightPixels;
        width = displayMetrics.widthPixels;
        density = displayMetrics.density;
        densitydpi = displayMetrics.densityDpi;
    }
}
