// Stand-in for the desugar runtime's j$.util.function.IntConsumer$-CC: IntConsumer.andThen as a static.
package j$.util.function;

import java.util.Objects;
import java.util.function.IntConsumer;

public final class IntConsumer$_CC {
    public static IntConsumer $default$andThen(IntConsumer self, IntConsumer after) {
        Objects.requireNonNull(after);
        return v -> {
            self.accept(v);
            after.accept(v);
        };
    }
}
