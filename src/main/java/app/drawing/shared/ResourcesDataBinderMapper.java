package app.drawing.shared;

/**
 * Mapper of a module with no binding layouts: like the base adapters' mapper, it depends on no
 * other mapper and maps nothing.
 */
public class ResourcesDataBinderMapper extends androidx.databinding.h.b.a {
}
