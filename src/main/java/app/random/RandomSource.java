/*
 * Abstract int source with two shared instances: SECURE_SOURCE comes from the platform factory,
 * and DEFAULT forwards every call to it.
 */
package app.random;

import java.io.Serializable;

import platform.SecureSourceFactory;

public abstract class RandomSource {

    public static final DelegatingRandomSource DEFAULT = new DelegatingRandomSource();

    public static final RandomSource SECURE_SOURCE = SecureSourceFactory.factory.createSource();

    public abstract int nextInt2();

    public static final class DelegatingRandomSource extends RandomSource implements Serializable {

        /**
         * Reads SECURE_SOURCE at call time, so DEFAULT being created first does no harm, and a
         * deserialized copy still forwards to the shared source.
         */
        @Override
        public int nextInt2() {
            return SECURE_SOURCE.nextInt2();
        }
    }
}
