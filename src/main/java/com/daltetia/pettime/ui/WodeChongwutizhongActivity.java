/*
 * Final step of a pet form that spans several screens. It reads the weight typed by the user and
 * stores it on the shared static pet object Fragmentwode.mPet. It then sends every field of that
 * object to the server in one MEditPet GET request. Fields filled on earlier screens, such as sex
 * and remark, must already be on mPet, because refreshTask reads them all at once. A zero result
 * code shows a toast and opens the success screen; any other code shows the server's message, and
 * a transport failure shows a generic error toast.
 */
package com.daltetia.pettime.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.view.app.SeriConstant;
import com.daltetia.pettime.R;
import com.daltetia.pettime.fragment.Fragmentwode;
import com.daltetia.pettime.jsonmodel.AbbaseResult;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class WodeChongwutizhongActivity extends AbActivity implements View.OnClickListener {
    /**
     * Static handle to the most recently created screen, set in onCreate and reset in onDestroy.
     */
    public static WodeChongwutizhongActivity instance = null;
    private ImageView chongwuavator;
    private TextView btn_xiayibu;
    private EditText tizhongedt;
    private AbHttpUtil httpUtil;
    private String tizhongStr;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setAbContentView(R.layout.chongwutizhong);

        instance = this;
        httpUtil = AbHttpUtil.getInstance(this);
        initView();
        setClick();
    }

    public void initView() {
        chongwuavator = (ImageView) findViewById(R.id.chongwuavator);
        btn_xiayibu = (TextView) findViewById(R.id.btn_xiayibu);
        tizhongedt = (EditText) findViewById(R.id.tizhongedt);


    }

    public void setClick() {
        chongwuavator.setOnClickListener(this);
        btn_xiayibu.setOnClickListener(this);


    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        // The handle is cleared only if it still refers to this screen, so destroying an older
        // instance does not wipe out a newer one that has already replaced it.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    public void refreshTask() {
        // Each text field goes through encodeParam so characters such as '&' or spaces cannot
        // split the query, while sex is appended as is. A null field becomes the literal text
        // "null", because String.valueOf(Object) returns that for null.
        String urlString = "https://api.petservice.example/newPetTime/mobile" + "?methodno=MEditPet&deviceid=" + SeriConstant.UUID + "&userid="
                + SeriConstant.UserId + "&verify=" + SeriConstant.Verify
                + "&nickName=" + encodeParam(Fragmentwode.mPet.getName()) + "&headImg=" + encodeParam(Fragmentwode.mPet.getHeadImg()) + "&sex=" + Fragmentwode.mPet.getSex()
                + "&birthday=" + encodeParam(Fragmentwode.mPet.getAge())
                + "&weight=" + encodeParam(Fragmentwode.mPet.getWeight()) + "&cateCode=" + encodeParam(Fragmentwode.mPet.getCateCode())
                + "&remark=" + encodeParam(Fragmentwode.mPet.getRemark());
        httpUtil.get(urlString, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                // 获取数据中
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // 更新数据等
                System.out.println("111111111111111111111111111111111");
                AbbaseResult mbaseresult = new AbbaseResult(content);
                if (mbaseresult.getResultCode() == 0) {
                    System.out.println("验证码发送成功");
                    // The toast and the navigation are posted as a later message on the current
                    // thread's looper instead of running inline.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(),
                                    "创建宠物成功", Toast.LENGTH_SHORT)
                                    .show();
                            Intent intent = new Intent(
                                    WodeChongwutizhongActivity.this,
                                    WodeChongwusetsuccessActivity.class);
                            startActivity(intent);

                        }
                    });
                } else {
                    // With a non-zero code the user stays on this screen and sees the server's
                    // message, so they can try again.
                    Toast.makeText(getApplicationContext(),
                            mbaseresult.getResultMessage(), Toast.LENGTH_SHORT)
                            .show();

                }
            }

            @Override
            public void onFailure(int statusCode, String content,
                                  Throwable error) {
                Toast.makeText(getApplicationContext(),
                        "网络请求失败", Toast.LENGTH_SHORT)
                        .show();

            }

            @Override
            public void onFinish() {
            }
        });

    }

    /**
     * Percent-encodes one query value as UTF-8; for example "Mimi & Co" becomes "Mimi+%26+Co".
     * UTF-8 is always available in Java, so the checked exception is only rewrapped as an
     * unchecked one.
     */
    private static String encodeParam(Object value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onClick(View v) {


        switch (v.getId()) {
            case R.id.btn_xiayibu:
                // Because of the trim, input made only of spaces counts as empty and shows the
                // prompt toast instead of sending a request.
                tizhongStr = tizhongedt.getText().toString().trim();
                if (tizhongStr != null && tizhongStr.length() > 0) {
                    // The weight is stored before refreshTask runs, because refreshTask reads it
                    // back from mPet when it builds the URL.
                    Fragmentwode.mPet.setWeight(tizhongStr);
                    refreshTask();

                } else {
                    Toast.makeText(WodeChongwutizhongActivity.this,
                            "请输入宠物体重", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;

        }
    }
}
