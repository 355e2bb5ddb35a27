/*
 * Runs the game's start screen: a two-column grid of word categories, a side drawer of settings,
 * and the entry points for sharing, rating and buying ad removal. onCreate measures the display,
 * builds the grid and drawer, wires the click handlers, then connects billing and sound and,
 * unless the ad-free flag is stored, sets up banner ads. Each drawer item plays a short bounce
 * animation and runs its action from a delayed Handler callback; most actions open a dialog that
 * reads and writes settings through SharedPrefranceChecker. Category taps and the random start
 * launch WordSearchActivity with a category number, and ReadData refills the static custom word
 * list from SQLite before each launch.
 */
package com.dravorio.game.wordsearch.Common;

import android.animation.Animator;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.gauravbhola.ripplepulsebackground.RipplePulseLayout;
import io.github.florent37.shapeofview.shapes.CircleView;
import io.github.florent37.shapeofview.shapes.RoundRectView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.infideap.drawerbehavior.Advance3DDrawerLayout;
import com.dravorio.game.wordsearch.R;
import com.dravorio.game.wordsearch.SQLITE.SQliteHelperClass;
import com.dravorio.game.wordsearch.model.CatagoryModal;

import im.delight.android.audio.SoundManager;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import pl.droidsonroids.gif.GifImageView;

/**
 * Implements PurchasesUpdatedListener so that the billing client built in setupbillingClient,
 * which registers this activity as its listener, delivers purchase results to onPurchasesUpdated
 * here.
 */
public class MainActivity extends AppCompatActivity implements PurchasesUpdatedListener {
    /**
     * Assigned in init; NavigationInit, CloseDrawer and the menu handler dereference it, so all of
     * them depend on init having run first.
     */
    Advance3DDrawerLayout drawer;
    LinearLayout difficultyLinear;
    LinearLayout musicLinear;
    LinearLayout themeLinear;
    LinearLayout pocketLinear;
    LinearLayout shareLinear;
    LinearLayout rateUsLinear;
    LinearLayout removeAdsLinear;
    LinearLayout CustomListLinear;
    LinearLayout selectionColorLinear;
    LinearLayout moreappsLinear;
    RecyclerView CatagoryList;
    ImageView startimg;
    ImageView menuimg;
    ImageView DifficultImg;
    ImageView ThemeImg;
    ImageView MusicImg;
    ImageView PockeIMg;
    ImageView ShareImg;
    ImageView moreimg;
    ImageView RateImg;
    ImageView CustmImg;
    ImageView SelectionImg;
    ImageView RemoveAdsImg;
    NavigationView navigationView;
    CircleView mainImageCircle;
    /**
     * Settings store created in onCreate before init. Every dialog below reads and writes the
     * user's choices through it, and the grid's click callbacks read its unlock flag when Custom
     * is tapped.
     */
    SharedPrefranceChecker sharedPrefranceChecker;
    /**
     * Grid items, filled in init from the parallel categories and categoriesIcon arrays, one model
     * per label.
     */
    ArrayList<CatagoryModal> CatagoryModals;
    /**
     * Set to this activity in onCreate after init. The tinting code in DialogSingleMusic,
     * DialogAlreadyData and DialogNoCustomList resolves colors through it; those run only from
     * clicks, after onCreate has assigned it.
     */
    Context context;
    RecycleAdapter recycleAdapter;
    SQliteHelperClass sQliteHelperClass;
    RunTimePermission runTimePermission;
    /**
     * Assigned by AdsMethod, which onCreate calls only when no ad-removal purchase is stored.
     */
    AdView bannerAd;
    /**
     * Assigned only by interstitialAd(); InterstitialClick and the close callback dereference it,
     * so interstitialAd() must run before either.
     */
    InterstitialAd interstitialAd;
    String date = "";
    /**
     * Pulse layout whose ripple animation is started once in init.
     */
    RipplePulseLayout main_ripple;
    Context mContext;
    /**
     * Real display size in pixels, written by DisplayInfo. init reads height to choose the grid
     * item layout, so DisplayInfo has to run before init.
     */
    int width, height;
    int densitydpi;
    float density;
    /**
     * Custom words from the database, held statically. init replaces it with a new empty list,
     * ReadData clears and refills it, and the custom-list drawer handler treats a non-empty list
     * as an existing custom category.
     */
    public static List<String> list = new ArrayList<>();
    /**
     * Seven color resource IDs; getRandom can pick one of them uniformly, each with probability
     * 1/7.
     */
    public static int[] colortemp = new int[]{
            R.color.selectbg1, R.color.selectbg2, R.color.selectbg3,
            R.color.selectbg4, R.color.selectbg5, R.color.selectbg6, R.color.selectbg7
    };

    /**
     * Eleven raw sound resources. Their order differs from the note dialog: note3 in
     * DialogSingleMusic plays pianoc, which sits at index 5 here, so a stored noteN key is not an
     * index into this array.
     */
    public static int[] pianotune = new int[]{
            R.raw.painob, R.raw.painobb, R.raw.painof,
            R.raw.painog, R.raw.painogg, R.raw.pianoc, R.raw.pianocc, R.raw.pianod, R.raw.pianoe, R.raw.pianoeb,
            R.raw.pianoff
    };

    /**
     * Grid labels in display order. A tapped position p is sent to WordSearchActivity as p + 1, so
     * Actors is 1 and Custom, the 37th entry at position 36, is 37; DialogRandomGif sends 0.
     * Inserting an entry shifts every later number and moves Custom off position 36, which the
     * click callbacks in init test literally.
     */
    public static String[] categories = new String[]{
            "Actors", "Actresses", "Animals", "Basketball", "Birds",
            "Cars", "Chocolate", "Christmas", "Clothing", "Colors", "Computer",
            "Electronics", "Emotions", "Europe Countries", "Family", "Fantasy", "Flowers", "Friendship",
            "Fruits", "Halloween", "Insects", "Kids", "Movies", "Refrigerator",
            "Restaurant", "Sports", "Summer", "Television Shows", "Thanksgiving", "USA State",
            "Valentine's Day", "Vegetables", "Winter", "Dhyana", "Climate Change", "Foot Ball",
            "Custom",
    };


    /**
     * Icons parallel to categories, one per label in the same order. init indexes both arrays with
     * one counter up to categories.length, so both need 37 entries or the loop throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int[] categoriesIcon = new int[]{
            R.drawable.cat_actors, R.drawable.cat_actresses, R.drawable.cat_animals, R.drawable.cat_basketball,
            R.drawable.cat_birds, R.drawable.cat_car, R.drawable.cat_chocolate, R.drawable.cat_christmas, R.drawable.cat_cloths,
            R.drawable.cat_colors, R.drawable.cat_computer, R.drawable.cat_electronics, R.drawable.cat_emotions,
            R.drawable.cat_europe, R.drawable.cat_family, R.drawable.cat_fantasy, R.drawable.cat_flowers, R.drawable.cat_friends,
            R.drawable.cat_fruits, R.drawable.cat_halloween, R.drawable.cat_insects, R.drawable.cat_kids, R.drawable.cat_movies,
            R.drawable.cat_refrigerator, R.drawable.cat_restaurant, R.drawable.cat_sports, R.drawable.cat_summer,
            R.drawable.cat_television_show, R.drawable.cat_thankyou, R.drawable.cat_usa_state, R.drawable.cat_valentines,
            R.drawable.cat_vegetables, R.drawable.cat_winter, R.drawable.dhyana, R.drawable.climate, R.drawable.ic_football,
            R.drawable.ic_smiling
    };
    private Animator spruceAnimator;
    /**
     * Obtained in init and used there to log one select-content event for this screen.
     */
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Sound player created by soundMethod during onCreate; soundPlay and onDestroy both use it, so
     * neither may run before soundMethod.
     */
    private SoundManager mSoundManager;


    /**
     * Sets how the main content scales, rounds, lifts and rotates when the start-side drawer
     * opens. It runs after init in onCreate because drawer is looked up there.
     */
    public void NavigationInit() {
        drawer.setViewScale(Gravity.START, 0.96f); //set height scale for main view
        drawer.setRadius(Gravity.START, 20); //set corner radius of main view
        drawer.setViewElevation(Gravity.START, 8); //set main view elevation when drawer open
        drawer.setViewRotation(Gravity.START, 15); //set main view rotation when drawer open
    }

    /**
     * Built and connected in setupbillingClient during onCreate. The purchase methods and
     * onDestroy use it, and purchaseListCLick checks isReady before querying because the
     * connection finishes asynchronously.
     */
    BillingClient billingClient;

    /**
     * Looks up every view, starts the ripple, opens the SQLite helper, fills the category models
     * and attaches a grid adapter whose item layout depends on screen height. It must run after
     * setContentView, because findViewById needs the inflated layout, and after DisplayInfo,
     * because it reads height.
     */
    public void init() {
        CatagoryModals = new ArrayList();
        CatagoryList = findViewById(R.id.CatagoryList);
        menuimg = findViewById(R.id.menuimg);
        difficultyLinear = findViewById(R.id.difficultyLinear);
        musicLinear = findViewById(R.id.musicLinear);
        themeLinear = findViewById(R.id.themeLinear);
        pocketLinear = findViewById(R.id.pocketLinear);
        shareLinear = findViewById(R.id.shareLinear);
        rateUsLinear = findViewById(R.id.rateusLinear);
        removeAdsLinear = findViewById(R.id.removeAdsLinear);
        CustomListLinear = findViewById(R.id.customListLinear);
        moreappsLinear = findViewById(R.id.moreappsLinear);
        selectionColorLinear = findViewById(R.id.selectionColorLinear);
        navigationView = findViewById(R.id.nav_view);
        startimg = findViewById(R.id.startimg);
        drawer = findViewById(R.id.drawer_layout);
        mainImageCircle = findViewById(R.id.startImgShape);
        moreimg = findViewById(R.id.moreImg);
        DifficultImg = findViewById(R.id.difficultImg);
        ThemeImg = findViewById(R.id.themeImg);
        PockeIMg = findViewById(R.id.PocketImg);
        MusicImg = findViewById(R.id.MusicImg);
        SelectionImg = findViewById(R.id.selectionColorImg);
        ShareImg = findViewById(R.id.shareImg);
        RateImg = findViewById(R.id.rateImg);
        CustmImg = findViewById(R.id.CustomImg);
        RemoveAdsImg = findViewById(R.id.removeadsImg);
        // Replaces the static list with a fresh empty one each time this activity is created; it
        // stays empty until ReadData fills it.
        list = new ArrayList();
        main_ripple = findViewById(R.id.main_ripple);
        main_ripple.startRippleAnimation();
        // Database helper that ReadData queries and DialogAlreadyData clears.
        sQliteHelperClass = new SQliteHelperClass(MainActivity.this);
        int count = 0;
        // Pairs each label with the icon at the same index; for the 37 labels this adds 37 models,
        // with Custom last at position 36.
        while (count < categories.length) {
            CatagoryModals.add(new CatagoryModal(categories[count], categoriesIcon[count]));
            count++;
        }

        // Picks the compact item layout on short displays: a screen 1280 pixels tall gets
        // category_list_small, one 1920 pixels tall gets category_list. Both branches use
        // identical click logic; only the layout resource differs.
        if (height < 1300) {

            recycleAdapter = new RecycleAdapter(getApplicationContext(), CatagoryModals, R.layout.category_list_small, new CustomItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    // Refills the static custom word list from the database before any launch, for
                    // built-in categories as well as Custom.
                    ReadData();
                    // Position 36 is the Custom entry. It opens the game only when the unlock flag
                    // is set; otherwise DialogNoCustomList offers to create a custom list.
                    if (position==36){
                        if (sharedPrefranceChecker.loadUnlock()) {
                            Intent intent = new Intent(MainActivity.this, WordSearchActivity.class);
                            // Category numbers are 1-based: position 0, Actors, is sent as 1, and
                            // Custom is sent as 37.
                            intent.putExtra("Catagory", position + 1);
                            startActivity(intent);
                            // Finishes this activity after launching, unlike the random start in
                            // DialogRandomGif, which leaves it running underneath.
                            finish();
                        } else {
                            DialogNoCustomList();
                        }
                    }
                    else {
                        Intent intent = new Intent(MainActivity.this, WordSearchActivity.class);
                        intent.putExtra("Catagory", position + 1);
                        startActivity(intent);
                        finish();
                    }
                }

                @Override
                public void onLongClick(View v, int position) {

                }
            });

        } else {

            // Same callbacks as the compact branch, paired with the regular item layout for
            // displays at least 1300 pixels tall.
            recycleAdapter = new RecycleAdapter(getApplicationContext(), CatagoryModals, R.layout.category_list, new CustomItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    ReadData();
                   if (position==36){
                       if (sharedPrefranceChecker.loadUnlock()) {
                           Intent intent = new Intent(MainActivity.this, WordSearchActivity.class);
                           intent.putExtra("Catagory", position + 1);
                           startActivity(intent);
                           finish();
                       } else {
                           DialogNoCustomList();
                       }
                   }
                   else {
                       Intent intent = new Intent(MainActivity.this, WordSearchActivity.class);
                       intent.putExtra("Catagory", position + 1);
                       startActivity(intent);
                       finish();
                   }
                }

                @Override
                public void onLongClick(View v, int position) {

                }
            });

        }

        // Two columns; with 37 items there are 19 rows and Custom sits alone in the last one.
        CatagoryList.setAdapter(recycleAdapter);
        CatagoryList.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));

        // Logs one select-content event tagged with this screen's name each time init runs, which
        // happens once per onCreate, including after Restart.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "MainActivity");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    /**
     * Attaches handlers to the menu icon, the start image and every drawer item. Each handler
     * first plays a 700 ms RubberBand bounce, then runs its action from a Handler after 600 ms
     * (500 ms for share), so the action starts while the bounce is finishing and the user sees the
     * tap acknowledged first.
     */
    public void click() {

        menuimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation(Techniques.RubberBand, menuimg, 700);

                // The drawer opens only after the delay, letting most of the 700 ms bounce play on
                // the menu icon first.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        drawer.openDrawer(Gravity.LEFT);
                    }
                }, 600);
            }
        });

        startimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refreshes the custom word list before the random-start dialog, which launches a
                // game when it dismisses.
                ReadData();
                Animation(Techniques.RubberBand, mainImageCircle, 700);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DialogRandomGif();
                    }
                }, 600);

            }
        });

        // Animates the central circle rather than a drawer icon, then opens the selection-mode
        // dialog and closes the drawer behind it.
        selectionColorLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation(Techniques.RubberBand, mainImageCircle, 700);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DialogSelectioncolor();
                        CloseDrawer();
                    }
                }, 600);
            }
        });

        moreappsLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation(Techniques.RubberBand, moreimg, 700);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        moreapp();
                        CloseDrawer();
                    }
                }, 600);
            }
        });

        CustomListLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation(Techniques.RubberBand, CustmImg, 700);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Storage write permission is requested before the custom editor opens;
                        // only on grant does ReadData decide between the replace prompt and a
                        // fresh editor.
                        runTimePermission = new RunTimePermission(MainActivity.this);
                        runTimePermission.requestPermission(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, new RunTimePermission.RunTimePermissionListener() {
                            @Override
                            public void permissionGranted() {
                                ReadData();
                                // A non-empty list means a custom category already exists, so the
                                // user is asked to discard it first. Discarding in
                                // DialogAlreadyData does not open the editor; a second tap on this
                                // item then finds an empty list and opens it.
                                if (list.size() > 0){
                                    DialogAlreadyData();
                                }else {
                                    startActivity(new Intent(MainActivity.this, CustomCategory.class));
                                    CloseDrawer();
                                }
                            }

                            @Override
                            public void permissionDenied() {
                                // Denial only shows a toast; no setting or data changes.
                                Toast.makeText(getApplicationContext(), "Please grant the Permission", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }, 600);

            }
        });

        difficultyLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation(Techniques.RubberBand, DifficultImg, 700);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DialogDifficulty();
                        CloseDrawer();
                    }
                }, 600);

            }
        });

        themeLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation(Techniques.RubberBand, ThemeImg, 700);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Dialogtheme();
                        CloseDrawer();
                    }
                }, 600);
            }
        });

        musicLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation(Techniques.RubberBand, MusicImg, 700);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DialogMusicState();
                        CloseDrawer();
                    }
                }, 600);
            }
        });

        // Only closes the drawer after the bounce; no other action is attached to this item.
        pocketLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation(Techniques.RubberBand, PockeIMg, 700);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CloseDrawer();
                    }
                }, 600);
            }
        });

        shareLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation(Techniques.RubberBand, ShareImg, 700);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Storage write permission is requested because ShareAPP inserts the
                        // launcher image into the shared media store before building the share
                        // intent.
                        runTimePermission = new RunTimePermission(MainActivity.this);
                        runTimePermission.requestPermission(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, new RunTimePermission.RunTimePermissionListener() {
                            @Override
                            public void permissionGranted() {

                                CloseDrawer();
                                ShareAPP();
                            }

                            @Override
                            public void permissionDenied() {
                                Toast.makeText(getApplicationContext(), "Please grant the Permission", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }, 500);
            }
        });

        rateUsLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation(Techniques.RubberBand, RateImg, 700);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The drawer closes before the store page opens, so it is already shut
                        // when the user returns.
                        CloseDrawer();
                        RateUsMethod();
                    }
                }, 600);

            }
        });

        removeAdsLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation(Techniques.RubberBand, RemoveAdsImg, 700);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Closes the drawer and starts the product query; the purchase result
                        // arrives later, asynchronously, in onPurchasesUpdated.
                        CloseDrawer();
                        purchaseListCLick();
                    }
                }, 600);

            }
        });

    }


    /**
     * Order matters here: the settings store exists before init builds callbacks that read it,
     * DisplayInfo fills height before init picks a layout, init assigns drawer and the views
     * before NavigationInit and click use them, and the billing client and sound manager exist
     * before any click can reach them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen is requested before the content view is attached, hiding the status bar for
        // this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        sharedPrefranceChecker = new SharedPrefranceChecker(getApplicationContext());
        DisplayInfo();
        init();
        NavigationInit();
        click();
        setupbillingClient();
        soundMethod(this);
        setStatusBar("#b4b3b2");
        mContext = this;
        context = this;
        // Top-level layout of the screen, kept in the parent field.
        parent = findViewById(R.id.top_lay);
        // Ads are initialized only when no ad-removal purchase is stored. After a purchase,
        // Restart recreates the activity, and this check then skips both initialization and the
        // banner.
        if (!sharedPrefranceChecker.loadAppPurchase()) {
            MobileAds.initialize(this, getResources().getString(R.string.ad_application_id));
            AdsMethod();
        }
        // Two-second fade-in of the central circle on every creation, including the recreation
        // done by Restart.
        Animation(Techniques.FadeIn, mainImageCircle, 2000);
    }

    /**
     * Back shows DialogExit instead of finishing; closing the screen from there takes its exit
     * button.
     */
    @Override
    public void onBackPressed() {
        DialogExit();
    }

    /**
     * Ends the billing connection and cancels the sound manager that onCreate set up, so neither
     * outlives the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        billingClient.endConnection();
        mSoundManager.cancel();


    }

    /**
     * Colors the status bar from a hex string parsed by Color.parseColor, such as the "#b4b3b2"
     * passed in onCreate; below API 21 it does nothing. System bar background drawing must be
     * enabled and translucency cleared for setStatusBarColor to take effect.
     */
    void setStatusBar(String color) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor(color));
        }
    }

    /**
     * Builds a send intent with a fixed recipient, a subject made from the app name and a fixed
     * body, restricted to one mail app's package and wrapped in a chooser. It is static, so any
     * caller with a Context can use it.
     */
    public static void sendFeedback(Context context) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/html");
        emailIntent.setPackage("com.google.android.gm");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@app.example"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback "+context.getString(R.string.app_name));
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Let us know what's on your mind! Thank you, ");
        context.startActivity(Intent.createChooser(emailIntent, "Send Feedback:"));
    }


    /**
     * Opens this app's store listing through the market scheme built from the package name.
     * NO_HISTORY keeps the store page out of the back stack, and MULTIPLE_TASK with NEW_DOCUMENT
     * opens it as a separate task.
     */
    public void RateUsMethod() {
        Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // No market app installed: open the store page in a browser
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(getString(R.string.playstoreadd) + getApplicationContext().getPackageName())));
        }
    }

    /**
     * Decodes the launcher icon, inserts a copy into MediaStore images to get a content URI, and
     * shares that image, with the store link plus package name as text, through a chooser.
     * insertImage returns null when the insert fails; the stream extra is then null and only the
     * text carries content.
     */
    public void ShareAPP() {
        Bitmap bitmap, bitmap1;
        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        bitmap1 = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        String pathofthumnail = "";
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        pathofthumnail = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap1, null, null);
        Uri Imageuri = pathofthumnail == null ? null : Uri.parse(pathofthumnail);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.playstoreadd) + getPackageName());
        shareIntent.putExtra(Intent.EXTRA_STREAM, Imageuri);
        startActivity(Intent.createChooser(shareIntent, "Share Image using"));
    }

    /**
     * Shows a transparent, cancelable dialog with rate, share and exit buttons. Rate and share run
     * their action and then dismiss; exit dismisses and finishes the activity. The share action is
     * wired to the button with id dialog_ok.
     */
    public void DialogExit() {
        final Dialog dialogexit = new Dialog(this, R.style.WideDialog);
        dialogexit.setCancelable(true);
        dialogexit.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogexit.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogexit.setContentView(R.layout.dialog_exit);
        Button shareBtn = dialogexit.findViewById(R.id.dialog_ok);
        Button exitbtn = dialogexit.findViewById(R.id.dialog_cancel);
        Button rateBtn = dialogexit.findViewById(R.id.dialog_rate);

        rateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RateUsMethod();
                dialogexit.dismiss();
            }
        });

        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareAPP();
                dialogexit.dismiss();
            }
        });

        exitbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogexit.dismiss();
                finish();
            }
        });
        dialogexit.show();
    }

    /**
     * Lets the user pick one of seven rows, stored as difficulty values 5 through 11 from top to
     * bottom. The stored value highlights its row when the dialog opens; each row click saves its
     * value at once and recolors all seven labels, so the apply button only dismisses.
     */
    public void DialogDifficulty() {
        final Dialog dialogLevel = new Dialog(this, R.style.WideDialog);
        dialogLevel.setCancelable(true);
        dialogLevel.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogLevel.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogLevel.setContentView(R.layout.dialog_level);
        Button okbtn = dialogLevel.findViewById(R.id.applybtn);
        LinearLayout levelonewlinear = dialogLevel.findViewById(R.id.levelonewlinear);
        LinearLayout leveltwolinear = dialogLevel.findViewById(R.id.leveltwolinear);
        LinearLayout levelthreelinear = dialogLevel.findViewById(R.id.levelthreelinear);
        LinearLayout levelfourlinear = dialogLevel.findViewById(R.id.levelfourlinear);
        LinearLayout levelfivelinear = dialogLevel.findViewById(R.id.levelfivelinear);
        LinearLayout levelsixlinear = dialogLevel.findViewById(R.id.levelsixlinear);
        LinearLayout levelsevenlinear = dialogLevel.findViewById(R.id.levelsevenlinear);

        CustomFontview levelone = dialogLevel.findViewById(R.id.level_one);
        CustomFontview leveltwo = dialogLevel.findViewById(R.id.level_two);
        CustomFontview levelthree = dialogLevel.findViewById(R.id.level_three);
        CustomFontview levelfour = dialogLevel.findViewById(R.id.level_four);
        CustomFontview levelfive = dialogLevel.findViewById(R.id.level_five);
        CustomFontview levelsix = dialogLevel.findViewById(R.id.level_six);
        CustomFontview levelseven = dialogLevel.findViewById(R.id.level_seven);

        // Maps the stored value to a highlighted row: 5 lights the first label and 11 the seventh.
        // A value outside 5 to 11 leaves every label at its layout color.
        if (sharedPrefranceChecker.loadDifficulty() == 5) {
            levelone.setTextColor(getResources().getColor(R.color.colorAccent));
            leveltwo.setTextColor(getResources().getColor(R.color.lightgray));
            levelthree.setTextColor(getResources().getColor(R.color.lightgray));
            levelfour.setTextColor(getResources().getColor(R.color.lightgray));
            levelfive.setTextColor(getResources().getColor(R.color.lightgray));
            levelsix.setTextColor(getResources().getColor(R.color.lightgray));
            levelseven.setTextColor(getResources().getColor(R.color.lightgray));
        } else if (sharedPrefranceChecker.loadDifficulty() == 6) {
            levelone.setTextColor(getResources().getColor(R.color.lightgray));
            leveltwo.setTextColor(getResources().getColor(R.color.colorAccent));
            levelthree.setTextColor(getResources().getColor(R.color.lightgray));
            levelfour.setTextColor(getResources().getColor(R.color.lightgray));
            levelfive.setTextColor(getResources().getColor(R.color.lightgray));
            levelsix.setTextColor(getResources().getColor(R.color.lightgray));
            levelseven.setTextColor(getResources().getColor(R.color.lightgray));
        } else if (sharedPrefranceChecker.loadDifficulty() == 7) {
            levelone.setTextColor(getResources().getColor(R.color.lightgray));
            leveltwo.setTextColor(getResources().getColor(R.color.lightgray));
            levelthree.setTextColor(getResources().getColor(R.color.colorAccent));
            levelfour.setTextColor(getResources().getColor(R.color.lightgray));
            levelfive.setTextColor(getResources().getColor(R.color.lightgray));
            levelsix.setTextColor(getResources().getColor(R.color.lightgray));
            levelseven.setTextColor(getResources().getColor(R.color.lightgray));
        } else if (sharedPrefranceChecker.loadDifficulty() == 8) {
            levelone.setTextColor(getResources().getColor(R.color.lightgray));
            leveltwo.setTextColor(getResources().getColor(R.color.lightgray));
            levelthree.setTextColor(getResources().getColor(R.color.lightgray));
            levelfour.setTextColor(getResources().getColor(R.color.colorAccent));
            levelfive.setTextColor(getResources().getColor(R.color.lightgray));
            levelsix.setTextColor(getResources().getColor(R.color.lightgray));
            levelseven.setTextColor(getResources().getColor(R.color.lightgray));
        } else if (sharedPrefranceChecker.loadDifficulty() == 9) {
            levelone.setTextColor(getResources().getColor(R.color.lightgray));
            leveltwo.setTextColor(getResources().getColor(R.color.lightgray));
            levelthree.setTextColor(getResources().getColor(R.color.lightgray));
            levelfour.setTextColor(getResources().getColor(R.color.lightgray));
            levelfive.setTextColor(getResources().getColor(R.color.colorAccent));
            levelsix.setTextColor(getResources().getColor(R.color.lightgray));
            levelseven.setTextColor(getResources().getColor(R.color.lightgray));
        } else if (sharedPrefranceChecker.loadDifficulty() == 10) {
            levelone.setTextColor(getResources().getColor(R.color.lightgray));
            leveltwo.setTextColor(getResources().getColor(R.color.lightgray));
            levelthree.setTextColor(getResources().getColor(R.color.lightgray));
            levelfour.setTextColor(getResources().getColor(R.color.lightgray));
            levelfive.setTextColor(getResources().getColor(R.color.lightgray));
            levelsix.setTextColor(getResources().getColor(R.color.colorAccent));
            levelseven.setTextColor(getResources().getColor(R.color.lightgray));
        } else if (sharedPrefranceChecker.loadDifficulty() == 11) {
            levelone.setTextColor(getResources().getColor(R.color.lightgray));
            leveltwo.setTextColor(getResources().getColor(R.color.lightgray));
            levelthree.setTextColor(getResources().getColor(R.color.lightgray));
            levelfour.setTextColor(getResources().getColor(R.color.lightgray));
            levelfive.setTextColor(getResources().getColor(R.color.lightgray));
            levelsix.setTextColor(getResources().getColor(R.color.lightgray));
            levelseven.setTextColor(getResources().getColor(R.color.colorAccent));
        }


        // Each row handler writes first, then repaints so that exactly one label has colorAccent
        // and the other six lightgray, matching what the opening check shows next time.
        levelonewlinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharedPrefranceChecker.setDificulty(5);
                levelone.setTextColor(getResources().getColor(R.color.colorAccent));
                leveltwo.setTextColor(getResources().getColor(R.color.lightgray));
                levelthree.setTextColor(getResources().getColor(R.color.lightgray));
                levelfour.setTextColor(getResources().getColor(R.color.lightgray));
                levelfive.setTextColor(getResources().getColor(R.color.lightgray));
                levelsix.setTextColor(getResources().getColor(R.color.lightgray));
                levelseven.setTextColor(getResources().getColor(R.color.lightgray));
            }
        });

        leveltwolinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharedPrefranceChecker.setDificulty(6);
                levelone.setTextColor(getResources().getColor(R.color.lightgray));
                leveltwo.setTextColor(getResources().getColor(R.color.colorAccent));
                levelthree.setTextColor(getResources().getColor(R.color.lightgray));
                levelfour.setTextColor(getResources().getColor(R.color.lightgray));
                levelfive.setTextColor(getResources().getColor(R.color.lightgray));
                levelsix.setTextColor(getResources().getColor(R.color.lightgray));
                levelseven.setTextColor(getResources().getColor(R.color.lightgray));
            }
        });

        levelthreelinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharedPrefranceChecker.setDificulty(7);
                levelone.setTextColor(getResources().getColor(R.color.lightgray));
                leveltwo.setTextColor(getResources().getColor(R.color.lightgray));
                levelthree.setTextColor(getResources().getColor(R.color.colorAccent));
                levelfour.setTextColor(getResources().getColor(R.color.lightgray));
                levelfive.setTextColor(getResources().getColor(R.color.lightgray));
                levelsix.setTextColor(getResources().getColor(R.color.lightgray));
                levelseven.setTextColor(getResources().getColor(R.color.lightgray));
            }
        });

        levelfourlinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharedPrefranceChecker.setDificulty(8);
                levelone.setTextColor(getResources().getColor(R.color.lightgray));
                leveltwo.setTextColor(getResources().getColor(R.color.lightgray));
                levelthree.setTextColor(getResources().getColor(R.color.lightgray));
                levelfour.setTextColor(getResources().getColor(R.color.colorAccent));
                levelfive.setTextColor(getResources().getColor(R.color.lightgray));
                levelsix.setTextColor(getResources().getColor(R.color.lightgray));
                levelseven.setTextColor(getResources().getColor(R.color.lightgray));
            }
        });

        levelfivelinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharedPrefranceChecker.setDificulty(9);
                levelone.setTextColor(getResources().getColor(R.color.lightgray));
                leveltwo.setTextColor(getResources().getColor(R.color.lightgray));
                levelthree.setTextColor(getResources().getColor(R.color.lightgray));
                levelfour.setTextColor(getResources().getColor(R.color.lightgray));
                levelfive.setTextColor(getResources().getColor(R.color.colorAccent));
                levelsix.setTextColor(getResources().getColor(R.color.lightgray));
                levelseven.setTextColor(getResources().getColor(R.color.lightgray));
            }
        });

        levelsixlinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharedPrefranceChecker.setDificulty(10);
                levelone.setTextColor(getResources().getColor(R.color.lightgray));
                leveltwo.setTextColor(getResources().getColor(R.color.lightgray));
                levelthree.setTextColor(getResources().getColor(R.color.lightgray));
                levelfour.setTextColor(getResources().getColor(R.color.lightgray));
                levelfive.setTextColor(getResources().getColor(R.color.lightgray));
                levelsix.setTextColor(getResources().getColor(R.color.colorAccent));
                levelseven.setTextColor(getResources().getColor(R.color.lightgray));
            }
        });

        levelsevenlinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharedPrefranceChecker.setDificulty(11);
                levelone.setTextColor(getResources().getColor(R.color.lightgray));
                leveltwo.setTextColor(getResources().getColor(R.color.lightgray));
                levelthree.setTextColor(getResources().getColor(R.color.lightgray));
                levelfour.setTextColor(getResources().getColor(R.color.lightgray));
                levelfive.setTextColor(getResources().getColor(R.color.lightgray));
                levelsix.setTextColor(getResources().getColor(R.color.lightgray));
                levelseven.setTextColor(getResources().getColor(R.color.colorAccent));
            }
        });

        // Row clicks have already saved the choice; this button only closes the dialog.
        okbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogLevel.dismiss();
            }
        });

        dialogLevel.show();
    }

    View parent;

    /**
     * Offers five themes stored by name: PLAIN, TURQUOISE, AMETHYST, RED and BROWN. Tapping a
     * theme label saves it and dismisses at once; the apply button dismisses without saving.
     * Nothing in the dialog is highlighted from the stored theme.
     */
    public void Dialogtheme() {
        final Dialog dialogtheme = new Dialog(this, R.style.WideDialog);
        dialogtheme.setCancelable(true);
        dialogtheme.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogtheme.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialogtheme.setContentView(R.layout.dialog_theme);

        Button okbtn = dialogtheme.findViewById(R.id.applybtn);
        CustomFontview plaintheme = dialogtheme.findViewById(R.id.plaintheme);
        CustomFontview turtheme = dialogtheme.findViewById(R.id.turtheme);
        CustomFontview ametheme = dialogtheme.findViewById(R.id.ametheme);

        RoundRectView plainRoundView = dialogtheme.findViewById(R.id.plainRoundView);
        RoundRectView turRoundView = dialogtheme.findViewById(R.id.turRoundView);
        RoundRectView ameRoundView = dialogtheme.findViewById(R.id.ameRoundView);

        CustomFontview redtheme = dialogtheme.findViewById(R.id.redtheme);
        RoundRectView redRoundView = dialogtheme.findViewById(R.id.RedRoundView);

        CustomFontview Browntheme = dialogtheme.findViewById(R.id.Browntheme);
        RoundRectView brownRoundView = dialogtheme.findViewById(R.id.BrownRoundView);

        plaintheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharedPrefranceChecker.setTheme("PLAIN");
                dialogtheme.dismiss();
            }
        });

        turtheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharedPrefranceChecker.setTheme("TURQUOISE");
                dialogtheme.dismiss();
            }
        });

        ametheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharedPrefranceChecker.setTheme("AMETHYST");
                dialogtheme.dismiss();
            }
        });

        redtheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharedPrefranceChecker.setTheme("RED");
                dialogtheme.dismiss();
            }
        });

        Browntheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharedPrefranceChecker.setTheme("BROWN");
                dialogtheme.dismiss();
            }
        });

        okbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogtheme.dismiss();
            }
        });
        dialogtheme.show();
    }

    /**
     * Closes only when the start drawer is open, so calling it with the drawer shut does nothing.
     * Drawer actions call it after showing their dialog.
     */
    public void CloseDrawer() {
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawers();
        }
    }


    /**
     * Recolors a drawable in place, keeping its shape, corners and stroke. mutate() gives this
     * drawable its own state, so other views loaded from the same resource keep their color. Any
     * type other than ShapeDrawable, GradientDrawable or ColorDrawable is left unchanged.
     */
    public static void setBackgroundColorAndRetainShape(int color, Drawable drawable) {
        if (drawable instanceof ShapeDrawable) { //cast to 'ShapeDrawable'
            ShapeDrawable shapeDrawable = (ShapeDrawable) drawable.mutate();
            shapeDrawable.getPaint().setColor(color);
        } else if (drawable instanceof GradientDrawable) { //cast to 'GradientDrawable'
            GradientDrawable gradientDrawable = (GradientDrawable) drawable.mutate();
            gradientDrawable.setColor(color);
        } else if (drawable instanceof ColorDrawable) {
            ColorDrawable colorDrawable = (ColorDrawable) drawable.mutate();
            colorDrawable.setColor(color);
        }
    }

    /**
     * Chooses how found words are highlighted, stored as "word", "letter" or "single". The stored
     * mode gets accent text and border when the dialog opens; clicking a mode saves it and
     * recolors immediately, and choosing single also opens DialogSinglecolor on top of this
     * dialog.
     */
    public void DialogSelectioncolor() {
        final Dialog dialogSelectioncolor = new Dialog(this, R.style.WideDialog);
        dialogSelectioncolor.setCancelable(true);
        dialogSelectioncolor.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogSelectioncolor.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialogSelectioncolor.setContentView(R.layout.dialog_selectioncolor);

        Button okbtn = dialogSelectioncolor.findViewById(R.id.applybtn);

        CustomFontview wordselection = dialogSelectioncolor.findViewById(R.id.wordclortxt);
        CustomFontview letterselection = dialogSelectioncolor.findViewById(R.id.lettercolortxt);
        CustomFontview singleselection = dialogSelectioncolor.findViewById(R.id.singlecolortxt);

        RoundRectView wordroundView = dialogSelectioncolor.findViewById(R.id.wordRoundView);
        RoundRectView letterRoundView = dialogSelectioncolor.findViewById(R.id.letterRoundView);
        RoundRectView singleRoundView = dialogSelectioncolor.findViewById(R.id.singleRoundView);

        // Compares the stored mode by string equality; a value other than the three names leaves
        // all labels and borders at their layout colors.
        if (sharedPrefranceChecker.loadselection().equals("word")) {
            wordselection.setTextColor(getResources().getColor(R.color.colorAccent));
            letterselection.setTextColor(getResources().getColor(R.color.lightgray));
            singleselection.setTextColor(getResources().getColor(R.color.lightgray));

            wordroundView.setBorderColor(getResources().getColor(R.color.colorAccent));
            letterRoundView.setBorderColor(getResources().getColor(R.color.lightgray));
            singleRoundView.setBorderColor(getResources().getColor(R.color.lightgray));
        } else if (sharedPrefranceChecker.loadselection().equals("letter")) {
            wordselection.setTextColor(getResources().getColor(R.color.lightgray));
            letterselection.setTextColor(getResources().getColor(R.color.colorAccent));
            singleselection.setTextColor(getResources().getColor(R.color.lightgray));

            wordroundView.setBorderColor(getResources().getColor(R.color.lightgray));
            letterRoundView.setBorderColor(getResources().getColor(R.color.colorAccent));
            singleRoundView.setBorderColor(getResources().getColor(R.color.lightgray));
        } else if (sharedPrefranceChecker.loadselection().equals("single")) {
            wordselection.setTextColor(getResources().getColor(R.color.lightgray));
            letterselection.setTextColor(getResources().getColor(R.color.lightgray));
            singleselection.setTextColor(getResources().getColor(R.color.colorAccent));

            wordroundView.setBorderColor(getResources().getColor(R.color.lightgray));
            letterRoundView.setBorderColor(getResources().getColor(R.color.lightgray));
            singleRoundView.setBorderColor(getResources().getColor(R.color.colorAccent));
        }

        wordselection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharedPrefranceChecker.setSelection("word");
                wordselection.setTextColor(getResources().getColor(R.color.colorAccent));
                letterselection.setTextColor(getResources().getColor(R.color.lightgray));
                singleselection.setTextColor(getResources().getColor(R.color.lightgray));

                wordroundView.setBorderColor(getResources().getColor(R.color.colorAccent));
                letterRoundView.setBorderColor(getResources().getColor(R.color.lightgray));
                singleRoundView.setBorderColor(getResources().getColor(R.color.lightgray));
            }
        });

        letterselection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharedPrefranceChecker.setSelection("letter");
                wordselection.setTextColor(getResources().getColor(R.color.lightgray));
                letterselection.setTextColor(getResources().getColor(R.color.colorAccent));
                singleselection.setTextColor(getResources().getColor(R.color.lightgray));

                wordroundView.setBorderColor(getResources().getColor(R.color.lightgray));
                letterRoundView.setBorderColor(getResources().getColor(R.color.colorAccent));
                singleRoundView.setBorderColor(getResources().getColor(R.color.lightgray));
            }
        });

        singleselection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharedPrefranceChecker.setSelection("single");
                wordselection.setTextColor(getResources().getColor(R.color.lightgray));
                letterselection.setTextColor(getResources().getColor(R.color.lightgray));
                singleselection.setTextColor(getResources().getColor(R.color.colorAccent));

                wordroundView.setBorderColor(getResources().getColor(R.color.lightgray));
                letterRoundView.setBorderColor(getResources().getColor(R.color.lightgray));
                singleRoundView.setBorderColor(getResources().getColor(R.color.colorAccent));
                // Opens the color picker after the single mode is already saved, leaving this
                // dialog open underneath.
                DialogSinglecolor();
            }
        });

        okbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSelectioncolor.dismiss();
            }
        });
        dialogSelectioncolor.show();
    }

    /**
     * Seven swatches save the keys selectedg1 through selectedg7 and show the matching selected_g
     * drawable in the preview image. The preview changes only on clicks; the apply button just
     * dismisses because each click has already saved.
     */
    public void DialogSinglecolor() {
        final Dialog dialogSinglecolor = new Dialog(this, R.style.WideDialog);
        dialogSinglecolor.setCancelable(true);
        dialogSinglecolor.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogSinglecolor.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialogSinglecolor.setContentView(R.layout.dialog_singlecolor);

        Button okbtn = dialogSinglecolor.findViewById(R.id.applybtn);
        ImageView selectedg1 = dialogSinglecolor.findViewById(R.id.selectedg1);
        ImageView selectedg2 = dialogSinglecolor.findViewById(R.id.selectedg2);
        ImageView selectedg3 = dialogSinglecolor.findViewById(R.id.selectedg3);
        ImageView selectedg4 = dialogSinglecolor.findViewById(R.id.selectedg4);
        ImageView selectedg5 = dialogSinglecolor.findViewById(R.id.selectedg5);
        ImageView selectedg6 = dialogSinglecolor.findViewById(R.id.selectedg6);
        ImageView selectedg7 = dialogSinglecolor.findViewById(R.id.selectedg7);
        ImageView selectedg = dialogSinglecolor.findViewById(R.id.selectedg);

        selectedg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharedPrefranceChecker.setColor("selectedg1");
                selectedg.setImageDrawable(getResources().getDrawable(R.drawable.selected_g1));
            }
        });

        selectedg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharedPrefranceChecker.setColor("selectedg2");
                selectedg.setImageDrawable(getResources().getDrawable(R.drawable.selected_g2));
            }
        });

        selectedg3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharedPrefranceChecker.setColor("selectedg3");
                selectedg.setImageDrawable(getResources().getDrawable(R.drawable.selected_g3));
            }
        });

        selectedg4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharedPrefranceChecker.setColor("selectedg4");
                selectedg.setImageDrawable(getResources().getDrawable(R.drawable.selected_g4));
            }
        });

        selectedg5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharedPrefranceChecker.setColor("selectedg5");
                selectedg.setImageDrawable(getResources().getDrawable(R.drawable.selected_g5));
            }
        });

        selectedg6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharedPrefranceChecker.setColor("selectedg6");
                selectedg.setImageDrawable(getResources().getDrawable(R.drawable.selected_g6));
            }
        });

        selectedg7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharedPrefranceChecker.setColor("selectedg7");
                selectedg.setImageDrawable(getResources().getDrawable(R.drawable.selected_g7));
            }
        });

        okbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSinglecolor.dismiss();
            }
        });
        dialogSinglecolor.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Plays a YoYo animation technique on the view for the given milliseconds. It returns at once
     * while the animation runs, which is why click() schedules its actions with a Handler delay
     * instead of waiting.
     */
    public void Animation(Techniques techniques, View view, long duration) {
        YoYo.with(techniques)
                .duration(duration)
                .playOn(view);
    }

    /**
     * Shows a non-cancelable animation and then launches a game with category 0. Timeline from
     * show: 2000 ms of GIF, a 100 ms fade-out, at 2500 ms the GIF is hidden and the still image
     * shown, and at 4500 ms the dialog dismisses, which triggers the launch.
     */
    public void DialogRandomGif() {
        final Dialog dialogRandomGif = new Dialog(this, R.style.WideDialogfade);
        // Not cancelable, so back and outside taps cannot end it early; the timed dismiss below is
        // what ends it.
        dialogRandomGif.setCancelable(false);
        dialogRandomGif.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogRandomGif.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialogRandomGif.setContentView(R.layout.dialog_randomgif);

        GifImageView gifImageView = dialogRandomGif.findViewById(R.id.maingif);
        ImageView imageView = dialogRandomGif.findViewById(R.id.randomimg);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The 100 ms fade-out finishes well inside the nested 500 ms delay, so the GIF is
                // already faded when it is hidden.
                Animation(Techniques.FadeOut, gifImageView, 100);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        gifImageView.setVisibility(View.GONE);
                        Animation(Techniques.FadeIn, gifImageView, 1000);
                        imageView.setVisibility(View.VISIBLE);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Dismissing fires the dismiss listener registered below, which
                                // starts the game.
                                dialogRandomGif.dismiss();
                            }
                        }, 2000);
                    }
                }, 500);
            }
        }, 2000);

        // Tying the launch to dismissal means the game starts only when the timed sequence has
        // finished.
        dialogRandomGif.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Intent intent = new Intent(MainActivity.this, WordSearchActivity.class);
                // Category 0 comes only from this random start; grid taps send 1 through 37.
                intent.putExtra("Catagory", 0);
                startActivity(intent);
            }
        });

        dialogRandomGif.show();
    }

    /**
     * Three choices map to two stored flags: disabled sets music off and single tune off, random
     * sets music on and single off, and single sets both on and opens the note picker. On open,
     * only the single and disabled labels are colored from storage. The dialog is not cancelable,
     * so the apply button is how it closes.
     */
    public void DialogMusicState() {
        final Dialog dialogMusicState = new Dialog(this, R.style.WideDialog);
        dialogMusicState.setCancelable(false);
        dialogMusicState.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogMusicState.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogMusicState.setContentView(R.layout.dialog_music);
        CustomFontview singleMusicrtxt, RandomMusicTxt;
        singleMusicrtxt = dialogMusicState.findViewById(R.id.singleMusicrtxt);

        Button okbtn = dialogMusicState.findViewById(R.id.applybtn);
        CustomFontview DisableBtn = dialogMusicState.findViewById(R.id.NoMusicbtn);
        RandomMusicTxt = dialogMusicState.findViewById(R.id.RandomMusicrtxt);

        if (sharedPrefranceChecker.loadSingleTine()) {
            singleMusicrtxt.setTextColor(getResources().getColor(R.color.colorAccent));
        } else {
            singleMusicrtxt.setTextColor(getResources().getColor(R.color.lightgray));
        }

        if (sharedPrefranceChecker.loadMusicState()) {
            DisableBtn.setTextColor(getResources().getColor(R.color.lightgray));
        } else {
            DisableBtn.setTextColor(getResources().getColor(R.color.colorAccent));
        }

        DisableBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharedPrefranceChecker.setMusicState(false);
                sharedPrefranceChecker.setSingleTune(false);
                RandomMusicTxt.setTextColor(getResources().getColor(R.color.lightgray));
                singleMusicrtxt.setTextColor(getResources().getColor(R.color.lightgray));
                // Reads back the flag just written, so the disabled label follows the stored
                // state: after disabling, the music state is false and the label turns
                // colorAccent.
                if (sharedPrefranceChecker.loadMusicState()) {
                    DisableBtn.setTextColor(getResources().getColor(R.color.lightgray));
                } else {
                    DisableBtn.setTextColor(getResources().getColor(R.color.colorAccent));
                }
            }
        });

        RandomMusicTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RandomMusicTxt.setTextColor(getResources().getColor(R.color.colorAccent));
                singleMusicrtxt.setTextColor(getResources().getColor(R.color.lightgray));
                sharedPrefranceChecker.setMusicState(true);
                sharedPrefranceChecker.setSingleTune(false);
                if (sharedPrefranceChecker.loadMusicState()) {
                    DisableBtn.setTextColor(getResources().getColor(R.color.lightgray));
                } else {
                    DisableBtn.setTextColor(getResources().getColor(R.color.colorAccent));
                }
            }
        });

        singleMusicrtxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharedPrefranceChecker.setMusicState(true);
                sharedPrefranceChecker.setSingleTune(true);
                singleMusicrtxt.setTextColor(getResources().getColor(R.color.colorAccent));
                RandomMusicTxt.setTextColor(getResources().getColor(R.color.lightgray));
                if (sharedPrefranceChecker.loadMusicState()) {
                    DisableBtn.setTextColor(getResources().getColor(R.color.lightgray));
                } else {
                    DisableBtn.setTextColor(getResources().getColor(R.color.colorAccent));
                }
                // Opens the note picker on top while this dialog stays open; both settings are
                // already saved at this point.
                DialogSingleMusic();
            }
        });

        okbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogMusicState.dismiss();
            }
        });
        dialogMusicState.show();
    }

    /**
     * Eleven note icons. Each click saves its noteN key, plays its sound and tints that icon
     * colorAccent and the other ten lightgray. The key number follows the dialog order, not
     * pianotune order: note8 plays painof and note10 plays painog.
     */
    public void DialogSingleMusic() {
        final Dialog dialogSingleMusic = new Dialog(this, R.style.WideDialogfade);
        dialogSingleMusic.setCancelable(true);
        dialogSingleMusic.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogSingleMusic.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialogSingleMusic.setContentView(R.layout.dialog_singlemusic);

        ImageView note1 = dialogSingleMusic.findViewById(R.id.note1);
        ImageView note2 = dialogSingleMusic.findViewById(R.id.note2);
        ImageView note3 = dialogSingleMusic.findViewById(R.id.note3);
        ImageView note4 = dialogSingleMusic.findViewById(R.id.note4);
        ImageView note5 = dialogSingleMusic.findViewById(R.id.note5);
        ImageView note6 = dialogSingleMusic.findViewById(R.id.note6);
        ImageView note7 = dialogSingleMusic.findViewById(R.id.note7);
        ImageView note8 = dialogSingleMusic.findViewById(R.id.note8);
        ImageView note9 = dialogSingleMusic.findViewById(R.id.note9);
        ImageView note10 = dialogSingleMusic.findViewById(R.id.note10);
        ImageView note11 = dialogSingleMusic.findViewById(R.id.note11);

        Button okbtn = dialogSingleMusic.findViewById(R.id.okbtn);

        okbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogSingleMusic.dismiss();
            }
        });

        note1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharedPrefranceChecker.setMusic("note1");
                // Loads and plays the sound on every tap, so the user hears the note being chosen.
                soundPlay(R.raw.painob);

                // SRC_IN tints only the icon's opaque pixels with the color, so the note keeps its
                // shape while showing which one is selected.
                note1.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent), android.graphics.PorterDuff.Mode.SRC_IN);

                note2.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note3.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note4.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note5.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note6.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note7.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note8.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note9.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note10.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note11.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
            }
        });

        note2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharedPrefranceChecker.setMusic("note2");
                soundPlay(R.raw.painobb);

                note1.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note2.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent), android.graphics.PorterDuff.Mode.SRC_IN);
                note3.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note4.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note5.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note6.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note7.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note8.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note9.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note10.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note11.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
            }
        });

        note3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharedPrefranceChecker.setMusic("note3");
                soundPlay(R.raw.pianoc);

                note1.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note2.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note3.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent), android.graphics.PorterDuff.Mode.SRC_IN);
                note4.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note5.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note6.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note7.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note8.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note9.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note10.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note11.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
            }
        });

        note4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharedPrefranceChecker.setMusic("note4");
                soundPlay(R.raw.pianocc);

                note1.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note2.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note3.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note4.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent), android.graphics.PorterDuff.Mode.SRC_IN);
                note5.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note6.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note7.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note8.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note9.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note10.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note11.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
            }
        });

        note5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharedPrefranceChecker.setMusic("note5");
                soundPlay(R.raw.pianod);

                note1.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note2.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note3.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note4.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note5.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent), android.graphics.PorterDuff.Mode.SRC_IN);
                note6.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note7.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note8.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note9.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note10.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note11.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
            }
        });

        note6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharedPrefranceChecker.setMusic("note6");
                soundPlay(R.raw.pianoe);

                note1.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note2.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note3.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note4.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note5.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note6.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent), android.graphics.PorterDuff.Mode.SRC_IN);
                note7.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note8.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note9.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note10.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note11.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
            }
        });

        note7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharedPrefranceChecker.setMusic("note7");
                soundPlay(R.raw.pianoeb);

                note1.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note2.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note3.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note4.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note5.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note6.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note7.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent), android.graphics.PorterDuff.Mode.SRC_IN);
                note8.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note9.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note10.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note11.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
            }
        });

        note8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharedPrefranceChecker.setMusic("note8");
                soundPlay(R.raw.painof);

                note1.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note2.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note3.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note4.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note5.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note6.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note7.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note8.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent), android.graphics.PorterDuff.Mode.SRC_IN);
                note9.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note10.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note11.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
            }
        });

        note9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharedPrefranceChecker.setMusic("note9");
                soundPlay(R.raw.pianoff);

                note1.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note2.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note3.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note4.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note5.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note6.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note7.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note8.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note9.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent), android.graphics.PorterDuff.Mode.SRC_IN);
                note10.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note11.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
            }
        });

        note10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharedPrefranceChecker.setMusic("note10");
                soundPlay(R.raw.painog);

                note1.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note2.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note3.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note4.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note5.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note6.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note7.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note8.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note9.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note10.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent), android.graphics.PorterDuff.Mode.SRC_IN);
                note11.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
            }
        });

        note11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharedPrefranceChecker.setMusic("note11");
                soundPlay(R.raw.painogg);

                note1.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note2.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note3.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note4.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note5.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note6.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note7.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note8.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note9.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note10.setColorFilter(ContextCompat.getColor(context, R.color.lightgray), android.graphics.PorterDuff.Mode.SRC_IN);
                note11.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent), android.graphics.PorterDuff.Mode.SRC_IN);
            }
        });

        dialogSingleMusic.show();
    }

    /**
     * Asks whether to discard the existing custom category before a new one is made. Fine clears
     * the custom title, resets the unlock flag and deletes the database rows; No only dismisses.
     * Not cancelable, so one of the two buttons must be pressed.
     */
    public void DialogAlreadyData() {
        final Dialog dialogAlreadyData = new Dialog(this, R.style.WideDialogfade);
        dialogAlreadyData.setCancelable(false);
        dialogAlreadyData.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogAlreadyData.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialogAlreadyData.setContentView(R.layout.dialog_delete);
        CustomFontview dialogtxt = dialogAlreadyData.findViewById(R.id.allDatatxt);
        Button dialogdeleteBtn = dialogAlreadyData.findViewById(R.id.dialogdelete);
        Button dialogCancelBtn = dialogAlreadyData.findViewById(R.id.dialog_cancel);
        ImageView Dialogimage = dialogAlreadyData.findViewById(R.id.dailogimage);
        dialogtxt.setText(getString(R.string.data_aledy_data));
        Dialogimage.setImageDrawable(getResources().getDrawable(R.drawable.ic_nodatafound));
        Dialogimage.setColorFilter(ContextCompat.getColor(context, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);

        // Reuses the delete dialog layout, relabeling its two buttons for this question.
        dialogdeleteBtn.setText("Fine");
        dialogCancelBtn.setText("No");
        dialogdeleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the title and relocks Custom before deleting the rows, so the grid's
                // Custom tile then routes to DialogNoCustomList.
                sharedPrefranceChecker.setCustomTittle("");
                sharedPrefranceChecker.setUnlock(false);
                sQliteHelperClass.deleteData();
                // Redraws the grid; the category models themselves do not change, since they come
                // from the static arrays.
                recycleAdapter.notifyDataSetChanged();
                dialogAlreadyData.dismiss();
            }
        });

        dialogCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogAlreadyData.dismiss();
            }
        });

        dialogAlreadyData.show();
    }

    /**
     * Shown when Custom is tapped while locked. It resets the unlock flag each time it is shown,
     * and its make button replays the drawer's custom-list item through performClick, which runs
     * that item's animation, permission request and database check.
     */
    public void DialogNoCustomList() {
        final Dialog dialogNoCustomList = new Dialog(this, R.style.WideDialogfade);
        dialogNoCustomList.setCancelable(true);
        dialogNoCustomList.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogNoCustomList.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogNoCustomList.setContentView(R.layout.dialog_cofirmdataadd);
        RoundRectView makeShapeView = dialogNoCustomList.findViewById(R.id.makeshape);
        ImageView notifyImage = dialogNoCustomList.findViewById(R.id.notifyimage);
        CustomFontview notifyText = dialogNoCustomList.findViewById(R.id.notifytxt);
        Button closeBtn = dialogNoCustomList.findViewById(R.id.closebtn);
        Button makeOneBtn = dialogNoCustomList.findViewById(R.id.makeonebtn);

        notifyImage.setColorFilter(ContextCompat.getColor(context, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
        makeShapeView.setVisibility(View.VISIBLE);

        makeOneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // performClick runs the custom-list handler exactly as a tap would, including its
                // 600 ms delay.
                CustomListLinear.performClick();
                dialogNoCustomList.dismiss();
            }
        });

        notifyText.setTextColor(getResources().getColor(R.color.black));
        notifyImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_nodatafound));
        notifyText.setText(getString(R.string.no_custom));
        sharedPrefranceChecker.setUnlock(false);

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogNoCustomList.dismiss();
            }
        });
        dialogNoCustomList.show();
    }

    /**
     * Returns one element chosen uniformly: for colortemp, an index from 0 to 6. An empty array
     * makes nextInt throw IllegalArgumentException.
     */
    public static int getRandom(int[] array) {
        int rnd = new Random().nextInt(array.length);
        return array[rnd];
    }

    /**
     * Creates and starts the sound manager that soundPlay uses; onDestroy cancels it.
     */
    public void soundMethod(Context context) {
        mSoundManager = new SoundManager(context, 1);
        mSoundManager.start();

    }

    /**
     * Loads the resource and plays it in one step, using the resource ID as both the load key and
     * the play key.
     */
    public void soundPlay(int soundResId) {
        mSoundManager.load(soundResId);
        mSoundManager.play(soundResId);
    }

    /**
     * Clears the static list and refills it with column 1 of every row from getAllData, also
     * returning those values each followed by a newline. Two rows "cat" and "dog" give list [cat,
     * dog] and the buffer "cat\ndog\n"; no rows give an empty list and an empty buffer. The cursor
     * is closed on both paths.
     */
    public StringBuffer ReadData() {
        list.clear();
        StringBuffer stringBuffer = new StringBuffer();
        Cursor res = sQliteHelperClass.getAllData();
        if (res.getCount() == 0) {
            res.close();
            return stringBuffer;
        } else {
            while (res.moveToNext()) {
                stringBuffer.append(res.getString(1) + "\n");
                list.add(res.getString(1));
            }
        }
        res.close();
        return stringBuffer;
    }

    /**
     * Queries details for the ad-removal product and passes the result list to purchaseClick to
     * open the purchase sheet. If the client has not finished connecting, or the query fails, only
     * a toast appears.
     */
    public void purchaseListCLick() {
        if (billingClient.isReady()) {
            SkuItemList.add(Item_adRemove);
            SkuDetailsParams params = SkuDetailsParams.newBuilder()
                    .setSkusList(SkuItemList).setType(BillingClient.SkuType.INAPP).build();

            billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {

                    // This callback runs when the query completes, so purchaseClick is reached
                    // asynchronously after this method has returned.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        purchaseClick(list);

                    } else {
                        Toast.makeText(MainActivity.this, "Cannot query product", Toast.LENGTH_SHORT).show();
                    }

                }
            });
        } else {
            Toast.makeText(MainActivity.this, "Billing client is not ready", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Launches the billing flow for the first product in the list; the outcome is delivered to
     * onPurchasesUpdated, not returned here.
     */
    public void purchaseClick(List<SkuDetails> list) {
        BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(list.get(0)).build();
        billingClient.launchBillingFlow(this, params);
    }

    /**
     * Builds the client with this activity as the purchase listener and pending purchases enabled,
     * then connects asynchronously. The setup callback does not act on its result; readiness is
     * checked later through isReady in purchaseListCLick.
     */
    private void setupbillingClient() {
        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                billingResult.getResponseCode();
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    /**
     * Product IDs sent to the details query; the raw List holds strings.
     */
    List SkuItemList = new ArrayList();
    /**
     * Product ID of the ad-removal item; purchaseListCLick queries it and handelPurchase compares
     * purchase SKUs against it.
     */
    String Item_adRemove = "wordsearch_ad_free";

    /**
     * Handles three outcomes. OK with purchases: each purchased item is acknowledged, the ad-free
     * flag saved and the activity recreated, while pending ones are skipped with a log.
     * USER_CANCELED only logs. ITEM_ALREADY_OWNED checks the cached purchases and, if any is
     * purchased, acknowledges it, saves the flag and recreates. Other codes change nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        int responseCode = billingResult.getResponseCode();

        if (purchases != null && responseCode == BillingClient.BillingResponseCode.OK) {
            for (Purchase purchase : purchases) {
                // Pending purchases are skipped, so the flag is set only for items in PURCHASED
                // state.
                if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                    Log.d("handelPurchase", ": purchase not completed yet");
                    continue;
                }
                acknowledgeIfNeeded(purchase);
                sharedPrefranceChecker.setAppPurchase(true);
                Log.d("handelPurchase", ": handel purchase");
                Toast.makeText(this, "now you are premium member ", Toast.LENGTH_SHORT).show();
                // Recreating reruns onCreate, which now finds the flag and skips the ad setup.
                Restart();
            }
        } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("onPurchasesUpdated", ": response code USER_CANCELED " + responseCode);

        } else if (responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            boolean owned = false;
            // Reads the client's cached in-app purchases to confirm ownership before granting
            // anything.
            Purchase.PurchasesResult ownedResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
            if (ownedResult != null && ownedResult.getPurchasesList() != null) {
                for (Purchase purchase : ownedResult.getPurchasesList()) {
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        acknowledgeIfNeeded(purchase);
                        owned = true;
                    }
                }
            }

            Toast.makeText(getApplicationContext(), "response code ITEM_ALREADY_OWNED", Toast.LENGTH_SHORT).show();
            // The toast appears whether or not an owned purchase was found; saving the flag and
            // restarting follow only a confirmed one.
            if (owned) {
                sharedPrefranceChecker.setAppPurchase(true);
                Log.d("handelPurchase", ": handel purchase");

                Restart();
            }
            Log.d("onPurchasesUpdated", ": response code ITEM_ALREADY_OWNED " + responseCode);
        }

    }

    /**
     * Sends an acknowledgement only for purchases not yet acknowledged, which in-app purchases
     * need after being granted; the response code is just logged.
     */
    private void acknowledgeIfNeeded(Purchase purchase) {
        if (!purchase.isAcknowledged()) {
            AcknowledgePurchaseParams ackParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken()).build();
            billingClient.acknowledgePurchase(ackParams, new AcknowledgePurchaseResponseListener() {
                @Override
                public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                    Log.d("handelPurchase", ": acknowledge " + billingResult.getResponseCode());
                }
            });
        }
    }

    /**
     * Grants the ad-free flag for one purchase only if its SKU matches the ad-removal product and
     * it is in PURCHASED state, acknowledging it first.
     */
    private void handelPurchase(Purchase purchase) {

        if (Item_adRemove.equals(purchase.getSku())
                && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            acknowledgeIfNeeded(purchase);
            sharedPrefranceChecker.setAppPurchase(true);
            Log.d("handelPurchase", ": handel purchase");
            Toast.makeText(this, "now you are premium member ", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Rebuilds the activity so onCreate runs again with the new settings. From API 11 recreate()
     * does this in place; the older branch finishes and restarts with the same intent, passing 0
     * transitions to suppress the animation.
     */
    public void Restart() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            recreate();
        } else {
            Intent intent = this.getIntent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            finish();

            overridePendingTransition(0, 0);
            startActivity(intent);
            overridePendingTransition(0, 0);
        }

    }

    /**
     * Loads a banner into the adView from the layout and attaches a listener that only logs each
     * ad event. onCreate calls it only when no purchase is stored, after MobileAds has been
     * initialized.
     */
    public void AdsMethod() {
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
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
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
     * Creates an interstitial with the ad unit from resources and starts loading it. The close
     * callback loads a fresh ad, so a loaded one is ready the next time InterstitialClick runs.
     */
    public void interstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.intertitialAd));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdClicked() {

            }
        });
    }

    /**
     * Shows the interstitial only once it has loaded; otherwise it just logs. The field is
     * assigned in interstitialAd(), which must have run first.
     */
    public void InterstitialClick() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }

    /**
     * Tries to show the interstitial 5000 ms after the call, from a Handler on the calling
     * thread's looper.
     */
    public void showAdsDealy() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InterstitialClick();
            }
        }, 5000);
    }

    /**
     * Opens the URL from the moreapp string resource; a toast reports when no installed app can
     * handle it.
     */
    private void moreapp() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.moreapp))));
        } catch (ActivityNotFoundException exception) {

            Toast.makeText(this, " unable to find", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reads the full physical display size, including system bar areas, through getRealMetrics,
     * along with density and dpi. onCreate calls it before init because init compares height with
     * 1300 to pick the grid layout.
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
