package com.facebook.react.bridge;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The method table React Native's bridge offers JavaScript for a native module: the methods that
 * JavaModuleWrapper (package-private) finds marked @ReactMethod, by name, with their type
 * ("async", "promise" or "sync"). Arguments go to the method as they are: converting them from
 * JavaScript's arrays needs React Native's native libraries.
 */
public final class BridgeMethodTable {

    /** A method the bridge offers, with the type the bridge gives it. */
    public static final class Entry {
        public final Method method;
        public final String type;

        Entry(Method method, String type) {
            this.method = method;
            this.type = type;
        }
    }

    private BridgeMethodTable() {
    }

    public static Map<String, Entry> of(NativeModule module) throws ReflectiveOperationException {
        JavaModuleWrapper wrapper = new JavaModuleWrapper(null, new ModuleHolder(module));
        List<JavaModuleWrapper.MethodDescriptor> descriptors = wrapper.getMethodDescriptors();
        // The bridge calls a method by its index in the descriptors, through the wrapper's own list
        // of methods beside them (private).
        Field methodsField = JavaModuleWrapper.class.getDeclaredField("mMethods");
        methodsField.setAccessible(true);
        List<?> methods = (List<?>) methodsField.get(wrapper);
        Map<String, Entry> table = new HashMap<>();
        for (int i = 0; i < descriptors.size(); i++) {
            Method method = ((JavaMethodWrapper) methods.get(i)).getMethod();
            table.put(descriptors.get(i).name, new Entry(method, descriptors.get(i).type));
        }
        return table;
    }
}
