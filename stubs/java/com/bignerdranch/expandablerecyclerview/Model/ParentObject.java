package com.bignerdranch.expandablerecyclerview.Model;

import java.util.List;

/**
 * Replacement for the expandablerecyclerview 1.0 library (not served here), written from its
 * callers: a parent row whose children are shown while it is expanded.
 */
public interface ParentObject {

    List<Object> getChildObjectList();

    void setChildObjectList(List<Object> childObjectList);
}
