/*
 * Renders the home and contact content pages and checks each row: its text, its view holder class,
 * its text size or icon, and what a tap does. Rows are read in two ways: through pageRows, which
 * gives the text, or the view's class in brackets for a row without text; and from the
 * RecyclerView's attached children, whose holder classes name the row type. A tile with a link
 * handles the click and opens its target, while a text row does not.
 */
package org.cylalio.vdmabeacons.pages.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cylalio.vdmabeacons.AppTestBase;
import org.cylalio.vdmabeacons.Host;
import org.cylalio.vdmabeacons.MainActivity;
import org.cylalio.vdmabeacons.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A content page shows each item type in its row; tapping an item with a link opens the link. */
@RunWith(RobolectricTestRunner.class)
public class ContentPageTest extends AppTestBase {

    @Test
    public void pageShowsEachRowTypeAndTapOpensItemLink() throws Exception {
        MainActivity activity = startWithData().get();

        // home: image, headline, teaser, continuous text, two tiles (and a last image, below once images load)
        assertEquals(Arrays.asList("[AppCompatImageView]", "Willkommen auf der Messe",
                "Alles rund um die Messe: Aussteller, Hallenplan und Umfragen.",
                "Die Messe ist täglich von 9 bis 18 Uhr geöffnet. In den Hallen weisen Beacons auf Aussteller in Ihrer Nähe hin.",
                "Aussteller", "Umfragen"), pageRows(activity).subList(0, 6));
        RecyclerView list = Host.find(activity.findViewById(R.id.container), RecyclerView.class);
        assertEquals(Arrays.asList("ImageViewHolder", "TextViewHolder", "TextViewHolder", "TextViewHolder",
                "TileViewHolder", "TileViewHolder"), holders(list).subList(0, 6));
        // The three text rows differ in size only: the headline is larger than the teaser, and the
        // teaser is larger than the continuous text at position 3.
        float headline = text(list, 1).getTextSize(), teaser = text(list, 2).getTextSize();
        assertTrue(headline > teaser && teaser > text(list, 3).getTextSize());
        // the banner and the tile show their media file from the CMS
        for (int i = 0; i < 500 && (image(list, 0).getDrawable() == null || image(list, 4).getDrawable() == null); i++) {
            Host.idle();
            Thread.sleep(10);
        }
        assertTrue(image(list, 0).getDrawable() != null && image(list, 4).getDrawable() != null);

        // performClick returns true only when a click listener ran, so the headline must have none
        // and the tile must have one.
        assertFalse(list.findViewHolderForAdapterPosition(1).itemView.performClick());
        assertTrue(list.findViewHolderForAdapterPosition(4).itemView.performClick());
        Host.idle();
        // The tile's link is read back from the tag of the page it opened.
        assertEquals("content:exhibitors", page(activity).getTag());

        // contact: headline, text, phone, email, website, map with their icons, an unknown type as an empty row
        activity.openLink("content:contact");
        Host.idle();
        assertEquals(Arrays.asList("Kontakt", "Messe-Service, Messeplatz 1, 60327 Frankfurt am Main", "+49 69 0000000",
                "info@fair.example", "www.example.org", "Messeplatz 1, Frankfurt am Main", "[View]"), pageRows(activity));
        // The list is looked up again, because the old reference belongs to the home page that was
        // replaced.
        list = Host.find(activity.findViewById(R.id.container), RecyclerView.class);
        assertEquals(Arrays.asList("TextViewHolder", "TextViewHolder", "ContactViewHolder", "ContactViewHolder",
                "ContactViewHolder", "ContactViewHolder", "EmptyViewHolder"), holders(list));
        int[] icons = {R.mipmap.icon_tel_enabled, R.mipmap.icon_email_enabled, R.mipmap.icon_web_version_enabled, R.mipmap.icon_navi_enabled};
        for (int i = 0; i < icons.length; i++) {
            // Index 0 of getCompoundDrawables is the left drawable. Rows 2 to 5 must carry, in
            // order, the phone, email, web and navigation icons.
            assertEquals(icons[i], shadowOf(text(list, i + 2).getCompoundDrawables()[0]).getCreatedFromResId());
        }
    }

    private static List<String> holders(RecyclerView list) {
        List<String> holders = new ArrayList<>();
        // The loop walks the attached children in layout order, so only rows laid out on screen
        // are listed; the assert above shows that all seven contact rows are there.
        for (int i = 0; i < list.getChildCount(); i++) {
            holders.add(list.getChildViewHolder(list.getChildAt(i)).getClass().getSimpleName());
        }
        return holders;
    }

    private static TextView text(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so these
        // two helpers work only for positions that are on screen.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_content_text);
    }

    private static ImageView image(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_content_image);
    }
}
