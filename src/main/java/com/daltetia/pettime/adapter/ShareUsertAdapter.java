/*
 * Binds PUser entries to rows of item_pt_wodeshebeifenxiang_listson, each showing a head image and
 * a nickname. getView recycles rows through a ViewHolder kept in the view's tag. It asks
 * AbImageLoader for a 150 by 150 image whose address is a fixed download path with the user's head
 * image id appended. updateListView refills the constructor's list in place and then triggers a
 * redraw, so that list object is shared with the caller.
 */
package com.daltetia.pettime.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.image.AbImageLoader;
import com.daltetia.pettime.R;
import com.daltetia.pettime.jsonbean.PUser;

import java.util.List;

public class ShareUsertAdapter extends BaseAdapter
{
    private Context mContext;
    // 异步加载
    private AbImageLoader mAbImageLoader = null;
    private List<PUser> list = null;
    private int last_item;
    
    public ShareUsertAdapter(Context mContext, List<PUser> list, int last_item)
    {
        super();
        this.mContext = mContext;
        this.list = list;
        mAbImageLoader = AbImageLoader.getInstance(mContext);
    }
    
    @Override
    public int getCount()
    {
        return list.size();
    }
    
    @Override
    public Object getItem(int position)
    {
        return list.get(position);
    }
    
    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        PUser item = list.get(position);
        ViewHolder viewHolder;
        // Inflates a row and caches its two child views only when nothing can be recycled.
        // Otherwise the holder stored in the tag is reused.
        if (convertView == null)
        {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pt_wodeshebeifenxiang_listson,
                    null);
            viewHolder.mMImageView_dog_head = (ImageView) convertView.findViewById(R.id.mMImageView_dog_head);
            viewHolder.mTextView_peo_distance = (TextView) convertView.findViewById(R.id.mTextView_peo_distance);
            
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        
        View progressBar = convertView.findViewById(R.id.progressBar);
        // If the head image id is null, concatenation puts the text "null" into the URL.
        String imageUrl = "http://app.vendor.example/newPetTime/download.do?id=" + item.getHeadImg();                 // 头像id
        mAbImageLoader.display(viewHolder.mMImageView_dog_head, progressBar, imageUrl, 150, 150);
        // Reads the same element as item, so the text and the image always come from one entry.
        viewHolder.mTextView_peo_distance.setText(list.get(position).getNickName());
        
        return convertView;
    }

    
    public void updateListView(List<PUser> list)
    {
        // Clearing comes first, so calling this with the adapter's own list empties it instead of
        // refreshing it.
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    
    static final class ViewHolder
    {
        ImageView mMImageView_dog_head;
        TextView mTextView_peo_distance;
        
    }
}
