/*
 * Shows the pet held in Fragmentwode.mPet1 and lets the user delete it. On creation the avatar is
 * requested from a download URL built from the pet's head image id, and name, category, age,
 * weight and sex are copied into the views. Delete sends a GET with the device, user and verify
 * values from SeriConstant plus the pet id. A result code of 0 shows a success toast and closes
 * the screen; anything else, or a network failure, shows a failure toast and keeps it open.
 */
package com.daltetia.pettime.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.image.AbImageLoader;
import com.ab.view.app.SeriConstant;
import com.daltetia.pettime.R;
import com.daltetia.pettime.fragment.Fragmentwode;
import com.daltetia.pettime.jsonmodel.AbbaseResult;

public class WanshanChongwuziliaoActivity extends AbActivity implements View.OnClickListener{
	View loadingView;
	
	private Button btn_petdelete;
	private ImageView btn_back;
	
	private AbImageLoader mAbImageLoader = null;
	private TextView petname,petsex,petcate,petage,petweight;
	private ImageView chongwuavator;
	private AbHttpUtil httpUtil;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.wanshanchongwuziliao);
        initView();
        setClick();
	}
	
	public void initView(){
		chongwuavator = (ImageView)findViewById(R.id.chongwuavator);
		btn_back = (ImageView)findViewById(R.id.btn_back);
		petname = (TextView)findViewById(R.id.petname);
		petcate = (TextView)findViewById(R.id.petcate);
		petage = (TextView)findViewById(R.id.petage);
		petweight = (TextView)findViewById(R.id.petweight);
		petsex = (TextView)findViewById(R.id.petsex);
		btn_petdelete = (Button)findViewById(R.id.btn_petdelete);
		loadingView = findViewById(R.id.progressBar);
		// One shared AbHttpUtil instance; refreshTask uses it for the delete request.
		httpUtil = AbHttpUtil.getInstance(this);
		
		mAbImageLoader = AbImageLoader.getInstance(this);

		// With no pet in mPet1, every view keeps its layout default and no image is requested.
		if (Fragmentwode.mPet1 != null)
		{
			// The head image value is appended to the query as is; for example, a head image value
			// of 42 gives ...download.do?id=42.
			String imageUrl = "http://app.petservice.example/newPetTime/download.do?id="+Fragmentwode.mPet1.getHeadImg();
			mAbImageLoader.display(chongwuavator, loadingView, imageUrl,150,150);
			petname.setText(Fragmentwode.mPet1.getName());
			petcate.setText(Fragmentwode.mPet1.getCateName());
			petage.setText(Fragmentwode.mPet1.getAge());
			petweight.setText(Fragmentwode.mPet1.getWeight());
			// Only sex 0 (shown as 母) and 1 (shown as 公) set text; any other value leaves the
			// layout's text in place.
			if (Fragmentwode.mPet1.getSex()==0)
			{
				petsex.setText("母");
			}else if (Fragmentwode.mPet1.getSex()==1)
			{
				petsex.setText("公");
			}
		}
	}
	
	public void setClick(){
		// Avatar taps do reach onClick but have no case there, so they fall to default.
		chongwuavator.setOnClickListener(this);
		btn_back.setOnClickListener(this);
		btn_petdelete.setOnClickListener(this);
	}
	
	@Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
	
    public void refreshTask(){
    	// With no selected pet, no request is sent and nothing is shown.
    	if (Fragmentwode.mPet1 == null) return;
    	// The query carries the device, user and verify values from SeriConstant plus the pet id;
    	// the pet's id selects which record is deleted.
    	String urlString= "https://app.petservice.example/newPetTime/mobile?methodno=MDelPet"
                +"&deviceid="+SeriConstant.UUID
                +"&userid="+SeriConstant.UserId
                +"&verify="+SeriConstant.Verify
                +"&id="+Fragmentwode.mPet1.getId();
    	httpUtil.get(urlString, new AbStringHttpResponseListener() {
			
			@Override
			public void onStart() {}
			
			@Override
			public void onFinish() {}
			
			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult result = new AbbaseResult(content);
				// A result code of 0 counts as success. Any other code shows the failure toast and
				// leaves the screen open.
				if(result.getResultCode() == 0){
					System.out.println("删除宠物请求成功");
					// The toast and finish are posted to the Looper of the thread running this
					// callback, so they run after onSuccess returns rather than inside it.
					new Handler().post(new Runnable() {  
		                 public void run() {
		                	 Toast.makeText(getApplicationContext(), "删除成功", Toast.LENGTH_SHORT).show();
							 finish();
		                 }
				    });  
					
				}else 
					Toast.makeText(getApplicationContext(), "删除失败", Toast.LENGTH_SHORT).show();
			}
			
			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				// Network or HTTP failures show the same message as a non-zero result code, and
				// the screen stays open for another try.
				Toast.makeText(getApplicationContext(), "删除失败", Toast.LENGTH_SHORT).show();
			}
		});
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_petdelete:
		{
			// Each tap sends its own delete request.
			refreshTask();
		}
		
			break;

		default:
			break;
		}
	}
}
