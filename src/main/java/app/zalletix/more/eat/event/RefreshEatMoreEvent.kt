/*
 * Carries no fields; its class alone signals a refresh.
 */
package app.zalletix.more.eat.event

class RefreshEatMoreEvent
