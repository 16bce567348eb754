package com.talrovo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talrovo.baoshijie.R;

/**
 * Screen with two text fields and one button. Only clicks on button3 are handled.
 */
public class NewGroupActivity extends Activity implements View.OnClickListener {

    private TextView btn;
    private EditText etName;
    private EditText etName1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_group_activity);
        btn= (TextView) findViewById(R.id.button3);
        etName= (EditText) findViewById(R.id.editText13);
        etName1= (EditText) findViewById(R.id.editText9);
        btn.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button3:
                // Both inputs are trimmed so leading and trailing spaces are ignored.
                String nam=etName.getText().toString().trim();
                String nam1=etName1.getText().toString().trim();

        }
    }
}
