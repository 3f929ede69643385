/*
 * Backs a grid with the given category list: count, item and id come straight from the list, and a
 * category's id is its row id. Each cell is a centred TextView whose click starts the quotes
 * screen with qurryType 1 and that category's id as typeid.
 */
package com.mirivik.byzxy.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirivik.byzxy.MirivikListActivity;
import com.mirivik.byzxy.entity.Type;

import java.util.List;

/** The category grid: each cell shows a name, and a tap opens that category's quotes. */
public class TypeGridViewAdapter extends BaseAdapter {
    Context context;
    List<Type> types;

    public TypeGridViewAdapter(Context context, List<Type> types) {
        this.context = context;
        this.types = types;
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public Object getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        return types.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Type type = types.get(position);
        // A recycled cell is reused as a TextView, and the click listener is replaced on every
        // bind, so a reused cell opens the category now at its position.
        TextView view = convertView == null ? new TextView(context) : (TextView) convertView;
        view.setText(type.getName());
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 32, 0, 32);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, MirivikListActivity.class).putExtra("typename", type.getName())
                        .putExtra("qurryType", 1).putExtra("typeid", type.getId()));
            }
        });
        return view;
    }
}
