/*
 * Shows the current user's profile and lets them change the avatar and nickname. On create, it
 * fills the views from shared preferences and asks the server for the user's details, saving the
 * reply back into those preferences. onResume then reloads the avatar image and the nickname from
 * the preferences. Tapping the avatar row offers the camera or the album; either image goes
 * through the system crop, and the crop's bitmap is saved to a file, shown and uploaded on a
 * background thread. Tapping the name row starts ChangeNameActivity, and leaving by back or by the
 * return text hands the current nickname to the caller under the "change" key.
 */
package com.talrovo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrovo.baoshijie.R;
import com.talrovo.base.BaseFragment;
import com.talrovo.bean.GetUserBean;
import com.talrovo.http_api.BSJHttpApi;
import com.talrovo.utils.HttpUtil;
import com.talrovo.utils.LogUtils;
import com.talrovo.utils.SPNameUtils;
import com.talrovo.utils.SharedPreferencesUtil;
import com.talrovo.utils.ToastUtils;
import com.talrovo.widget.ActionSheetDialog;
import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;

/**
 * @desc 个人资料界面
 * @fileName DataActivity.java
 */
public class DataActivity extends Activity implements View.OnClickListener {

	private TextView name;
	private TextView account;
	private TextView tv_sex;
	private Button btn_pre;
	private List<BaseFragment> pagers;
	private TextView number;
	private TextView tv_birthday;
	private TextView cityName;
	private TextView conpanyName;
	private TextView rtn;
	private ImageView iv_head_portrait;
	private String picturePath;
	private Calendar calendar;
	private ActionSheetDialog asd;
	private RelativeLayout modifiedName;
	/**
	 * 生日
	 */
	private RelativeLayout rel_birthday;
	/**
	 * 性别
	 */
	private RelativeLayout rel_sex;
	/**
	 * 头像
	 */
	private RelativeLayout portrait;
	private String newName;
	/**
	 * Recreated in onResume whenever TAG is not 1; onActivityResult clears its cache after a new
	 * avatar is picked, both before showing it and after the upload thread finishes.
	 */
	private BitmapUtils bitmapUtils;
	private static final int SELECTCITY = 100;
	private static final int SELECTCITYLIST = 110;
	/**
	 * Filled from the USERNAME preference in onResume and sent back to the caller under "change"
	 * by both ways of leaving.
	 */
	private String changeName;
	/**
	 * 居住城市
	 */
	private EditText et_residence_city;
	/**
	 * 入住城市
	 */
	private EditText et_settled_city;
	private String initStartDateTime = "2014年8月23日";// 初始化开始时间
	/**
	 * onResume skips the avatar reload when this is 1 and resets it to 0, so a value of 1
	 * suppresses exactly one reload.
	 */
	private int TAG = 0;
	private TextView tv_rtn;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_data);
		initView();
	}

	/**
	 * @desc：初始化界面
	 */
	private void initView() {

		// With no stored uid this reads 0, so the detail request then asks for id "0".
		int uid = SharedPreferencesUtil.getSharePreInt(this, SPNameUtils.UID, 0);
		getUserInformation(uid + "");

		rtn = (TextView) findViewById(R.id.tv_rtn);
		rtn.setOnClickListener(this);

		name = (TextView) findViewById(R.id.tv_name);
		// This is a local variable that shadows the field, so the changeName field stays unset
		// until onResume reads the same preference.
		String changeName = SharedPreferencesUtil.getSharePreString(this, SPNameUtils.USERNAME, "");
		name.setText(changeName);
		account = (TextView) findViewById(R.id.tv1_account);
		String phone = SharedPreferencesUtil.getSharePreString(getApplication(), SPNameUtils.PHONE, "");
		account.setText(phone);
		tv_sex = (TextView) findViewById(R.id.tv_sex);
		// The default true makes a user with no stored gender show as male.
		boolean gender = SharedPreferencesUtil.getSharePreBoolean(getApplication(), SPNameUtils.GENDER, true);
		if (gender) {
			tv_sex.setText("男");
		} else {
			tv_sex.setText("女");
		}
		tv_birthday = (TextView) findViewById(R.id.tv_birthday);
		String birthday1 = SharedPreferencesUtil.getSharePreString(getApplication(), SPNameUtils.BIRTHDAY, "");
		// 只显示日期部分（yyyy-MM-dd）
		String birthday = birthday1.length() >= 10 ? birthday1.substring(0, 10) : birthday1;
		tv_birthday.setText(birthday);
		cityName = (TextView) findViewById(R.id.tv_cityName);
		String cityName1 = SharedPreferencesUtil.getSharePreString(getApplication(), SPNameUtils.CITYNAME, "");
		cityName.setText(cityName1);
		conpanyName = (TextView) findViewById(R.id.tv_companyName);
		String conpanyName1 = SharedPreferencesUtil.getSharePreString(getApplication(), SPNameUtils.COMPANYNAME, "");
		conpanyName.setText(conpanyName1);
		number = (TextView) findViewById(R.id.tv_number);
		number.setText(phone);
		iv_head_portrait = (ImageView) findViewById(R.id.iv_head_portrait);

		rel_birthday = (RelativeLayout) findViewById(R.id.rel_birthday);
		portrait = (RelativeLayout) findViewById(R.id.rel_head_portrait);
		portrait.setOnClickListener(this);
		modifiedName = (RelativeLayout) findViewById(R.id.rel_modified_name);
		modifiedName.setOnClickListener(this);
		rel_sex = (RelativeLayout) findViewById(R.id.rel_sex);

	}

	/**
	 * setResult must come before super.onBackPressed, which finishes the activity; the intent only
	 * carries the extras back and its target class is never launched.
	 */
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(this, ChangeNameActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("change", changeName);
		intent.putExtras(bundle);
		this.setResult(RESULT_OK, intent);
		super.onBackPressed();
	}

	/**
	 * 单击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_rtn:
			rtn.setTextColor(Color.WHITE);
			// Same result as onBackPressed, so either exit gives the caller the nickname read at
			// the last onResume.
			Intent intent = new Intent(this, DataActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("change", changeName);
			intent.putExtras(bundle);
			this.setResult(RESULT_OK, intent);
			finish();
			break;
		case R.id.rel_head_portrait:
			// A new dialog is built on every tap; the two items use request codes 1 (camera) and 2
			// (album), which onActivityResult routes to cropping.
			asd = new ActionSheetDialog(DataActivity.this);
			asd.builder()
					.setCancelable(true)
					.setCanceledOnTouchOutside(false)
					.addSheetItem("打开相机", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {

						@Override
						public void onClick(int which) {
							Intent intent = new Intent();
							intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
							startActivityForResult(intent, 1);
						}
					}).addSheetItem("打开相册", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
						@Override
						public void onClick(int which) {

							Intent intent = new Intent(Intent.ACTION_PICK,
									MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
							startActivityForResult(intent, 2);
						}
					}).show();
			break;
		case R.id.rel_modified_name:
			Intent intent1 = new Intent();
			intent1.setClass(this, ChangeNameActivity.class);
			// Request code 0 has no case in onActivityResult's switch, so this result is handled
			// only by the later resultCode 3 check.
			startActivityForResult(intent1, 0);
			break;
		default:
			break;
		}
	}

	public String saveMyBitmap(String bitName, Bitmap mBitmap) {
		// Writes to a fixed path on external storage and returns it for decoding and upload, or null
		// when the file cannot be opened for writing.
		String path = "/sdcard/" + bitName + ".png";
		File f = new File(path);
		try {
			// A failure here is ignored because FileOutputStream creates a missing file itself; if
			// that also fails, the method returns null.
			f.createNewFile();
		} catch (IOException e) {
		}
		FileOutputStream fOut = null;
		try {
			fOut = new FileOutputStream(f);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}
		// PNG is lossless, so the quality value 100 has no effect on the output.
		mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
		try {
			fOut.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			fOut.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The path is returned even if flush or close threw, so the caller may decode a file that
		// was not fully written.
		return path;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// A result without an intent is dropped entirely, including the nickname branch below.
		if (intent != null) {
			switch (requestCode) {
			// Camera (1) and album (2) results with an image address go to cropping. The crop result
			// returns under request code 4; a camera result that only carries its thumbnail in the
			// "data" extra is taken as it is, like a crop result.
			case 1:
			case 2:
				if (resultCode == RESULT_OK && intent.getData() != null) {
					openCaiJian(intent.getData());
					break;
				}
			case 4:
				// The crop was started with return-data set, so the cropped bitmap comes back in
				// the "data" extra rather than as a file. A cancelled crop brings none.
				Bitmap bitmap = intent.getExtras() == null ? null : (Bitmap) intent.getExtras().getParcelable("data");
				if (resultCode != RESULT_OK || bitmap == null) {
					break;
				}
				// The timestamp in the name gives every saved avatar its own file instead of
				// overwriting the last one.
				final String path = saveMyBitmap("img" + System.currentTimeMillis(), bitmap);
				if (path == null) {
					ToastUtils.showShort(getApplicationContext(), "图片保存失败");
					break;
				}
				final BitmapFactory.Options options = new BitmapFactory.Options();
				// This decodes every other pixel in each direction, so a 150 by 150 crop is shown
				// as 75 by 75, while the full-size file is what gets uploaded.
				options.inSampleSize = 2;
				Bitmap bitmap2 = BitmapFactory.decodeFile(path, options);
				bitmapUtils.clearCache();
				iv_head_portrait.setImageBitmap(bitmap2);
				final String content1 = SharedPreferencesUtil.getSharePreString(getApplication(), SPNameUtils.TOKEN,
						"");
				// The upload runs on its own thread so the network call does not block the UI
				// thread; the token is read beforehand on the UI thread and passed under the TOKEN
				// key, as the detail request also does.
				new Thread() {

					public void run() {
						String[] paths = { path };
						String requestURL = BSJHttpApi.bsjUrl2 + "webapi/user/avatar.ashx";

						HttpUtil.Upload(paths, requestURL, SPNameUtils.TOKEN, content1);
						bitmapUtils.clearCache();
					};
				}.start();

				break;
			default:
				break;
			}

			if (intent != null) {
				// A result code of 3 carrying a "change" extra is taken as a renamed nickname,
				// whatever request code it came back under.
				if (resultCode == 3) {
					newName = intent.getExtras().getString("change");
					LogUtils.i("name", newName);
					name.setText(newName);

					// The name from the extra is shown first, then replaced by the stored
					// USERNAME, so the screen ends up showing the saved value.
					changeName = SharedPreferencesUtil.getSharePreString(this, SPNameUtils.USERNAME, "");
					name.setText(changeName);

				}
			}
		}
	}

	/**
	 * Asks the system crop activity for a square 150 by 150 image of the given URI. Because
	 * return-data is set, the result comes back under request code 4 with the bitmap in its
	 * extras.
	 */
	private void openCaiJian(Uri data) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(data, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);
		intent.putExtra("noFaceDetection", true);
		System.out.println("22================");
		startActivityForResult(intent, 4);
	}

	/**
	 * 获取用户信息
	 */
	private void getUserInformation(String content) {
		// Only stores the server's answer and does not refresh the views; changes to USERNAME and
		// AVATAR show up at the next onResume, and the other fields only the next time initView
		// runs.
		HttpUtils httpUtils = new HttpUtils();
		// 通过HttpUtils取消缓存
		httpUtils.configCurrentHttpCacheExpiry(0);
		// Setting both the current and the default expiry to 0 keeps a cached reply from being
		// served on a later call.
		httpUtils.configDefaultHttpCacheExpiry(0);
		RequestParams params = new RequestParams("UTF-8");
		params.setContentType("application/json");
		String content1 = SharedPreferencesUtil.getSharePreString(getApplication(), SPNameUtils.TOKEN, "");
		// The stored token is sent as a header named by the TOKEN key; an empty string is sent
		// when none is stored.
		params.setHeader(SPNameUtils.TOKEN, content1);
		httpUtils.send(HttpRequest.HttpMethod.GET, BSJHttpApi.bsjUrl2 + "webapi/user/detail.ashx?id=" + content, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						LogUtils.i("hahahaha", responseInfo.result);
						Gson gson = new Gson();
						// Gson fills GetUserBean from the JSON reply, and each field is then
						// written to its own preference key.
						GetUserBean getUserBean = gson.fromJson(responseInfo.result, GetUserBean.class);
						Log.i(getLocalClassName(), "" + getUserBean.getAvatar());
						String imId = getUserBean.getImId();
						String provinceName = getUserBean.getProvinceName();
						String cityName = getUserBean.getCityName();
						String phone = getUserBean.getPhone();
						String birthday = getUserBean.getBirthday();
						String companyName = getUserBean.getCompanyName();
						// Gender is stored as a boolean, and initView maps true to male and false
						// to female.
						boolean gender = getUserBean.isGender();
						String userName = getUserBean.getRealName();
						String avatar = getUserBean.getAvatar();
						LogUtils.i("666666", getUserBean + "--------" + imId + "--------" + provinceName + "-----"
								+ companyName);
						SharedPreferencesUtil.saveSharePreString(DataActivity.this, SPNameUtils.IMID, imId);
						SharedPreferencesUtil.saveSharePreString(DataActivity.this, SPNameUtils.PRVINCENAME,
								provinceName);
						SharedPreferencesUtil.saveSharePreString(DataActivity.this, SPNameUtils.CITYNAME, cityName);
						SharedPreferencesUtil.saveSharePreString(DataActivity.this, SPNameUtils.USERPHONE, phone);
						SharedPreferencesUtil.saveSharePreString(DataActivity.this, SPNameUtils.BIRTHDAY, birthday);
						SharedPreferencesUtil.saveSharePreString(DataActivity.this, SPNameUtils.COMPANYNAME,
								companyName);
						SharedPreferencesUtil.saveSharePreBoolean(DataActivity.this, SPNameUtils.GENDER, gender);
						SharedPreferencesUtil.saveSharePreString(DataActivity.this, SPNameUtils.USERNAME, userName);
						SharedPreferencesUtil.saveSharePreString(DataActivity.this, SPNameUtils.AVATAR, avatar);
					}

					@Override
					public void onFailure(HttpException e, String s) {
						// On failure only a toast is shown, and the preferences keep whatever
						// values they already held.
						ToastUtils.showShort(getApplicationContext(), "网络异常");
					}
				});
	}

	@Override
	public void onResume() {

		super.onResume();

		// The stored avatar value is appended to bsjUrl3 to form the image URL; with nothing
		// stored, the URL is bsjUrl3 alone.
		String avatar1 = SharedPreferencesUtil.getSharePreString(getApplication(), SPNameUtils.AVATAR, "");
		Log.i("xxwww", avatar1);
		if (TAG != 1) {
			bitmapUtils = new BitmapUtils(getApplication());
			bitmapUtils.display(iv_head_portrait, BSJHttpApi.bsjUrl3+ avatar1,
					new BitmapLoadCallBack<ImageView>() {

						@Override
						public void onLoadCompleted(ImageView imageView, String s, Bitmap bitmap,
								BitmapDisplayConfig bitmapDisplayConfig, BitmapLoadFrom bitmapLoadFrom) {
							imageView.setImageBitmap(bitmap);
						}

						@Override
						public void onLoadFailed(ImageView imageView, String s, Drawable drawable) {
							// If the image fails to load, for example when no avatar has been
							// stored, the bundled default drawable is shown instead.
							iv_head_portrait.setImageResource(R.drawable.topwork);
						}
					});
		} else if (TAG == 1) {
			TAG = 0;
		}

		// This reads the nickname that onBackPressed and the return button hand back, and
		// refreshes it after ChangeNameActivity or the detail request has updated USERNAME.
		changeName = SharedPreferencesUtil.getSharePreString(getApplication(), SPNameUtils.USERNAME, "");
		// An empty nickname shows a prompt asking the user to set one instead of a blank label.
		if (changeName.equals("")) {
			name.setText("请设置昵称");
		} else {
			name.setText(changeName);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
