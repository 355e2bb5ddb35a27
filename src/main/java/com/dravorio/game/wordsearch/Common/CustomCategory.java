/*
 * An Android screen where the user builds a custom word category, saved in SQLite, under a title
 * kept in shared preferences. Typed items have their spaces stripped and are inserted only when
 * not already present. After each change, ReadData copies every stored item into both
 * MainActivity.list and the preview list. The checkmark counts the items and sets the unlock flag
 * only at 20 or more. Leaving while that flag is off wipes the title, the flag and the whole
 * table. onCreate must call init before Click, because every listener uses the views and helpers
 * that init assigns.
 */
package com.dravorio.game.wordsearch.Common;

import android.app.Dialog;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.github.florent37.shapeofview.shapes.RoundRectView;
import com.dravorio.game.wordsearch.R;
import com.dravorio.game.wordsearch.SQLITE.SQliteHelperClass;
import com.dravorio.game.wordsearch.model.DataModellist;
import com.dravorio.game.wordsearch.model.PreviewModel;

import java.util.ArrayList;

public class CustomCategory extends AppCompatActivity {
    SQliteHelperClass sQliteHelperClass;
    EditText Edititem, deleteitem, editTittle;
    CustomFontview AddBtn, Confirmbtn, customText, previewtxt, deletebtn, titlename ;
    ImageView checkmark, deletedatac;
    SharedPrefranceChecker sharedPrefranceChecker;
    /**
     * Passed by reference to each new RecycleAdapterPreview, so the adapter's per-row delete
     * removes from this same list; ReadData clears and refills it in place.
     */
    ArrayList<PreviewModel> previewModels;
    RecycleAdapterPreview recycleAdapterPreview;
    RecyclerView previewCategory;
    RoundRectView titleshape;

    /**
     * findViewById only finds views after setContentView has run, so this is called from onCreate
     * after the layout is set. The title badge starts hidden until a title is shown.
     */
    public void init() {

        Edititem = findViewById(R.id.edititem);
        editTittle = findViewById(R.id.editTittle);
        checkmark = findViewById(R.id.checkmark);
        deletedatac = findViewById(R.id.deletedatac);
        Confirmbtn = findViewById(R.id.Confirmbtn);
        AddBtn = findViewById(R.id.Addbtn);
        customText = findViewById(R.id.customText);
        previewtxt = findViewById(R.id.previewtxt);
        deletebtn = findViewById(R.id.deletebtn);
        deleteitem = findViewById(R.id.deleteitem);
        titlename = findViewById(R.id.titlename);
        previewCategory = findViewById(R.id.previewCategory);
        sQliteHelperClass = new SQliteHelperClass(CustomCategory.this);
        sharedPrefranceChecker = new SharedPrefranceChecker(CustomCategory.this);

        previewModels = new ArrayList<>();
        titleshape = findViewById(R.id.titleshape);
        titleshape.setVisibility(View.GONE);

    }

    /**
     * Each listener reads the text fields and preferences at click time, not when it is
     * registered.
     */
    public void Click() {
        deletebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spaces are stripped before both the lookup and the delete, so typing "Ice Cream"
                // matches a stored "IceCream". An item that is not found is silently ignored.
                String deleteString = deleteitem.getText().toString();
                if (deleteString.isEmpty()) {
                    deleteitem.setError("entre item u want to delete");
                } else if (sQliteHelperClass.checkIfMyTitleExists(deleteString.replaceAll(" ", ""))){
                    sQliteHelperClass.delete(deleteString.replaceAll(" ", ""));
                }
            }
        });
        previewtxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty saved title leaves the badge's visibility as it was.
                String customTitle = sharedPrefranceChecker.loadCustomTittle();
                if (!customTitle.isEmpty()) {
                    titleshape.setVisibility(View.VISIBLE);
                    titlename.setText(customTitle);
                }

            }
        });
        checkmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ReadData runs first so that MainActivity.list.size() is the current row count
                // from the table, not a stale count.
                ReadData();
                DialogConfirmAddData(MainActivity.list.size());
            }
        });
        deletedatac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dialog.show() does not block, so the preview click below runs at once, before
                // the user confirms or cancels.
                DialogDeleteData();
                previewtxt.performClick();
            }
        });
        customText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the stored custom-list flag and colours the text to match the new state:
                // accent when on, light gray when off.
                if (sharedPrefranceChecker.loadcustomList()) {
                    sharedPrefranceChecker.setCustomList(false);
                    customText.setTextColor(getResources().getColor(R.color.lightgray));
                } else {
                    sharedPrefranceChecker.setCustomList(true);
                    customText.setTextColor(getResources().getColor(R.color.colorAccent));
                }
            }
        });
        AddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tittleName = editTittle.getText().toString();
                // The title is saved before it is checked, so an empty field stores "" and the
                // check below reads that empty value back.
                sharedPrefranceChecker.setCustomTittle(tittleName);
                titlename.setText(tittleName);
                if (sharedPrefranceChecker.loadCustomTittle().isEmpty()) {
                    editTittle.setError(getString(R.string.error_tittle));
                } else {
                    String name = Edititem.getText().toString();
                    // The badge is shown once a title exists, even if the item field is empty.
                    titleshape.setVisibility(View.VISIBLE);
                    if (name.isEmpty()) {
                        Edititem.setError(getString(R.string.error_item));
                    } else {
                        // Duplicates are compared after stripping spaces, so "Blue Whale" is
                        // rejected when "BlueWhale" is stored.
                        if (!sQliteHelperClass.checkIfMyTitleExists(name.replaceAll(" ", ""))) {
                            InsertData (name.replaceAll(" ", ""));
                            AddBtn.setError(null);
                        } else {
                            AddBtn.setError(getString(R.string.error_samedta));
                            Toast.makeText(getApplicationContext(), getString(R.string.samedata), Toast.LENGTH_SHORT).show();
                        }
                        // Runs in both the insert branch and the duplicate branch, so the preview
                        // reflects the table either way.
                        ReadData();
                    }
                }
            }
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_category);
        init();
        Click();
    }

    /**
     * The input is cleared only when insertDatalist reports success, so a failed insert keeps the
     * text for another try.
     */
    public void InsertData (String name) {
        if (sQliteHelperClass.insertDatalist(new DataModellist(name))) {
            Edititem.setText(null);
        }
    }

    /**
     * Clears MainActivity.list and the preview list, then refills both from column 1 of every row.
     * It returns the items one per line, e.g. rows "Cat", "Dog" give "Cat\nDog\n". On an empty
     * table it returns an empty buffer, attaches no new adapter and refreshes the attached one.
     */
    public StringBuffer ReadData() {
        MainActivity.list.clear();
        previewModels.clear();
        StringBuffer stringBuffer = new StringBuffer();
        Cursor cursor = sQliteHelperClass.getAllData();
        if (cursor.getCount() == 0) {
            cursor.close();
            if (recycleAdapterPreview != null) recycleAdapterPreview.notifyDataSetChanged();
            return stringBuffer;
        } else {
            while (cursor.moveToNext()) {
                stringBuffer.append(cursor.getString(1) + "\n");
                MainActivity.list.add(cursor.getString(1));
                previewModels.add(new PreviewModel(cursor.getString(1)));
            }
            recycleAdapterPreview = new RecycleAdapterPreview(getApplicationContext(), previewModels, new CustomItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {

                }

                @Override
                public void onLongClick(View v, int position) {

                }
            });
            previewCategory.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            previewCategory.setAdapter(recycleAdapterPreview);
            cursor.close();
            return stringBuffer;
        }
    }


    /**
     * total decides the outcome, while the message prints MainActivity.list.size(); from the
     * checkmark both are the same count. For example, 13 rows give "Currently : 13 / 20" and set
     * unlock to false.
     */
    public void DialogConfirmAddData(int total) {
        final Dialog dialog = new Dialog(CustomCategory.this, R.style.WideDialogfade);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_cofirmdataadd);

        ImageView icon = dialog.findViewById(R.id.notifyimage);
        CustomFontview details = dialog.findViewById(R.id.notifytxt);
        Button added = dialog.findViewById(R.id.closebtn);


        // ImageView keeps this filter when the drawable is replaced below, so either icon is drawn
        // in solid black.
        icon.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN);
        details.setTextColor(getResources().getColor(R.color.black));

        if (total >= 20) {
            icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_done));
            details.setText(getString(R.string.cat_add));
            // With this flag on, RecycleAdapter shows the custom title on its custom row, and
            // onBackPressed leaves without deleting anything.
            sharedPrefranceChecker.setUnlock(true);
        } else {
            icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_nodatafound));
            details.setText("Atleast 20 item Needed" + "\n" + "Currently : " + MainActivity.list.size() + " / 20");
            sharedPrefranceChecker.setUnlock(false);
        }
        added.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Not cancelable, so only its two buttons can close it.
     */
    public void DialogDeleteData() {
        final Dialog dialog = new Dialog(CustomCategory.this, R.style.WideDialogfade);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_delete);
        Button delete = dialog.findViewById(R.id.dialogdelete);
        Button delete_cancel = dialog.findViewById(R.id.dialog_cancel);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming clears the title, the unlock flag and every stored item, then hides
                // the badge. Cancel changes nothing.
                sharedPrefranceChecker.setCustomTittle("");
                sharedPrefranceChecker.setUnlock(false);
                sQliteHelperClass.deleteData();
                titleshape.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });
        delete_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * When the category is locked, meaning fewer than 20 items at the last check or no check at
     * all, the title, flag and items are all discarded before leaving, so an unfinished list is
     * not kept.
     */
    @Override
    public void onBackPressed() {
        if (sharedPrefranceChecker.loadUnlock()) {
            super.onBackPressed();
        } else {
            sharedPrefranceChecker.setCustomTittle("");
            sharedPrefranceChecker.setUnlock(false);
            sQliteHelperClass.deleteData();
            titleshape.setVisibility(View.GONE);
            super.onBackPressed();
        }
    }
}
