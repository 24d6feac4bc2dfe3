package androidx.databinding;

/**
 * The app's root data binding mapper, which DataBindingUtil loads under this name: it merges the
 * app package's mapper (com.lormeria.vision), whose collectDependencies names the mappers of the
 * other packages, and those in turn theirs. A mapper added again is skipped by its class.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.lormeria.vision.DataBinderMapperImpl());
    addMapper(new com.lormeria.vision.feature.settings.DataBinderMapperImpl());
    addMapper(new com.lormeria.vision.feature.today.DataBinderMapperImpl());
  }
}
