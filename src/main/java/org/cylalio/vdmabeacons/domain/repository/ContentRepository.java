/*
 * Declares a lookup that returns the content items for a given page identifier.
 */
package org.cylalio.vdmabeacons.domain.repository;

import java.util.List;

import org.cylalio.vdmabeacons.domain.model.content.ContentItem;

public interface ContentRepository {
    List<ContentItem> getContent(String pageId);
}
