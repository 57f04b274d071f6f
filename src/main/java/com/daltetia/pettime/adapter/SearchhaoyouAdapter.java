/*
 * Lists Searchhaoyouinfo entries by nickname and head image, and lets each row's tianjiahaoyou
 * view send a request for that entry. getView attaches a lvButtonListener that carries the row
 * position. A click reads the entry at that position, stores its id in the shared uid field and
 * calls refreshTask. refreshTask sends a GET request through AbHttpUtil, built from the session
 * values in SeriConstant and the uid, and shows a toast based on the result code parsed by
 * AbbaseResult. Unlike the sibling adapters, updateListView swaps in the caller's list reference
 * instead of copying entries into the current list.
 */
package com.daltetia.pettime.adapter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.image.AbImageLoader;
import com.ab.view.app.SeriConstant;
import com.daltetia.pettime.R;
import com.daltetia.pettime.jsonbean.Searchhaoyouinfo;
import com.daltetia.pettime.jsonmodel.AbbaseResult;

import java.util.List;

public class SearchhaoyouAdapter extends BaseAdapter
{
    private Context mContext;
    // 异步加载
    private AbImageLoader mAbImageLoader = null;
    private List<Searchhaoyouinfo> list = null;
    private int last_item;
    public String uid;
    private AbHttpUtil httpUtil;
    
    public SearchhaoyouAdapter(Context mContext, List<Searchhaoyouinfo> list, int last_item)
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
     * Overwritten on every getView call, so it refers to the holder of the row bound most
     * recently, not necessarily the row that was clicked.
     */
    ViewHolder viewHolder;
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        final Searchhaoyouinfo item = list.get(position);
        if (convertView == null)
        {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.searchhaoyou_list_item, null);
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
        // The head image id is appended to a fixed download path. A null id becomes the text
        // "null".
        String imageUrl = "http://app.vendor.example/newPetTime/download.do?id=" + item.getHeadImg();
        mAbImageLoader.display(viewHolder.avator, progressBar, imageUrl, 150, 150);
        viewHolder.cityName.setText(list.get(position).getNickName());
        // Each bind sets a new listener, replacing the one left from the row's previous position,
        // so a recycled row's click refers to the position it shows now.
        viewHolder.tianjiahaoyou.setOnClickListener(new lvButtonListener(position));
        
        return convertView;
    }
    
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
            // The id check only controls the log line. The request below is sent whatever view
            // fires this listener.
            if (vid == viewHolder.tianjiahaoyou.getId())
            {
                Log.i("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!", "终于响应了！！！");
            }
            
            // The position was fixed at bind time but the entry is read at click time, so the list
            // must still have an element at that index when the click happens.
            Searchhaoyouinfo info = list.get(position);
            // uid is an instance field, so refreshTask always sends the id set by the most recent
            // click.
            uid = info.getId();
            refreshTask();
            
        }
    }
    
    public void refreshTask()
    {
         // The query string carries the device id, user id and Verify value from SeriConstant,
         // then type=1 and the selected uid. Each value is concatenated as is, with no URL
         // encoding.
         String url = "https://app.vendor.example/newPetTime/mobile?methodno=SFriendRequest&deviceid="
                + SeriConstant.UUID + "&userid=" + SeriConstant.UserId + "&verify=" + SeriConstant.Verify
                 + "&type=1&id=" + uid +"";
        httpUtil.get(url, new AbStringHttpResponseListener()
        {
            
            // 获取数据成功会调用这里
            @Override
            public void onSuccess(int statusCode, String content)
            {
                System.out.println("111111111111111111111111111111111");
                // AbbaseResult is built from the response body. A result code of 0 counts as
                // success and any other code as failure.
                AbbaseResult abbaseResult = new AbbaseResult(content);
                int resultCode = abbaseResult.getResultCode();
                if (resultCode == 0)
                {
                    System.out.println("添加成功");
                    // new Handler() binds to the looper of the thread running onSuccess, so the
                    // toast is posted back to that same thread.
                    new Handler().post(new Runnable()
                    {
                        public void run()
                        {
                            Toast.makeText(mContext, "好友申请已发送", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                else
                {
                    // A non-zero result code shows the same message as a network failure, so the
                    // user cannot tell the two apart.
                    Toast.makeText(mContext, "添加失败", Toast.LENGTH_SHORT).show();
                }
                
            }
            
            @Override
            public void onStart()
            {
                
            }
            
            @Override
            public void onFinish()
            {
                
            }
            
            // HTTP or connection failures end here. The status code and error are not shown, only
            // the generic failure toast.
            @Override
            public void onFailure(int statusCode, String content, Throwable error)
            {
                Toast.makeText(mContext, "添加失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
    
    public void updateListView(List<Searchhaoyouinfo> list)
    {
        // Keeps the caller's list object itself, so later changes the caller makes appear at the
        // next redraw, and the list given to the constructor is left as it was.
        this.list = list;
        notifyDataSetChanged();
    }
    
    static final class ViewHolder
    {
        TextView cityName;
        ImageView avator;
        TextView tianjiahaoyou;
    }
    
}
