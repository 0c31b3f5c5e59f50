package app.gallery;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.checkout2.ImageLoader;
import app.di19.KoinLocator;

import com.drabenix.android.model.ImageInfo;

import java.util.List;

/**
 * The gallery's thumbnail strip: one square-cropped image a photo, in the pager's order, so a
 * thumbnail's position is its page. The layout manager sets each thumbnail's width.
 */
public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailViewHolder> {

    /** Told the position of the thumbnail that was tapped. */
    public interface OnThumbnailClickListener {
        void onThumbnailClick(int position);
    }

    private final Context context;
    private final List<ImageInfo> images;
    private final ImageLoader imageLoader;
    private OnThumbnailClickListener onThumbnailClickListener;

    public ThumbnailAdapter(Context context, List<ImageInfo> images) {
        this.context = context;
        this.images = images;
        this.imageLoader = KoinLocator.get(ImageLoader.class);
    }

    public void setOnThumbnailClickListener(OnThumbnailClickListener listener) {
        this.onThumbnailClickListener = listener;
    }

    @NonNull
    @Override
    public ThumbnailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setAdjustViewBounds(false);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new ThumbnailViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull ThumbnailViewHolder holder, int position) {
        ImageInfo info = images.get(position);
        // The thumbnail rendition where the photo has one, else the photo itself.
        String url = info.getThumbnailURL() != null ? info.getThumbnailURL() : info.getImageURL();
        imageLoader.loadUrlImage(context, url, 0, 0, holder.imageView);
        holder.imageView.setContentDescription(info.getImgCaption());
        holder.imageView.setOnClickListener(v -> {
            int adapterPosition = holder.getBindingAdapterPosition();
            if (onThumbnailClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                onThumbnailClickListener.onThumbnailClick(adapterPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return images != null ? images.size() : 0;
    }

    static class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ThumbnailViewHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
