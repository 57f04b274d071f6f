/*
 * Builds a card adapter that shows every list-item card type of the app in one scrolling list,
 * each card below a gray text header naming its layout file. getDefaultList puts the header cards
 * and the real cards into one ArrayList, and both constructors pass that list to CardAdapter.
 * CardNameView is the header card: it only draws a padded TextView with its layout name.
 */
package com.daltetia.pettime.debug;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mdx.framework.adapter.Card;
import com.mdx.framework.adapter.CardAdapter;
import com.daltetia.pettime.Card.CardBanner;
import com.daltetia.pettime.Card.CardHaoyoujian;
import com.daltetia.pettime.Card.CardList;
import com.daltetia.pettime.Card.CardPtAdd;
import com.daltetia.pettime.Card.CardPtChongwu;
import com.daltetia.pettime.Card.CardPtChongwuFenlei;
import com.daltetia.pettime.Card.CardPtChongwuFenleiSon;
import com.daltetia.pettime.Card.CardPtChongwuHead;
import com.daltetia.pettime.Card.CardPtDog;
import com.daltetia.pettime.Card.CardPtGerenziliao;
import com.daltetia.pettime.Card.CardPtHddetailTop;
import com.daltetia.pettime.Card.CardPtProductDetailHead;
import com.daltetia.pettime.Card.CardPtProductDetailPingjia;
import com.daltetia.pettime.Card.CardPtQunDetail;
import com.daltetia.pettime.Card.CardPtRemenghuodong;
import com.daltetia.pettime.Card.CardPtShebei;
import com.daltetia.pettime.Card.CardPtSixin;
import com.daltetia.pettime.Card.CardPtWodechongwuListson;
import com.daltetia.pettime.Card.CardPtWodechongwunewListson;
import com.daltetia.pettime.Card.CardPtWodehaoyou;
import com.daltetia.pettime.Card.CardPtWodehaoyouListson;
import com.daltetia.pettime.Card.CardPtXitongxiaoxi;
import com.daltetia.pettime.Card.CardPtZhurenziliaoTop;
import com.daltetia.pettime.Card.CardPtZhurenziliaoTopDog;
import com.daltetia.pettime.Card.CardPtZidongweiyang;
import com.daltetia.pettime.Card.CardPullList;
import com.daltetia.pettime.Card.CardQunliao;
import com.daltetia.pettime.Card.CardShequ;
import com.daltetia.pettime.Card.CardWodeXiangce;
import com.daltetia.pettime.Card.CardWzBottom;
import com.daltetia.pettime.Card.CardWzTop;
import com.daltetia.pettime.Card.CardXiangce;

import java.util.ArrayList;
import java.util.List;

/**
 * CardAdapter subclass that adds no behavior of its own beyond choosing its card list.
 */
public class DebugAda extends CardAdapter {

    /**
     * Both constructors call getDefaultList, so each new adapter gets its own fresh card instances
     * rather than a list shared with other adapters.
     */
    public DebugAda(Context context, List<Card<?>> cards) {
        super(context, getDefaultList());
    }

    public DebugAda(Context context) {
        super(context, getDefaultList());
    }

    /**
     * Static so the constructors can call it in their super(...) call, before the instance exists.
     * Cards are added in display order, with a name header placed just before the card whose
     * layout it names. For example, the first two rows are the item_banner.xml header and then a
     * CardBanner. Adding a card type means adding a header and a card here, side by side.
     */
    public static List<Card<?>> getDefaultList() {
        ArrayList<Card<?>> list = new ArrayList<Card<?>>();
        list.add(new CardNameView("item_banner.xml"));
        list.add(new CardBanner());

        list.add(new CardNameView("item_haoyoujian.xml"));
        list.add(new CardHaoyoujian());

        list.add(new CardNameView("item_list.xml"));
        list.add(new CardList());

        list.add(new CardNameView("item_pt_add.xml"));
        list.add(new CardPtAdd());

        list.add(new CardNameView("item_pt_chongwu.xml"));
        list.add(new CardPtChongwu());

        list.add(new CardNameView("item_pt_chongwu_fenlei.xml"));
        list.add(new CardPtChongwuFenlei());

        list.add(new CardNameView("item_pt_chongwu_fenlei_son.xml"));
        list.add(new CardPtChongwuFenleiSon());

        list.add(new CardNameView("item_pt_chongwu_head.xml"));
        list.add(new CardPtChongwuHead());

        list.add(new CardNameView("item_pt_chongwu_listson.xml"));

        list.add(new CardNameView("item_pt_dog.xml"));
        list.add(new CardPtDog());

        list.add(new CardNameView("item_pt_gerenziliao.xml"));
        list.add(new CardPtGerenziliao());

        list.add(new CardNameView("item_pt_hddetail_top.xml"));
        list.add(new CardPtHddetailTop());

        list.add(new CardNameView("item_pt_product_detail_head.xml"));
        list.add(new CardPtProductDetailHead());

        list.add(new CardNameView("item_pt_product_detail_pingjia.xml"));
        list.add(new CardPtProductDetailPingjia());

        list.add(new CardNameView("item_pt_qun_detail.xml"));
        list.add(new CardPtQunDetail());

        list.add(new CardNameView("item_pt_remenghuodong.xml"));
        list.add(new CardPtRemenghuodong());

        list.add(new CardNameView("item_pt_shebei.xml"));
        list.add(new CardPtShebei());

        list.add(new CardNameView("item_pt_sixin.xml"));
        list.add(new CardPtSixin());

        list.add(new CardNameView("item_pt_wodechongwunew_listson.xml"));
        list.add(new CardPtWodechongwunewListson());

        list.add(new CardNameView("item_pt_wodechongwu_listson.xml"));
        list.add(new CardPtWodechongwuListson());

        list.add(new CardNameView("item_pt_wodehaoyou.xml"));
        list.add(new CardPtWodehaoyou());

        list.add(new CardNameView("item_pt_wodehaoyou_listson.xml"));
        list.add(new CardPtWodehaoyouListson());

        list.add(new CardNameView("item_pt_xitongxiaoxi.xml"));
        list.add(new CardPtXitongxiaoxi());

        list.add(new CardNameView("item_pt_zhurenziliao_top.xml"));
        list.add(new CardPtZhurenziliaoTop());

        list.add(new CardNameView("item_pt_zhurenziliao_top_dog.xml"));
        list.add(new CardPtZhurenziliaoTopDog());

        list.add(new CardNameView("item_pt_zidongweiyang.xml"));
        list.add(new CardPtZidongweiyang());

        list.add(new CardNameView("item_pull_list.xml"));
        list.add(new CardPullList());

        list.add(new CardNameView("item_qunliao.xml"));
        list.add(new CardQunliao());

        list.add(new CardNameView("item_shequ.xml"));
        list.add(new CardShequ());

        list.add(new CardNameView("item_wode_xiangce.xml"));
        list.add(new CardWodeXiangce());

        list.add(new CardNameView("item_wz_bottom.xml"));
        list.add(new CardWzBottom());

        list.add(new CardNameView("item_wz_top.xml"));
        list.add(new CardWzTop());

        list.add(new CardNameView("item_xiangce.xml"));
        list.add(new CardXiangce());

        return list;
    }

    /**
     * Header card that shows a layout file name above the card it labels; its String type
     * parameter matches the one piece of data it carries.
     */
    public static class CardNameView extends Card<String> {

        /**
         * Text shown in the header; getView writes it into the TextView every time it is called.
         */
        public String item;

        public CardNameView(String item) {
            super();
            // Every header gets this same type value, set in the constructor, so all CardNameView
            // instances look alike to the framework.
            type = 0x1f3f;
            this.item = item;
        }

        @Override
        public View getView(Context context, View v) {
            if (v == null) {
                v = new TextView(context, null);
                // Padding is 30 px to the left and right and 15 px (30 / 2) above and below, set
                // once when the view is made, so reused views keep it.
                int pad = 30;
                v.setPadding(pad, pad / 2, pad, pad / 2);
                // ARGB color: alpha 0x33 (51 of 255, about 20%) over black gives a light gray band
                // that sets headers apart from the cards.
                v.setBackgroundColor(0x33000000);
            }
            ((TextView) v).setText(item);
            return v;
        }

    }
}
