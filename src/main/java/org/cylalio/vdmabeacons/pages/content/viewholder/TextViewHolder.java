package org.cylalio.vdmabeacons.pages.content.viewholder;

import android.view.View;
import android.widget.TextView;

import org.cylalio.vdmabeacons.R;
import org.cylalio.vdmabeacons.domain.model.content.ContentItem;
import org.cylalio.vdmabeacons.pages.content.ContentAdapter;

/**
 * Binds only the text. The text, headline, teaser and continuous text types all use this holder
 * and differ only in layout.
 */
public class TextViewHolder extends ContentAdapter.ContentViewHolder {
    private TextView textView;

    public TextViewHolder(View itemView) {
        super(itemView);
        textView = (TextView)itemView.findViewById(R.id.item_content_text);
    }

    @Override
    public void onBindViewHolder(ContentItem contentItem) {
        if(textView != null) {
            if (contentItem != null && contentItem.getText() != null) {
                textView.setText(contentItem.getText());
            } else {
                // An empty string, not a skipped call, so a reused view drops the earlier item's
                // text.
                textView.setText("");
            }
        }
    }
}
