/*
 * Shows a grid of 45 fixed categories under a title that displays the user's own saved entry, and
 * on first use downloads each category's entries into the local database. onCreateView builds the
 * category list before handing that same list to the grid adapter. Then, if MirivikService reports
 * that nothing has been fetched yet, it calls fillData once per category. fillData's responses
 * arrive on OkHttp's background thread and are written through DBDao with their collection and
 * self flags cleared. freshTitle rereads the saved entry whenever the fragment becomes visible to
 * the user, so edits made elsewhere show up.
 */
package com.mirivik.byzxy;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.mirivik.byzxy.adapter.TypeGridViewAdapter;
import com.mirivik.byzxy.entity.Mirivik;
import com.mirivik.byzxy.entity.Type;
import com.mirivik.byzxy.httpUtil.Util;
import com.mirivik.db.DBDao;
import com.mirivik.db.MirivikService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class TypeListFragment extends Fragment {
    GridView gridView;
    TypeGridViewAdapter adapter;
    /**
     * Filled by initList and passed by reference to the adapter, so it must be populated before
     * the adapter is built.
     */
    List<Type> typeList=new ArrayList<>();
    TextView text_title;
    TextView text_title_top;
    TextView text_title_bottom;
    /**
     * Root view from onCreateView; it stays null until the first inflation, which
     * setUserVisibleHint uses to tell whether text_title exists yet.
     */
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_index, null);
        // Runs before the adapter is created so the grid sees all 45 types at once.
        initList();
        //找到组件
        text_title_top = view.findViewById(R.id.text_title_top);
        text_title_bottom = view.findViewById(R.id.text_title_bottom);
        text_title= view.findViewById(R.id.text_title);
        // The title is framed by an opening and a closing quotation mark in separate views; only
        // the middle text gets the asset font.
        text_title_top.setText("“");
        text_title_bottom.setText("”");
        text_title.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/qct.ttf"));

        freshTitle();
        Log.e("-->", "onCreateView");
        gridView = view.findViewById(R.id.grid_view);
        adapter=new TypeGridViewAdapter(getActivity(), typeList);
        gridView.setAdapter(adapter);
        // When the service reports no earlier fetch, this fires one request per type, 45 in all;
        // the results land in the database rather than in this grid.
        if (!new MirivikService(getContext()).hasFetched()) {
            for (Type type : typeList) fillData(type.getId());
        }
        return view ;
    }

    public void freshTitle() {
        MirivikService mirivikService = new MirivikService(getContext());
        com.mirivik.byzxy.entity.List m = mirivikService.getMirivikBySelf();
        // The leading spaces indent the first line of the entry like a paragraph.
        text_title.setText("        "+m.getContent() );
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (view != null) {
            //刷新
            freshTitle();
        }
    }

    public void fillData(int typeid){
        // The type id is appended directly to the base address, so typeid 3 requests Contant.API
        // followed by "3". Failures are ignored, leaving that category without stored entries.
        Util.sendOkHttpRequest(Contant.API+typeid, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String jsonStr=response.body().string();
                Mirivik mirivik=Util.getMirivikListByJsonStr(jsonStr);
                // Only a parsed body with error_code 0 is stored; a parse failure yields null from
                // Util, and then nothing is written.
                if(mirivik!=null && mirivik.getError_code()==0){

                    List<com.mirivik.byzxy.entity.List> mlists=mirivik.getResult().getList();
                    for(int i=0;i<mlists.size();i++){
                        com.mirivik.byzxy.entity.List listi= mlists.get(i);
                        // Fresh downloads start uncollected and not marked as the user's own entry
                        // before insertion.
                        listi.setIsCollection(0);
                        listi.setIsSelf(0);
                        new DBDao(getActivity()).add(listi);
                    }

                }
            }
        });
    }

    private void initList() {
//        1	爱情	13	社会	25	信仰	37	民族
//        2	道德	14	国家	26	诚信	38	真理
//        3	青春	15	财富	27	读书	39	友谊
//        4	愿望	16	智慧	28	成败	40	自由
//        5	集体	17	修养	29	奉献	41	心理
//        6	理想	18	工作	30	劳动	42	心灵
//        7	志向	19	妇女	31	节约	43	人生
//        8	人才	20	儿童	32	教育	44	幸福
//        9	谦虚	21	思想	33	企业	45	团结
//        10	人格	22	理智	34	事业
//        11	天才	23	学习	35	时间
//        12	青年	24	科学	36	勤奋
        typeList.clear();
        // The list is cleared first so it holds exactly 45 entries when the view is recreated. Ids
        // run from 1 to 45 in the order of the table above, and these are the values fillData
        // sends.
        typeList.add(new Type(1,"爱情"));
        typeList.add(new Type(2,"道德"));
        typeList.add(new Type(3,"青春"));
        typeList.add(new Type(4,"愿望"));
        typeList.add(new Type(5,"集体"));
        typeList.add(new Type(6,"理想"));
        typeList.add(new Type(7,"志向"));
        typeList.add(new Type(8,"人才"));
        typeList.add(new Type(9,"谦虚"));
        typeList.add(new Type(10,"人格"));
        typeList.add(new Type(11,"天才"));
        typeList.add(new Type(12,"青年"));
        typeList.add(new Type(13,"社会"));
        typeList.add(new Type(14,"国家"));
        typeList.add(new Type(15,"财富"));
        typeList.add(new Type(16,"智慧"));
        typeList.add(new Type(17,"修养"));
        typeList.add(new Type(18,"工作"));
        typeList.add(new Type(19,"妇女"));
        typeList.add(new Type(20,"儿童"));
        typeList.add(new Type(21,"思想"));
        typeList.add(new Type(22,"理智"));
        typeList.add(new Type(23,"学习"));
        typeList.add(new Type(24,"科学"));
        typeList.add(new Type(25,"信仰"));
        typeList.add(new Type(26,"诚信"));
        typeList.add(new Type(27,"读书"));
        typeList.add(new Type(28,"成败"));
        typeList.add(new Type(29,"奉献"));
        typeList.add(new Type(30,"劳动"));
        typeList.add(new Type(31,"节约"));
        typeList.add(new Type(32,"教育"));
        typeList.add(new Type(33,"企业"));
        typeList.add(new Type(34,"事业"));
        typeList.add(new Type(35,"时间"));
        typeList.add(new Type(36,"勤奋"));
        typeList.add(new Type(37,"民族"));
        typeList.add(new Type(38,"真理"));
        typeList.add(new Type(39,"友谊"));
        typeList.add(new Type(40,"自由"));
        typeList.add(new Type(41,"心理"));
        typeList.add(new Type(42,"心灵"));
        typeList.add(new Type(43,"人生"));
        typeList.add(new Type(44,"幸福"));
        typeList.add(new Type(45,"团结"));

    }

    /**
     * Uses getActivity(), so it needs the fragment to be attached.
     */
    public void showMsg(String msg){
        Toast.makeText(getActivity(),msg,Toast.LENGTH_SHORT).show();
    }
}
