package androidx.databinding;

/**
 * The application's merged binder mapper, which DataBindingUtil creates by this name: it hands each
 * layout to the app module's mapper (and, through it, to the library mappers it depends on).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.valvobex.wallpaper.DataBinderMapperImpl());
    }
}
