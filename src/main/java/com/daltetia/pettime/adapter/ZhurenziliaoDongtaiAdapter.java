/*
 * Binds CircleResult entries to rows that show content text, time and a thumbnail loaded with
 * Universal Image Loader. The constructor sets up the shared ImageLoader and its display options.
 * getView fills each row, decides whether the image block shows and picks which image id to load.
 * AnimateFirstDisplayListener fades in each image URI only the first time it is shown.
 */
package com.daltetia.pettime.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.daltetia.pettime.R;
import com.daltetia.pettime.jsonmodel.CircleResult;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ZhurenziliaoDongtaiAdapter extends BaseAdapter {

	/**
	 * 资源
	 */
	private LayoutInflater listContainer;
	/**
	 * 自定义控件集合
	 */
	static class ListItemView {
		public TextView name; // 动态
		public TextView dongtairiqi;
		public ImageView itemsIcon;
		public TextView imagenum;
		public RelativeLayout itemsImage;
	}

	ListItemView listItemView = null;
	/**
	 * The image id chosen by the last getView call; it is shared across rows, not stored per row.
	 */
	public String img = null;
	private Context context;// 运行上下文
	private ListView listView;

	List<CircleResult> msgList;
	int friend_id = 0;
	int myid = 0;
	int id = 0;
	int str = 1;
	int requestNum = 0;
	/**
	 * The static URI list inside this listener is shared by every adapter instance.
	 */
	ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	public ImageLoader imageLoader = ImageLoader.getInstance();// 图片加载
	public DisplayImageOptions options;

	/**
	 * 构造方法
	 * 
	 * @param context
	 * @param msgList
	 * @param msgListView
	 */
	public ZhurenziliaoDongtaiAdapter(Context context,
			List<CircleResult> msgList, ListView msgListView) {
		this.context = context;
		this.msgList = msgList;
		this.listView = msgListView;
		listContainer = LayoutInflater.from(context);
		// 初始化图片
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		// The error drawable appears while loading, for an empty URI and on failure; loaded images
		// are cached in memory and on disk.
		this.options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.ic_error)
				.showImageForEmptyUri(R.drawable.ic_error)
				.showImageOnFail(R.drawable.ic_error).cacheInMemory()
				.cacheOnDisc().build();
	}

	@Override
	public int getCount() {
		return msgList.size();
	}

	@Override
	public Object getItem(int position) {
		return msgList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated and its five views are cached in the tag; recycled rows reuse
		// them.
		if (convertView == null) {
			convertView = listContainer.inflate(R.layout.zhurenziliao_dongtai,
					null);
			listItemView = new ListItemView();
			listItemView.name = (TextView) convertView
					.findViewById(R.id.friendname);
			listItemView.dongtairiqi = (TextView) convertView
					.findViewById(R.id.dongtairiqi);
			listItemView.itemsIcon = (ImageView) convertView
					.findViewById(R.id.itemsIcon);
			listItemView.imagenum = (TextView) convertView
					.findViewById(R.id.imagenum);
			listItemView.itemsImage = (RelativeLayout) convertView
					.findViewById(R.id.itemsImage);
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}
		listItemView.name.setText(msgList.get(position).content);
		listItemView.dongtairiqi.setText(msgList.get(position).time);
		// Both image views are reset to visible first, because a recycled row may have hidden them
		// for an earlier item.
		listItemView.itemsImage.setVisibility(View.VISIBLE);
		listItemView.imagenum.setVisibility(View.VISIBLE);
		// Any non-null video, even an empty one, hides the image block.
		if (msgList.get(position).video != null) {
			listItemView.itemsImage.setVisibility(View.GONE);
			listItemView.imagenum.setVisibility(View.GONE);
		}
		// With no video and no images (null or empty), the block is hidden as well; for example,
		// video "" and imgs null give GONE.
		if ((msgList.get(position).video == null
				|| ("").equals(msgList.get(position).video))
				&& (msgList.get(position).imgs == null
				|| ("").equals(msgList.get(position).imgs))) {
			listItemView.itemsImage.setVisibility(View.GONE);
			listItemView.imagenum.setVisibility(View.GONE);
		}
		String imgs_s = msgList.get(position).imgs;
		if (imgs_s != null) {
			// For a comma-separated id list such as "a,b,c", split gives 3, so the text reads
			// 共3张图片 and "a" becomes the thumbnail; a single id clears the text and is used as it
			// is.
			if (imgs_s.contains(",")) {
				String[] imgArray = imgs_s.split(",");
				listItemView.imagenum.setText("共" + imgArray.length + "张图片");
				img = imgArray[0];
			} else {
				listItemView.imagenum.setText("");
				img = imgs_s;
			}
		}
		// The chosen id is appended as the id query parameter of the download URL.
		String imageUrl = "http://app.example/newPetTime/download.do?id="
				+ img;
		imageLoader.displayImage(imageUrl, listItemView.itemsIcon, options,
				animateFirstListener);

		return convertView;
	}

	public void refreshData(List<CircleResult> listItems) {
		msgList = listItems;
		notifyDataSetChanged();
	}

	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
        /**
         * A synchronized static list of URIs already faded in; nothing in this class clears it, so
         * each URI animates only once per process.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());
         
        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        	// A null bitmap has nothing to animate.
        	if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    // The image fades in over 500 ms, then its URI is recorded, so later displays
                    // of it, including in recycled rows, skip the animation.
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }
}
