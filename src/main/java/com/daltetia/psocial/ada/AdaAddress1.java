/*
 * List adapter that shows `ModelAddress` items, each as a shortened name and an address, in the
 * `item_address` layout. A tap on a row hands that address to the first handler registered under
 * "FraAddressChoose1".
 */
package com.daltetia.psocial.ada;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mdx.framework.Frame;
import com.mdx.framework.adapter.MAdapter;
import com.daltetia.psocial.R;
import com.daltetia.psocial.model.ModelAddress;

import java.util.List;

public class AdaAddress1 extends MAdapter<ModelAddress> {
	/**
	 * These fields are reassigned on every `getView` call, so they only hold the views of the row
	 * bound most recently.
	 */
	private TextView mTextView_1, mTextView_2;
 
	public AdaAddress1(Context context, List<ModelAddress> datas) {
		super(context, datas);
	}

	@Override
	public View getView(final int position, View convertView,ViewGroup parent) {
		if (convertView == null){
			convertView = View.inflate(getContext(), R.layout.item_address, null);
		}
		mTextView_1 = (TextView) convertView.findViewById(R.id.mTextView_1);
		mTextView_2 = (TextView) convertView.findViewById(R.id.mTextView_2);
		// Shows the name only up to the first "(": for example, "Home(East)" displays "Home".
		// Every name is expected to contain "(", because `indexOf` returns -1 otherwise and
		// `substring(0, -1)` throws.
		mTextView_1.setText(get(position).getName().substring(0, get(position).getName().indexOf("(")));
		mTextView_2.setText(get(position).getAddress());
		
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Sends message code 0 with the clicked `ModelAddress` to handler index 0 of that
				// key; it assumes such a handler is registered.
				Frame.HANDLES.get("FraAddressChoose1").get(0).sent(0, get(position));
			}
		});
		return convertView;
	}
}
