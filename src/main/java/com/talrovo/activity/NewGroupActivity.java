/*
 * Creates a private chat group. The button saves the two typed texts and opens SelectGroupActivity
 * to pick members. onActivityResult then passes the returned ids, together with those texts, to
 * EMGroupManager and closes the screen.
 */
package com.talrovo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.easemob.chat.EMGroupManager;
import com.talrovo.baoshijie.R;

import java.util.ArrayList;

public class NewGroupActivity extends Activity implements View.OnClickListener {

    private TextView btn;
    private EditText etName;
    private EditText etName1;
    private String nam;
    private String nam1;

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
                // The texts are read at tap time and kept in fields because the group is created
                // only later, in onActivityResult.
                nam=etName.getText().toString().trim();
                nam1=etName1.getText().toString().trim();
                startActivityForResult(new Intent(this, SelectGroupActivity.class), SelectGroupActivity.GROUPREQUEST);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a GROUPRESULT answer to this request creates the group. Any other result leaves the
        // screen open with nothing created.
        if (requestCode == SelectGroupActivity.GROUPREQUEST && resultCode == SelectGroupActivity.GROUPRESULT) {
            // The selected ids are turned into the String array that the group call takes.
            ArrayList<String> ids = data.getStringArrayListExtra(SelectGroupActivity.HUANXIN_IDS);
            EMGroupManager.getInstance().createPrivateGroup(nam, nam1, ids.toArray(new String[ids.size()]), false);
            finish();
        }
    }
}
