/*
 * Loads an item's image into the row's image view by resolving its media id through the shared app
 * data and handing the resulting URL to Glide. When there is no media id or no app data, the view
 * is cleared so a reused row does not show an earlier item's picture.
 */
package org.cylalio.vdmabeacons.pages.content.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import org.cylalio.vdmabeacons.R;
import org.cylalio.vdmabeacons.domain.model.AppData;
import org.cylalio.vdmabeacons.domain.model.content.ContentItem;
import org.cylalio.vdmabeacons.domain.repository.DataStore;
import org.cylalio.vdmabeacons.pages.content.ContentAdapter;

public class ImageViewHolder extends ContentAdapter.ContentViewHolder {
    private ImageView imageView;

    public ImageViewHolder(View itemView) {
        super(itemView);
        imageView = (ImageView)itemView.findViewById(R.id.item_content_image);
    }

    @Override
    public void onBindViewHolder(ContentItem contentItem) {
        if(imageView != null) {
            if(contentItem != null && contentItem.getMedia() != null) {
                String mediaId = contentItem.getMedia();
                Context context = imageView.getContext();

                String mediaUrl;
                // App data may not be loaded yet; in that case the else branch clears the image
                // instead of loading anything.
                AppData appData = DataStore.getInstance().getAppData();
                if(appData != null) {
                    mediaUrl = appData.getMedia().getMediaUrl(mediaId);
                    Glide.with(context)
                            .load(mediaUrl)
                            .fitCenter()
                            .into(imageView);

                } else {
                    imageView.setImageDrawable(null);
                }

            } else {
                imageView.setImageDrawable(null);
            }
        }
    }
}
