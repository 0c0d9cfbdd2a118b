/*
 * Immutable event holding one store id string; equality compares that id.
 */
package app.zalletix.zpage.store.event

data class StoreIdChangeEvent(val storeId: String)
