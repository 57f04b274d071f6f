/*
 * Shows the shared contact list as a scrollable list grouped by sort key, with a side letter bar
 * for jumping between groups. getCitylbData flattens the groups in the static FrgPtLianxiren.ss
 * into parallel per-user lists. getCityNames turns those lists into CityModel rows for
 * ListAdapter, which also builds the letter-to-position index. The letter bar listener uses that
 * index to scroll the list and briefly show the touched letter in a floating overlay window. The
 * overlay is added to and removed from the WindowManager as this view is attached and detached.
 */
package com.daltetia.pettime.item;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.MImageView;
import com.daltetia.common.proto.SSortUser;
import com.daltetia.common.proto.SUser;
import com.daltetia.pettime.R;
import com.daltetia.pettime.frg.FrgPtLianxiren;
import com.daltetia.pettime.frg.FrgPtsetDevicefenxiang;
import com.daltetia.pettime.model.CityModel;
import com.daltetia.pettime.view.MyLetterListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

public class PtfenxiangHaoYou extends LinearLayout {
    public int type = 0;
    /**
     * Parallel lists filled by getCitylbData: index i in every list describes the same user and
     * the same list row, so they must stay equal in length and order.
     */
    java.util.List<String> names = new java.util.ArrayList<>();
    java.util.List<String> sortNames = new java.util.ArrayList<>();
    java.util.List<String> headImgs = new java.util.ArrayList<>();
    java.util.List<String> ids = new java.util.ArrayList<>();
    java.util.List<String> remarks = new java.util.ArrayList<>();
    java.util.List<String> distances = new java.util.ArrayList<>();
    java.util.List<java.lang.Integer> sexes = new java.util.ArrayList<>();
    int poss = 0;
    private ListView city_list;
    private AlertDialog ad;
    /**
     * 右侧的字母索引
     */
    private MyLetterListView cityLetterListView;
    /**
     * 弹出显示的字母展示
     */
    private TextView overlay;
    /**
     * 界面适配器
     */
    private BaseAdapter adapter;
    /**
     * 存放右侧字母与编号
     */
    private HashMap<String, Integer> alphaIndexer;
    /**
     * Posts the overlay-hiding Runnable; created in the constructor, so it runs on the thread that
     * built this view.
     */
    private Handler handler;
    private OverlayThread overlayThread;
    private ArrayList<CityModel> mCityNames;
    private String[] sections;

    CityModel cityModel;
    Context context;

    /**
     * Code-side constructor; the XML constructor below leaves type at 0.
     */
    public PtfenxiangHaoYou(Context context, int type) {
        super(context);
        this.context = context;
        this.type = type;
        initView();
    }

    public PtfenxiangHaoYou(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * 实例化控件
     */
    public void initView() {
        // Inflating with this as root attaches the layout directly under this LinearLayout, so the
        // findViewById calls that follow search it.
        LayoutInflater.from(getContext()).inflate(R.layout.item_pull_list, this);
        city_list = (ListView) findViewById(R.id.city_list);
        cityLetterListView = (MyLetterListView) findViewById(R.id.cityLetterListView);
        city_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View view, int arg2, long id) {
                    // The row position indexes straight into ids, which works because the adapter
                    // rows are built in the same order as ids.
                    Helper.startActivity(getContext(), FrgPtsetDevicefenxiang.class, NoTitleAct.class,"uId",ids.get(arg2));
                }
            });
        city_list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
                                           int arg2, long id) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });


        // Data must be loaded before getCityNames runs, because that method reads names and
        // sortNames. A JSONException is only printed, so the lists can end up partly filled.
        try {
            getCitylbData();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mCityNames = getCityNames();
        cityLetterListView.setOnTouchingLetterChangedListener(new LetterListViewListener());
        // This empty map is replaced by the ListAdapter constructor that setAdapter runs next, and
        // that constructor fills it.
        alphaIndexer = new HashMap<String, Integer>();
        handler = new Handler();
        overlayThread = new OverlayThread();
        initOverlay();
        // 设置ListView的内容
        setAdapter(mCityNames);
    }

    /**
     * 获取字母索引对应的汉字
     */
    private ArrayList<CityModel> getCityNames() {
        // Builds one CityModel per user, with the user's nickname as the name and the group's desc
        // as the sort key.
        ArrayList<CityModel> names = new ArrayList<CityModel>();
        for (int i = 0; i < this.names.size(); i++) {
            CityModel cityModel = new CityModel();
            cityModel.setCityName(this.names.get(i));
            cityModel.setNameSort(sortNames.get(i));
            names.add(cityModel);
        }
        return names;
    }

    private void setAdapter(java.util.List<CityModel> list) {
        if (list != null) {

            // Creating the adapter also rebuilds alphaIndexer and sections from this list.
            adapter = new ListAdapter(context, list);
            city_list.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * ListView的点击事件
     */
    class CityListOnItemClick implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            cityModel = (CityModel) city_list.getAdapter().getItem(position);
        }

    }

    /**
     * 初始化汉语拼音首字母弹出提示框
     */
    private void initOverlay() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent because it lives in its own window rather than in this view's
        // hierarchy.
        overlay = (TextView) inflater.inflate(R.layout.overlay, null);
        overlay.setVisibility(View.INVISIBLE);
        // Wrap-content application window that takes no touches or focus, so the list underneath
        // keeps receiving input.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // Added once at construction; onAttachedToWindow and onDetachedFromWindow keep it in step
        // with this view after that.
        windowManager.addView(overlay, lp);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A view held by the WindowManager has a parent, so this check stops the overlay being
        // added twice after the constructor already added it.
        if (overlay.getParent() == null) {
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                    .addView(overlay, overlay.getLayoutParams());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the overlay window when the list leaves the screen, so it does not outlive this
        // view.
        if (overlay.getParent() != null) {
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).removeView(overlay);
        }
    }

    private class LetterListViewListener implements
            MyLetterListView.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(final String s) {
            // Letters with no group in the current data are ignored.
            if (alphaIndexer.get(s) != null) {
                int position = alphaIndexer.get(s);
                city_list.setSelection(position);
                overlay.setText(sections[position]);
                overlay.setVisibility(View.VISIBLE);
                // Cancelling any pending hide first means only the latest touch's 1.5 s timer
                // hides the overlay, so quick letter changes keep it visible.
                handler.removeCallbacks(overlayThread);
                // 延迟1.5秒后执行，让overlay为不可见
                handler.postDelayed(overlayThread, 1500);
            }
        }

    }

    /**
     * A plain Runnable posted through handler, not a separate thread.
     */
    private class OverlayThread implements Runnable {

        @Override
        public void run() {
            overlay.setVisibility(View.GONE);
        }

    }

    /**
     * 适配器
     *
     */
    private class ListAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private java.util.List<CityModel> list;

        public ListAdapter(Context context, java.util.List<CityModel> list) {
            this.inflater = LayoutInflater.from(context);
            this.list = list;
            alphaIndexer = new HashMap<String, Integer>();
            sections = new String[list.size()];

            // Records the first index of each run of equal sort keys. For sort keys A, A, B this
            // gives alphaIndexer {A:0, B:2} and sections [A, null, B].
            for (int i = 0; i < list.size(); i++) {
                // 当前汉语拼音首字母
                String currentStr = list.get(i).getNameSort();
                // 上一个汉语拼音首字母，如果不存在为" "
                String previewStr = (i - 1) >= 0 ? list.get(i - 1).getNameSort() : " ";
                if (!previewStr.equals(currentStr)) {
                    String name = list.get(i).getNameSort();
                    alphaIndexer.put(name, i);
                    sections[i] = name;
                }
            }
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Reuses the recycled row's ViewHolder when there is one, so every field below must be
            // rewritten on each call.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_item, null);
                holder = new ViewHolder();
                holder.alpha = (TextView) convertView.findViewById(R.id.alpha);
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.mMImageView = (MImageView) convertView.findViewById(R.id.mMImageView);
                holder.mTextView_peo_distance = (TextView) convertView.findViewById(R.id.mTextView_peo_distance);
                holder.mTextView_peo_location = (TextView) convertView.findViewById(R.id.mTextView_peo_location);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.name.setText(list.get(position).getCityName());

            String currentStr = list.get(position).getNameSort();
            String previewStr = (position - 1) >= 0 ? list.get(position - 1).getNameSort() : " ";


            // Image, remark, distance and sex come from the parallel lists at the same position as
            // the CityModel row.
            holder.mMImageView.setObj(headImgs.get(position));
            holder.mTextView_peo_distance.setText(remarks.get(position));
            holder.mTextView_peo_location.setText(distances.get(position));
            // A sex value of 0 gets ic_nv and any other value gets ic_nan, drawn at the right of
            // the name.
            if (sexes.get(position)==0){
                holder.name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_nv, 0);
            }else{
                holder.name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_nan, 0);
            }


            // Uses the same rule as the index: the header shows only when the sort key differs
            // from the previous row's key. The first row compares against " ". Both branches set
            // visibility because rows are recycled.
            if (!previewStr.equals(currentStr)) {
                holder.alpha.setVisibility(View.VISIBLE);
                holder.alpha.setText(currentStr);
            } else {
                holder.alpha.setVisibility(View.GONE);
            }
            return convertView;
        }

        private class ViewHolder {
            TextView alpha;
            TextView name;
            TextView mTextView_peo_distance;
            TextView mTextView_peo_location;
            MImageView mMImageView;
        }
    }

    /**
     * Appends every user from every group to the parallel lists, tagging each user with its
     * group's desc as the sort key. Calling it again appends duplicates.
     */
    public java.util.List<String> getCitylbData() throws JSONException {
        java.util.List<String> result = new java.util.ArrayList<>();
        // Reads the static FrgPtLianxiren.ss, so that list must already be filled before this view
        // is constructed.
        for (int i = 0; i < FrgPtLianxiren.ss.size(); i++) {
            SSortUser ssuser = FrgPtLianxiren.ss.get(i);
            String desc = ssuser.desc;
            java.util.List<SUser> users = ssuser.users;
            for (int j = 0; j < users.size(); j++) {
                SUser user = users.get(j);
                String name = user.nickName;
                String headimg = user.headImg;
                String remark = user.remark;
                String distance = user.distance;
                String id = user.id;
                int sex = user.sex;
                names.add(name);
                sortNames.add(desc);
                headImgs.add(headimg);
                ids.add(id);
                remarks.add(remark);
                distances.add(distance);
                sexes.add(sex);
            }
        }
        return result;
    }
}
