/*
 * Binds entries to RecyclerView rows that offer collect, share and copy actions. Each bind sets
 * the row's text and collection label, then attaches listeners that close over that row's entry.
 * The collect toggle writes the new state both to the entry object and through MirivikService, and
 * in qurryType 2 it also removes the entry from the backing list. The list is stored by reference,
 * so a removal changes the caller's list object too.
 */
package com.mirivik.byzxy.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.listener.OnItemClickListener;
import com.mirivik.byzxy.R;
import com.mirivik.db.MirivikService;

import java.util.List;

public class MirivikListAdapter extends RecyclerView.Adapter<MirivikListAdapter.ViewHolder> {
    private List<com.mirivik.byzxy.entity.List> lists;
    private OnItemClickListener listener;
    Context context;
    String typename;
    /**
     * Value 2 makes a collect toggle drop the row from the list; any other value keeps the row.
     */
    int qurryType;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public MirivikListAdapter(Context context, List<com.mirivik.byzxy.entity.List> lists,String typename,int qurryType) {
        this.lists = lists;
        this.context = context;
        this.typename = typename;
        this.qurryType = qurryType;
    }

    @Override
    public MirivikListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.scroll_item,parent,false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final com.mirivik.byzxy.entity.List mirivik = lists.get(position);
        holder.content.setText(mirivik.getContent());
        holder.author.setText("——"+ mirivik.getAuthor());

        // Only 0 and 1 set a label; any other value keeps whatever text the recycled row last
        // showed.
        if(mirivik.getIsCollection()==0){
            holder.text_coll_content.setText("收藏");
        }else if(mirivik.getIsCollection()==1){
            holder.text_coll_content.setText("已收藏");
        }
        holder.coll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MirivikService mirivikService = new MirivikService(context);
                // The toggle direction is read from the row's label rather than from the entry, so
                // label and flag must agree. A row labelled "收藏" is not yet collected and becomes
                // 1.
                if(holder.text_coll_content.getText().equals("收藏")){
                    mirivik.setIsCollection(1);
                    mirivikService.updateCollById(mirivik.getId(),1);
                }else {
                    mirivik.setIsCollection(0);
                    mirivikService.updateCollById(mirivik.getId(), 0);
                }
                // In qurryType 2 the entry is removed whether it was just collected or
                // uncollected.
                if(qurryType==2) {
                    lists.remove(mirivik);
                }
                // A full refresh rebinds all rows, updating the labels and the item count after a
                // removal.
                notifyDataSetChanged();
            }
        });

        // 设置其他控件的响应式
        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                //设置分享文本
                shareIntent.setType("text/plain");
                // The shared text is the type name and a colon, then the indented content, then an
                // indented author line, offered through a system chooser.
                shareIntent.putExtra(Intent.EXTRA_TEXT, typename+"："+"\n        "+mirivik.getContent()+"\n                    ——"+ mirivik.getAuthor());
                shareIntent = Intent.createChooser(shareIntent, "分享");

                context.startActivity(shareIntent);

            }
        });
        holder.copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //实例化剪贴板
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip has a null label and carries only the content, without the author.
                ClipData mClipData = ClipData.newPlainText(null, mirivik.getContent());
                //剪贴板数据设置为文本数据mClipData
                cm.setPrimaryClip(mClipData);
                Toast.makeText(context,"复制成功，可以发给朋友们了。",Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    /**
     * Looks up the row's views once per inflated row, so binding does not repeat the findViewById
     * calls.
     */
    static public class ViewHolder extends RecyclerView.ViewHolder{
        public TextView content;
        public TextView author;
        LinearLayout share;
        LinearLayout copy;
        LinearLayout coll;
        public TextView text_coll_content;
        public ViewHolder( View view) {
            super(view);
            content = view.findViewById(R.id.content);
            author = view.findViewById(R.id.author);
            share = view.findViewById(R.id.share);
            copy = view.findViewById(R.id.copy);
            coll = view.findViewById(R.id.coll);
            text_coll_content = view.findViewById(R.id.text_coll_content);
        }
    }
}
