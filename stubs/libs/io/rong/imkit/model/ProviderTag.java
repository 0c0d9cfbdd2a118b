// Stand-in for RongCloud IMKit 2.x's io.rong.imkit.model.ProviderTag: ties a message provider to the
// message type it renders. RongIM.registerMessageTemplate reads it.
package io.rong.imkit.model;

import io.rong.imlib.model.MessageContent;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ProviderTag {

    Class<? extends MessageContent> messageContent();
}
