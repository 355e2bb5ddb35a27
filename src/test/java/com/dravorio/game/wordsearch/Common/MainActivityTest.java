/*
 * Robolectric tests that drive MainActivity by clicking its views or the views of its latest
 * dialog, advancing the paused main looper, and then checking what followed: the next started
 * intent, the latest dialog or toast, SharedPrefranceChecker values or SQliteHelperClass rows.
 * Every helper reads the fields c and a that start() sets, so each test calls start() before using
 * them. Preferences, database rows and permissions are seeded before start() so the activity sees
 * them when it is created. The dialog helpers only ever reach the most recently shown dialog.
 */
package com.dravorio.game.wordsearch.Common;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.dravorio.game.wordsearch.R;
import com.dravorio.game.wordsearch.SQLITE.SQliteHelperClass;
import com.dravorio.game.wordsearch.dictionary.DictionaryFactory;
import com.dravorio.game.wordsearch.model.DataModellist;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * One application context serves the preferences, the database and the resource lookups, so
     * values seeded through prefs before start() are the ones the activity reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPrefranceChecker prefs = new SharedPrefranceChecker(app);
    private ActivityController<MainActivity> c;
    private MainActivity a;

    /**
     * setup() takes the activity through create, start and resume, so its views and adapter exist
     * as soon as this returns.
     */
    private void start() {
        c = Robolectric.buildActivity(MainActivity.class).setup();
        a = c.get();
    }

    /**
     * The paused looper runs nothing on its own: idleFor moves its clock forward and runs each
     * posted task that falls due in that window, which is how delayed dialog steps get to happen.
     */
    private void idle(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void tap(View v) {
        v.performClick();
        // Every helper click is followed by 700 ms of looper time, so tasks the click handler
        // posts with a short delay have run before the test asserts.
        idle(700);
    }

    private void tap(int id) {
        tap(a.findViewById(id));
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T d(int id) {
        // This returns null views, or throws, when no dialog has been shown; once another dialog
        // opens, the views of the earlier one can no longer be reached here.
        return (T) ShadowDialog.getLatestDialog().findViewById(id);
    }

    private int color(int res) {
        return ContextCompat.getColor(app, res);
    }

    private int textColor(int id) {
        // Tests use this to tell which option a dialog marks: the marked one carries colorAccent
        // and the others lightgray.
        return ((TextView) d(id)).getCurrentTextColor();
    }

    private Intent started() {
        // getNextStartedActivity removes the intent it returns, so a second call yields the next
        // one or null; assertNull(started()) depends on that.
        return shadowOf(a).getNextStartedActivity();
    }

    private int rows(SQliteHelperClass db) {
        // try-with-resources closes the cursor once it has been counted.
        try (Cursor cursor = db.getAllData()) {
            return cursor.getCount();
        }
    }

    // Robolectric has no media store: give insertImage (ShareAPP) somewhere to write, as a device would.
    private void mediaStore() {
        shadowOf(app.getContentResolver()).registerOutputStream(
                Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), new ByteArrayOutputStream());
    }

    /**
     * The holder is created and bound straight from the adapter with view type 0, so any row's
     * title and icon can be checked without scrolling or laying out the list.
     */
    private RecycleAdapter.MyGifHolder bound(int row) {
        RecyclerView rv = a.CatagoryList;
        RecycleAdapter.MyGifHolder h = a.recycleAdapter.createViewHolder(rv, 0);
        a.recycleAdapter.bindViewHolder(h, row);
        return h;
    }

    /**
     * Robolectric does not lay the list out by itself, so it is measured and laid out at 320 by
     * 400 after scrolling; without that, findViewHolderForAdapterPosition returns null for the
     * row.
     */
    private void tapRow(int row) {
        RecyclerView rv = a.CatagoryList;
        rv.scrollToPosition(row);
        idle(10);
        rv.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 320, 400);
        rv.findViewHolderForAdapterPosition(row).itemView.performClick();
        idle(10);
    }

    private void answer(int result) {
        // This checks that WRITE_EXTERNAL_STORAGE was the only permission asked for, then hands
        // the result back under the same request code so the activity can match it to its request.
        ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE}, r.requestedPermissions);
        a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[]{result});
        idle(10);
    }

    private void assertGame(Intent i, int category) {
        assertEquals(WordSearchActivity.class.getName(), i.getComponent().getClassName());
        // The default of -1 makes a missing "Catagory" extra fail instead of matching category 0.
        assertEquals(category, i.getIntExtra("Catagory", -1));
    }

    private Intent chosen(Intent chooser) {
        // Share intents are wrapped in a chooser; this unwraps it and checks that the inner intent
        // is ACTION_SEND.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent in = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, in.getAction());
        return in;
    }

    @Test
    public void openShowsCategoriesAndBanner() {
        start();
        // 37 rows are shown, and row i takes its title and icon from index i of the categories and
        // categoriesIcon arrays.
        assertEquals(37, a.recycleAdapter.getItemCount());
        assertEquals(R.layout.category_list_small, a.recycleAdapter.Layout);
        for (int row = 0; row < 37; row++) {
            RecycleAdapter.MyGifHolder h = bound(row);
            assertEquals(MainActivity.categories[row], h.title.getText().toString());
            assertEquals(MainActivity.categoriesIcon[row], shadowOf(h.icon.getDrawable()).getCreatedFromResId());
        }
        assertTrue(a.findViewById(R.id.adView) instanceof AdView);
        assertSame(a.findViewById(R.id.adView), a.bannerAd);
        assertEquals(View.VISIBLE, a.findViewById(R.id.startImgShape).getVisibility());
    }

    @Test
    public void rowTapOpensThatCategory() {
        start();
        tapRow(3);
        // Category numbers are one ahead of rows, because value 0 is RANDOM: row 3 opens category
        // 4, row 36 opens 37 (CUSTOM), and the start circle opens 0.
        assertGame(started(), 4);
        assertTrue(a.isFinishing());
        String[] values = app.getResources().getStringArray(R.array.categories_list_values);
        DictionaryFactory.DictionaryType[] types = DictionaryFactory.DictionaryType.values();
        assertEquals(38, values.length);
        assertEquals("RANDOM", values[0]);
        assertEquals("CUSTOM", values[37]);
        // The resource values must follow the enum's declaration order, since one category number
        // indexes both.
        for (int i = 0; i < types.length; i++) assertEquals(types[i].name(), values[i]);
        assertEquals(types.length, values.length);
    }

    @Test
    public void startCircleRunsRandomDialogThenGame() {
        SQliteHelperClass db = new SQliteHelperClass(app);
        // Twenty stored words are loaded into the static MainActivity.list by the start tap; the
        // list is cleared first so nothing left over from earlier tests is counted.
        for (int i = 0; i < 20; i++) db.insertDatalist(new DataModellist("W" + i));
        MainActivity.list.clear();
        start();
        tap(R.id.startimg);
        assertEquals(20, MainActivity.list.size());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(d(R.id.maingif));
        // After the tap's 700 ms, a further 2.6 s hides the gif and shows randomimg while nothing
        // has started yet; another 2.1 s closes the dialog and launches category 0.
        idle(2000 + 600);
        assertEquals(View.GONE, d(R.id.maingif).getVisibility());
        assertEquals(View.VISIBLE, d(R.id.randomimg).getVisibility());
        assertTrue(dialog.isShowing());
        assertNull(started());
        idle(2100);
        assertFalse(dialog.isShowing());
        assertGame(started(), 0);
    }

    @Test
    public void customRowUnlockedPlaysCustomWords() {
        prefs.setUnlock(true);
        prefs.setCustomTittle("Mine");
        start();
        // With unlock set, the last row takes the stored custom title, and the row before it keeps
        // its fixed name.
        assertEquals("Mine", bound(36).title.getText().toString());
        assertEquals("Foot Ball", bound(35).title.getText().toString());
        tapRow(36);
        assertGame(started(), 37);
    }

    @Test
    public void customRowLockedOffersToMakeOne() {
        // The permission is granted before launch, so tapping the locked row goes straight to the
        // notice dialog, whose button opens CustomCategory.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        start();
        assertEquals("Custom", bound(36).title.getText().toString());
        tapRow(36);
        assertNull(started());
        assertEquals(View.VISIBLE, d(R.id.makeshape).getVisibility());
        assertEquals(app.getString(R.string.no_custom), ((TextView) d(R.id.notifytxt)).getText().toString());
        tap(d(R.id.makeonebtn));
        assertEquals(CustomCategory.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void difficultyIsMarkedAndStored() {
        start();
        tap(R.id.difficultyLinear);
        // Before any choice, level three is marked; picking level five stores difficulty 9 and
        // moves the mark. Difficulty 9 gives a 9 by 9 grid in WordSearchActivityTest.
        assertEquals(color(R.color.colorAccent), textColor(R.id.level_three));
        assertEquals(color(R.color.lightgray), textColor(R.id.level_one));
        // Dialog options are clicked directly rather than through tap(), because these preferences
        // are stored by the click itself with no looper time needed.
        d(R.id.levelfivelinear).performClick();
        assertEquals(9, prefs.loadDifficulty());
        assertEquals(color(R.color.colorAccent), textColor(R.id.level_five));
        assertEquals(color(R.color.lightgray), textColor(R.id.level_three));
    }

    @Test
    public void themeIsStored() {
        start();
        tap(R.id.themeLinear);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Picking turtheme stores "TURQUOISE" and dismisses the theme dialog in the same click.
        d(R.id.turtheme).performClick();
        assertEquals("TURQUOISE", prefs.loadtheme());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void musicOffOrSingleNote() {
        start();
        tap(R.id.musicLinear);
        // NoMusicbtn clears both the music and single-note flags; singleMusicrtxt sets both and
        // opens a notes dialog, which is why note3 and okbtn are then found through the latest
        // dialog.
        d(R.id.NoMusicbtn).performClick();
        assertFalse(prefs.loadMusicState());
        assertFalse(prefs.loadSingleTine());
        assertEquals(color(R.color.colorAccent), textColor(R.id.NoMusicbtn));
        d(R.id.singleMusicrtxt).performClick();
        assertTrue(prefs.loadMusicState());
        assertTrue(prefs.loadSingleTine());
        assertNotNull(d(R.id.note3));
        d(R.id.note3).performClick();
        assertEquals("note3", prefs.loadMusic());
        Dialog notes = ShadowDialog.getLatestDialog();
        d(R.id.okbtn).performClick();
        assertTrue(prefs.loadSingleTine());
        assertFalse(notes.isShowing());
    }

    @Test
    public void selectionColourIsMarkedAndStored() {
        // Seeding "letter" before launch shows that the dialog marks the stored choice when it
        // opens.
        prefs.setSelection("letter");
        start();
        tap(R.id.selectionColorLinear);
        assertEquals(color(R.color.colorAccent), textColor(R.id.lettercolortxt));
        assertEquals(color(R.color.lightgray), textColor(R.id.wordclortxt));
        assertEquals(color(R.color.lightgray), textColor(R.id.singlecolortxt));
        d(R.id.singlecolortxt).performClick();
        assertEquals("single", prefs.loadselection());
        // A colour pick stores its key, and the preview image selectedg switches to the matching
        // drawable.
        d(R.id.selectedg3).performClick();
        assertEquals("selectedg3", prefs.loadColor());
        ImageView shown = d(R.id.selectedg);
        assertEquals(R.drawable.selected_g3, shadowOf(shown.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void customListGrantedWithoutItemsOpensEditor() {
        start();
        tap(R.id.customListLinear);
        // Without a prior grant, the tap asks for WRITE_EXTERNAL_STORAGE; once granted, an empty
        // word table leads straight to CustomCategory.
        answer(PackageManager.PERMISSION_GRANTED);
        assertEquals(CustomCategory.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void customListWithItemsAsksFirst() {
        // With the permission already held, one stored word and unlock set, the tap asks before
        // doing anything: cancel keeps the row and the unlock flag, delete clears both, and
        // neither starts an activity.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        SQliteHelperClass db = new SQliteHelperClass(app);
        db.insertDatalist(new DataModellist("x"));
        prefs.setUnlock(true);
        start();
        tap(R.id.customListLinear);
        assertEquals(app.getString(R.string.data_aledy_data), ((TextView) d(R.id.allDatatxt)).getText().toString());
        tap(d(R.id.dialog_cancel));
        assertEquals(1, rows(db));
        assertTrue(prefs.loadUnlock());
        tap(R.id.customListLinear);
        tap(d(R.id.dialogdelete));
        assertEquals(0, rows(db));
        assertFalse(prefs.loadUnlock());
        assertNull(started());
    }

    @Test
    public void customListDeniedToasts() {
        start();
        tap(R.id.customListLinear);
        // A denied request only shows a toast.
        answer(PackageManager.PERMISSION_DENIED);
        assertEquals("Please grant the Permission", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsStoreLink() {
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // With the permission held and a media-store stream registered, the screenshot is stored
        // and its Uri goes out as EXTRA_STREAM, together with the store link built from
        // playstoreadd and the package name.
        mediaStore();
        start();
        tap(R.id.shareLinear);
        Intent send = chosen(started());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(app.getString(R.string.playstoreadd) + app.getPackageName(), send.getStringExtra(Intent.EXTRA_TEXT));
        // The second picture has no stream to go to, so it is not stored: the link goes alone.
        tap(R.id.shareLinear);
        assertNull(chosen(started()).getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void rateOpensMarketElseBrowser() {
        start();
        tap(R.id.rateusLinear);
        // The first attempt opens the market URI. Once checkActivities is on, an intent that
        // nothing resolves makes startActivity throw, so the second tap falls back to the web
        // page, for which a browser is registered here.
        Intent market = started();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), market.getDataString());
        String page = app.getString(R.string.playstoreadd) + app.getPackageName();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        shadowOf(app).checkActivities(true);
        tap(R.id.rateusLinear);
        assertEquals(page, started().getDataString());
    }

    @Test
    public void removeAdsAndPurchaseAnswers() {
        start();
        tap(R.id.removeAdsLinear);
        // The billing client never connects under Robolectric, so removing ads only shows a toast.
        assertEquals("Billing client is not ready", ShadowToast.getTextOfLatestToast());
        BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        Purchase bought = new Purchase("wordsearch_ad_free", Purchase.PurchaseState.PURCHASED, "token");
        // A cancelled purchase and an already-owned item both leave the purchase flag unset; the
        // latter also toasts its response code name.
        a.onPurchasesUpdated(BillingResult.newBuilder()
                .setResponseCode(BillingClient.BillingResponseCode.USER_CANCELED).build(), null);
        assertFalse(prefs.loadAppPurchase());
        a.onPurchasesUpdated(BillingResult.newBuilder()
                .setResponseCode(BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED).build(), null);
        assertEquals("response code ITEM_ALREADY_OWNED", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.loadAppPurchase());
        MainActivity before = a;
        before.onPurchasesUpdated(ok, Collections.singletonList(bought));
        assertTrue(prefs.loadAppPurchase());
        idle(10);
        // An OK result holding the item stores the flag and recreates the activity: the controller
        // now holds a new instance, and that instance has no banner ad.
        assertNotSame(before, c.get());
        assertNull(c.get().bannerAd);
    }

    @Test
    public void moreAppsAndPocket() {
        start();
        tap(R.id.moreappsLinear);
        Intent more = started();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(app.getString(R.string.moreapp), more.getDataString());
        shadowOf(app).checkActivities(true);
        tap(R.id.moreappsLinear);
        // With checkActivities on, the more-apps intent resolves to nothing and the activity
        // toasts this text, leading space included.
        assertEquals(" unable to find", ShadowToast.getTextOfLatestToast());
        // The drawer is opened without animation; the pocket entry closes it, and computeScroll
        // after the idle lets the closing finish so isDrawerOpen reads false.
        a.drawer.openDrawer(Gravity.START, false);
        assertTrue(a.drawer.isDrawerOpen(Gravity.START));
        tap(R.id.pocketLinear);
        idle(1000);
        a.drawer.computeScroll();
        idle(10);
        assertFalse(a.drawer.isDrawerOpen(Gravity.START));
    }

    @Test
    public void backShowsExitDialog() {
        // The stream is registered because the exit dialog's ok button shares like the share entry
        // does.
        mediaStore();
        start();
        // Each back press opens the exit dialog again: rate opens the market page, ok opens a
        // share chooser, and cancel dismisses the dialog and finishes the activity.
        a.onBackPressed();
        d(R.id.dialog_rate).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), started().getDataString());
        a.onBackPressed();
        d(R.id.dialog_ok).performClick();
        chosen(started());
        a.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        d(R.id.dialog_cancel).performClick();
        assertFalse(exit.isShowing());
        assertTrue(a.isFinishing());
    }

    @Test
    public void feedbackMail() {
        start();
        // sendFeedback is static and takes the activity; it produces a chooser around a mail with
        // at least one address and a subject containing the app name.
        MainActivity.sendFeedback(a);
        Intent mail = chosen(started());
        assertTrue(mail.getStringArrayExtra(Intent.EXTRA_EMAIL).length > 0);
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains(app.getString(R.string.app_name)));
    }

    @Test
    public void sampleSlideShowsItsLayout() {
        start();
        a.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, SampleSlide.newInstance(R.layout.dialog_exit), "slide").commitNow();
        // After recreate the fragment manager rebuilds the slide under its tag, and finding
        // dialog_ok shows the rebuilt slide still inflates the layout given to newInstance.
        c.recreate();
        SampleSlide slide = (SampleSlide) c.get().getSupportFragmentManager().findFragmentByTag("slide");
        assertNotNull(slide.getView().findViewById(R.id.dialog_ok));
    }

}
