package androidx.databinding;

/** The app-level mapper that androidx.databinding.DataBindingUtil instantiates by name. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.drarirex.sdgqwxjjdt.DataBinderMapperImpl());
    }
}
