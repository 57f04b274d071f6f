/*
 * Lets the user pick a pet category under the parent code passed in the launching intent.
 * refreshTask fetches the categories and filledData turns them into Petinfo rows with an initial
 * letter, sorted for the adapter. The search box either narrows the rows through filterData or,
 * when cleared, fetches them again. Tapping a row writes its name and code into Fragmentwode.mPet,
 * closes this screen and opens WodeChongwunichengActivity. The field list is the adapter's backing
 * list, and filterData reads it as the full unfiltered set.
 */
package com.daltetia.pettime.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbCharacterParser;
import com.ab.util.AbJsonUtil;
import com.ab.view.app.SeriConstant;
import com.ab.view.titlebar.AbTitleBar;
import com.daltetia.pettime.R;
import com.daltetia.pettime.adapter.ChongwufenleiAdapter;
import com.daltetia.pettime.application.MyApplication;
import com.daltetia.pettime.fragment.Fragmentwode;
import com.daltetia.pettime.jsonbean.MPetCate;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.MPetCateListResult;
import com.daltetia.pettime.model.Petinfo;
import com.daltetia.pettime.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChongwufenleiListActivity extends AbActivity implements View.OnClickListener {

	MyApplication app;
	private TextView dangqiancity;
	/**
	 * Backing list handed to the adapter; refreshTask clears and refills this same object, so the
	 * adapter and filterData always see the latest full set.
	 */
	private List<Petinfo> list = null;
	List<Petinfo> newList = null;
	private List<MPetCate> catelist = new ArrayList<MPetCate>();
	private ListView mListView = null;
	private EditText mSearchEditText = null;
	private TextView btn_xiayibu;
	private ImageView btn_back;
	
	private AbTitleBar mAbTitleBar = null;
	
	CustomProgressDialog dialog ;
	
	private ChongwufenleiAdapter mFenleiAdapter = null;
	
	private AbHttpUtil httpUtil;
	
	
	/**
	 * Category codes in the same index order as the names passed to filledData, which pairs name i
	 * with catearray[i]; it must be filled before filledData runs.
	 */
	String [] catearray = null;
	
	private String parent = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.chongwufenlei_list);
		app=(MyApplication)getApplication();
		httpUtil = AbHttpUtil.getInstance(this);
		
		parent = getIntent().getStringExtra("parent");
		
		mListView =(ListView)findViewById(R.id.listView);
		mSearchEditText =(EditText)findViewById(R.id.editText);
		btn_xiayibu =(TextView)findViewById(R.id.btn_xiayibu);
		btn_back =(ImageView)findViewById(R.id.btn_back);
		
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ChongwufenleiListActivity.this.finish();
			}
		});
		
		list = new ArrayList<Petinfo>();
		
		mFenleiAdapter = new ChongwufenleiAdapter(ChongwufenleiListActivity.this,list);
		mListView.setAdapter(mFenleiAdapter);
		
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Petinfo info = (Petinfo)parent.getItemAtPosition(position);
				String name = info.getName();
				String code = info.getCatecode();
				// The choice is stored on the shared static pet object rather than returned as an
				// activity result.
				Fragmentwode.mPet.setCateCode(code);
				Fragmentwode.mPet.setCateName(name);
				// Finishing first takes this screen off the back stack, so Back from the next
				// screen does not return here.
				ChongwufenleiListActivity.this.finish();
				Intent intent = new Intent(ChongwufenleiListActivity.this, WodeChongwunichengActivity.class);
				startActivity(intent);

			}
		});
		
		// Shown before the first load; every outcome of refreshTask's callbacks dismisses it.
		dialog = new CustomProgressDialog(this,"加载中..",R.anim.frame);
		dialog.show();
		
		refreshTask();
		
		btn_xiayibu.setOnClickListener(this);
		
		//根据输入框输入值的改变来过滤搜索
		mSearchEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				//当输入框里面的值为空，重新加载列表，否则为过滤数据列表
				String str = mSearchEditText.getText().toString().trim();
				int len = str.length();
				if(len > 0){
					filterData(str);
				}else{
					refreshTask();
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}
	
	/**
	 * 加载数据
	 */
	public void refreshTask() {
		String url = "https://app.petservice.example/newPetTime/mobile?methodno=MPetCateList&deviceid="+SeriConstant.UUID+"&userid="+SeriConstant.UserId+"&verify="+SeriConstant.Verify
				+"&parent="+parent;
		httpUtil.get(url, new AbStringHttpResponseListener() {

			@Override
			public void onStart() {
			}
			
			@Override
			public void onFinish() {
				
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult baseresult1 = new AbbaseResult(content);
				// A result code of 0 means the server accepted the request; anything else is
				// reported as a load failure.
				if (baseresult1.getResultCode() == 0) {
					System.out.println("登录成功");
					MPetCateListResult lianxirenresult = 
							AbJsonUtil.fromJson(content, MPetCateListResult.class);
					catelist = lianxirenresult.getData();
					// Names and codes are filled at the same index so each row keeps its own code
					// after sorting.
					String [] namearray = new String[catelist.size()];
					catearray = new String[catelist.size()];
					for (int i = 0 ; i < catelist.size();i++){
						MPetCate m = catelist.get(i);
						String name = m.getName();
						String code = m.getCode();
						namearray[i] = name;
						catearray[i] = code;
					}
					newList = filledData(namearray);
					
					System.out.println("2222222222222222222");
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							dialog.dismiss();
							// Refills in place instead of swapping references, so the list the
							// adapter was built with stays current.
							list.clear();
							list.addAll(newList);
							mFenleiAdapter.updateListView(list);
						}
					});
						
				} else {
					dialog.dismiss();
					Toast.makeText(ChongwufenleiListActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				dialog.dismiss();
				Toast.makeText(ChongwufenleiListActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	
	/**
	 * 为ListView填充数据
	 */
	private List<Petinfo> filledData(String [] date){
		List<Petinfo> mSortList = new ArrayList<Petinfo>();
		AbCharacterParser characterParser = AbCharacterParser.getInstance();

		// Each row's initial comes from the pinyin of its name: a pinyin starting with "m" gives
		// "M", while a first character outside A–Z after upper-casing gives "#".
		for (int i = 0; i < date.length; i++) {
			Petinfo sortModel = new Petinfo();
			sortModel.setName(date[i]);
			sortModel.setCatecode(catearray[i]);
			//汉字转换成拼音
			String pinyin = characterParser.getSelling(date[i]);
			String sortString = pinyin.substring(0, 1).toUpperCase();
			
			// 正则表达式，判断首字母是否是英文字母
			if(sortString.matches("[A-Z]")){
				sortModel.setFirstLetter(sortString.toUpperCase());
			}else{
				sortModel.setFirstLetter("#");
			}
			mSortList.add(sortModel);
		}
		
		//根据a-z进行排序
		Collections.sort(mSortList);
		
		return mSortList;
		
	}
	
	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 * @param filterStr
	 */
	private void filterData(String filterStr){
		AbCharacterParser characterParser = AbCharacterParser.getInstance();
		List<Petinfo> filterDateList = new ArrayList<Petinfo>();
		if(!TextUtils.isEmpty(filterStr)){
			// Always scans the full list, not the previous filter result, so deleting characters
			// widens the match again. A row matches if the raw text occurs in its name or its
			// pinyin starts with that text, and the pinyin check is case-sensitive.
			for(Petinfo sortModel : list){
				String name = sortModel.getName();
				if(name.indexOf(filterStr) != -1 ||   characterParser.getSelling(name).startsWith(filterStr)){
					filterDateList.add(sortModel);
				}
			}
		}
		// 根据a-z进行排序
		Collections.sort(filterDateList);
		// Only the adapter gets the filtered rows; list is left untouched for the next search.
		mFenleiAdapter.updateListView(filterDateList);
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
				// Opens the next step without choosing a category and without finishing this
				// screen.
				Intent intent = new Intent(this, WodeChongwunichengActivity.class);
				startActivity(intent);
				break;
			default:
				break;
			}
		
	}

	
	
}
