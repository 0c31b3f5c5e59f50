/*
 * Shows a hotel's photos as a horizontal strip of thumbnails plus a large swipeable gallery, and
 * loads the real images in the background. setHotelInfo builds two parallel lists with one entry
 * per hotel image, where the thumbnail and full-size entries share an index. Each entry starts
 * with a placeholder bitmap, and an AsyncTask per list replaces the bitmaps one by one, asking
 * that list's adapter to redraw after each. Tapping a thumbnail selects the same index in the
 * gallery. onDestroyView cancels both tasks and drops the lists, so the adapters then report zero
 * items.
 */
package com.drabenix.android.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.drabenix.android.R;
import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.dto.HotelImageDTO;
import com.drabenix.android.dto.HotelInfoDTO;
import com.drabenix.android.ui.control.HorizontalListView;
import com.drabenix.android.util.ImageUtil;

import java.util.ArrayList;

public class HotelGalleryFragment extends Fragment {

    /**
     * Pixel gap passed to Gallery.setSpacing between the large images.
     */
    private static final int GALLERY_LARGE_IMAGE_SPACING = 10;

    public interface OnImageClickedListener {
        public void onImageClicked(int index);
    }

    /**
     * Stays null when the layout has no thumbnail list. In that case no thumbnail adapter is
     * created and setHotelInfo skips the thumbnail download.
     */
    private HorizontalListView listHandle;

    private Bitmap smallPlaceholder;
    private ImageAdapterThumbnails iathumbs;

    private Bitmap largePlaceholder;
    private ImageAdapterFullSize iafs;

    private ImageDownloadAsyncTask downloaderThumbnails;
    private ArrayList<ImageData> dataThumbnails;

    private ImageDownloadAsyncTask downloaderImages;
    private ArrayList<ImageData> dataImages;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.hotel_gallery_thumbnails_fragment, container, false);

        // The thumbnail list may be absent from this layout, so it is null-checked below. The
        // gallery is used without a check.
        HorizontalListView listview = (HorizontalListView) v.findViewById(R.id.hotel_gallery_thumbnails_listview);
        listHandle = listview;

        final Gallery gallery = (Gallery) v.findViewById(R.id.hotel_gallery_thumbnails_gallery);

        if(listview != null) {
            iathumbs = new ImageAdapterThumbnails(getActivity().getApplicationContext());
            listview.setAdapter(iathumbs);
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    // Thumbnail and full-size lists are built in the same loop, so a thumbnail
                    // position is also the matching gallery position.
                    gallery.setSelection(position);
                }
            });
        }


        // Placeholders must be decoded before setHotelInfo runs, because every new entry is seeded
        // with them. An entry whose download fails keeps its placeholder for good.
        smallPlaceholder = BitmapFactory.decodeResource(getResources(), R.drawable.image_placeholder_small);
        largePlaceholder = BitmapFactory.decodeResource(getResources(), R.drawable.image_placeholder_large);

        iafs = new ImageAdapterFullSize(getActivity().getApplicationContext());

        gallery.setSpacing(GALLERY_LARGE_IMAGE_SPACING);
        gallery.setAdapter(iafs);

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshes the gallery when the fragment becomes visible again, so bitmaps downloaded
        // while it was stopped are drawn.
        iafs.notifyDataSetChanged();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cancelling here ends each download loop at its next isCancelled check. Nulling the lists
        // makes both adapters' getCount return 0, so getView is not asked for entries that no
        // longer exist.
        if(downloaderThumbnails != null) {
            downloaderThumbnails.cancel(true);
            downloaderThumbnails = null;
        }
        if(downloaderImages != null) {
            downloaderImages.cancel(true);
            downloaderImages = null;
        }
        if(dataImages != null) {
            dataImages = null;
        }
        if(dataThumbnails != null) {
            dataThumbnails = null;
        }

    }

    /**
     * One picture slot: the URL to fetch and the bitmap currently shown. The bitmap is a
     * placeholder until a download succeeds. doInBackground skips entries whose downloaded flag is
     * set.
     */
    private class ImageData {
        public Bitmap bitmap;
        public String imageURL;
        public boolean downloaded;

        public ImageData(String url) {
            super();
            downloaded = false;
            imageURL = url;
        }
    }

    /**
     * Needs the activity's Application to be a ChoiceData, since the gallery base URL comes from
     * it. Each call replaces both lists and starts new download tasks.
     */
    public void setHotelInfo(HotelInfoDTO info) {
        if(info != null) {
            dataThumbnails = new ArrayList<ImageData>();
            dataImages = new ArrayList<ImageData>();

            if(info != null) {
                ChoiceData choiceData = (ChoiceData)getActivity().getApplication();
                for(HotelImageDTO i : info.getImages()) {
                    // Thumbnail and full-size URLs are built from the same hotel code, state,
                    // image code and base URL. Only the ImageUtil method differs.
                    ImageData thumbnail = new ImageData(ImageUtil.getDrabeNixThumbnailURL(info.getCode(), info.getState(), i.getImageCode(), choiceData.getGalleryBaseURL()));
                    thumbnail.bitmap = smallPlaceholder;

                    ImageData image = new ImageData(ImageUtil.getDrabeNixImageURL(info.getCode(), info.getState(), i.getImageCode(), choiceData.getGalleryBaseURL()));
                    image.bitmap = largePlaceholder;

                    dataThumbnails.add(thumbnail);
                    dataImages.add(image);
                }

                // The arrays hold the same ImageData objects as the lists. Bitmaps written by the
                // background task through the array are therefore seen by the adapters reading the
                // lists.
                ImageData[] dataThumbnailsArray = dataThumbnails.toArray(new ImageData[dataThumbnails.size()]);
                ImageData[] dataImagesArray = dataImages.toArray(new ImageData[dataImages.size()]);

                if(listHandle != null) {
                    downloaderThumbnails = new ImageDownloadAsyncTask(iathumbs);
                    downloaderThumbnails.execute(dataThumbnailsArray);
                }

                downloaderImages = new ImageDownloadAsyncTask(iafs);
                downloaderImages.execute(dataImagesArray);
            }
        }
    }

    /**
     * Downloads the bitmaps for a batch of entries in order and refreshes one adapter after each
     * entry. The adapter is fixed in the constructor, which also reads the cache directory while
     * the fragment is still attached.
     */
    private class ImageDownloadAsyncTask extends AsyncTask<ImageData, Void, Void> {
        private BaseAdapter adap;
        private String cacheDir;
        public ImageDownloadAsyncTask(BaseAdapter adap) {
            super();
            this.adap = adap;
            this.cacheDir = getActivity().getApplicationContext().getCacheDir().getAbsolutePath();
        }

        @Override
        protected Void doInBackground(ImageData... params) {
            for(ImageData id : params) {
                // Checked before each image, so after cancel at most the download in progress
                // completes.
                if(isCancelled()) break;
                if(!id.downloaded) {
                    Bitmap b = ImageUtil.downloadBitmap(id.imageURL, cacheDir);
                    // A null result, which is a failed download, keeps the placeholder instead of
                    // blanking the slot.
                    if(b != null) {
                        id.bitmap = b;
                    }
                }
                // A refresh is published after every entry, even a failed one. With three images,
                // the adapter is notified three times, once per image as it finishes.
                publishProgress((Void[])null);
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... progress) {
            // Runs on the UI thread, which is why the adapter is notified here and not in
            // doInBackground.
            adap.notifyDataSetChanged();
        }
    }

    private class ImageAdapterFullSize extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;

        public ImageAdapterFullSize(Context c) {
            super();
            this.context = c;
            inflater = LayoutInflater.from(this.context);
        }
        @Override
        public int getCount() {
            int ret = 0;
            if(dataImages != null)
                ret = dataImages.size();
            return ret;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Reuses convertView and caches its ImageView in a tag holder, so scrolling does not
         * repeat findViewById. The bitmap is rebound on every call because the entry's bitmap
         * changes when its download finishes.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            ImageData entry = dataImages.get(position);
            if(convertView == null) {
                convertView = inflater.inflate(R.layout.hotel_gallery_main_item, null);
                holder = new ViewHolder();
                holder.imageView = (ImageView) convertView.findViewById(R.id.hotel_gallery_main_item_image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }

            if(entry != null && holder.imageView != null) {
                holder.imageView.setImageBitmap(entry.bitmap);
            }

            return convertView;
        }

        private class ViewHolder {
            ImageView imageView;
        }
    }

    private class ImageAdapterThumbnails extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;

        public ImageAdapterThumbnails(Context c) {
            super();
            this.context = c;
            inflater = LayoutInflater.from(this.context);
        }

        @Override
        public int getCount() {
            int ret = 0;
            if(dataThumbnails != null)
                ret = dataThumbnails.size();
            return ret;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Mirrors the full-size adapter with the thumbnail item layout. Position i shows the
            // same hotel image as gallery position i.
            ImageData entry = dataThumbnails.get(position);
            if(convertView == null) {
                convertView = inflater.inflate(R.layout.hotel_gallery_thumbnails_item, null);
                holder = new ViewHolder();
                holder.imageView = (ImageView) convertView.findViewById(R.id.hotel_gallery_thumbnails_item_image1);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }

            if(entry != null && holder.imageView != null) {
                holder.imageView.setImageBitmap(entry.bitmap);
            }

            return convertView;
        }

        private class ViewHolder {
            ImageView imageView;
        }
    }

}
