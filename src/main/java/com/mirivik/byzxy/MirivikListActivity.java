/*
 * Reads typename, qurryType and typeid from the starting intent, loads the matching rows from the
 * database once in onCreate, and shows them in a RecyclerView that becomes the whole content view.
 */
package com.mirivik.byzxy;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.byzxy.adapter.MirivikListAdapter;
import com.mirivik.db.MirivikService;

/** The quotes screen: a category's quotes (qurryType 1, by typeid) or the collection (qurryType 2). */
public class MirivikListActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String typename = getIntent().getStringExtra("typename");
        // Defaults to 1, so an intent without qurryType lists by typeid, and typeid itself
        // defaults to 0.
        int qurryType = getIntent().getIntExtra("qurryType", 1);
        MirivikService service = new MirivikService(this);
        setTitle(typename);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new MirivikListAdapter(this, qurryType == 2 ? service.getMirivikByColl()
                : service.getMirivikByType(getIntent().getIntExtra("typeid", 0)), typename, qurryType));
        setContentView(recyclerView);
    }
}
