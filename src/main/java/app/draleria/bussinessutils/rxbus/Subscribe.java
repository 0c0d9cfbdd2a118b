/*
 * Marks methods that RxBus.register finds by reflection at runtime, which is why RUNTIME retention
 * is required.
 */
package app.draleria.bussinessutils.rxbus;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记 RxBus 的订阅方法：public、一个参数，参数类型即订阅的事件类型
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Subscribe {

    // The default, POSTING, means delivery with no thread switch.
    ThreadMode threadMode() default ThreadMode.POSTING;

    /**
     * 为 true 时，注册后立即收到该类型最近一次 post 的事件
     */
    boolean sticky() default false;
}
