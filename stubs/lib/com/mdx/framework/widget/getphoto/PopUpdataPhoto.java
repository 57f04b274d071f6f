/* Stand-in for the mdx framework's PopUpdataPhoto: asks the user for a photo from the camera or
 * the gallery and hands back the path of a local copy with its size; written from the app's
 * callers. The host must be an MActivity (it passes the activity result on). */
package com.mdx.framework.widget.getphoto;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.mdx.framework.activity.MActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class PopUpdataPhoto implements MActivity.OnResult {
	public interface OnReceiverPhoto {
		void onReceiverPhoto(String path, int width, int height);
	}

	private static final int CAMERA = 0x6d01;
	private static final int GALLERY = 0x6d02;

	private final Context context;
	private final View parent;
	private final Map<String, Integer> params = new HashMap<String, Integer>();
	private OnReceiverPhoto onReceiverPhoto;
	private File cameraFile;

	public PopUpdataPhoto(Context context, View parent) {
		this.context = context;
		this.parent = parent;
	}

	/** Wishes for the picture (userType, aspectX/Y, outputX/Y); kept with the request. */
	public void putParams(String key, int value) {
		params.put(key, value);
	}

	public void setOnReceiverPhoto(OnReceiverPhoto l) {
		onReceiverPhoto = l;
	}

	public void show() {
		new AlertDialog.Builder(context).setItems(new String[] { "拍照", "从相册选择", "取消" },
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == 0) {
							takePhoto();
						} else if (which == 1) {
							pickPhoto();
						}
					}
				}).show();
	}

	private void takePhoto() {
		cameraFile = newFile();
		Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
		start(i, CAMERA);
	}

	private void pickPhoto() {
		Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		i.setType("image/*");
		start(i, GALLERY);
	}

	private void start(Intent intent, int code) {
		if (context instanceof MActivity) {
			((MActivity) context).waitResult(this);
		}
		((Activity) context).startActivityForResult(intent, code);
	}

	@Override
	public boolean onResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != CAMERA && requestCode != GALLERY) {
			return false;
		}
		String path = null;
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == CAMERA) {
				path = cameraFile != null && cameraFile.length() > 0 ? cameraFile.getPath() : null;
			} else if (data != null && data.getData() != null) {
				path = copy(data.getData());
			}
		}
		if (onReceiverPhoto != null) {
			int[] size = size(path);
			onReceiverPhoto.onReceiverPhoto(path, size[0], size[1]);
		}
		return true;
	}

	private File newFile() {
		File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
		return new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
	}

	private String copy(Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		File f = newFile();
		try {
			InputStream in = context.getContentResolver().openInputStream(uri);
			OutputStream out = new FileOutputStream(f);
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			in.close();
			out.close();
			return f.getPath();
		} catch (Exception e) {
			return null;
		}
	}

	private static int[] size(String path) {
		if (path == null) {
			return new int[] { 0, 0 };
		}
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, o);
		return new int[] { o.outWidth, o.outHeight };
	}
}
