/*
 * Points the quote API at the api system property or a local default, starts the main screen,
 * waits for stored rows to settle, then prints the heading, every category name and the count of
 * fetched quotes.
 */
package com.mirivik.byzxy;

import android.widget.GridView;
import android.widget.TextView;

import com.mirivik.byzxy.entity.Type;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app in Robolectric against the stand-in API (stubs/api.py); see the README. */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void run() throws Exception {
        Contant.API = System.getProperty("api", "http://127.0.0.1:8765/fapigx/mirivik/query?key=YOUR_API_KEY&typeid=");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        long rows = -1;
        // Polls every 500 ms, at most 40 times, until at least 2 rows exist and the count is
        // unchanged since the previous poll.
        for (int i = 0; i < 40 && (rows < 2 || rows != AppTest.rows()); i++) {
            rows = AppTest.rows();
            Thread.sleep(500);
        }
        System.out.println("“" + ((TextView) main.findViewById(R.id.text_title)).getText() + "”");
        GridView grid = main.findViewById(R.id.grid_view);
        for (int i = 0; i < grid.getCount(); i++) System.out.print(((Type) grid.getItemAtPosition(i)).getName() + " ");
        // Subtracts the own-quote row created with the table.
        System.out.println("\n" + (rows - 1) + " quotes stored");
    }
}
