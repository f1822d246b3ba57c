/*
 * Shows goods as price cards and highlights the one whose index equals currentPosition, which
 * starts at 0, so the first card is selected before any tap. Tapping a card stores its position,
 * rebinds every row so the old and new cards restyle, then passes the position and item to the
 * optional listener. refreshData swaps the list without resetting the selection. Because holders
 * are recycled, each bind sets every visibility and color it touches in both branches.
 */
package com.zaltabex.module_user.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltabex.libbasecoreui.data.entity.goods.GoodsEntity;
import com.zaltabex.libbasecoreui.listener.OnListClickListener;
import com.zaltabex.module_user.R;

import java.util.List;

public class VipPriceAdapter extends RecyclerView.Adapter<VipPriceAdapter.ViewHolder> {
    /**
     * Only compared against each bound position; if it matches no row, no card gets the selected
     * styling.
     */
    private int currentPosition = 0;
    private List<GoodsEntity> goodsEntityList;
    private Context mContext;
    /**
     * One span instance, created once and applied to every row's original-price text.
     */
    private StrikethroughSpan strikethroughSpan;
    /**
     * Overwritten on every bind, so it only holds the text of the most recently bound row.
     */
    private SpannableString spannableString;
    private OnListClickListener<GoodsEntity> onItemClick;

    public VipPriceAdapter(Context mContext, List<GoodsEntity> goodsEntityList) {
        this.mContext = mContext;
        this.goodsEntityList = goodsEntityList;
        strikethroughSpan = new StrikethroughSpan();
    }

    @NonNull
    @Override
    public VipPriceAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.vip_price_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final VipPriceAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {//会员界面价格列表适配器绑定

        final GoodsEntity goodsEntity = goodsEntityList.get(position);
        holder.tvVipName.setText(goodsEntity.getGoods_name());
        holder.tvVipName.setSelected(true);

        // The label and the price are joined, so an original price of 99 gives "原价：99", five
        // characters; the span then covers 0 to 5, the whole string.
        String originPrice = "原价：" + goodsEntity.getOriginal_price();
        spannableString = new SpannableString(originPrice);
        //设置删除线
        spannableString.setSpan(strikethroughSpan, 0, originPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvOriginPrice.setText(spannableString);
        holder.tvFirstPrice.setText("¥" + goodsEntity.getGoods_price());
        // A vip_type above 100 (101, say) shows tvTip in place of the original price; 100 or less
        // shows the struck-out price. INVISIBLE keeps the hidden view's space, so the card layout
        // does not shift.
        if (goodsEntity.getVip_type() > 100) {
            holder.tvOriginPrice.setVisibility(View.INVISIBLE);
            holder.tvTip.setVisibility(View.VISIBLE);
        } else {
            holder.tvTip.setVisibility(View.INVISIBLE);
            holder.tvOriginPrice.setVisibility(View.VISIBLE);
        }

        // Badge views appear only when goods_badge is non-empty, and GONE removes their space.
        // Both branches are needed so a recycled holder does not keep the previous row's badge.
        if (TextUtils.isEmpty(goodsEntity.getGoods_badge())) {
            holder.ivSelectedTips.setVisibility(View.GONE);
            holder.tvSelectedTips.setVisibility(View.GONE);
        } else {
            holder.ivSelectedTips.setVisibility(View.VISIBLE);
            holder.tvSelectedTips.setVisibility(View.VISIBLE);
        }

        // The selected card gets a black price, white secondary text and the
        // user_img_permanentmember background. Other cards get gray text, a #333333 price and
        // user_img_quartermembership. Each branch sets all three colors and the image.
        if (currentPosition == position) {
            int white = Color.parseColor("#FFFFFF");
            int black = Color.parseColor("#000000");
            holder.tvFirstPrice.setTextColor(black);
            holder.tvOriginPrice.setTextColor(white);
            holder.tvTip.setTextColor(white);
            holder.ivBg.setImageResource(R.mipmap.user_img_permanentmember);
        } else {
            int gray = Color.parseColor("#909090");
            holder.tvOriginPrice.setTextColor(gray);
            int black = Color.parseColor("#333333");
            holder.tvFirstPrice.setTextColor(black);
            holder.tvTip.setTextColor(gray);
            holder.ivBg.setImageResource(R.mipmap.user_img_quartermembership);
        }

        // The listener is reattached on each bind and reads the position from the holder at click
        // time, not the bind-time position. goodsEntity is the item captured when this row was
        // bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is updated, with a full rebind, before the callback runs, so the
                // listener already sees getCurrentPosition equal to the tapped index.
                setCurrentPosition(holder.getAbsoluteAdapterPosition());
                if (onItemClick != null) {
                    onItemClick.itemClick(holder.getAbsoluteAdapterPosition(), goodsEntity);
                }
            }
        });

    }

    /**
     * notifyDataSetChanged rebinds every row. That is what clears the old selected card and styles
     * the new one; notifying only the new position would leave two highlighted cards.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        notifyDataSetChanged();
    }

    /**
     * Only the list reference changes and currentPosition is kept. Selection index 2 stays 2 in
     * the new list, and if the new list is shorter, no card is highlighted.
     */
    public void refreshData(List<GoodsEntity> goodsEntityList) {
        this.goodsEntityList = goodsEntityList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Requires a non-null list from the constructor or from refreshData.
        return goodsEntityList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivBg;
        public TextView tvVipName;
        public TextView tvOriginPrice;
        public TextView tvFirstPrice;
        public ImageView ivSelectedTips;
        public TextView tvSelectedTips;
        public TextView tvTip;

        public ViewHolder(@NonNull View view) {
            super(view);
            ivBg = view.findViewById(R.id.ivBg);
            tvVipName = view.findViewById(R.id.tvVipName);
            tvFirstPrice = view.findViewById(R.id.tvFirstPrice);
            tvOriginPrice = view.findViewById(R.id.tvOriginPrice);
            ivSelectedTips = view.findViewById(R.id.ivSelectedTips);
            tvSelectedTips = view.findViewById(R.id.tvSelectedTips);
            tvTip = view.findViewById(R.id.tvTip);
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Optional; without it, taps still move the selection.
     */
    public void setOnItemClick(OnListClickListener<GoodsEntity> onItemClick) {
        this.onItemClick = onItemClick;
    }
}
