/*
 * Shows a tile made of an image and a caption. The inherited bind loads or clears the image, then
 * this class sets the text, falling back to an empty string so a reused tile loses its old
 * caption.
 */
package org.cylalio.vdmabeacons.pages.content.viewholder;

import android.view.View;
import android.widget.TextView;

import org.cylalio.vdmabeacons.R;
import org.cylalio.vdmabeacons.domain.model.content.ContentItem;

public class TileViewHolder extends ImageViewHolder {
    private TextView textView;

    public TileViewHolder(View itemView) {
        super(itemView);
        textView = (TextView)itemView.findViewById(R.id.item_content_text);
    }

    @Override
    public void onBindViewHolder(ContentItem contentItem) {
        super.onBindViewHolder(contentItem);
        if(textView != null) {
            if (contentItem != null && contentItem.getText() != null) {
                textView.setText(contentItem.getText());
            } else {
                textView.setText("");
            }
        }
    }
}
