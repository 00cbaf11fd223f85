/*
 * A value holder built on c_2.i_2 that can take its result from an h_2$c factory. c(z) calls the
 * factory with the flag and wraps the outcome in a c_2.m_2 marked false, falling back to the
 * superclass only when no factory was given. The constructor stores the factory and the
 * descriptor, throws when the storage manager is null, and clears the inherited z field.
 */
package app.lazy;

import app.lazy._b;
import app.lazy._d;
import app.lazy.c_2;
import ob.h_2$c;

public final class CustomValueProvider extends c_2.i_2<Object> {
    public final _d descriptor;
    public final h_2$c invoker;

    public CustomValueProvider(c_2 storageManager, _b valueBinding, h_2$c valueFactory, _d valueDescriptor) {
        super(storageManager, valueBinding);
        this.invoker = valueFactory;
        this.descriptor = valueDescriptor;
        // Java takes the super call first, so the null check follows it; the superclass
        // constructor reads neither field set here.
        if (storageManager == null) {
            c_2.i_2.a(0);
            throw null;
        }
        // Only reached once the storage manager has passed the null check.
        this.z = null;
    }

    /**
     * Builds and throws a null-violation message. Code 2 gives an IllegalArgumentException naming
     * the value parameter of doPostCompute; any other code gives an IllegalStateException saying
     * recursionDetected must not return null.
     */
    public static void throwNullViolation(int i) {
        String str;
        Object[] objArr;
        String str2;
        if (i != 2) {
            str2 = "@NotNull method %s.%s must not return null";
        } else {
            str2 = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
        }
        if (i != 2) {
            objArr = new Object[2];
        } else {
            objArr = new Object[3];
        }
        if (i != 2) {
            str = "kotlin/reflect/jvm/internal/impl/storage/LockBasedStorageManager$5";
        } else {
            str = "value";
        }
        objArr[0] = str;
        if (i != 2) {
            objArr[1] = "recursionDetected";
        } else {
            objArr[1] = "kotlin/reflect/jvm/internal/impl/storage/LockBasedStorageManager$5";
        }
        if (i == 2) {
            objArr[2] = "doPostCompute";
        }
        String format = String.format(str2, objArr);
        if (i != 2) {
            throw new IllegalStateException(format);
        }
        throw new IllegalArgumentException(format);
    }

    @Override // nb.c_2.i_2
    public final c_2.m_2<Object> c(boolean z) {
        h_2$c valueFactory = this.invoker;
        // without a factory the superclass decides the result
        if (valueFactory == null) {
            return super.c(z);
        }
        return new c_2.m_2<>(valueFactory.invoke(z), false);
    }
}
