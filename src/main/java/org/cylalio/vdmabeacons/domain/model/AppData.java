/*
 * Holds the app's configuration as mapped by Gson: beacons, content lists keyed by string, menu
 * items, media, push segments, and the event's start and end dates. Besides plain getters and
 * setters, it offers two derived queries. One picks the first menu entry to open, and the other
 * checks whether the current time lies inside the event window.
 */
package org.cylalio.vdmabeacons.domain.model;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

import org.joda.time.DateTime;
import org.cylalio.vdmabeacons.domain.model.beacons.Beacon;
import org.cylalio.vdmabeacons.domain.model.content.ContentItem;
import org.cylalio.vdmabeacons.domain.model.media.MediaMap;
import org.cylalio.vdmabeacons.domain.model.navigation.BaseNavigationItem;
import org.cylalio.vdmabeacons.domain.model.navigation.NavigationItem;

public class AppData {
    /**
     * Gson reads this list from the JSON key "ibeacons"; the other fields use their own names as
     * keys.
     */
    @SerializedName("ibeacons")
    private List<Beacon> beacons;
    /**
     * Maps each string key to an ordered list of content items.
     */
    private HashMap<String, List<ContentItem>> contents;
    /**
     * Package-private, unlike the other fields, so code in this package can read it directly.
     */
    List<NavigationItem> menuItems;

    private MediaMap media;

    private List<PushSegment> pushSegments;

    /**
     * Kept as strings and parsed only in isCurrentEventTime, so they must be in a form Joda's
     * DateTime.parse accepts, such as ISO 8601.
     */
    private String eventStartDate;
    private String eventEndDate;

    public List<Beacon> getBeacons() {
        return beacons;
    }

    public void setBeacons(List<Beacon> beacons) {
        this.beacons = beacons;
    }

    public HashMap<String, List<ContentItem>> getContents() {
        return this.contents;
    }

    public void setContents(HashMap<String, List<ContentItem>> contents) {
        this.contents = contents;
    }

    public List<NavigationItem> getMenuItems() {
        return menuItems;
    }

    public void setMenuItems(List<NavigationItem> menuItems) {
        this.menuItems = menuItems;
    }

    public MediaMap getMedia() {
        return this.media;
    }

    public void setMedia(MediaMap mediaMap) {
        this.media = mediaMap;
    }

    public List<PushSegment> getPushSegments() {
        return pushSegments;
    }

    public void setPushSegments(List<PushSegment> pushSegments) {
        this.pushSegments = pushSegments;
    }

    /**
     * Returns the first menu item, or null when there are no menu items. If that item has no link
     * but has sub-items, its first sub-item is returned instead.
     */
    @Nullable
    public BaseNavigationItem getFirstLinkedNavigationItem() {
        BaseNavigationItem baseNavigationItem = null;
        // A null or empty menu leaves the result null.
        if(menuItems != null && menuItems.size() > 0) {
            NavigationItem firstItem = menuItems.get(0);
            baseNavigationItem = firstItem;

            if(firstItem.getLink() == null && firstItem.containSubItems()) {
                // The sub-item is used only when the first item lacks a link; an item with a link
                // is returned even if it also has sub-items.
                baseNavigationItem = firstItem.getSubItems().get(0);
            }
        }
        return baseNavigationItem;
    }

    public String getEventStartDate() {
        return eventStartDate;
    }

    public void setEventStartDate(String eventStartDate) {
        this.eventStartDate = eventStartDate;
    }

    public String getEventEndDate() {
        return eventEndDate;
    }

    public void setEventEndDate(String eventEndDate) {
        this.eventEndDate = eventEndDate;
    }

    /**
     * Returns false when either date is missing. Otherwise both strings are parsed on each call
     * and the check is strict: with start yesterday and end tomorrow it is true, and once the end
     * instant is reached it is false. An unparseable string makes DateTime.parse throw
     * IllegalArgumentException.
     */
    public boolean isCurrentEventTime() {
        boolean isInTime = false;
        if(eventStartDate != null && eventEndDate != null) {
            DateTime startDate = DateTime.parse(eventStartDate);
            DateTime endDate = DateTime.parse(eventEndDate);

            isInTime = startDate.isBeforeNow() && endDate.isAfterNow();
        }

        return isInTime;
    }
}
