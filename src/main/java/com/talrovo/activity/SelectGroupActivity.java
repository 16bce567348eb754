/*
 * Shows a list backed by the static usernames list through RadioAdapter; that list is created
 * fresh and empty on every onCreate. The confirm button returns the same list in the result intent
 * under HUANXIN_IDS with result code 100, while the back text closes the screen without setting a
 * result.
 */
package com.talrovo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.talrovo.adapter.RadioAdapter;
import com.talrovo.baoshijie.R;

import java.util.ArrayList;

/**
 * 选择人员列表
 */
public class SelectGroupActivity extends Activity implements OnClickListener{

	private ListView list;
	private String authors[] = {"张爱玲", "金庸","钱钟书","老舍","梁实秋","亨利米勒","海明威","菲兹杰拉德","凯鲁亚克","杰克伦敦","小仲马","杜拉斯","福楼拜","雨果","巴尔扎克","莎士比亚","劳伦斯","毛姆","柯南道尔","笛福"};
	private RadioAdapter adapter;
	/**
	 * The same list instance is handed to the adapter and placed in the result intent. Because it
	 * is static, other classes can reach it, and each onCreate replaces it.
	 */
	public static ArrayList<String> usernames;
	public static final String HUANXIN_IDS = "HUANXIN_IDS";
    //绑定控件
	private TextView rtn;
	private Button btn;
    //结果码与请求码
	public static final int GROUPRESULT = 100;
	public static final int GROUPREQUEST = 200;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_group_activity);

		usernames = new ArrayList<String>();

		list = (ListView) findViewById(R.id.lv);
		adapter = new RadioAdapter(this, usernames);
		list.setAdapter(adapter);
		
		rtn = (TextView)findViewById(R.id.tv_rtn);
		rtn.setOnClickListener(this);
		
		btn = (Button) findViewById(R.id.button3);
		btn.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_rtn:
				rtn.setTextColor(Color.WHITE);
				this.finish();
			    break;
			case R.id.button3:
				Intent data = new Intent();
				data.putExtra(HUANXIN_IDS, usernames);
				// The literal 100 is the same value as GROUPRESULT.
				setResult(100,data);
				this.finish();
			    break;

			default:
				break;
		}
	}
}
