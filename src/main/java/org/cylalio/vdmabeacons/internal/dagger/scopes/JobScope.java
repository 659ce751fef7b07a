package org.cylalio.vdmabeacons.internal.dagger.scopes;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * This scope allows to provide specific instances that are used in the scope of a Job.
 */
@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface JobScope {
}
