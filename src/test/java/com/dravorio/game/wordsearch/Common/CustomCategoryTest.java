/*
 * Robolectric tests that drive the CustomCategory screen through its views, then check the outcome
 * directly in SharedPrefranceChecker and the SQLite table. start() builds a resumed activity and
 * helpers on its context. add() fills the title and item fields and presses Add, and rows() reads
 * stored item texts in id order. preview() forces a layout so list rows exist as child views.
 * Every click drains the main looper, so posted work has run before the assertions.
 */
package com.dravorio.game.wordsearch.Common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dravorio.game.wordsearch.R;
import com.dravorio.game.wordsearch.SQLITE.SQliteHelperClass;
import com.dravorio.game.wordsearch.model.DataModellist;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomCategoryTest {
    CustomCategory a;
    SharedPrefranceChecker prefs;
    SQliteHelperClass db;

    @Before
    public void start() {
        // setup() runs create, start and resume, so the views looked up below exist.
        a = Robolectric.buildActivity(CustomCategory.class).setup().get();
        prefs = new SharedPrefranceChecker(a);
        db = new SQliteHelperClass(a);
    }

    private <T extends View> T v(int id) {
        return a.findViewById(id);
    }

    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void add(String title, String item) {
        ((EditText) v(R.id.editTittle)).setText(title);
        ((EditText) v(R.id.edititem)).setText(item);
        click(v(R.id.Addbtn));
    }

    private List<String> rows() {
        List<String> l = new ArrayList<>();
        Cursor c = db.getAllData();
        while (c.moveToNext()) l.add(c.getString(1));
        c.close();
        return l;
    }

    private RecyclerView preview() {
        RecyclerView r = v(R.id.previewCategory);
        // Without an exact measure and layout the RecyclerView creates no children, and getChildAt
        // would return null.
        r.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 300, 400);
        return r;
    }

    private String rowText(RecyclerView r, int i) {
        return ((TextView) r.getChildAt(i).findViewById(R.id.txt_Category)).getText().toString();
    }

    private String dialogText() {
        // Reads the message of whichever dialog was shown last.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.notifytxt)).getText().toString();
    }

    @Test
    public void addStoresItemsAndChecksMistakes() {
        // Each blank field gets its own error, and no row is stored.
        add("", "Cat");
        assertEquals(a.getString(R.string.error_tittle), ((EditText) v(R.id.editTittle)).getError().toString());
        add("Animals", "");
        assertEquals(a.getString(R.string.error_item), ((EditText) v(R.id.edititem)).getError().toString());
        assertTrue(rows().isEmpty());
        add("Animals", "Big Cat");
        add("Animals", "Dog");
        assertEquals("Animals", prefs.loadCustomTittle());
        // The item's space is dropped before storing: "Big Cat" is kept as "BigCat".
        assertEquals(Arrays.asList("BigCat", "Dog"), rows());
        assertEquals("", ((EditText) v(R.id.edititem)).getText().toString());
        RecyclerView r = preview();
        assertEquals(2, r.getAdapter().getItemCount());
        assertEquals("BigCat", rowText(r, 0));
        assertEquals("Dog", rowText(r, 1));
        // The same text again is refused: the Add button gets the error, a toast appears and the
        // rows stay as they were.
        add("Animals", "Big Cat");
        assertEquals(a.getString(R.string.error_samedta), ((TextView) v(R.id.Addbtn)).getError().toString());
        assertEquals(a.getString(R.string.samedata), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("BigCat", "Dog"), rows());
        add("Animals", "Cow");
        assertNull(((TextView) v(R.id.Addbtn)).getError());
    }

    @Test
    public void deleteOneItemByNameOrRow() {
        add("Animals", "Cat");
        add("Animals", "Dog");
        add("Animals", "Big Cow");
        RecyclerView r = preview();
        // The first preview row's own delete button removes Cat, the first stored item.
        click(r.getChildAt(0).findViewById(R.id.deleteitemSingle));
        assertEquals(Arrays.asList("Dog", "BigCow"), rows());
        assertEquals(2, r.getAdapter().getItemCount());
        // An empty delete field only sets an error.
        click(v(R.id.deletebtn));
        assertEquals("entre item u want to delete", ((EditText) v(R.id.deleteitem)).getError().toString());
        ((EditText) v(R.id.deleteitem)).setText("Big Cow");
        // Deleting by name also drops the space: "Big Cow" removes the stored BigCow.
        click(v(R.id.deletebtn));
        assertEquals(Arrays.asList("Dog"), rows());
        ((EditText) v(R.id.deleteitem)).setText("Dog");
        click(v(R.id.deletebtn));
        click(v(R.id.checkmark));
        // The 100 ms idle lets delayed work run before the emptied preview is counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(0, r.getChildCount());
    }

    @Test
    public void previewShowsStoredTitle() {
        // An empty stored title hides the title shape; a non-empty one shows it with that text.
        prefs.setCustomTittle("");
        click(v(R.id.previewtxt));
        assertEquals(View.GONE, v(R.id.titleshape).getVisibility());
        prefs.setCustomTittle("Fruits");
        click(v(R.id.previewtxt));
        assertEquals(View.VISIBLE, v(R.id.titleshape).getVisibility());
        assertEquals("Fruits", ((TextView) v(R.id.titlename)).getText().toString());
    }

    @Test
    public void confirmNeeds20Items() {
        assertEquals(View.GONE, v(R.id.Confirmbtn).getVisibility());
        prefs.setUnlock(true);
        // Rows go straight into the table, so the count check sees 19 without using the form.
        for (int i = 0; i < 19; i++) db.insertDatalist(new DataModellist("W" + i));
        click(v(R.id.checkmark));
        // Below 20 rows the check shows the current count and clears the unlock flag set above.
        assertEquals("Atleast 20 item Needed\nCurrently : 19 / 20", dialogText());
        assertFalse(prefs.loadUnlock());
        db.insertDatalist(new DataModellist("W19"));
        click(v(R.id.checkmark));
        // At exactly 20 rows it shows the added message and sets the flag.
        assertEquals(a.getString(R.string.cat_add), dialogText());
        assertTrue(prefs.loadUnlock());
    }

    @Test
    public void customTextTogglesFlagAndColour() {
        TextView t = v(R.id.customText);
        // Each click flips the stored flag and the text colour: accent when on, light gray when
        // off.
        click(t);
        assertTrue(prefs.loadcustomList());
        assertEquals(ContextCompat.getColor(a, R.color.colorAccent), t.getCurrentTextColor());
        click(t);
        assertFalse(prefs.loadcustomList());
        assertEquals(ContextCompat.getColor(a, R.color.lightgray), t.getCurrentTextColor());
    }

    @Test
    public void deleteAllClearsTitleFlagAndRows() {
        add("Animals", "Cat");
        prefs.setUnlock(true);
        click(v(R.id.deletedatac));
        // Cancelling the confirm dialog leaves the row in place.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel));
        assertEquals(Arrays.asList("Cat"), rows());
        click(v(R.id.deletedatac));
        Dialog d = ShadowDialog.getLatestDialog();
        // Confirming closes the dialog and clears the title, the unlock flag, every row and the
        // title shape.
        click(d.findViewById(R.id.dialogdelete));
        assertFalse(d.isShowing());
        assertEquals("", prefs.loadCustomTittle());
        assertFalse(prefs.loadUnlock());
        assertTrue(rows().isEmpty());
        assertEquals(View.GONE, v(R.id.titleshape).getVisibility());
    }

    @Test
    public void backWhileLockedDiscards() {
        add("Animals", "Cat");
        prefs.setUnlock(true);
        // With the flag set, back keeps the title and rows.
        a.onBackPressed();
        assertEquals("Animals", prefs.loadCustomTittle());
        assertEquals(Arrays.asList("Cat"), rows());
        // A second activity is built on the same preferences and database, so the earlier title
        // and row are still there.
        start();
        prefs.setUnlock(false);
        // With the flag cleared, back finishes the activity and discards the title and rows.
        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertEquals("", prefs.loadCustomTittle());
        assertTrue(rows().isEmpty());
    }
}
