// Stand-in for the platform hook that picks the default random source (kotlin.internal.PlatformImplementations'
// defaultPlatformRandom), as app.random.RandomSource calls it: a source drawing from java.security.SecureRandom.
package platform;

import app.random.RandomBackedSource;
import app.random.RandomSource;

import java.security.SecureRandom;
import java.util.Random;

public class SecureSourceFactory {
    public static final SecureSourceFactory factory = new SecureSourceFactory();

    public RandomSource createSource() {
        // Kotlin's own default is thread-local (ThreadLocalRandom or java.util.Random), not
        // SecureRandom.
        final Random random = new SecureRandom();
        return new RandomBackedSource() {
            @Override
            public Random getRandom() {
                return random;
            }
        };
    }
}
