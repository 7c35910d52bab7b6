/*
 * Binds a list of image path strings to rows built from the item_img layout. Each row's ImageView
 * is filled by Glide from that path appended to MyConstants.HOST.
 */
package com.example.culturals.customs;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.culturals.MyConstants;
import com.example.culturals.R;
import com.example.culturals.utils.Utils;

import java.util.List;

public class ImgRecyclerAdpter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ImgRecyclerAdpter(@Nullable List<String> data) {
        super(R.layout.item_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The item is concatenated straight after HOST, so each entry is expected to be a path
        // relative to that host; Glide is given Utils.getContext() rather than the row's view.
        Glide.with(Utils.getContext()).load(MyConstants.HOST + item).into((ImageView) helper.getView(R.id.iv_img));
    }
}
