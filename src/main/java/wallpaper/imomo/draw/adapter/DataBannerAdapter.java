/*
 * Supplies the pages of a banner carousel: each page is an ImageView built in code, and each
 * string is loaded into it by Glide with a placeholder, center crop and rounded corners. The
 * holder keeps the ImageView so binding needs no view lookup.
 */
package wallpaper.imomo.draw.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import wallpaper.imomo.draw.R;

public class DataBannerAdapter extends BannerAdapter<String, DataBannerAdapter.BannerViewHolder> {

    private List<String> data;

    public DataBannerAdapter(List<String> datas) {
        super(datas);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The view is created directly instead of inflated, so it is both the holder's root and
        // its image target.
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        // CenterCrop runs before RoundedCorners, so the corners are rounded on the cropped image,
        // with a radius of 20 pixels; the placeholder shows until the load finishes.
        Glide.with(holder.itemView)
                .load(data)
                .placeholder(R.mipmap.default_icon)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(20)))
                .into(holder.imageView);
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(@NonNull ImageView view) {
            super(view);
            this.imageView = view;
        }
    }

}
