/*
 * Shows ChongwudianInfo entries as rows of searchguanlianpet_list_item, each with a name and an
 * avatar. The avatar is loaded by AbImageLoader from the item's firstImg value exactly as stored,
 * with no address prefix. Rows are recycled through a ViewHolder tag. updateListView refills, in
 * place, the list passed to the constructor and then asks the view to redraw, so the caller's list
 * object and this adapter share the same contents.
 */
package com.daltetia.pettime.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.image.AbImageLoader;
import com.daltetia.pettime.R;
import com.daltetia.pettime.jsonbean.ChongwudianInfo;

import java.util.List;

public class SearchguanlianpetAdapter extends BaseAdapter
{
    private Context mContext;
    // 异步加载
    private AbImageLoader mAbImageLoader = null;
    private List<ChongwudianInfo> list = null;
    private int last_item;
    public String uid;
    private AbHttpUtil httpUtil;
    
    public SearchguanlianpetAdapter(Context mContext, List<ChongwudianInfo> list, int last_item)
    {
        super();
        this.mContext = mContext;
        this.list = list;
        mAbImageLoader = AbImageLoader.getInstance(mContext);
        
        httpUtil = AbHttpUtil.getInstance(mContext);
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
    
    /**
     * This is a field, not a local, so every getView call overwrites it with the holder of the row
     * bound most recently. The listener below reads it from here.
     */
    ViewHolder viewHolder;
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        final ChongwudianInfo item = list.get(position);
        // With no recycled view, a row is inflated and its three child views are looked up once
        // and stored in the tag. A recycled view gets its holder back from the tag instead.
        if (convertView == null)
        {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.searchguanlianpet_list_item,
                    null);
            viewHolder.cityName = (TextView) convertView.findViewById(R.id.city_name);
            viewHolder.avator = (ImageView) convertView.findViewById(R.id.avator);
            viewHolder.tianjiahaoyou = (TextView) convertView.findViewById(R.id.tianjiahaoyou);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        
        View progressBar = convertView.findViewById(R.id.progressBar);
        String imageUrl = item.firstImg;
        // Requests a 150 by 150 image into the avatar and hands the row's progressBar view to the
        // loader along with it.
        mAbImageLoader.display(viewHolder.avator, progressBar, imageUrl, 150, 150);
        viewHolder.cityName.setText(item.name);
        
        return convertView;
    }
    
    /**
     * Compares the clicked view's id with the id of the tianjiahaoyou view in the holder bound
     * last. Every row inflates the same layout, so those ids are equal for that view in any row.
     */
    class lvButtonListener implements View.OnClickListener
    {
        private int position;
        
        lvButtonListener(int pos)
        {
            position = pos;
        }
        
        @Override
        public void onClick(View v)
        {
            int vid = v.getId();
            if (vid == viewHolder.tianjiahaoyou.getId())
            {
                Log.i("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!", "终于响应了！！！");
            }
        }
    }
    
    public void updateListView(List<ChongwudianInfo> list)
    {
        // The list is cleared before the new entries are added. Passing the adapter's own list
        // object therefore leaves it empty.
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    
    static final class ViewHolder
    {
        TextView cityName;
        ImageView avator;
        TextView tianjiahaoyou;
    }
    
}
