// Stand-in for the JavaObject library (no registry serves it): calls methods by reflection, and
// CreateEvent makes a proxy that raises <name>_event(method, args).
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class JavaObject extends AbsObjectWrapper<Object> {
    /** Calls the public method of that name whose parameters take the arguments. */
    public Object RunMethod(String name, Object[] args) throws Exception {
        int count = args == null ? 0 : args.length;
        for (Method m : getObject().getClass().getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == count && takes(m.getParameterTypes(), args)) {
                return m.invoke(getObject(), args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    private static boolean takes(Class<?>[] types, Object[] args) {
        for (int i = 0; i < types.length; i++) {
            if (args[i] != null && !types[i].isInstance(args[i]) && !types[i].isPrimitive()) return false;
        }
        return true;
    }

    public Object CreateEvent(final BA ba, String interfaceName, final String eventName, final Object defaultValue)
            throws ClassNotFoundException {
        Class<?> type = Class.forName(interfaceName);
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
            Object r = ba.raiseEvent(proxy, eventName + "_event", method.getName(), args);
            return r == null ? defaultValue : r;
        });
    }
}
