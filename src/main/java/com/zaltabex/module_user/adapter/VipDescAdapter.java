/*
 * Shows a list of image URLs as rows of images: each row inflates the item layout, and Glide loads
 * the URL at that position into the row's ImageView. A null list gives zero rows.
 */
package com.zaltabex.module_user.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zaltabex.module_user.R;

import java.util.List;

public class VipDescAdapter extends RecyclerView.Adapter<VipDescAdapter.ViewHolder>{

    /**
     * The caller's list is kept by reference and not copied, so the rows reflect its contents at
     * bind time.
     */
    private final List<String> data;
    public VipDescAdapter(List<String> imageUrls) {
        this.data = imageUrls;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vip_desc_item_layou,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int i) {
        // Elements may be null or empty; the branch below handles both.
        String url = data.get(i);
        // Without a url a recycled holder is cleared, so it does not show the previous row's image.
        if (url != null && !url.isEmpty())//路径不为空
        {
            Glide.with(holder.itemView.getContext()).load(url).into(holder.img);//加载图片
        } else {
            Glide.with(holder.itemView.getContext()).clear(holder.img);
        }

    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder is never called and data.get is never
        // reached.
        if (data!=null){
            return data.size();
        }
        return 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView img;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The item layout must contain R.id.ivImage, because every bind loads into or clears
            // this view.
            img = itemView.findViewById(R.id.ivImage);
        }
    }
}
