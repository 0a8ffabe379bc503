package androidx.databinding;

/**
 * The app's root mapper, which DataBindingUtil looks up by this name: it merges the com.fenrevik
 * mapper, which collects the jigsaw mapper and the base adapters in turn.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.fenrevik.DataBinderMapperImpl());
  }
}
