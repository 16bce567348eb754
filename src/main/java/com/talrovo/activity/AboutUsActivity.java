/*
 * Screen that shows a static layout and closes when its return text view is tapped. Pressing back
 * also closes it, with a slide-up transition that the return-button path does not apply.
 */
package com.talrovo.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talrovo.baoshijie.R;

public class AboutUsActivity extends Activity{
    private TextView tv_rtn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us);
        tv_rtn = (TextView)findViewById(R.id.tv_rtn);
        tv_rtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_rtn.setTextColor(Color.WHITE);
                finish();
            }
        });
    }
    /**
     * The transition override has to follow super.onBackPressed, which finishes the activity, so
     * that it replaces the default exit animation for this close.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        //修改activity切换动画
        overridePendingTransition(R.anim.anim_in_up,
                R.anim.anim_out_up);
    }
}
