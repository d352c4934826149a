// Stand-in for android.support.annotation.RequiresApi (support-annotations).
package android.support.annotation;

import java.lang.annotation.*;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.FIELD})
public @interface RequiresApi {
    // Lacks the library's value element, so @RequiresApi(21) does not compile here.
    int api() default 1;
}
