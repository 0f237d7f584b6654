// Stand-in for Minecraft 1.21's packet codec; not the game's code, see README.md.
package net.minecraft;

import java.util.function.Function;

public interface class_9139<B, V> {
    void encode(B buffer, V value);

    V decode(B buffer);

    static <B, V, T> class_9139<B, V> method_56434(class_9139<? super B, T> codec, Function<V, T> getter, Function<T, V> constructor) {
        return new class_9139<>() {
            @Override
            public void encode(B buffer, V value) {
                codec.encode(buffer, getter.apply(value));
            }

            @Override
            public V decode(B buffer) {
                return constructor.apply(codec.decode(buffer));
            }
        };
    }
}
