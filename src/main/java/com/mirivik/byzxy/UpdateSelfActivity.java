/*
 * Lets the user edit their own saved entry: the editor is prefilled from MirivikService, and
 * submitting non-blank text saves it through the same service.
 */
package com.mirivik.byzxy;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.mirivik.db.MirivikService;

public class UpdateSelfActivity extends AppCompatActivity {
    EditText editText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self);
        MirivikService service = new MirivikService(this);
        editText = findViewById(R.id.et_contents);
        com.mirivik.byzxy.entity.List m = service.getMirivikBySelf();
        editText.setText(m.getContent());
        findViewById(R.id.bt_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String txt = editText.getText().toString();
                // Whitespace-only input counts as empty, so "   " is rejected with a toast and
                // nothing is saved.
                if(txt ==null ||  txt.trim().length() ==0 ){
                    Toast.makeText(UpdateSelfActivity.this, "请输入内容先", Toast.LENGTH_SHORT).show();
                }else {
                    service.updateMirivikBySelf(txt);
                    // Records in the static Contant.ISUPDATESELF flag that the self entry changed;
                    // the screen stays open after saving.
                    Contant.ISUPDATESELF=true;
                    Toast.makeText(UpdateSelfActivity.this, "修改成功，感谢支持!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
