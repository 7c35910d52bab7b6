/*
 * Backs a RecyclerView grid of picked images, followed by an add cell while fewer than selectMax
 * are picked. The add cell calls onAddPicClickListener; a picture cell loads its compressed path
 * with Glide, reports taps through OnItemClickListener and removes itself from the list when its
 * delete icon is tapped. The position equal to list.size() is the add cell; all lower positions
 * are pictures.
 */
package com.example.culturals.customs;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.culturals.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片九宫格，末尾一个添加按钮
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_PICTURE = 2;

    private Context context;
    private LayoutInflater mInflater;
    /**
     * The list given to setList is kept as the same object, so deletions here change the caller's
     * list too.
     */
    private List<LocalMedia> list = new ArrayList<>();
    private int selectMax = 9;
    private onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;

    /**
     * 点击添加图片
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Null becomes an empty list so getItemCount never fails; the adapter is not notified here.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list == null ? new ArrayList<LocalMedia>() : list;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mItemClickListener = l;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mImg;
        ImageView mDel;

        public ViewHolder(View view) {
            super(view);
            mImg = view.findViewById(R.id.fiv);
            mDel = view.findViewById(R.id.iv_del);
        }
    }

    @Override
    public int getItemCount() {
        // With selectMax 9: 4 pictures give 5 items, the last being the add cell; 9 pictures give
        // 9 items and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isShowAddItem(position) ? TYPE_CAMERA : TYPE_PICTURE;
    }

    private boolean isShowAddItem(int position) {
        return position == list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.gv_filter_image, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        // A recycled holder may carry a picture load and delete handler from a picture cell, so
        // both are cleared before the add icon is shown.
        if (getItemViewType(position) == TYPE_CAMERA) {
            Glide.clear(viewHolder.mImg);
            viewHolder.mImg.setImageResource(android.R.drawable.ic_input_add);
            viewHolder.mImg.setScaleType(ImageView.ScaleType.CENTER);
            viewHolder.mDel.setVisibility(View.INVISIBLE);
            viewHolder.mDel.setOnClickListener(null);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnAddPicClickListener != null) {
                        mOnAddPicClickListener.onAddPicClick();
                    }
                }
            });
        } else {
            viewHolder.mDel.setVisibility(View.VISIBLE);
            viewHolder.mDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time, since the position bound earlier goes
                    // stale after earlier deletions.
                    int index = viewHolder.getAdapterPosition();
                    if (index != RecyclerView.NO_POSITION && index < list.size()) {
                        list.remove(index);
                        notifyItemRemoved(index);
                        // When a full list of 9 drops to 8, getItemCount stays 9: one removal plus
                        // one insertion at position 8 keeps the notifications in step with the
                        // count.
                        if (list.size() == selectMax - 1) {
                            notifyItemInserted(list.size()); // the add cell comes back
                        }
                        // Rebinds cells from index onward so their pictures and handlers match the
                        // shifted positions.
                        notifyItemRangeChanged(index, list.size());
                    }
                }
            });
            String path = list.get(position).getCompressPath();
            // Set again because a recycled holder that showed the add cell was switched to CENTER.
            viewHolder.mImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(context).load(path).centerCrop().into(viewHolder.mImg);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = viewHolder.getAdapterPosition();
                    if (mItemClickListener != null && index != RecyclerView.NO_POSITION) {
                        mItemClickListener.onItemClick(index, v);
                    }
                }
            });
        }
    }
}
