/*
 * Shows the system_message layout with one back control: tapping tv_rtn turns its text white and
 * finishes the activity, while the back key finishes it and plays the anim_in_up and anim_out_up
 * transition.
 */
package com.talrovo.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talrovo.baoshijie.R;

public class SystemMessageActivity extends Activity {
    private TextView tv_rtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.system_message);
        TextView tv_rtn = (TextView) findViewById(R.id.tv_rtn);
        tv_rtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tv_rtn.setTextColor(Color.WHITE);
                finish();
            }
        });
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed has finished the activity, so the transition applies to
        // this exit.
        overridePendingTransition(R.anim.anim_in_up, R.anim.anim_out_up);
    }
}
