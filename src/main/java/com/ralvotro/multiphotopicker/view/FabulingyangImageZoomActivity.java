package com.ralvotro.multiphotopicker.view;

import com.daltetia.pettime.globle.Constant;
import com.ralvotro.multiphotopicker.model.ImageItem;

import java.util.List;

/**
 * The photo viewer of the publishing screens that keep their photos in Constant.mDataList.
 */
public class FabulingyangImageZoomActivity extends ImageZoomActivity {

	@Override
	protected List<ImageItem> targetList() {
		return Constant.mDataList;
	}
}
