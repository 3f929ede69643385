/*
 * Shows the category fragment as the whole content view and adds two menu entries: id 1 opens the
 * quotes screen in collection mode (qurryType 2), and any other id opens the own-quote editor. On
 * resume, a set ISUPDATESELF makes the held fragment refresh, and the flag is cleared so the
 * refresh runs once.
 */
package com.mirivik.byzxy;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

/** The launcher: the category screen, with the collection and the own-quote edit in its menu. */
public class MainActivity extends AppCompatActivity {
    /**
     * Kept as a field so onResume reaches the same instance that onCreate committed.
     */
    TypeListFragment fragment = new TypeListFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 1, 0, "我的收藏");
        menu.add(0, 2, 0, "修改我的名言");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            startActivity(new Intent(this, MirivikListActivity.class).putExtra("typename", "我的收藏").putExtra("qurryType", 2));
        } else {
            startActivity(new Intent(this, UpdateSelfActivity.class));
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Contant.ISUPDATESELF) {
            fragment.setUserVisibleHint(true);
            Contant.ISUPDATESELF = false;
        }
    }
}
