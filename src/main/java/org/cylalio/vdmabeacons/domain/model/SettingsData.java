package org.cylalio.vdmabeacons.domain.model;

import java.util.List;

import org.cylalio.vdmabeacons.domain.model.content.ContentItem;

/**
 * The settings page as bundled in raw/settings.json.
 */
public class SettingsData {
    private List<ContentItem> contentItems;

    public List<ContentItem> getContentItems() {
        return contentItems;
    }
}
