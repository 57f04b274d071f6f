/*
 * Lists Searchhaoyouinfo entries as rows of wodefensi_list_item, each with a nickname, a head
 * image and an icon chosen by the entry's focus flag. Rows are recycled through a ViewHolder tag.
 * getView resets the icon on every bind and loads a 150 by 150 head image through AbImageLoader
 * from a fixed download path plus the head image id. updateListView refills the constructor's list
 * in place, then asks the view to redraw.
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
import com.daltetia.pettime.jsonbean.Searchhaoyouinfo;

import java.util.List;

public class WodefensiAdapter extends BaseAdapter
{
    private Context mContext;
    // 异步加载
    private AbImageLoader mAbImageLoader = null;
    private List<Searchhaoyouinfo> list = null;
    private int last_item;
    
    public WodefensiAdapter(Context mContext, List<Searchhaoyouinfo> list, int last_item)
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
        Searchhaoyouinfo item = list.get(position);
        ViewHolder viewHolder;
        if (convertView == null)
        {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.wodefensi_list_item, null);
            viewHolder.cityName = (TextView) convertView.findViewById(R.id.city_name);
            viewHolder.avator = (ImageView) convertView.findViewById(R.id.avator);
            viewHolder.fensiImage = (ImageView) convertView.findViewById(R.id.fensiImage);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        
        // The flag is turned into text before the comparison. Only exactly "1" selects fensi_xin.
        // Every other value, including null (which becomes "null"), selects fensi_xin_n. Both
        // branches set the background, so a recycled row never keeps its previous entry's icon.
        String isFocus = item.getIsFocus()+"";
        if ("1".equals(isFocus))
        {
            viewHolder.fensiImage.setBackgroundResource(R.drawable.fensi_xin);
        }
        else
        {
            viewHolder.fensiImage.setBackgroundResource(R.drawable.fensi_xin_n);
        }
        View progressBar = convertView.findViewById(R.id.progressBar);
        // The head image id is appended to a fixed download path. A null id ends the URL in
        // "null".
        String imageUrl = "http://app.vendor.example/newPetTime/download.do?id=" + item.getHeadImg();
        mAbImageLoader.display(viewHolder.avator, progressBar, imageUrl, 150, 150);
        viewHolder.cityName.setText(list.get(position).getNickName());
        
        return convertView;
    }
    
    public void updateListView(List<Searchhaoyouinfo> list)
    {
        // Because the list is cleared before new entries are added, passing the adapter's own list
        // object empties it.
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    
    static final class ViewHolder
    {
        TextView cityName;
        ImageView avator;
        ImageView fensiImage;
    }
    
}
