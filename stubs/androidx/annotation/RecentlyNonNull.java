package androidx.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for the Android SDK stubs' nullness marker, which no served package carries.
 */
@Retention(RetentionPolicy.CLASS)
public @interface RecentlyNonNull {
}
