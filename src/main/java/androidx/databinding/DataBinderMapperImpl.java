package androidx.databinding;

/**
 * The app-side mapper that DataBindingUtil loads by this name: the merged mapper over the app's
 * own app.zalletix.DataBinderMapperImpl (whose collectDependencies adds the base adapters).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new app.zalletix.DataBinderMapperImpl());
  }
}
