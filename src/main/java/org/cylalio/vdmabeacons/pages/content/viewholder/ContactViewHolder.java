/*
 * Shows a contact entry as a text row with an icon on its left that depends on the item's contact
 * type. The text view is looked up once at construction. When it exists, each bind resets both the
 * text and the icon, so a reused row never keeps the previous item's values.
 */
package org.cylalio.vdmabeacons.pages.content.viewholder;

import android.view.View;
import android.widget.TextView;

import org.cylalio.vdmabeacons.R;
import org.cylalio.vdmabeacons.domain.model.content.ContentItem;
import org.cylalio.vdmabeacons.domain.model.content.ContentType;
import org.cylalio.vdmabeacons.pages.content.ContentAdapter;

public class ContactViewHolder extends ContentAdapter.ContentViewHolder {
    private TextView textView;

    public ContactViewHolder(View itemView) {
        super(itemView);
        textView = (TextView)itemView.findViewById(R.id.item_content_text);
    }

    @Override
    public void onBindViewHolder(ContentItem contentItem) {
        if(textView != null) {
            if (contentItem != null && contentItem.getText() != null) {
                textView.setText(contentItem.getText());
            } else {
                textView.setText("");
            }

            // Zero means no drawable, so a null item, a null type or a type outside the four
            // contact cases clears any icon a reused row had; the null check also keeps the switch
            // from throwing on a null type.
            int leftDrawableResourceId = 0;
            if(contentItem != null && contentItem.getType() != null) {
                switch (contentItem.getType()) {
                    case ContentType.CONTACT_MAP:
                        leftDrawableResourceId = R.mipmap.icon_navi_enabled;
                        break;

                    case ContentType.CONTACT_WEBSITE:
                        leftDrawableResourceId = R.mipmap.icon_web_version_enabled;
                        break;

                    case ContentType.CONTACT_PHONE:
                        leftDrawableResourceId = R.mipmap.icon_tel_enabled;
                        break;

                    case ContentType.CONTACT_EMAIL:
                        leftDrawableResourceId = R.mipmap.icon_email_enabled;
                        break;
                }
            }

            // Only the left slot gets an icon; top, right and bottom are zero and stay empty, and
            // the icon is sized from the drawable's own intrinsic bounds.
            textView.setCompoundDrawablesWithIntrinsicBounds(leftDrawableResourceId, 0 , 0, 0);
        }
    }
}
