/*
 * Hosts a two-page swipeable pager, with pt_dog as page 0 and pt_qun as page 1, and keeps two tab
 * labels in step with it. Tapping a tab and swiping to a page apply the same styling: the active
 * tab turns blue and shows its marker image, and only the matching button (fujinshaixuan for page
 * 0, fujinjianqun for page 1) is visible. Static fields carry filter values and reload flags
 * between screens. onResume reloads the pet page while NearqunshaixuanActivity.isShaixuan is true,
 * and reloads both pages once when isrefresh is true.
 */
package com.daltetia.pettime.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.fragment.AbFragment;
import com.daltetia.pettime.R;
import com.daltetia.pettime.adapter.MyViewPagerAdapter;
import com.daltetia.pettime.childviewpager.ChildViewPager;
import com.daltetia.pettime.item.PtChongwu;
import com.daltetia.pettime.item.PtNearqun;
import com.daltetia.pettime.ui.JianqunActivity;
import com.daltetia.pettime.ui.NearqunshaixuanActivity;

import java.util.ArrayList;
import java.util.List;

public class FragmentLoad extends AbFragment implements View.OnClickListener {

	private Activity mActivity = null;
	private LayoutInflater mLayoutInflater = null;
	public View pt_dog;
	public View pt_qun;
	private ChildViewPager child_vp;
	public List<View> views = new ArrayList<View>();
	private ImageView tab_chosechognwu;
	private ImageView tab_chosequn;
	private TextView tab_chongwu;
	private TextView tab_qun;
	private TextView fujinshaixuan;
	private TextView fujinjianqun;
	/**
	 * These four are static, so their values outlive any one instance of this fragment; a click on
	 * fujinshaixuan clears all four to empty strings.
	 */
	public static String zhurensex="";
	public static String chongwusex="";
	public static String zhonglei="";
	public static String zhongleiId="";
	/**
	 * Set elsewhere to ask for a reload of both pages on the next onResume, which sets it back to
	 * false.
	 */
	public static boolean isrefresh = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	/**
	 * Fragment的视图呈现处理
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		mLayoutInflater = inflater;
		return inflater.inflate(R.layout.fujinchongwu_list, null, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		child_vp = (ChildViewPager)view.findViewById(R.id.child_vp);
		tab_chongwu = (TextView) view.findViewById(R.id.tab_chongwu);
		tab_qun = (TextView) view.findViewById(R.id.tab_qun);
		tab_chosechognwu =(ImageView) view.findViewById(R.id.tab_chosechognwu);
		tab_chosequn = (ImageView) view.findViewById(R.id.tab_chosequn);
		fujinshaixuan = (TextView) view.findViewById(R.id.fujinshaixuan);
		fujinjianqun = (TextView) view.findViewById(R.id.fujinjianqun);
		
		tab_chongwu.setOnClickListener(this);
		tab_qun.setOnClickListener(this);
		fujinshaixuan.setOnClickListener(this);
		fujinjianqun.setOnClickListener(this);
		
		
		List<View> listViews = new ArrayList<View>();
		// onResume later casts these views' tags to PtChongwu and PtNearqun, so the getView
		// factories must store those item objects as the tags.
		pt_dog = PtChongwu.getView(mActivity, null);
		pt_qun = PtNearqun.getView(mActivity, null);
		listViews.add(pt_dog);
		listViews.add(pt_qun);
		// Page order matters: index 0 is pt_dog and index 1 is pt_qun, which matches the
		// setCurrentItem calls in onClick.
		child_vp.setAdapter(new MyViewPagerAdapter(listViews));
		
		
		super.onViewCreated(view, savedInstanceState);
		
		child_vp.setOnPageChangeListener(new ChildViewPager.OnPageChangeListener(){

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			@Override
			public void onPageSelected(int position) {
				System.out.println(""+position);
				// Any page other than 0 gets the second tab's styling; with two pages, that is
				// page 1.
				if(0==position){
					tab_chongwu.setTextColor(Color.rgb(85, 159, 201));
					tab_qun.setTextColor(mActivity.getResources().getColor(R.color.gray));
					tab_chosechognwu.setVisibility(View.VISIBLE);
					tab_chosequn.setVisibility(View.INVISIBLE);
					fujinshaixuan.setVisibility(View.VISIBLE);
					fujinjianqun.setVisibility(View.GONE);
				}else{
					tab_chongwu.setTextColor(mActivity.getResources().getColor(R.color.gray));
					tab_qun.setTextColor(Color.rgb(85, 159, 201));
					tab_chosechognwu.setVisibility(View.INVISIBLE);
					tab_chosequn.setVisibility(View.VISIBLE);
					fujinshaixuan.setVisibility(View.GONE);
					fujinjianqun.setVisibility(View.VISIBLE);
				}
			}
			@Override
			public void onPageScrollStateChanged(int state) {
			}
			
		});
	
	}
	
	@Override
	public void onAttach(Activity activity) {
		mActivity = activity;
		super.onAttach(activity);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab_qun:
			// Repeats the styling from onPageSelected, so a change to the tab look must be made in
			// both places.
			child_vp.setCurrentItem(1);
			tab_chongwu.setTextColor(mActivity.getResources().getColor(R.color.gray));
			tab_qun.setTextColor(Color.rgb(85, 159, 201));
			tab_chosechognwu.setVisibility(View.INVISIBLE);
			tab_chosequn.setVisibility(View.VISIBLE);
			fujinshaixuan.setVisibility(View.GONE);
			fujinjianqun.setVisibility(View.VISIBLE);
			break;
		case R.id.tab_chongwu:
			child_vp.setCurrentItem(0);
			tab_chongwu.setTextColor(Color.rgb(85, 159, 201));
			tab_qun.setTextColor(mActivity.getResources().getColor(R.color.gray));
			tab_chosechognwu.setVisibility(View.VISIBLE);
			tab_chosequn.setVisibility(View.INVISIBLE);
			fujinshaixuan.setVisibility(View.VISIBLE);
			fujinjianqun.setVisibility(View.GONE);
			break;
		case R.id.fujinjianqun:
			startActivity(new Intent(mActivity,
					JianqunActivity.class));
			break;
			
		case R.id.fujinshaixuan:
			// Clears the filter flag and all four static filter values before opening the filter
			// screen, so it starts with no filter set.
			NearqunshaixuanActivity.isShaixuan=false;
			zhurensex = "";
			chongwusex = "";
			zhonglei = "";
			zhongleiId = "";
			Intent intent = new Intent(mActivity,
					NearqunshaixuanActivity.class);
			startActivity(intent);
			
			break;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Reloads only the pet page. The flag is not cleared here, so the reload repeats on every
		// resume for as long as it stays true.
		if(NearqunshaixuanActivity.isShaixuan){
			((PtChongwu) pt_dog.getTag()).reload();
		}
		if (isrefresh) {
			((PtChongwu) pt_dog.getTag()).reload();
			((PtNearqun) pt_qun.getTag()).reload();
			isrefresh = false;
		}
	}
}
