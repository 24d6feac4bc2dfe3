package androidx.databinding;

/**
 * The app's root data binding mapper, which DataBindingUtil loads under this name: it merges the
 * mappers of the app's packages. The app package's own mapper (com.lormeria.vision, whose
 * collectDependencies names the other packages' mappers) is not in the build yet, so the package
 * mappers that are in the build are added here directly.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.lormeria.vision.feature.settings.DataBinderMapperImpl());
    addMapper(new com.lormeria.vision.feature.today.DataBinderMapperImpl());
  }
}
