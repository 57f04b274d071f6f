package com.ralvotro.multiphotopicker.view;

import com.daltetia.pettime.globle.Constant;
import com.ralvotro.multiphotopicker.model.ImageItem;

import java.util.List;

/**
 * The photo picker of the publishing screens that keep their photos in Constant.mDataList
 * (adoption, breeding, Q&A, reviews).
 */
public class FabulingyangBucketChooseActivity extends ImageBucketChooseActivity {

	@Override
	protected List<ImageItem> targetList() {
		return Constant.mDataList;
	}
}
