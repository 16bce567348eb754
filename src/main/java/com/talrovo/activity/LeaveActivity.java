/*
 * Collects a leave request (type, start date, end date, day count and an optional note) and posts
 * it as JSON to the server. initView wires the views: the two date fields open a
 * DoubleDatePickerDialog, and the type field opens a fixed action sheet through leaveType. onClick
 * reads the stored user id before opening records or submitting, and an id of 0 routes to
 * showDialog, which offers the login screen. getLeave checks the required fields, sends the
 * request with the saved token, and turns the response code into a dialog. Touches that no view
 * consumes hide the soft keyboard.
 */
package com.talrovo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrovo.baoshijie.R;
import com.talrovo.http_api.BSJHttpApi;
import com.talrovo.utils.DoubleDatePickerDialog;
import com.talrovo.utils.SPNameUtils;
import com.talrovo.utils.SharedPreferencesUtil;
import com.talrovo.utils.ToastUtils;
import com.talrovo.widget.ActionSheetDialog;
import com.talrovo.widget.AlertDialog;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;

import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the return text, record icon, leave type and submit button, all
 * dispatched by view id in onClick.
 */
public class LeaveActivity extends Activity implements View.OnClickListener{

    private EditText note;
    private ImageView record;
    private TextView rtn;
    private LayoutInflater inflater = null;
    /**
     * Holds the chosen leave type label; getLeave treats its empty text as "no type chosen" and
     * sends it as vacationType.
     */
    private TextView leave_type;
    /**
     * Start and end dates are stored only as the "year-month-day" text the pickers write, and that
     * text is what gets posted.
     */
    private TextView start_time;
    private TextView end_time;
    private Button btnLogin;
    /**
     * Day count as typed; it is checked only for emptiness and is sent as a string.
     */
    private EditText et_day;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leave_activity);
        initView();
    }



    private void initView() {

        note = (EditText) findViewById(R.id.et_note);
        record = (ImageView) findViewById(R.id.record);
        record.setOnClickListener(this);
        rtn = (TextView) findViewById(R.id.tv_rtn);
        rtn.setOnClickListener(this);
        leave_type = (TextView) findViewById(R.id.tv_leave_type);
        leave_type.setOnClickListener(this);
        start_time = (TextView)findViewById(R.id.tv_start_time);
        start_time.setOnClickListener(new View.OnClickListener() {
            // The Calendar is captured when the listener is created, so the picker opens on the
            // date initView ran, not the date of each click.
            Calendar c = Calendar.getInstance();
            @Override
            public void onClick(View v)
            {
                new DoubleDatePickerDialog(LeaveActivity.this, 0, new DoubleDatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker startDatePicker, int startYear,
                                          int startMonthOfYear, int startDayOfMonth) {
                        // Calendar months are zero-based, so the month is shifted by one for
                        // display; for example, a picker month of 0 is written as 1, and no zero
                        // padding is added.
                        String textString = String.format("%d-%d-%d",startYear,startMonthOfYear+1,startDayOfMonth);
                        start_time.setText(textString);
                    }

                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), true).show();
            }
        });
        end_time = (TextView) findViewById(R.id.tv_end_time);
        end_time.setOnClickListener(new View.OnClickListener() {
            Calendar c = Calendar.getInstance();
            @Override
            public void onClick(View v)
            {
                new DoubleDatePickerDialog(LeaveActivity.this, 0, new DoubleDatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker startDatePicker, int startYear,
                                          int startMonthOfYear, int startDayOfMonth) {
                        // Same zero-based month shift as the start date; the two fields are not
                        // compared, so an end date before the start date is accepted.
                        String textString = String.format("%d-%d-%d",startYear,startMonthOfYear+1,startDayOfMonth);
                        end_time.setText(textString);
                    }

                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), true).show();
            }
        });
        btnLogin = (Button) findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(this);
        et_day = (EditText) findViewById(R.id.et_day);
        et_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the day field shows its cursor and clears its hint so the user can type
                // the number of days.
                et_day.setCursorVisible(true);
                et_day.setHint("");
            }
        });





    }

     @Override
     public void onClick(View v) {
         switch (v.getId()) {
             case R.id.tv_rtn:
                 rtn.setTextColor(Color.WHITE);
                 finish();
                 break;
             case R.id.record:
                 // A stored UID of 0, which is also the default when none is saved, counts as not
                 // logged in; the method returns after showDialog so RecordActivity is not opened.
                 int uid = SharedPreferencesUtil.getSharePreInt(LeaveActivity.this, SPNameUtils.UID, 0);
                 if (uid == 0) {
                     showDialog();
                     return;
                 }
                 //若已登录进入下一步操作
                 Intent intent = new Intent(LeaveActivity.this, RecordActivity.class);
                 startActivity(intent);
                 break;
             case R.id.tv_leave_type:
                 leaveType();
                 break;
             case R.id.btn_login:
                 // Submission is guarded by the same login check; getLeave runs only when a
                 // non-zero UID is stored.
                 int uid1 = SharedPreferencesUtil.getSharePreInt(LeaveActivity.this, SPNameUtils.UID, 0);
                 if (uid1 == 0) {
                     //用户id为0 代表未登录过
                     showDialog();
                     return;
                 }

                 getLeave();
                 break;
         }
     }

    private void getLeave() {
        // Every value is read from the on-screen text, so an unselected field shows up here as an
        // empty string.
        String str_type = leave_type.getText().toString();
        String str_start = start_time.getText().toString();
        String str_end = end_time.getText().toString();
        String str_day = et_day.getText().toString();
        String str_note = note.getText().toString();

        // Fields are checked in a fixed order (type, start, end, days) and only the first missing
        // one is reported; the note is optional and is never checked.
        if (str_type.equals("")) {
            ToastUtils.showShort(LeaveActivity.this, "请选择请假类型");
        } else if (str_start.equals("")) {
            ToastUtils.showShort(LeaveActivity.this, "请选择开始时间");
        } else if (str_end.equals("")) {
            ToastUtils.showShort(LeaveActivity.this, "请选择结束时间");
        } else if (str_day.equals("")) {
            ToastUtils.showShort(LeaveActivity.this, "请填写请假天数");
        }else {
            HttpUtils httpUtils = new HttpUtils();
            // A cache lifetime of zero keeps xUtils from answering the request with a stored
            // response.
            httpUtils.configCurrentHttpCacheExpiry(0);
            final RequestParams params = new RequestParams(HTTP.UTF_8);
            params.setContentType("application/json");
            // The login token saved in preferences goes in the "token" header; if none was saved,
            // an empty header value is sent.
            String content = SharedPreferencesUtil.getSharePreString(this, "token", "");
            params.setHeader("token", content);
            JSONObject jsonObject = new JSONObject();
            try {
                // id, departmentId and number are always sent as 0, and approver as an empty
                // string, so the server is expected to fill them in.
                jsonObject.put("id", 0);
                jsonObject.put("employeeId", SharedPreferencesUtil.getSharePreInt(this, SPNameUtils.UID, 0));
                jsonObject.put("name", SharedPreferencesUtil.getSharePreString(this, SPNameUtils.USERNAME, ""));
                jsonObject.put("departmentId", 0);
                jsonObject.put("number", 0);
                // The start date is sent twice, as both "apply" and "begin".
                jsonObject.put("apply", str_start);
                jsonObject.put("vacationType", str_type);
                jsonObject.put("begin", str_start);
                jsonObject.put("over", str_end);
                jsonObject.put("days", str_day);
                jsonObject.put("approver", "");
                jsonObject.put("ex", str_note);
                String s = jsonObject.toString();
                params.setBodyEntity(new StringEntity(s, HTTP.UTF_8));

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (java.nio.charset.UnsupportedCharsetException e) {
                e.printStackTrace();
            }

            httpUtils.configCurrentHttpCacheExpiry(0);
            // The POST is asynchronous; the callbacks below run after getLeave has already
            // returned.
            httpUtils.send(HttpRequest.HttpMethod.POST, BSJHttpApi.bsjUrl2 + "webapi/vacation/applay.ashx", params,
                    new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            // 界面已关闭时不再弹出对话框
                            if (isFinishing()) {
                                return;
                            }
                            JSONObject jsonobject;
                            try {
                                jsonobject = new JSONObject(responseInfo.result);
                                // getString throws a JSONException when "code" is absent, which
                                // lands in the catch below and shows the network error toast.
                                String str = jsonobject.getString("code");
                                Log.i("xxxxxx000", str);
                                // Only codes 200, 400 and 500 produce a dialog, and their OK
                                // buttons only dismiss it; any other code is silently ignored.
                                if (str.equals("200")) {
                                    new AlertDialog(LeaveActivity.this).builder().setMsg("申请成功")
                                            .setNegativeButton("确定", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                }
                                            }).show();
                                }
                                if (str.equals("400")) {
                                    new AlertDialog(LeaveActivity.this).builder().setMsg("申请失败")
                                            .setNegativeButton("确定", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                }
                                            }).show();
                                }
                                if (str.equals("500")) {
                                    new AlertDialog(LeaveActivity.this).builder().setMsg("无请假信息")
                                            .setNegativeButton("确定", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                }
                                            }).show();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.showShort(LeaveActivity.this, "网络异常");
                            }
                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {
                            // The toast uses the application context and appends the failure text
                            // to the message supplied by xUtils.
                            ToastUtils.showShort(getApplication(), msg + "失败");
                        }
                    });

        }
    }

    /**
     * Each sheet item writes its own fixed label into leave_type, and getLeave sends that label
     * unchanged, including the "all" entry. The sheet cannot be dismissed with the back key, but a
     * touch outside closes it.
     */
    private void leaveType() {
        new ActionSheetDialog(LeaveActivity.this)
                .builder()
                .setTitle("假期类型")
                .setCancelable(false)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("全部", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                leave_type.setText("全部");
                            }
                        })
                .addSheetItem("年假", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                leave_type.setText("年假");

                            }
                        })
                .addSheetItem("事假", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                leave_type.setText("事假");

                            }
                        })
                .addSheetItem("病假", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                leave_type.setText("病假");

                            }
                        })
                .addSheetItem("产假", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                leave_type.setText("产假");

                            }
                        })
                .addSheetItem("其他", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                leave_type.setText("其他");

                            }
                        }).show();
    }

         /**
          * Confirming opens LoginActivity with a custom transition and finishes this screen, so
          * the form contents are lost; cancelling only closes the dialog.
          */
         public void showDialog(){

             //若用户未登录，提示用户是否进入登陆页面
             new AlertDialog(LeaveActivity.this).builder().setTitle("退出当前账号")
                     .setMsg("您还未登录，是否登录")
                     .setPositiveButton("确认", new View.OnClickListener() {
                         @Override
                         public void onClick(View v) {
                             //若按确认，进入登陆界面
                             Intent i=new Intent(LeaveActivity.this, LoginActivity.class);
                             startActivity(i);
                             overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
                             finish();
                         }

                     })
                     .setNegativeButton("取消", new View.OnClickListener() {
                         @Override
                         public void onClick(View v) {
                         }
                     }).show();
         }



    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // onTouchEvent only receives touches that no child view consumed, which in practice means
        // taps on empty areas; these hide the keyboard of whichever view has focus.
        InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        if (focus != null) {
            im.hideSoftInputFromWindow(focus
                            .getApplicationWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }


        return super.onTouchEvent(event);
    }

}
