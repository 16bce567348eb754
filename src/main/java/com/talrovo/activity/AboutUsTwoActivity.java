/*
 * Screen that shows a static layout; its return text view turns white and closes the activity. A
 * back press uses the default transition.
 */
package com.talrovo.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talrovo.baoshijie.R;

public class AboutUsTwoActivity extends Activity {
    private TextView rtn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us_activity);
        rtn = (TextView)findViewById(R.id.tv_rtn);
        rtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The white text is visible only for a moment because finish runs right after.
                rtn.setTextColor(Color.WHITE);
                finish();
            }
        });
    }
}
