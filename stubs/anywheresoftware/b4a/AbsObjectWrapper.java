// Stand-in for the B4A runtime's wrapper base (no registry serves the runtime): a wrapper holds
// one Java object.
package anywheresoftware.b4a;

public abstract class AbsObjectWrapper<T> {
    private Object object;

    @SuppressWarnings("unchecked")
    public T getObject() {
        return (T) object;
    }

    public void setObject(T object) {
        this.object = object;
    }

    @SuppressWarnings("unchecked")
    public static AbsObjectWrapper<?> ConvertToWrapper(AbsObjectWrapper wrapper, Object o) {
        wrapper.object = o;
        return wrapper;
    }

    @Override
    public String toString() {
        return String.valueOf(object);
    }
}
