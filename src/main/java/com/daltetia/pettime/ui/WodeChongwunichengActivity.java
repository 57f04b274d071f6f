/*
 * A step in adding a pet where the user sets an avatar and a nickname. The avatar comes from the
 * gallery or the camera, goes through CropImageActivity, and the cropped file is shown and posted
 * as a multipart upload. On result code 0 the returned id goes into imageId and into
 * Fragmentwode.mPet's head image. The next button needs both imageId and a non-blank nickname; it
 * writes the name into mPet and opens ChongwubirthsetActivity. The static instance lets a later
 * screen close this one, and the camera output path survives recreation through saved state.
 */
package com.daltetia.pettime.ui;

import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbDialogUtil;
import com.ab.util.AbFileUtil;
import com.ab.util.AbJsonUtil;
import com.ab.util.AbLogUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.ab.view.progress.AbHorizontalProgressBar;
import com.daltetia.pettime.R;
import com.daltetia.pettime.fragment.Fragmentwode;
import com.daltetia.pettime.jsonbean.ChongwuAvator;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.ChongwuAvatorResult;
import com.daltetia.pettime.view.CustomProgressDialog;

import java.io.File;
import java.net.URLEncoder;

public class WodeChongwunichengActivity extends AbActivity implements View.OnClickListener{
	/**
	 * Created and shown just before uploadFile in the crop result, and dismissed in the upload's
	 * onFinish, which expects it to be set by then.
	 */
	CustomProgressDialog dialog;
	
	/**更换头像相关定义*/
	/** 拍照 **/
    private static final int CAMERA_WITH_DATA = 3023;

    /** 从相册中选择 **/
    private static final int PHOTO_PICKED_WITH_DATA = 3021;

    /** 裁剪 **/
    private static final int CAMERA_CROP_DATA = 3022;

    private TextView btn_xiayibu;
    
    private ImageView chongwuavator;
    
    /**
     * Set in onCreate; WodeChongwusetsuccessActivity calls finish on it to close this step when
     * the flow ends.
     */
    public static WodeChongwunichengActivity instance = null;
    
    /**
     * Stays null until an upload returns result code 0; the next button refuses to continue while
     * it is null or empty.
     */
    public String imageId;
	
    private EditText nichengedt;
    
    /**
     * Left null when no download directory is found. In that case new File(PHOTO_DIR, name) in
     * doTakePhoto uses only the bare file name, as File does for a null parent.
     */
    private File PHOTO_DIR = null;
    /**
     * The camera writes here. Its path is saved in onSaveInstanceState and read back in onCreate,
     * because Android can destroy this activity while the camera app is open, and the
     * CAMERA_WITH_DATA branch needs the path afterwards.
     */
    private File mCurrentPhotoFile;
    //照相机拍照得到的图片
    private String mFileName;
    
    private View mAvatarView = null;

    /**
     * When non-null, uploadFile only shows this dialog and sends no request.
     */
    private DialogFragment mAlertDialog = null;
	//进度条 
    private int max=100;
    private int progress = 0;
    
    private ImageView btn_back;
    
    private TextView  maxText;
    private AbHttpUtil mAbHttpUtil = null;

	private AbHorizontalProgressBar mAbProgressBar;

	private TextView numberText;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.chongwunicheng);
        instance = this;
        //初始化图片保存路径
        mAbHttpUtil = AbHttpUtil.getInstance(this);
        String photo_dir = AbFileUtil.getImageDownloadDir(this);
		if(AbStrUtil.isEmpty(photo_dir)){
			AbToastUtil.showToast(this,"存储卡不存在");
		}else{
	        PHOTO_DIR = new File(photo_dir);
		}
        // Restores the camera target path only if an earlier instance saved one; otherwise it
        // stays null until doTakePhoto sets it.
        if (savedInstanceState != null && savedInstanceState.getString("mCurrentPhotoFile") != null) {
            mCurrentPhotoFile = new File(savedInstanceState.getString("mCurrentPhotoFile"));
        }
        
        initView();
        setClick();
	}
	
	public void initView(){
		chongwuavator = (ImageView)findViewById(R.id.chongwuavator);
		btn_xiayibu = (TextView)findViewById(R.id.btn_xiayibu);
		nichengedt = (EditText)findViewById(R.id.nichengedt);
		btn_back = (ImageView)findViewById(R.id.btn_back);
	}
	
	public void setClick(){
		chongwuavator.setOnClickListener(this);
		btn_xiayibu.setOnClickListener(this);
		btn_back.setOnClickListener(this);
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
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mCurrentPhotoFile != null) {
            outState.putString("mCurrentPhotoFile", mCurrentPhotoFile.getPath());
        }
    }
    
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_xiayibu:
		{
			// The avatar is checked before the nickname, so with both missing only the avatar
			// toast appears.
			if (imageId==null || imageId.equals(""))
			{
				Toast.makeText(WodeChongwunichengActivity.this, "请设置头像", Toast.LENGTH_SHORT).show();
			}else
			{
				String nicheng = nichengedt.getText().toString().trim();
				// Because of trim, a nickname of only spaces counts as empty.
				if (nicheng==null || "".equals(nicheng))
				{
					Toast.makeText(WodeChongwunichengActivity.this, "昵称不能为空", Toast.LENGTH_SHORT).show();
				}else
				{
					// Writes into the shared Fragmentwode.mPet, which must already exist; later
					// steps and the success screen read from the same object.
					Fragmentwode.mPet.setName(nicheng);
					Intent intent = new Intent(WodeChongwunichengActivity.this,ChongwubirthsetActivity.class);
					startActivity(intent);
				}
			}
		}
		
			break;
		case R.id.chongwuavator:
		{
			// 自定义带布局的Dialog。
            mAvatarView = mInflater.inflate(R.layout.choose_avatar, null);
            Button albumButton = (Button) mAvatarView.findViewById(R.id.choose_album);
            Button camButton = (Button) mAvatarView.findViewById(R.id.choose_cam);
            Button cancelButton = (Button) mAvatarView.findViewById(R.id.choose_cancel);       
            
            // 从相册中选择图片
            albumButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AbDialogUtil.removeDialog(WodeChongwunichengActivity.this);
                    try
                    {
                        // If no app can handle the gallery pick, ActivityNotFoundException is
                        // caught and a toast is shown instead.
                        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        
                        startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
                    }catch (ActivityNotFoundException e){
                        AbToastUtil.showToast(WodeChongwunichengActivity.this,"没有找到照片");
                    }
                }
            });
            
            // 拍照获取图片
            camButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AbDialogUtil.removeDialog(WodeChongwunichengActivity.this);
                    //用户点击了从照相机获取
                    doPickPhotoAction();                        
                }
            });
            
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AbDialogUtil.removeDialog(WodeChongwunichengActivity.this);
                }
            });
            
            //将自定义的布局显示到Dialog上面
            AbDialogUtil.showDialog(mAvatarView, Gravity.BOTTOM);      
		}
			break;
		default:
			break;
		}
	}
	
	/**
     * 从相机获取
     */
    private void doPickPhotoAction() {
        // The camera is started only when external storage is mounted, because the photo is
        // written to a file under PHOTO_DIR.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            doTakePhoto();// 用户点击了从照相机获取
        } else {
            AbToastUtil.showToast(this,"没有可用的存储卡");
        }
       
    }        
    
    /**
     *  拍照获取图片
     */
    protected void doTakePhoto()
    {
        try
        {
            // Launch camera to take photo
            mFileName = System.currentTimeMillis() + ".jpg";
            mCurrentPhotoFile = new File(PHOTO_DIR, mFileName);
            
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
            // With EXTRA_OUTPUT the camera writes to this file, so the CAMERA_WITH_DATA branch
            // reads the file path instead of using the returned Intent. Any exception while
            // starting the camera shows a toast.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
            //用户点击了从照相机获取
            startActivityForResult(intent, CAMERA_WITH_DATA);
        } catch (Exception e){
            AbToastUtil.showToast(this,"未找到系统相机程序");
        }
    }

    

    /**
     * 选择、拍摄及裁剪图片的返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent mIntent) {
        // Any result other than RESULT_OK, such as a cancelled pick, camera or crop, is ignored
        // for all three request codes.
        if (resultCode != RESULT_OK)
        {
            return;
        }
        
        switch (requestCode)
        {
            case PHOTO_PICKED_WITH_DATA://手机上选择图库的图片
            {
                Uri uri = mIntent.getData();
                
                // Turns the picked content Uri into a file path for the cropper; a null or empty
                // path shows a toast and stops there.
                String currentFilePath = getPath(uri);
                if(!AbStrUtil.isEmpty(currentFilePath)){
                    Intent intent1 = new Intent(WodeChongwunichengActivity.this,CropImageActivity.class);
                    intent1.putExtra("PATH", currentFilePath);
                    startActivityForResult(intent1, CAMERA_CROP_DATA);
                }else{
                    AbToastUtil.showToast(WodeChongwunichengActivity.this, "未在存储卡中找到这个文件");
                }
                break;
            }
            case CAMERA_CROP_DATA:
            {
                String path = mIntent.getStringExtra("PATH");
                AbLogUtil.d(WodeChongwunichengActivity.class, "裁剪后得到的图片的路径是 = " + path);
                //更新头像
                Bitmap mBitmap = AbFileUtil.getBitmapFromSD(new File(path), 1,116,116);
                // If the bitmap can't be loaded the old avatar stays, but the upload below still
                // runs with the same path.
                if (mBitmap != null)
                {
                	chongwuavator.setImageBitmap(mBitmap);
                }
                
                dialog = new CustomProgressDialog(this, "加载中..", R.anim.frame);
				dialog.show();
                
                uploadFile(path);
                break;
            }
            case CAMERA_WITH_DATA: //照相机程序返回的,再次调用图片剪辑程序去修剪图片
            {
                // Relies on mCurrentPhotoFile being set by doTakePhoto or restored in onCreate.
                AbLogUtil.d(WodeChongwunichengActivity.class, "将要进行裁剪的图片的路径是 = " + mCurrentPhotoFile.getPath());
                String currentFilePath = mCurrentPhotoFile.getPath();
                Intent intent = new Intent(WodeChongwunichengActivity.this,CropImageActivity.class);
                intent.putExtra("PATH", currentFilePath);
                startActivityForResult(intent, CAMERA_CROP_DATA);
                break;
            }
        }
        
    }
    

	// 当SDCard中存在的时候，得到文件的绝对路径
	public String getPath(Uri uri){
		String path=null;
		// A Uri with no authority, such as a plain file Uri, yields null, which the gallery branch
		// treats as not found.
		if (!AbStrUtil.isEmpty(uri.getAuthority())){
			String[] projection = { MediaStore.Images.Media.DATA };  
			Cursor cursor = managedQuery(uri, projection, null, null, null);  
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);  
			// Reads the DATA column of the first row the query returns.
			cursor.moveToFirst();  
			path = cursor.getString(column_index); 
		}
		return path;
	}
	
	public void uploadFile(String path){
        // The request is built and sent only in the else branch.
        if(mAlertDialog != null){
        	mAlertDialog.show(getFragmentManager(), "dialog");
        } else {
        //创建一个AbRequestParams实例
        AbRequestParams params = new AbRequestParams();
        String url = "https://app.petservice.example/newPetTime/mobile?methodno=MUploadFile";
        //如果参数中包含中文转码处理
        try {
            // Fixed field values are sent with the file, which is keyed by its own name. If
            // building the parameters throws, the trace is printed and the request is still sent
            // with whatever was added.
            params.put("data1", URLEncoder.encode("如果包含中文的处理方式", "UTF-8"));
            params.put("data2", "100");
            params.put("deviceid", "02:00:00:00:00:00");
         // 添加文件,可以添加多个
            File file = new File(path);
            params.put(file.getName(), file);
        } catch (Exception e) {
            e.printStackTrace();
        } 
        
        mAbHttpUtil.post(url, params,new AbStringHttpResponseListener() {
            
            @Override
            public void onStart() {
                
            }

            @Override
            public void onSuccess(int statusCode, String content) {
            	System.out.println(content);
            	AbbaseResult result = new AbbaseResult(content);
        		// Only code 0 is parsed for the image id, taken from the avatar's msg. Any other
        		// code leaves imageId unchanged and shows nothing, apart from onFinish dismissing
        		// the dialog.
        		if (result.getResultCode() == 0)
        		{
        			System.out.println("验证码发送成功");
        			ChongwuAvatorResult chongwuAvatorResult = AbJsonUtil.fromJson(content, ChongwuAvatorResult.class);
        			ChongwuAvator avator = chongwuAvatorResult.getChongwuAvator();
        			imageId = avator.getMsg();
        			Fragmentwode.mPet.setHeadImg(imageId);
        		}
            }

            @Override
            public void onFailure(int statusCode, String content,Throwable error) {
                // Shows the exception's own message as the toast text.
                AbToastUtil.showToast(WodeChongwunichengActivity.this, error.getMessage());
            }
            
            @Override
            public void onFinish() {
            	// Closes the progress dialog after both success and failure.
            	dialog.dismiss();
            }
 
            @Override
            public void onProgress(long bytesWritten, long totalBytes) {
            }
            
        });
        }
    }
}
