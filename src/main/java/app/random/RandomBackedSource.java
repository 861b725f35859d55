/*
 * Adapts a java.util.Random to RandomSource. Each nextInt2 call fetches getRandom() anew and
 * returns its next int over the full int range.
 */
package app.random;

import java.util.Random;

public abstract class RandomBackedSource extends RandomSource {

    public abstract Random getRandom();

    @Override
    public final int nextInt2() {
        return getRandom().nextInt();
    }
}
