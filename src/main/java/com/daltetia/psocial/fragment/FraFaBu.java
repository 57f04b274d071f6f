/*
 * Collects text and pictures and sends them as one of three publish requests, chosen from the
 * intent extras read in create. Each picked picture is uploaded at once, and the returned ids
 * collect in imgs. When the title bar's button calls send, the ids are joined with commas and sent
 * with the text. All three requests report to Published, which on success asks the calling screen
 * named in form to reload and then closes this one.
 */
package com.daltetia.psocial.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mdx.framework.Frame;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.getphoto.PopUpdataPhoto;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.MFile;
import com.daltetia.common.proto.MFileList;
import com.daltetia.common.proto.MRet;
import com.daltetia.pettime.proto.MCategory;
import com.daltetia.psocial.F;
import com.daltetia.psocial.R;
import com.daltetia.psocial.model.ModelImage;
import com.daltetia.psocial.view.FixGridLayout;
import com.daltetia.psocial.view.Headlayout;

import java.util.ArrayList;
import java.util.List;

import okio.ByteString;

/**
 * Publishing. mode 1: a new topic in category "code" (from FraSheJiao) or a new friend-circle
 * post (from the circle screens); mode 2: a comment on topic "mid". Pictures are uploaded as they
 * are picked. On success the screen named "form" is asked to reload (8). Message 2 brings the pet
 * type picked for a topic.
 */
public class FraFaBu extends FraBase {
	private Headlayout mHeadlayout;
	private EditText mEditText_title;
	private EditText mEditText_content;
	private TextView mTextView_type;
	private FixGridLayout mFixGridLayout;
	private ImageView mImageView_add;
	private String form;
	private int mode;
	private String mid;
	private String code;
	private String type = "";
	private List<String> imgs = new ArrayList<String>();

	@Override
	protected void create(Bundle savedInstanceState) {
		super.create(savedInstanceState);
		// The extras are read before setContentView because FraBase runs initView after create,
		// and initView uses mode and form to set the title and hide the topic-only fields; mode
		// defaults to 1.
		form = getActivity().getIntent().getStringExtra("form");
		mode = getActivity().getIntent().getIntExtra("mode", 1);
		mid = getActivity().getIntent().getStringExtra("mid");
		code = getActivity().getIntent().getStringExtra("code");
		setContentView(R.layout.fra_fabu);
	}

	private boolean isTopic() {
		// A topic needs both mode 1 and form "FraSheJiao"; any other mode-1 caller publishes a
		// friend-circle post, which has no title or pet type.
		return mode == 1 && "FraSheJiao".equals(form);
	}

	@Override
	public void disposeMsg(int what, Object obj) {
		if (what == 2) {
			// The pet type can arrive as an MCategory, whose name is used, or as any other object,
			// whose toString is used.
			type = obj instanceof MCategory ? ((MCategory) obj).name : obj.toString();
			mTextView_type.setText(type);
		}
	}

	@Override
	public void initView() {
		mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
		mEditText_title = (EditText) findViewById(R.id.mEditText_title);
		mEditText_content = (EditText) findViewById(R.id.mEditText_content);
		mTextView_type = (TextView) findViewById(R.id.mTextView_type);
		mFixGridLayout = (FixGridLayout) findViewById(R.id.mFixGridLayout);
		mImageView_add = (ImageView) findViewById(R.id.mImageView_add);
		mHeadlayout.setLeftBackground(R.drawable.btn_press_back);
		mHeadlayout.goBack(getActivity());
		mHeadlayout.setTitle(mode == 2 ? "评论" : "发布");
		mHeadlayout.setRText("发布");
		mEditText_title.setVisibility(isTopic() ? View.VISIBLE : View.GONE);
		mTextView_type.setVisibility(isTopic() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void setOnClick() {
		mImageView_add.setOnClickListener(this);
		mTextView_type.setOnClickListener(this);
		mHeadlayout.setRightOnclicker(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				send();
			}
		});
	}

	@Override
	public void setData() {
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.mImageView_add) {
			pickPhoto();
		} else if (v.getId() == R.id.mTextView_type && F.mOnListenerToChongwuFenlei != null) {
			F.mOnListenerToChongwuFenlei.goToActivity(null);
		}
	}

	private void pickPhoto() {
		PopUpdataPhoto pup = new PopUpdataPhoto(getContext(), ((Activity) getContext()).getWindow().getDecorView());
		pup.setOnReceiverPhoto(new PopUpdataPhoto.OnReceiverPhoto() {
			@Override
			public void onReceiverPhoto(String picPath, int width, int height) {
				// Each picture is compressed to JPEG and uploaded on its own as a one-file
				// MFileList; the reply comes back to MUploadFile, named in the load call.
				if (picPath != null) {
					MFileList mList = new MFileList();
					MFile mMFile = new MFile();
					mMFile.file = ByteString.of(F.bitmap2Byte(picPath));
					mList.file.add(mMFile);
					ApisFactory.getApiMUploadFile().load(getContext(), FraFaBu.this, "MUploadFile", mList);
				}
			}
		});
		pup.show();
	}

	/** The uploaded picture's id comes back in msg. */
	public void MUploadFile(MRet mRet, Son son) {
		// A failed upload adds nothing, so that picture is neither shown nor sent.
		if (son.getError() == 0) {
			imgs.add(mRet.msg);
			ModelImage mModelImage = new ModelImage(getContext());
			mModelImage.setData(mRet.msg);
			mFixGridLayout.addView(mModelImage);
		}
	}

	private void send() {
		String content = mEditText_content.getText().toString().trim();
		// Content is required in every mode, while a title is required only for a topic.
		if (content.equals("")) {
			F.showToast(getContext(), "请输入内容");
			return;
		}
		String pics = join(imgs);
		if (mode == 2) {
			ApisFactory.getApiSAddTopicComment().load(getContext(), this, "Published", mid, content, pics);
		} else if (isTopic()) {
			String title = mEditText_title.getText().toString().trim();
			if (title.equals("")) {
				F.showToast(getContext(), "请输入标题");
				return;
			}
			// Example: with type "X" and title "Hi" the title sent is "#X#Hi"; when no type has
			// been picked, the title is sent unchanged.
			String tag = type.equals("") ? "" : "#" + type + "#";
			ApisFactory.getApiSAddTopic().load(getContext(), this, "Published", code, tag + title, content, pics,
					F.locationAddress);
		} else {
			ApisFactory.getApiSAddFriendCircle().load(getContext(), this, "Published", content, pics,
					F.locationAddress);
		}
	}

	/**
	 * Example: ["a","b","c"] becomes "a,b,c", and an empty list gives "", so a post without
	 * pictures sends an empty string.
	 */
	private static String join(List<String> list) {
		StringBuilder sb = new StringBuilder();
		for (String s : list) {
			if (sb.length() > 0) {
				sb.append(',');
			}
			sb.append(s);
		}
		return sb.toString();
	}

	public void Published(Son son) {
		if (son.getError() == 0) {
			F.showToast(getContext(), "发布成功");
			// Only the first handler registered under form is told to reload, by message 8.
			if (form != null && Frame.HANDLES.get(form).size() > 0) {
				Frame.HANDLES.get(form).get(0).sent(8, null);
			}
			finish();
		}
	}
}
