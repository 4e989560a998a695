package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Marks a method as an event subscriber.
 *
 * <p>
 * The method name can be any.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
    /**
     * Thread in which the event is delivered to the marked method.
     *
     * @return Thread mode.
     */
    ThreadMode threadMode() default ThreadMode.POSTING;

    /**
     * If true, sticky events are delivered to the marked method.
     *
     * The default false.
     *
     * @return We have a sticky flag.
     */
    boolean sticky() default false;

    /**
     * The priority of the marked method.
     *
     * @return Event method priority.
     */
    int priority() default 0;
}
