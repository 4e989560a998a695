/*
 * Marker annotation that applies only to parameters. It is kept at runtime, so it can be read
 * reflectively, and it appears in generated Javadoc.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface ParamQualifier {
}
