/*
 * Loads the picture at the "PATH" extra and shows it. On confirm, the activity cuts out the
 * largest centred square, writes it as a JPEG and returns the new file's path under "PATH" with
 * RESULT_OK. If the picture cannot be read, mBitmap stays null and confirm only cancels. A failed
 * save shows a toast and keeps the screen open so the user can retry or cancel.
 */
package com.daltetia.pettime.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.ab.activity.AbActivity;
import com.ab.util.AbFileUtil;
import com.daltetia.pettime.R;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Crops the picture named by the "PATH" extra to its centred square, saves it as a new JPEG and
 * returns that file's path under "PATH" with RESULT_OK.
 */
public class CropImageActivity extends AbActivity implements View.OnClickListener {
	private ImageView crop_image;
	private View cancelBtn;
	private View finish_btn;
	private Bitmap mBitmap;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.crop_image);
		crop_image = (ImageView) findViewById(R.id.crop_image);
		cancelBtn = findViewById(R.id.cancelBtn);
		finish_btn = findViewById(R.id.finish_btn);
		cancelBtn.setOnClickListener(this);
		finish_btn.setOnClickListener(this);
		String path = getIntent().getStringExtra("PATH");
		if (path != null) {
			mBitmap = BitmapFactory.decodeFile(path);
		}
		// decodeFile gives null for a missing or undecodable file. The screen then stays open with
		// no image, and both buttons end it with RESULT_CANCELED.
		if (mBitmap == null) {
			Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
			return;
		}
		crop_image.setImageBitmap(mBitmap);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancelBtn:
			setResult(RESULT_CANCELED);
			finish();
			break;
		case R.id.finish_btn:
			if (mBitmap == null) {
				setResult(RESULT_CANCELED);
				finish();
				break;
			}
			String out = save(crop(mBitmap));
			if (out == null) {
				Toast.makeText(this, "保存图片失败", Toast.LENGTH_SHORT).show();
				break;
			}
			Intent data = new Intent();
			data.putExtra("PATH", out);
			setResult(RESULT_OK, data);
			finish();
			break;
		}
	}

	private Bitmap crop(Bitmap src) {
		// Worked example: a 400x300 picture gives size 300, x 50 and y 0, so the middle 300x300 is
		// kept. A square picture gives x and y of 0.
		int size = Math.min(src.getWidth(), src.getHeight());
		int x = (src.getWidth() - size) / 2;
		int y = (src.getHeight() - size) / 2;
		return Bitmap.createBitmap(src, x, y, size, size);
	}

	private String save(Bitmap bitmap) {
		String dir = AbFileUtil.getImageDownloadDir(this);
		// Falls back to the app cache folder when no image folder is given. If the folder cannot
		// be made, the failure shows up when FileOutputStream opens the file below.
		File folder = dir != null ? new File(dir) : getCacheDir();
		folder.mkdirs();
		// The millisecond timestamp gives each crop its own file name.
		File file = new File(folder, "crop_" + System.currentTimeMillis() + ".jpg");
		FileOutputStream os = null;
		try {
			os = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
			os.close();
			return file.getPath();
		} catch (Exception e) {
			if (os != null) {
				try {
					os.close();
				} catch (Exception ignored) {
				}
			}
			file.delete();
			return null;
		}
	}
}
