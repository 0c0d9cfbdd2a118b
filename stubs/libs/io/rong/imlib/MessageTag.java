// Stand-in for RongCloud IMLib 2.x's io.rong.imlib.MessageTag: names a message type on the wire
// ("RC:...") and its storage/count flag. RongIM.registerMessageType reads it.
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {

    String value();

    int flag() default 0;
}
