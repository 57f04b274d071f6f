/*
 * The last screen of the add-pet flow. It shows name, sex icon, category, age and weight from
 * Fragmentwode.mPet and loads its avatar by head image id. Its button closes this screen and the
 * earlier flow screens through their static instance fields.
 */
package com.daltetia.pettime.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.ab.image.AbImageLoader;
import com.daltetia.pettime.R;
import com.daltetia.pettime.fragment.Fragmentwode;

public class WodeChongwusetsuccessActivity extends AbActivity implements View.OnClickListener{
	
	private TextView btn_xiayibu;
	
	private AbImageLoader mAbImageLoader = null;
	private TextView petname,petcate,petage,petweight;
	private ImageView chongwuavator;
	private AbHttpUtil httpUtil;
	
	View loadingView;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.chongwusetsuccess);
        initView();
        setClick();
	}
	
	public void initView(){
		chongwuavator = (ImageView)findViewById(R.id.chongwuavator);
		btn_xiayibu = (TextView)findViewById(R.id.btn_xiayibu);
		petname = (TextView)findViewById(R.id.petname);
		petcate = (TextView)findViewById(R.id.petcate);
		petage = (TextView)findViewById(R.id.petage);
		petweight = (TextView)findViewById(R.id.petweight);
		loadingView = findViewById(R.id.progressBar);
		// Fetched here but not used by any other method in this class.
		httpUtil = AbHttpUtil.getInstance(this);
		
		mAbImageLoader = AbImageLoader.getInstance(this);

		// With no pet in mPet, the views keep their layout defaults and no image is requested.
		if (Fragmentwode.mPet != null)
		{
			String imageUrl = "http://app.petservice.example/newPetTime/download.do?id="+Fragmentwode.mPet.getHeadImg();
			mAbImageLoader.display(chongwuavator, loadingView, imageUrl,150,150);
			petname.setText(Fragmentwode.mPet.getName());
			// Sex 1 gets the chongwuquan_sex icon. Every other value, 0 included, gets
			// chongwuquan_fsex. The icon is placed at the end side of the name.
			if (1==Fragmentwode.mPet.getSex())
			{
				petname.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.chongwuquan_sex,0);
			}else {
				petname.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.chongwuquan_fsex,0);
			}
			petcate.setText(Fragmentwode.mPet.getCateName());
			petage.setText(Fragmentwode.mPet.getAge());
			// The unit is appended to the stored value, so a weight of 5 shows as 5kg.
			petweight.setText(Fragmentwode.mPet.getWeight()+"kg");
		}
	}
	
	public void setClick(){
		// Avatar taps fall to the default case in onClick and do nothing.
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
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_xiayibu:
		{
			finish();
			// Each of these instance fields except WodeChongwutizhongActivity's is finished
			// without a null check, so those screens must have been created earlier in this flow.
			WodeaddpetActivity.instance.finish();
			WodeChongwunichengActivity.instance.finish();
			ChongwubirthsetActivity.instance.finish();
			WodechongwusexActivity.instance.finish();
			WodechongwusetnichengActivity.instance.finish();
			if (WodeChongwutizhongActivity.instance != null) {
				WodeChongwutizhongActivity.instance.finish();
			}
		}
			break;
		default:
			break;
		}
	}
}
