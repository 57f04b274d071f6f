/*
 * Shows WeishiqilistInfo devices by name in rows of item_pt_wodeweishiqi_listson. Each row gets an
 * online or offline icon and text colour, and a suffix when the entry's type marks it as shared.
 * Rows are recycled through a ViewHolder tag. Each bind therefore sets the text, colour and
 * background again, so no state from the row's previous item remains. updateListView refills the
 * constructor's list in place before asking the view to redraw.
 */
package com.daltetia.pettime.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.image.AbImageLoader;
import com.daltetia.pettime.R;
import com.daltetia.pettime.jsonbean.WeishiqilistInfo;

import java.util.List;

public class WeishiqilistAdapter extends BaseAdapter
{
    private Context mContext;
    // 异步加载
    private AbImageLoader mAbImageLoader = null;
    private List<WeishiqilistInfo> list = null;
    private int last_item;
    
    public WeishiqilistAdapter(Context mContext, List<WeishiqilistInfo> list, int last_item)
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
        final WeishiqilistInfo item = list.get(position);
        ViewHolder viewHolder;
        if (convertView == null)
        {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pt_wodeweishiqi_listson,
                    null);
            viewHolder.weishiqitubiao = (ImageView) convertView.findViewById(R.id.weishiqitubiao);
            viewHolder.mTextView_peo_name = (TextView) convertView.findViewById(R.id.mTextView_peo_name);
            
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        
        // The plain name is set on every bind. This also clears a suffix that a recycled row may
        // carry from an earlier shared entry.
        viewHolder.mTextView_peo_name.setText(item.getDeviceName());
        
        // Turning getIsOnline into text lets numeric and string values be compared the same way.
        // Only exactly "0" counts as offline. Any other value, including null (which becomes
        // "null"), is shown as online.
        String isonline = item.getIsOnline() + "";
        if("0".equals(isonline))
        {
            // Offline rows use a light grey of 191,191,191 and the weishiqi_fonline icon.
            viewHolder.mTextView_peo_name.setTextColor(Color.rgb(191, 191, 191));
            viewHolder.weishiqitubiao.setBackgroundResource(R.drawable.weishiqi_fonline);
        }
        else
        {
            // Both branches set the colour and background, because a recycled row would otherwise
            // keep the styling of whatever device it showed before.
            viewHolder.mTextView_peo_name.setTextColor(Color.BLACK);
            viewHolder.weishiqitubiao.setBackgroundResource(R.drawable.weishiqi_online);
        }
        
        // Only a type equal to "1" adds the suffix. A null type fails equals without throwing and
        // leaves the plain name.
        if ("1".equals(item.getType()))
        {
            viewHolder.mTextView_peo_name.setText(item.getDeviceName()+"(分享)");
        }
        
        return convertView;
    }
    
    public void updateListView(List<WeishiqilistInfo> list)
    {
        // The entries are copied into the existing list after clearing it. Passing that same list
        // object therefore leaves it empty.
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    
    static final class ViewHolder
    {
        ImageView weishiqitubiao;
        TextView mTextView_peo_name;
    }
}
