/*
 * Declares an empty public class with no fields, methods or state.
 */
package app.zalletix;

@SuppressWarnings("unused")
public class DataBindingTriggerClass {

}
