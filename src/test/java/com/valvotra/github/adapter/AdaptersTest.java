/*
 * Robolectric tests that bind the two list adapters to a RecyclerView on a bare Activity and check
 * their rows. Each test builds row maps with a name and an optional image under Helper's keys,
 * then checkRows runs the same steps on both adapters. It expects names with HTML entities decoded
 * and tags removed. It expects the first row's image to be the loading placeholder and then the
 * no-image drawable once its missing file fails to load. It also expects a tap on the second row
 * to toast that position.
 */
package com.valvotra.github.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvotra.github.R;
import com.valvotra.github.webserrvice.Helper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    /**
     * JUnit makes a fresh test instance for each test, so every test gets its own set-up Activity
     * and starts with empty rows.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();

    private void addRow(String nameKey, String name, String imageKey, String image) {
        HashMap<String, String> row = new HashMap<String, String>();
        row.put(nameKey, name);
        // A null image leaves the key out entirely, unlike the empty string that subCategoryRows
        // stores.
        if (image != null) {
            row.put(imageKey, image);
        }
        rows.add(row);
    }

    private static int imageRes(ImageView image) {
        // Gives 0 when no drawable is set, and otherwise the resource id the drawable was created
        // from, so it can be compared with R.drawable ids.
        return image.getDrawable() == null ? 0 : shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /** Checks the rows' names, the first row's image while loading and once failed, and a tap on the second row. */
    private void checkRows(RecyclerView.Adapter<?> adapter, String... names) throws InterruptedException {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Runs the pending layout pass so view holders exist before
        // findViewHolderForAdapterPosition is called.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < names.length; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(names[i], ((TextView) row.findViewById(R.id.txtjobtype)).getText().toString());
        }
        ImageView image = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.catimage);
        assertEquals(R.drawable.loadingimage, imageRes(image));
        // Picasso hands on its results after a delay, which runs on Robolectric's clock.
        for (int i = 0; i < 200 && imageRes(image) != R.drawable.noimage; i++) {
            // Polls up to 200 times at 25 ms, about 5 seconds of both real and simulated time, so
            // the background load has time to fail.
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertEquals(R.drawable.noimage, imageRes(image));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("Clicked Country Position = 1", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void categoryRows() throws Exception {
        addRow(Helper.Key_category_name, "Plumbing &amp; Heating", Helper.Key_category_image, "file:///missing/plumbing.png");
        addRow(Helper.Key_category_name, "<b>Carpentry</b>", Helper.Key_category_image, null);
        checkRows(new RecyclerViewAdapterhomelist(activity, rows), "Plumbing & Heating", "Carpentry");
    }

    @Test
    public void subCategoryRows() throws Exception {
        addRow(Helper.Key_sub_category_name, "Pipes &amp; Taps", Helper.Key_subcategory_image, "file:///missing/pipes.png");
        addRow(Helper.Key_sub_category_name, "Boilers", Helper.Key_subcategory_image, "");
        checkRows(new RecyclerViewAdapterJobcategory(activity, rows), "Pipes & Taps", "Boilers");
    }
}
