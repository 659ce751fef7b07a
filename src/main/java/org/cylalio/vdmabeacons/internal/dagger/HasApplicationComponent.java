/*
 * Lets callers reach the ApplicationComponent held by an implementer.
 */
package org.cylalio.vdmabeacons.internal.dagger;

public interface HasApplicationComponent {
    ApplicationComponent getApplicationCompoenet();
}
